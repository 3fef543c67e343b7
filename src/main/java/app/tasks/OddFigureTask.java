package app.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Disturbing Odd Figure")
public class OddFigureTask extends BaseTask {

    private static final String[] STRINGS = {
            desDecode("", ""),
            desDecode("", ""),
            cipherDecode("", "")
    };
    private static final int UNSET = -1;
    @Inject
    private ProtectionPrayerTracker prayerTracker;


    public boolean run() {
        var figure = NPCs.getNearest(new String[]{STRINGS[0]});
        if (isNull(figure)) {
            return false;
        }

        if (Dialog.isViewingOptions()) {
            Dialog.chooseOption(new String[]{STRINGS[1]});
            return true;
        }
        prayerTracker.clearPrayers();
        figure.interact(STRINGS[2]);
        return true;
    }

    private static boolean isNull(Object arg0) {
        return arg0 == null;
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

    // DES-decrypts Base64 text with the first 8 bytes of the key's digest
    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
