package pellaza.tasks;

import static gg.normetro.pellaza.Host.hidden;
import static gg.normetro.pellaza.Host.interact;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.Host;

import java.util.List;
import java.util.Map;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.magic.Thralls;

import org.junit.jupiter.api.Test;

class FightTest {
    @Test
    void startFightAttacksWithEnoughFoodElseBanks() throws Exception {
        Host host = new Host(Host.BANK).start().arena();
        host.plugin.setBanking(false);
        String food = hidden(StartFightTask.class, "STRINGS", 2);
        for (int i = 0; i < 3; i++) {
            host.carry(385, "Shark", food);
        }
        assertFalse(host.run(StartFightTask.class));
        assertTrue(host.plugin.isBanking());
        host.carry(385, "Shark", food);
        assertTrue(host.run(StartFightTask.class));
        assertEquals(List.of(interact(host.boss.getName(), hidden(StartFightTask.class, "STRINGS", 1))), host.actions);

        host.player.setInteracting(new NPC(2, hidden(StartFightTask.class, "STRINGS", 0), 1, Host.ANCHOR));
        assertTrue(host.run(StartFightTask.class));
        host.fightOn();
        assertFalse(host.run(StartFightTask.class));
        assertEquals(1, host.actions.size());
    }

    @Test
    void attackBossOnlyOnTheFightTilesInMeleeRangeWhileTheFightIsOn() throws Exception {
        Host host = new Host(Host.BANK).start().arena();
        assertFalse(host.run(AttackBossTask.class));
        host.fightOn();
        assertTrue(host.run(AttackBossTask.class));
        assertEquals(List.of(interact(host.boss.getName(), hidden(AttackBossTask.class, "STRINGS", 1))), host.actions);

        host.player.setWorldLocation(Host.ANCHOR.dx(1).dy(2));
        assertFalse(host.run(AttackBossTask.class));
        host.player.setWorldLocation(Host.ANCHOR.dx(2));
        assertFalse(host.run(AttackBossTask.class));
        assertEquals(1, host.actions.size());
    }

    @Test
    void dodgeAxeMovesToTheDueHitsSideAndBackToTheAnchorAfterTwoStillTicks() throws Exception {
        Host host = new Host(Host.BANK).start().arena();
        List<ScheduledHit> hits = host.plugin.getAxeTracker().getScheduledHits();
        PlayerState state = host.plugin.getPlayerState();
        host.client.setTickCount(10);
        hits.add(new ScheduledHit(9, 0, false));
        hits.add(new ScheduledHit(10, 1, false));
        assertTrue(host.run(DodgeAxeTask.class));
        assertTrue(hits.isEmpty());
        assertFalse(host.run(DodgeAxeTask.class));

        host.player.setWorldLocation(Host.ANCHOR.dx(1).dy(-2));
        state.onGameTick(new GameTick());
        state.onGameTick(new GameTick());
        assertFalse(host.run(DodgeAxeTask.class));
        state.onGameTick(new GameTick());
        assertTrue(host.run(DodgeAxeTask.class));

        state.reset();
        hits.add(new ScheduledHit(10, 0, true));
        assertTrue(host.run(DodgeAxeTask.class));
        assertTrue(host.run(DodgeAxeTask.class));
        assertEquals(List.of("move " + Host.ANCHOR.dx(1).dy(-2), "move " + Host.ANCHOR,
                "move " + Host.ANCHOR.dx(1).dy(2), "move " + Host.ANCHOR), host.actions);
    }

    @Test
    void clickSporesClicksAtMostTwoVisibleSpores() throws Exception {
        Host host = new Host(Host.BANK).start().arena();
        int base = 54591499; // ClickSporesTask's WIDGET_ID
        host.client.getWidgets().put(base, new Widget(base, false));
        assertFalse(host.run(ClickSporesTask.class));
        for (int i = 1; i <= 6; i++) {
            host.client.getWidgets().put(base - i, new Widget(base - i, i < 6));
        }
        assertTrue(host.run(ClickSporesTask.class));

        assertEquals(2, host.actions.stream().distinct().count());
        String click = hidden(ClickSporesTask.class, "STRINGS", 0);
        for (String action : host.actions) {
            assertTrue(List.of(1, 2, 3, 4, 5).stream().anyMatch(i -> action.equals(interact(String.valueOf(base - i), click))));
        }
    }

    @Test
    void prayerFlickingProtectsByTheProjectileBoostsByTheVarbitAndStopsOutOfTheFight() throws Exception {
        Host host = new Host(Host.BANK).start();
        NPC boss = new NPC(1, hidden(PrayerFlickingTask.class, "strings", 0), 1, Host.BANK.dx(2));
        host.client.getNpcs().add(boss);
        host.client.getActivePrayers().add(Prayer.PIETY);
        assertFalse(host.run(PrayerFlickingTask.class));
        boss.setInteracting(host.player);
        host.client.getObjects().add(new TileObject(ObjectIds.FIGHT_OBJECT_ID, "Core", Host.BANK));
        assertFalse(host.run(PrayerFlickingTask.class));
        host.client.getVarbits().put(3909, 8);
        host.client.getProjectiles().add(new Projectile(ObjectIds.RANGED_PROJECTILE_ID, Host.BANK, 59));
        assertFalse(host.run(PrayerFlickingTask.class));
        host.client.setPrayerPoints(0);
        assertFalse(host.run(PrayerFlickingTask.class));

        assertEquals(List.of("disable [PIETY]",
                "flick " + List.of(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN, Prayer.PROTECT_FROM_MELEE),
                "flick " + List.of(Prayer.PIETY, Prayer.PROTECT_FROM_MISSILES)), host.actions);
    }

    @Test
    void thrallWaitsForItsCooldown() throws Exception {
        Host host = new Host(Host.BANK).start().arena();
        host.client.getVarbits().put(Thralls.COOLDOWN_VARBIT, 1);
        assertFalse(host.run(ThrallTask.class));
        assertTrue(host.actions.isEmpty());
    }

    @Test
    void specGearSpecsWhenEnergyAndBossHpAllowElseSwapsBack() throws Exception {
        Host host = new Host(Host.BANK).start().arena();
        host.client.getSaved().put("Spec", new EquipmentSetup("Spec", Map.of(EquipmentInventorySlot.WEAPON, 11802)));
        host.loadout();
        host.client.getEnums().put(906, new EnumComposition(Map.of(11802, 500)));
        bossHp(host, 200);
        assertFalse(host.run(SpecGearHandler.class));
        host.config("specGear", new Selection("Spec"));
        assertTrue(host.run(SpecGearHandler.class));
        host.client.getEquipment().add(new Item(11802, "Spec weapon"));
        host.client.setSpecialAttackActivated(true);
        assertFalse(host.run(SpecGearHandler.class));
        assertEquals(List.of("swap Spec", "spec"), host.actions);

        host.actions.clear();
        host.client.setSpecialAttackEnergy(49);
        assertFalse(host.run(SpecGearHandler.class));
        host.client.setSpecialAttackEnergy(100);
        bossHp(host, 39);
        assertFalse(host.run(SpecGearHandler.class));
        bossHp(host, 301);
        assertFalse(host.run(SpecGearHandler.class));
        assertEquals(List.of("swap Melee", "swap Melee", "swap Melee"), host.actions);

        host.actions.clear();
        host.client.getEnums().put(906, new EnumComposition(Map.of(1, 0)));
        bossHp(host, 200);
        assertFalse(host.run(SpecGearHandler.class));
        assertTrue(host.actions.isEmpty());
    }

    private static void bossHp(Host host, int hp) {
        host.client.getVarbits().put(6099, hp);
        host.plugin.getPlayerState().onGameTick(new GameTick());
    }
}
