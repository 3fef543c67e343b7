package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.whisperer.config.SquireWhispererConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.game.ItemVariationMapping;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@Singleton
public class LoadoutItemProvider {
    private final SquireWhispererConfig config;
    private static String[] DECODED_STRINGS;
    private static int[] CONSTANTS;

    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            // The key is the full 16-byte MD5 of the passphrase. Mode CONSTANTS[3] is 2, which is
            // Cipher.DECRYPT_MODE.
            final SecretKeySpec key = new SecretKeySpec(instance.digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance2 = Cipher.getInstance("Blowfish");
            instance2.init(LoadoutItemProvider.CONSTANTS[3], key);
            return new String(instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Any failure yields null, which leaves that action entry null; equals against it is
            // then simply false.
            return null;
        }
    }

    static {
        initConstants();
        // Order matters: initStrings sizes its array from CONSTANTS[4], and the decrypt helpers
        // read CONSTANTS[3] and CONSTANTS[5].
        initStrings();
    }

    private static void initConstants() {
        CONSTANTS = new int[0xA5 ^ 0xA3];
        LoadoutItemProvider.CONSTANTS[0] = (0x30 ^ 0x6d) & ~(0xc4 ^ 0x99);
        LoadoutItemProvider.CONSTANTS[1] = 0xe9 ^ 0xb0 ^ (0x9a ^ 0xc4);
        LoadoutItemProvider.CONSTANTS[2] = " ".length();
        LoadoutItemProvider.CONSTANTS[3] = "  ".length();
        LoadoutItemProvider.CONSTANTS[4] = "   ".length();
        LoadoutItemProvider.CONSTANTS[5] = 0x46 ^ 0x14 ^ (0x35 ^ 0x6f);
    }

    public boolean interactWithVariants(final int[] array) {
        final List<Item> list = new ArrayList<>();
        final int length = array.length;
        int i = LoadoutItemProvider.CONSTANTS[0];
        while (intLess(i, length)) {
            final int n = array[i];
            // Each requested id adds its own matches, so an item that is a variant of two
            // requested ids appears twice. getVariations is rebuilt for every inventory item
            // tested.
            list.addAll(Inventory.getAll(item -> this.getVariations(n).contains(item.getId())));
            ++i;
        }
        if (list.isEmpty()) {
            return LoadoutItemProvider.CONSTANTS[0] != 0;
        }
        // CONSTANTS[1] is 7, so at most the first seven matches are used, in request order and
        // then inventory order.
        for (int j = LoadoutItemProvider.CONSTANTS[0]; intLess(j, Math.min(list.size(), LoadoutItemProvider.CONSTANTS[1])); ++j) {
            // Uses the first action equal to any of the three decoded names; null actions are
            // skipped.
            list.get(j).interact(action -> isNotNull(action) && (action.equals(LoadoutItemProvider.DECODED_STRINGS[LoadoutItemProvider.CONSTANTS[0]]) || action.equals(LoadoutItemProvider.DECODED_STRINGS[LoadoutItemProvider.CONSTANTS[2]]) || action.equals(LoadoutItemProvider.DECODED_STRINGS[LoadoutItemProvider.CONSTANTS[3]])));
        }
        // Returns true once anything matched, whether or not each interaction found a fitting
        // action.
        return LoadoutItemProvider.CONSTANTS[2] != 0;
    }

    private static boolean intLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    public boolean isEquipped(final int[] array) {
        return Equipment.containsAllOf(array);
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            // DES takes an 8-byte key, so the 16-byte MD5 is cut to CONSTANTS[5] bytes, which is
            // 8.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), LoadoutItemProvider.CONSTANTS[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(LoadoutItemProvider.CONSTANTS[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public int[] getLoadoutItemIds() {
        final BankLoadout bankLoadout = this.config.bankLoadout().selected(BankLoadout.class);
        if (isNull(bankLoadout)) {
            // With no loadout selected, this returns an empty array rather than null.
            return new int[LoadoutItemProvider.CONSTANTS[0]];
        }
        return bankLoadout.getEquipmentSetup().getIds();
    }

    private static void initStrings() {
        LoadoutItemProvider.DECODED_STRINGS = new String[LoadoutItemProvider.CONSTANTS[4]];
        LoadoutItemProvider.DECODED_STRINGS[LoadoutItemProvider.CONSTANTS[0]] = decryptDes("uYMkRuhtWog=", "ssDIC");
        LoadoutItemProvider.DECODED_STRINGS[LoadoutItemProvider.CONSTANTS[2]] = decryptDes("72ZZ3rI3cIE=", "vOqyD");
        LoadoutItemProvider.DECODED_STRINGS[LoadoutItemProvider.CONSTANTS[3]] = decryptBlowfish("ZxvvZgpSeww=", "sjpuE");
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    public List<Integer> getVariations(final int n) {
        // Copied into a new ArrayList so each caller gets its own mutable list.
        return new ArrayList<>(ItemVariationMapping.getVariations(n));
    }

    @Inject
    public LoadoutItemProvider(final SquireWhispererConfig config) {
        this.config = config;
    }
}
