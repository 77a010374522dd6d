/*
 * Builds a string-to-integer weight table: ten keys are decoded once at class load and paired with
 * fixed weights when an instance is created. The static block fills intTable first and then
 * stringTable, because the decoders and the key indices both read intTable. Each key is recovered
 * by one of three helpers: Base64 plus a repeating character XOR, DES decryption, or decryption
 * with a full digest key. The constructor then copies these shared static keys into the instance's
 * own map entries.
 */
package app.melvovik.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ItemValueTable
extends HashMap<String, Integer> {
    /**
     * Ten decoded keys, indexed 0 to 9. It is shared by every instance and written only during
     * class initialization.
     */
    private static String[] stringTable;
    private static int[] intTable;
    /**
     * Set once by the constructor; no method in this class reads it.
     */
    final PrioritizedItemFinder owner;

    /**
     * The array length comes from intTable[16] = 10. Each slot 0 to 9 is filled once, and a helper
     * that fails leaves null in its slot.
     */
    private static void initStrings() {
        ItemValueTable.stringTable = new String[intTable[16]];
        ItemValueTable.stringTable[intTable[0]] = ItemValueTable.decodeXor("", "");
        ItemValueTable.stringTable[intTable[2]] = ItemValueTable.decryptDes("", "");
        ItemValueTable.stringTable[intTable[3]] = ItemValueTable.decodeXor("", "");
        ItemValueTable.stringTable[intTable[4]] = ItemValueTable.decodeXor("", "");
        ItemValueTable.stringTable[intTable[6]] = ItemValueTable.decryptDes("", "");
        ItemValueTable.stringTable[intTable[8]] = ItemValueTable.decryptDes("", "");
        ItemValueTable.stringTable[intTable[10]] = ItemValueTable.decryptDes("", "");
        ItemValueTable.stringTable[intTable[12]] = ItemValueTable.decryptDefault("", "");
        ItemValueTable.stringTable[intTable[14]] = ItemValueTable.decryptDes("", "");
        ItemValueTable.stringTable[intTable[15]] = ItemValueTable.decryptDes("", "");
    }

    /**
     * Weights by key slot: slots 0–2 get 22, then 20, 18, 16, 14, 11, and slots 8–9 get 8
     * (intTable[14] is used both as an index and as a weight). If two keys decode to the same
     * text, the later put replaces the earlier weight. Because HashMap accepts a null key, failed
     * decodes merge into a single null entry.
     */
    ItemValueTable(PrioritizedItemFinder prioritizedItemFinder) {
        this.owner = prioritizedItemFinder;
        this.put(stringTable[intTable[0]], intTable[1]);
        this.put(stringTable[intTable[2]], intTable[1]);
        this.put(stringTable[intTable[3]], intTable[1]);
        this.put(stringTable[intTable[4]], intTable[5]);
        this.put(stringTable[intTable[6]], intTable[7]);
        this.put(stringTable[intTable[8]], intTable[9]);
        this.put(stringTable[intTable[10]], intTable[11]);
        this.put(stringTable[intTable[12]], intTable[13]);
        this.put(stringTable[intTable[14]], intTable[14]);
        this.put(stringTable[intTable[15]], intTable[14]);
    }

    private static String decryptDes(String string, String string2) {
        try {
            // The second argument is hashed as UTF-8, and the digest is cut or zero-padded to
            // intTable[14] = 8 bytes, the key length DES needs.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intTable[14]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[3], secretKeySpec);
            // The input is Base64 text. It is decoded to bytes, decrypted in one doFinal call, and
            // read as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure, whether in lookup, key setup, Base64 or padding, is printed and becomes
            // a null result rather than an exception.
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * A plain comparison, used as the loop test in decodeXor.
     */
    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * It must run before initStrings and before any decoder, because all of them index this array.
     * Slots 0 through 16 hold the indices, weights and sizes used in this class.
     */
    private static void initInts() {
        ItemValueTable.intTable = new int[17];
        ItemValueTable.intTable[0] = 0;
        ItemValueTable.intTable[1] = 22;
        ItemValueTable.intTable[2] = 1;
        // 2 is the cipher's decrypt mode
        ItemValueTable.intTable[3] = 2;
        ItemValueTable.intTable[4] = 3;
        ItemValueTable.intTable[5] = 20;
        ItemValueTable.intTable[6] = 4;
        ItemValueTable.intTable[7] = 18;
        ItemValueTable.intTable[8] = 5;
        ItemValueTable.intTable[9] = 16;
        ItemValueTable.intTable[10] = 6;
        ItemValueTable.intTable[11] = 14;
        ItemValueTable.intTable[12] = 7;
        ItemValueTable.intTable[13] = 11;
        ItemValueTable.intTable[14] = 8;
        ItemValueTable.intTable[15] = 9;
        ItemValueTable.intTable[16] = 10;
    }

    /**
     * Base64-decodes the first argument into a UTF-8 string, then XORs each character with the key
     * characters in a repeating cycle.
     */
    private static String decodeXor(String string, String string2) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intTable[0];
        char[] cArray2 = (string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)).toCharArray();
        int n2 = cArray2.length;
        int n3 = intTable[0];
        while (ItemValueTable.lessThan(n3, n2)) {
            char c = cArray2[n3];
            // n and n3 both start at 0 and advance together, so the key index is the position
            // modulo the key length. For example, with a 3-character key, position 4 uses key
            // character 1.
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Unlike decryptDes, it uses the whole digest as the key with no truncation, and it takes its
     * digest, key and cipher algorithms from its own literals.
     */
    private static String decryptDefault(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    static {
        // The order is required: initStrings reads intTable both for its indices and inside every
        // decoder.
        ItemValueTable.initInts();
        ItemValueTable.initStrings();
    }
}
