package app.melvovik.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.melvovik.SquireSaraConfig;
import gg.normetro.melvovik.SquireMelvovik;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Inventory;

public abstract class BaseSaraTask extends Task {
    protected final SquireMelvovik melvovik;
    protected final SquireSaraConfig config;
    protected final Client client;
    private static int[] intConstants2;
    private static String[] stringConstants2;

    @Inject
    public BaseSaraTask(SquireSaraConfig config, SquireMelvovik melvovik, Client client) {
        this.config = config;
        this.melvovik = melvovik;
        this.client = client;
    }

    private static void initIntConstants2() {
        intConstants2 = new int[3];
        intConstants2[0] = 0x3 & (0x3 ^ -" ".length());
        intConstants2[1] = " ".length();
        intConstants2[2] = -" ".length();
    }

    private static void initStringConstants2() {
        stringConstants2 = new String[intConstants2[1]];
        stringConstants2[intConstants2[0]] = xorDecode("", "");
    }

    // True when a loadout is selected and it differs from the stored name.
    protected boolean isOtherLoadoutSelected() {
        return (this.config.bankLoadout().getSelected() != null
                && !this.config.bankLoadout().getSelected().equals(stringConstants2[intConstants2[0]]))
                && (intConstants2[1] == 0 ? 0 : 1) != 0;
    }

    // True when the inventory holds fewer of some loadout item than the loadout asks for.
    protected boolean isMissingLoadoutItems() {
        BankLoadout bankLoadout = (BankLoadout) this.config.bankLoadout().selected(BankLoadout.class);
        if (bankLoadout == null) return intConstants2[0] != 0;
        InventorySetup inventorySetup = bankLoadout.getInventorySetup();
        HashMap<Integer, Integer> contained = new HashMap<>();
        final int[] nonEmptyIds = inventorySetup.getIds();
        final int nonEmptyIdsLength = nonEmptyIds.length;
        int nonEmptyIndex = intConstants2[0];
        while (intLessThan(nonEmptyIndex, nonEmptyIdsLength)) {
            final int id = nonEmptyIds[nonEmptyIndex];
            final int newCount = contained.getOrDefault(id, intConstants2[0]) + intConstants2[1];
            contained.put(id, newCount);
            nonEmptyIndex++;
        }
        final Set<Integer> ids = contained.keySet();
        final Iterator<Integer> idsIter = ids.iterator();
        while (idsIter.hasNext()) {
            final int id = idsIter.next();
            // -1 marks an empty slot
            if (id == intConstants2[2]) ;
            else {
                final int wanted = contained.get(id);
                if (Inventory.getCount(id) < wanted) return intConstants2[1] != 0;
            }
        }
        return intConstants2[0] != 0;
    }

    protected boolean isInMapRegion(final int regionId) {
        final int[] mapRegions = this.client.getMapRegions();
        final int length = mapRegions.length;
        int i = intConstants2[0];
        while (intLessThan(i, length)) {
            if (mapRegions[i] == regionId) return intConstants2[1] != 0;
            ++i;
        }
        return intConstants2[0] != 0;
    }

    // Base64-decodes the data, then XORs it with the key characters in turn.
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] arrayKey = key.toCharArray();
        int keyIndex = intConstants2[0];
        char[] charArray = data.toCharArray();
        int length = charArray.length;
        int i = intConstants2[0];
        while (intLessThan(i, length)) {
            char c = charArray[i];
            stringBuilder.append((char)(c ^ arrayKey[keyIndex++ % arrayKey.length]));
            "".length();
            ++i;
            "".length();
            if ("  ".length() <= -" ".length()) return null;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean intLessThan(int left, int right) {
        return left < right;
    }

    static {
        BaseSaraTask.initIntConstants2();
        BaseSaraTask.initStringConstants2();
    }
}
