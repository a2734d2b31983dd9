package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class PellazaTask extends Task {

    @Inject
    protected Client client;

    @Inject
    protected SquirePellaza pellaza;

    @Inject
    protected SquirePellazaConfig config;

    protected abstract boolean performStep();

    public boolean isInRegion(int region) {
        return getRegionId() == region;
    }

    @Override
    public boolean run() {
        if (!pellaza.isBanking())
        return false;

        return performStep();
    }

    protected boolean isAtBank() {
        return isInRegion(config.bank().getRegionId());
    }

    protected BankLoadout getSelectedLoadout() {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    public int getRegionId() {
        WorldPoint worldLocation = client.getLocalPlayer().getWorldLocation();
        LocalPoint localLocation = client.getLocalPlayer().getLocalLocation();
        if (client.isInInstancedRegion()) {
            return WorldPoint.fromLocalInstance(client, localLocation).getRegionID();
        } else {
            return worldLocation.getRegionID();
        }
    }

}
