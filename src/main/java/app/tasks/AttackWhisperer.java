package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@SuppressWarnings("unused")
@TaskDesc(
        name = "Attacking Whisperer",
        register = true
)
public class AttackWhisperer extends BossFightTask {
    private static final int WHISPERER_ID = 12205;
    private static final String[] STRINGS = {
            cipherDecode("", ""),
            xorDecode("", "")
    };
    private boolean active;
    private int cooldown;

    @Override
    public void onIdle() {
        active = false;
        cooldown = 0;
    }

    @Subscribe
    public void onNpcChanged(NpcChanged event) {
        if (intEquals(event.getNpc().getId(), WHISPERER_ID)) {
            active = false;
            cooldown = 4;
        }
    }

    @Override
    public boolean doWork() {
        NPC npc = prayerTracker.getBoss();

        if (!active
                && intEquals(npc.getId(), WHISPERER_ID)) {
            if (isPositive(--cooldown)) {
                return true;
            }

            Spell spell = isGreaterOrEqual(Skills.getBoostedLevel(Skill.MAGIC), 94)
                    ? SpellBook.Ancient.ICE_BARRAGE
                    : SpellBook.Ancient.ICE_BLITZ;

            if (spell.canCast()) {
                Log.info(STRINGS[0]);
                Magic.cast(spell, npc);
                active = true;
                return true;
            }
        }

        if (isNotNull(Players.getLocal().getInteracting())) {
            return false;
        }
        Throttle.apply(Throttle.next());

        // Cast ice spells directly while one of these weapons is equipped
        if (Equipment.contains(new int[]{6914, 20560, 21006, 23626})) {
            SpellBook.Ancient spell = isGreaterOrEqual(Skills.getBoostedLevel(Skill.MAGIC), 94)
                    ? SpellBook.Ancient.ICE_BARRAGE
                    : SpellBook.Ancient.ICE_BLITZ;
            Magic.cast(spell, npc);
        } else {
            npc.interact(STRINGS[1]);
        }
        return true;
    }

    private static boolean isGreaterOrEqual(int arg0, int arg1) {
        return arg0 >= arg1;
    }

    private static boolean isLess(int arg0, int arg1) {
        return arg0 < arg1;
    }

    private static boolean isPositive(int arg0) {
        return arg0 > 0;
    }

    private static boolean isNotNull(Object arg0) {
        return arg0 != null;
    }

    private static boolean intEquals(int arg0, int arg1) {
        return arg0 == arg1;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (isLess(i, length)) {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(result);
    }

    // Decrypts Base64 text with a key derived from the digest of the given key
    private static String cipherDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
