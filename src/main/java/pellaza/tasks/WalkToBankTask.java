/*
 * Moves the player to a bank one step per call. Inside an instanced region it clicks the nearest
 * matching bank object. Otherwise it may first eat when early banking is configured, then either
 * stops at the bank or walks toward the configured bank location. performStep returns true after
 * taking an action and false when no action is needed. A static initializer builds an integer
 * table and then a string table, and every branch indexes into both.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Walking to the bank",
    priority = 2147483597,
    blocking = true
)
public class WalkToBankTask extends PellazaTask {
   /**
    * Filled by initStrings with names and actions, indexed through the numbers table.
    */
   private static String[] strings;
   /**
    * Holds the small integers 0, 1, 2, 3, 4, 5 and 8, used as indices, sizes and boolean results
    * via their lowest bit.
    */
   private static int[] numbers;

   @Override
   protected boolean performStep() {
      if (this.client.isInInstancedRegion()) {
         // Matches an object whose name equals strings[3] and that offers the action strings[4];
         // result 1 accepts and 0 rejects.
         TileObject bankObj = TileObjects.getNearest((o) -> {
            int result;
            if (o.getName().equals(strings[numbers[3]])) {
               if (o.hasAction(strings[numbers[4]])) {
                  result = numbers[1];
                  "".length();
                  if (((0x97 ^ 0x85 ^ (0x20 ^ 0x38)) & (0xd6 ^ 0xa3 ^ 67 + 35 - 62 + 87 ^ -" ".length())) > 0) {
                     return ((0xda ^ 0xba ^ (0x61 ^ 0x24)) & (0x67 ^ 0x1e ^ (0x5b ^ 7) ^ -" ".length()) & 1) != 0;
                  }
                  return (result & 1) != 0;
               }
            }

            result = numbers[0];
            return (result & 1) != 0;
         });
         // With no match the code falls through to the regular eating and walking path below.
         if (bankObj != null) {
            bankObj.interact(strings[numbers[0]]);
            return numbers[1] != 0;
         }
      }

      // Eating counts as this call's action, so walking waits until the next call.
      if (this.config.earlyBank() && this.eatFoodIfNeeded()) {
         return numbers[1] != 0;
      }

      if (this.isAtBank()) {
         // Returns false once isAtBank reports true, so no further step is taken.
         return numbers[0] != 0;
      }

      Movement.walkTo(this.config.bank().getLocation());
      "".length();
      return numbers[1] != 0;
   }

   private boolean eatFoodIfNeeded() {
      // Eating starts only at or below eatAt, so with eatAt 20 a health of 20 eats while 21 does
      // not.
      if (Combat.getCurrentHealth() > this.config.eatAt()) {
         return numbers[0] != 0;
      } else {
         // Picks the first inventory item offering strings[2], then interacts using strings[1].
         Item item = Inventory.getFirst((i) -> {
            return i.hasAction(strings[numbers[2]]);
         });
         if (item == null) {
            return numbers[0] != 0;
         }
         item.interact(strings[numbers[1]]);
         return numbers[1] != 0;
      }
   }

   static {
      // Must run first, because initStrings sizes its array from numbers[5].
      initNumbers();
      initStrings();
   }

   private static void initNumbers() {
      numbers = new int[7];
      // Both XOR terms equal 0x5b, so masking one with the complement of the other gives 0.
      numbers[0] = (0x34 ^ 0x6f) & ~(0x36 ^ 0x6d);
      numbers[1] = " ".length();
      numbers[2] = "  ".length();
      numbers[3] = "   ".length();
      numbers[4] = 0xc1 ^ 0xc5;
      numbers[5] = 0x97 ^ 0x92;
      numbers[6] = " ".length() ^ (0xd ^ 4);
   }

   // Fills the string table from its encoded entries
   private static void initStrings() {
      strings = new String[numbers[5]];
      strings[numbers[0]] = decodeDes("", "");
      strings[numbers[1]] = decodeCipher("", "");
      strings[numbers[2]] = decodeCipher("", "");
      strings[numbers[3]] = decodeXor("", "");
      strings[numbers[4]] = decodeXor("", "");
   }

   private static String decodeCipher(String encoded, String key) {
      try {
         // Hashes the key, uses the digest as the secret key, then Base64-decodes and decrypts;
         // any exception prints a stack trace and yields null.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(numbers[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decodeDes(String encoded, String key) {
      try {
         // Truncates the digest to numbers[6], that is 8 bytes, the key length DES requires.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(numbers[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = numbers[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = numbers[0];

      while(index < length) {
         char c = chars[index];
         // The key repeats cyclically; with a 3-char key, characters 0 to 4 use key positions 0,
         // 1, 2, 0, 1.
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         ++keyIndex;
         ++index;
         "".length();
         if (((0x9b ^ 0x95) & ~(0x4a ^ 0x44)) > " ".length()) {
            return null;
         }
      }

      return String.valueOf(builder);
   }
}
