package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pellaza.SquirePellaza;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class AxeTracker {
    final SquirePellaza plugin;
    final Client client;
    @Getter
    Set<Integer> seenIds = new HashSet<>();
    @Getter
    List<Integer> pendingDirections = new ArrayList<>();
    @Getter
    List<ScheduledHit> scheduledHits = new ArrayList<>();
    @Getter
    int phase;
    @Getter
    int cycle;

    @Inject
    public AxeTracker(SquirePellaza plugin, Client client) {
        this.plugin = plugin;
        this.client = client;
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage e) {
        String msg = e.getMessage();
        if (e.getType() != ChatMessageType.GAMEMESSAGE && e.getType() != ChatMessageType.SPAM) {
            return;
        }

        if (msg.contains(stringTable[0])) {
            reset();
            System.out.println(stringTable[1]);
            plugin.incrementCounter();
        }
        if (msg.contains(stringTable[2])) {
            plugin.setPaused(true);
            reset();
        }
    }

    @Subscribe(priority = Integer.MIN_VALUE)
    public void onGameTick(GameTick e) {
        if (pendingDirections.size() > 0) {
            System.out.println("" + pendingDirections);
        }

        int currentTick = client.getTickCount();

        if (pendingDirections.contains(2)) {
            if (pendingDirections.contains(1) && pendingDirections.contains(3)) {
                scheduledHits.add(new ScheduledHit(currentTick + 1, 0, true));
            } else if (pendingDirections.contains(1)) {
                scheduledHits.add(new ScheduledHit(currentTick + 1, 1, false));
            } else {
                scheduledHits.add(new ScheduledHit(currentTick + 1, 0, false));
            }
        }

        if (pendingDirections.contains(6)) {
            if (pendingDirections.contains(5) && pendingDirections.contains(7)) {
                scheduledHits.add(new ScheduledHit(currentTick + 6, 0, true));
            } else if (pendingDirections.contains(5)) {
                scheduledHits.add(new ScheduledHit(currentTick + 6, 1, false));
            } else {
                scheduledHits.add(new ScheduledHit(currentTick + 6, 0, false));
            }
        }

        pendingDirections.clear();
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned e) {
        NPC npc = e.getNpc();
        if (npc.getId() == ObjectIds.AXE_NPC) {
            WorldPoint altar = findNearestObjectPoint();
            int dx = altar.getWorldX() - npc.getWorldX();
            int dy = altar.getWorldY() - npc.getWorldY();
            pendingDirections.add(classifyOffset(dx, dy));
        }
    }

    // Maps the spawn offset relative to the reference point to a direction slot, or -1 if unknown
    private int classifyOffset(int dx, int dy) {
        if (dx == 6) {
            if (dy == 6) return 3;
            if (dy == 1) return 2;
            if (dy == -4) return 1;
        }
        if (dx == -4) {
            if (dy == 6) return 5;
            if (dy == 1) return 6;
            if (dy == -4) return 7;
        }
        if (dx == 1) {
            if (dy == 6) return 4;
            if (dy == -4) return 8;
        }
        return -1;
    }

    private WorldPoint findNearestObjectPoint() {
        TileObject altar = TileObjects.getNearest(ObjectIds.ALTAR);
        if (altar == null) {
            return new WorldPoint(0, 0, 0);
        } else {
            return altar.getWorldLocation().dx(2).dy(5);
        }
    }

    public void reset() {
        plugin.clearPoints();
        seenIds.clear();
        pendingDirections.clear();
        scheduledHits.clear();
    }


    public int readVarbit() {
        return Vars.getBit(6099);
    }

    private static String[] stringTable;

    static {
        initStringTable();
    }

    // Decrypts a Base64 string with a key derived from the digest of the given key text
    private static String decodeCipherString(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            data = new String(cipher.doFinal(encoded), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            data = null;
        }
        return data;
    }

    // Decodes a Base64 string and XORs it with the repeating key
    private static String decodeXorString(String data, String xorKey) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] xorKeyChars = xorKey.toCharArray();
        int xorIndex = 0;
        char[] dataChars = data.toCharArray();
        int dataLength = dataChars.length;

        for (int i = 0; i < dataLength; i++) {
            char character = dataChars[i];
            character ^= xorKeyChars[xorIndex % xorKeyChars.length];
            decodedString.append(character);
            xorIndex++;
        }

        return String.valueOf(decodedString);
    }

    private static void initStringTable() {
        stringTable = new String[3];
        stringTable[0] = decodeXorString("", "");
        stringTable[1] = decodeCipherString("", "");
        stringTable[2] = decodeCipherString("", "");
    }


}
