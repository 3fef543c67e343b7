package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Killing set of ghosts",priority = 50,register = true,blocking = true)
public class KillGhostsTask extends BossFightTask {

    private static int[] intTable;
    private final Set<NPC> trackedNpcs = new HashSet<>();
    private static String[] stringTable;

    static {
        initIntTable();
        initStringTable();
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        event.getNpc();
    }

    private Item findTargetItem() {
        Item item = Inventory.getFirst(i -> i.getName().toLowerCase().contains(stringTable[intTable[14]]));
        if (isNotNull(item)) return item;

        return Inventory.getFirst(i -> i.getName().toLowerCase().contains(stringTable[intTable[13]]));
    }

    private static boolean isNull(Object o) { return o == null; }
    private static boolean isEqual(int i, int i1) { return i == i1; }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event) {
        Actor target = event.getProjectile().getInteracting();
        if (isNotNull(target) && isEqual(target.getId(), intTable[10])) {
            trackedNpcs.add((NPC) target);

            if (isNotNull(Equipment.fromSlot(EquipmentInventorySlot.WEAPON)) && Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getName().contains(stringTable[intTable[3]])) {
                trackedNpcs.addAll(NPCs.getAll(o -> isEqual(o.getId(), intTable[10]) && lessOrEqualInt(o.distanceTo(target), intTable[7])));
            }
        }
    }

    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0];
        for (char c : str.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(result);
    }

    private static boolean isNotNull(Object o) { return o != null; }

    @Override
    public boolean doWork() {
        NPC ghost = findTarget();
        if (isNull(ghost)) {
            trackedNpcs.clear();
            return intTable[0] != 0;
        }

        Item item = findTargetItem();
        if (isNotNull(item)) {
            item.interact(stringTable[intTable[0]],stringTable[intTable[2]]);
        }

        if (Equipment.contains(intTable[4], intTable[5], intTable[6], intTable[8])) {
            Magic.cast(greaterOrEqual(Skills.getBoostedLevel(Skill.MAGIC), intTable[9]) ? SpellBook.Ancient.ICE_BARRAGE : SpellBook.Ancient.ICE_BLITZ, ghost);
        } else {
            ghost.interact(stringTable[intTable[1]]);
        }

        return intTable[2] != 0;
    }

    private static boolean lessOrEqualInt(int i, int i1) { return i <= i1; }
    private static boolean greaterOrEqual(int i, int i1) { return i >= i1; }

    private NPC findTarget() {
        if (isNotNull(Equipment.fromSlot(EquipmentInventorySlot.WEAPON)) && Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getName().contains(stringTable[intTable[7]])) {
            return NPCs.getAll(e -> !trackedNpcs.contains(e) && isEqual(e.getId(), intTable[10]) && !e.isDead() && isNotNull(e.getOverheadText()))
                    .stream()
                    .max(Comparator.comparingInt(Locatable::getWorldY))
                    .orElse(NPCs.getNearest(e -> !trackedNpcs.contains(e) && isEqual(e.getId(), intTable[10]) && !e.isDead() && isNotNull(e.getOverheadText())));
        }

        NPC ghost;

        ghost = NPCs.getNearest(e -> !trackedNpcs.contains(e) && isEqual(e.getId(), intTable[10]) && !e.isDead() && isNotNull(e.getOverheadText()) && e.getOverheadText().contains(stringTable[intTable[12]]));
        if (isNotNull(ghost)) return ghost;

        ghost = NPCs.getNearest(e -> !trackedNpcs.contains(e) && isEqual(e.getId(), intTable[10]) && !e.isDead() && isNotNull(e.getOverheadText()) && e.getOverheadText().contains(stringTable[intTable[11]]));
        if (isNotNull(ghost)) return ghost;

        return NPCs.getNearest(e -> !trackedNpcs.contains(e) && isEqual(e.getId(), intTable[10]));
    }

    private static String desDecrypt(String str, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[14]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String aesDecrypt(String str, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[1], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initIntTable() {
        intTable = new int[16];
        intTable[0] = 0;
        intTable[1] = 2;
        intTable[2] = 1;
        intTable[3] = 4;
        intTable[4] = 6914;
        intTable[5] = 20560;
        intTable[6] = 21006;
        intTable[7] = 3;
        intTable[8] = 23626;
        intTable[9] = 94;
        intTable[10] = 12212;
        intTable[11] = 5;
        intTable[12] = 6;
        intTable[13] = 7;
        intTable[14] = 8;
        intTable[15] = 9;
    }

    private static void initStringTable() {
        stringTable = new String[intTable[15]];
        stringTable[intTable[0]] = aesDecrypt("","");
        stringTable[intTable[2]] = aesDecrypt("","");
        stringTable[intTable[1]] = xorDecode("","");
        stringTable[intTable[7]] = xorDecode("","");
        stringTable[intTable[3]] = desDecrypt("","");
        stringTable[intTable[11]] = desDecrypt("","");
        stringTable[intTable[12]] = desDecrypt("","");
        stringTable[intTable[13]] = aesDecrypt("","");
        stringTable[intTable[14]] = desDecrypt("","");
    }

}
