/*
 * Builds a string-to-integer lookup table whose keys are decoded once at class load. The static
 * block fills numbers first and then keys, since initKeys and all three decoders index into
 * numbers. Each key slot comes from one of three decoders: a DES decrypt, a cipher keyed with the
 * full hashed key, or a Base64-plus-XOR decode. Each new instance then puts every decoded key with
 * its integer value, with several keys sharing one value.
 */
package app.melvovik.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class StringKeyIndex
  extends HashMap<String, Integer>
{
  /**
   * Index table read by every other member; its low entries also serve as the cipher mode and the
   * DES key length.
   */
  private static int[] numbers;
  /**
   * 31 slots, one per decoded key, each written exactly once in initKeys.
   */
  private static String[] keys;
  
  static
  {
    // Must run before initKeys, because the size of keys and every slot index are read from
    // numbers.
    initNumbers();
    initKeys();
  }
  
  private static void initKeys()
  {
    // numbers[47] is 31, and the indices used below map to slots 0 through 30; for example
    // numbers[5] is 4, so keys[numbers[5]] is keys[4].
    keys = new String[numbers[47]];
    
    keys[numbers[0]] = decryptDes("", "");
    keys[numbers[2]] = decryptXor("", "");
    keys[numbers[3]] = decryptHashedKey("", "");
    keys[numbers[4]] = decryptHashedKey("", "");
    keys[numbers[5]] = decryptDes("", "");
    keys[numbers[7]] = decryptDes("", "");
    keys[numbers[8]] = decryptXor("", "");
    keys[numbers[9]] = decryptDes("", "");
    keys[numbers[10]] = decryptHashedKey("", "");
    keys[numbers[12]] = decryptDes("", "");
    keys[numbers[14]] = decryptDes("", "");
    keys[numbers[16]] = decryptHashedKey("", "");
    keys[numbers[18]] = decryptDes("", "");
    keys[numbers[20]] = decryptHashedKey("", "");
    keys[numbers[22]] = decryptDes("", "");
    keys[numbers[24]] = decryptDes("", "");
    keys[numbers[26]] = decryptHashedKey("", "");
    keys[numbers[28]] = decryptHashedKey("", "");
    keys[numbers[30]] = decryptXor("", "");
    keys[numbers[31]] = decryptHashedKey("", "");
    keys[numbers[32]] = decryptHashedKey("", "");
    keys[numbers[33]] = decryptXor("", "");
    keys[numbers[34]] = decryptXor("", "");
    keys[numbers[35]] = decryptXor("", "");
    keys[numbers[36]] = decryptXor("", "");
    keys[numbers[38]] = decryptHashedKey("", "");
    keys[numbers[39]] = decryptXor("", "");
    keys[numbers[40]] = decryptXor("", "");
    keys[numbers[42]] = decryptXor("", "");
    keys[numbers[43]] = decryptHashedKey("", "");
    keys[numbers[45]] = decryptXor("", "");
  }
  
  /**
   * The map is filled per instance, so each instance holds its own copy of the entries. Equal
   * decoded keys would collapse into one entry with the later value, and a decoder returning null
   * would add a null key, which HashMap accepts.
   */
  StringKeyIndex()
  {
    // Example: slot 0 is stored with numbers[1], Integer.MAX_VALUE, and slots 1 to 3 share that
    // value.
    put(keys[numbers[0]], Integer.valueOf(numbers[1]));
    "".length();
    put(keys[numbers[2]], Integer.valueOf(numbers[1]));
    "".length();
    put(keys[numbers[3]], Integer.valueOf(numbers[1]));
    "".length();
    put(keys[numbers[4]], Integer.valueOf(numbers[1]));
    "".length();
    // Slots 4 to 6 map to numbers[6], Integer.MAX_VALUE - 1.
    put(keys[numbers[5]], Integer.valueOf(numbers[6]));
    "".length();
    put(keys[numbers[7]], Integer.valueOf(numbers[6]));
    "".length();
    put(keys[numbers[8]], Integer.valueOf(numbers[6]));
    "".length();
    // Slot 7 maps to numbers[2], which is 1.
    put(keys[numbers[9]], Integer.valueOf(numbers[2]));
    "".length();
    put(keys[numbers[10]], Integer.valueOf(numbers[11]));
    "".length();
    put(keys[numbers[12]], Integer.valueOf(numbers[13]));
    "".length();
    put(keys[numbers[14]], Integer.valueOf(numbers[15]));
    "".length();
    put(keys[numbers[16]], Integer.valueOf(numbers[17]));
    "".length();
    put(keys[numbers[18]], Integer.valueOf(numbers[19]));
    "".length();
    put(keys[numbers[20]], Integer.valueOf(numbers[21]));
    "".length();
    put(keys[numbers[22]], Integer.valueOf(numbers[23]));
    "".length();
    put(keys[numbers[24]], Integer.valueOf(numbers[25]));
    "".length();
    put(keys[numbers[26]], Integer.valueOf(numbers[27]));
    "".length();
    // Slots 17 through 23 all map to numbers[29], 100000.
    put(keys[numbers[28]], Integer.valueOf(numbers[29]));
    "".length();
    put(keys[numbers[30]], Integer.valueOf(numbers[29]));
    "".length();
    put(keys[numbers[31]], Integer.valueOf(numbers[29]));
    "".length();
    put(keys[numbers[32]], Integer.valueOf(numbers[29]));
    "".length();
    put(keys[numbers[33]], Integer.valueOf(numbers[29]));
    "".length();
    put(keys[numbers[34]], Integer.valueOf(numbers[29]));
    "".length();
    put(keys[numbers[35]], Integer.valueOf(numbers[29]));
    "".length();
    put(keys[numbers[36]], Integer.valueOf(numbers[37]));
    "".length();
    put(keys[numbers[38]], Integer.valueOf(numbers[37]));
    "".length();
    put(keys[numbers[39]], Integer.valueOf(numbers[37]));
    "".length();
    put(keys[numbers[40]], Integer.valueOf(numbers[41]));
    "".length();
    // Slot 28 reuses numbers[17], 99000, the same value as slot 11.
    put(keys[numbers[42]], Integer.valueOf(numbers[17]));
    "".length();
    put(keys[numbers[43]], Integer.valueOf(numbers[44]));
    "".length();
    put(keys[numbers[45]], Integer.valueOf(numbers[46]));
    "".length();
  }
  
  // DES with the first 8 bytes of the hashed key
  private static String decryptDes(String encrypted, String key)
  {
    try
    {
      // numbers[10] is 8, so Arrays.copyOf cuts the digest down to the 8 bytes a DES key takes.
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[10]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      // numbers[3] is 2, the value of Cipher.DECRYPT_MODE.
      cipher.init(numbers[3], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      // Any failure, from an unknown algorithm to bad padding or malformed Base64, is printed and
      // becomes a null result instead of an exception.
      e.printStackTrace();
      return null;
    }
  }
  
  private static boolean isLess(int left, int right)
  {
    return left < right;
  }
  
  // Base64 decode, then XOR each char with the repeating key
  private static String decryptXor(String encrypted, String key)
  {
    // The Base64 bytes are read back as UTF-8 text before the XOR, so the key is applied per char,
    // not per byte.
    encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder builder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int position = numbers[0];
    char[] chars = encrypted.toCharArray();
    int length = chars.length;
    int i = numbers[0];
    while (isLess(i, length))
    {
      char c = chars[i];
      // position advances with i, so the key repeats cyclically: with a 3-char key, the fourth
      // input char uses the first key char again.
      builder.append((char)(c ^ keyChars[(position % keyChars.length)]));
      "".length();
      position++;
      i++;
      "".length();
      if (((0x1 ^ 0x48) & (0xE5 ^ 0xAC ^ 0xFFFFFFFF)) == "  ".length()) {
        return null;
      }
    }
    return String.valueOf(builder);
  }
  
  private static void initNumbers()
  {
    // Entries 2 to 4 are set from string lengths and equal 1, 2 and 3.
    numbers = new int[48];
    numbers[0] = 0;
    numbers[1] = Integer.MAX_VALUE;
    numbers[2] = " ".length();
    numbers[3] = "  ".length();
    numbers[4] = "   ".length();
    numbers[5] = 4;
    numbers[6] = Integer.MAX_VALUE - 1;
    numbers[7] = 5;
    numbers[8] = 6;
    numbers[9] = 7;
    numbers[10] = 8;
    numbers[11] = 1750;
    numbers[12] = 9;
    numbers[13] = 17500;
    numbers[14] = 10;
    numbers[15] = 118000;
    numbers[16] = 11;
    numbers[17] = 99000;
    numbers[18] = 12;
    numbers[19] = 75000;
    numbers[20] = 13;
    numbers[21] = 9999999;
    numbers[22] = 14;
    numbers[23] = 9999998;
    numbers[24] = 15;
    numbers[25] = 9999997;
    numbers[26] = 16;
    numbers[27] = 9999996;
    numbers[28] = 17;
    numbers[29] = 100000;
    numbers[30] = 18;
    numbers[31] = 19;
    numbers[32] = 20;
    numbers[33] = 21;
    numbers[34] = 22;
    numbers[35] = 23;
    numbers[36] = 24;
    numbers[37] = 130000;
    numbers[38] = 25;
    numbers[39] = 26;
    numbers[40] = 27;
    numbers[41] = 117000;
    numbers[42] = 28;
    numbers[43] = 29;
    numbers[44] = 85000;
    numbers[45] = 30;
    numbers[46] = 20000;
    numbers[47] = 31;
  }
  
  // Cipher keyed with the full hash of the key
  private static String decryptHashedKey(String encrypted, String key)
  {
    try
    {
      // Unlike decryptDes, the whole digest becomes the key, so its length must suit the cipher
      // requested here or init fails and null is returned.
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(numbers[3], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
}
