/*
 * Ranks loot by a static name-to-price map and picks targets from the game world through the
 * unethicalite entity and inventory APIs. getMostValuableTileItem chooses the ground item with the
 * highest total value inside the area reported by NpcTracker. getCheapestInventoryItem finds the
 * lowest-value priced inventory stack. isLessValuable compares two such stacks. The static block
 * decodes a small table of names into excludedNames, which are skipped on the ground unless the
 * config's alch option is on. All of the static state is built once at class load and shared by
 * the singleton.
 */
package app.melvovik.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.melvovik.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class LootValuer {
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;
    private static String[] stringTable;
    private static int[] intTable;
    /**
     * Seven decoded names from stringTable slots 1 to 7. Slot 0 is kept apart and is used only to
     * exclude one inventory item.
     */
    public static final List<String> excludedNames;
    /**
     * Every total in this class is this map's price multiplied by stack quantity. The contents
     * come from StringKeyIndex.
     */
    private static final HashMap<String, Integer> prices;

    private static String decryptDes(String string, String string2) {
        try {
            // The digest is cut or zero-padded to intTable[9] = 8 bytes for the DES key, and
            // intTable[3] = 2 selects decrypt mode.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intTable[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Fills slots 0 to 7 of an 8-slot array, each slot decoded once.
     */
    private static void initStrings() {
        LootValuer.stringTable = new String[intTable[9]];
        LootValuer.stringTable[intTable[0]] = LootValuer.decryptDes("", "");
        LootValuer.stringTable[intTable[1]] = LootValuer.decodeXorAlt("", "");
        LootValuer.stringTable[intTable[3]] = LootValuer.decryptDefault("", "");
        LootValuer.stringTable[intTable[4]] = LootValuer.decryptDes("", "");
        LootValuer.stringTable[intTable[5]] = LootValuer.decodeXorAlt("", "");
        LootValuer.stringTable[intTable[6]] = LootValuer.decryptDes("", "");
        LootValuer.stringTable[intTable[7]] = LootValuer.decryptDes("", "");
        LootValuer.stringTable[intTable[8]] = LootValuer.decryptDes("", "");
    }

    /**
     * An unpriced or null-named item is worth intTable[0] = 0 rather than causing an error.
     */
    public int getValue(TileItem tileItem) {
        return prices.getOrDefault(tileItem.getName(), intTable[0]);
    }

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

    /**
     * Keeps inventory items whose non-null name is a price key, drops the item named by
     * stringTable slot 0, and returns the stack with the smallest price times quantity. For
     * example, 3 items at 50 (150) beat 1 item at 200. The result is empty if nothing remains.
     */
    public Optional<Item> getCheapestInventoryItem() {
        return Inventory.getAll(item -> {
            int n;
            if (item.getName() != null && prices.containsKey(item.getName())) {
                n = intTable[1];
            } else {
                n = intTable[0];
            }
            // n is always 1 or 0, so this test is true exactly when the branch above set 1. The
            // same pattern appears in every predicate here.
            return (n & 1) != 0;
        }).stream().filter(item -> {
            int n;
            boolean bl = item.getName().equals(stringTable[intTable[0]]);
            if (!bl) {
                n = intTable[1];
            } else {
                n = intTable[0];
            }
            return (n & 1) != 0;
        }).min(Comparator.comparingInt(item -> prices.get(item.getName()) * item.getQuantity()));
    }

    /**
     * Same scheme as ItemValueTable.decodeXor: Base64, then XOR with the key cycled by position
     * modulo the key length.
     */
    private static String decodeXorAlt(String string, String string2) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intTable[0];
        char[] cArray2 = (string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)).toCharArray();
        int n2 = cArray2.length;
        int n3 = intTable[0];
        while (LootValuer.lessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Filters ground items to those inside the tracked area that have a priced name. It then picks
     * the highest quantity times price, breaking ties by negated distance to the local player so
     * the nearer stack wins. For example, two stacks worth 100 at distances 2 and 5 score -2 and
     * -5, so the first is chosen.
     */
    public Optional<TileItem> getMostValuableTileItem() {
        return TileItems.getAll(tileItem -> {
            int n;
            // The area check comes first in this short-circuit chain, so name checks run only for
            // in-area items.
            if (npcTracker.isPointInArea(tileItem.getWorldLocation()) && tileItem.getName() != null && prices.containsKey(tileItem.getName())) {
                n = intTable[1];
            } else {
                n = intTable[0];
            }
            return (n & 1) != 0;
        }).stream().filter(tileItem -> {
            int n;
            // Excluded names are only picked up when alching is enabled
            if (!config.alch() && excludedNames.contains(tileItem.getName())) {
                n = intTable[0];
            } else {
                n = intTable[1];
            }
            return (n & 1) != 0;
        }).max(Comparator.comparingInt((TileItem tileItem) -> tileItem.getQuantity() * prices.getOrDefault(tileItem.getName(), intTable[2]))
                .thenComparingDouble(tileItem -> -tileItem.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    /**
     * True when the inventory stack's total is strictly below the ground stack's total. Equal
     * totals return false. The item's name must be a price key, or unboxing the missing price
     * throws, so a result of getCheapestInventoryItem fits this requirement.
     */
    public boolean isLessValuable(Item item, TileItem tileItem) {
        int n;
        boolean bl = prices.get(item.getName()) * item.getQuantity() < getValue(tileItem) * tileItem.getQuantity();
        if (bl) {
            n = intTable[1];
        } else {
            n = intTable[0];
        }
        return (n & 1) != 0;
    }

    @Inject
    public LootValuer(NpcTracker npcTracker, SquireSaraConfig squireSaraConfig) {
        this.npcTracker = npcTracker;
        this.config = squireSaraConfig;
    }

    static {
        // initInts must come first, because the decoders and every index in initStrings read
        // intTable.
        LootValuer.initInts();
        LootValuer.initStrings();
        // List.of rejects null elements, so a failed decode here makes class initialization throw.
        excludedNames = List.of(stringTable[intTable[1]], stringTable[intTable[3]], stringTable[intTable[4]], stringTable[intTable[5]], stringTable[intTable[6]], stringTable[intTable[7]], stringTable[intTable[8]]);
        prices = new StringKeyIndex();
    }

    /**
     * Slot 2 holds -1, which is used only as the fallback price in the ground-item comparator.
     * Slot 9 holds 8, which serves both as the table size and as the DES key length.
     */
    private static void initInts() {
        LootValuer.intTable = new int[10];
        LootValuer.intTable[0] = 0;
        LootValuer.intTable[1] = 1;
        LootValuer.intTable[2] = -1;
        // 2 is the cipher's decrypt mode
        LootValuer.intTable[3] = 2;
        LootValuer.intTable[4] = 3;
        LootValuer.intTable[5] = 4;
        LootValuer.intTable[6] = 5;
        LootValuer.intTable[7] = 6;
        LootValuer.intTable[8] = 7;
        LootValuer.intTable[9] = 8;
    }
}
