package gg.normetro.whisperer;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.config.SquireWhispererConfig;
import gg.normetro.whisperer.overlay.WhispererInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import app.tasks.CombatSupportTask;
import app.tasks.SupplySupportTask;
import app.tasks.WalkGreenOrbsTask;
import app.tasks.KillGhostsTask;
import app.tasks.HidingBehindPillarTask;
import app.tasks.TaskToggle;
import app.tasks.ProtectionPrayerTracker;
import app.tasks.StaminaPotionTask;
import app.tasks.LateSupplyTask;
import app.tasks.WalkToBankTask;
import app.tasks.WalkToBossTask;
import app.tasks.WithdrawItems;
import app.tasks.AttackWhisperer;
import app.tasks.OddFigureTask;
import app.tasks.TentacleDodger;
import app.tasks.PrayerHandlingTask;
import app.tasks.MeleeRetreatTask;
import app.tasks.LootTakingTask;
import app.tasks.SupplyFollowUpTask;
import app.tasks.BrewDrinkTask;
import app.tasks.EmptyVialDropTask;
import app.tasks.EatFoodTask;
import app.tasks.RestorePrayerTask;

@PluginDescriptor(
        name = "Squire Whisperer",
        enabledByDefault = false
)
@SquireUtil
public class SquireWhisperer extends SquirePlugin {

    // Chat triggers and log text, decoded when the class loads
    private static final String[] MESSAGES;

    static {
        MESSAGES = new String[3];
        MESSAGES[0] = xorDecode("", "");
        MESSAGES[1] = decrypt("", "");
        MESSAGES[2] = xorDecode("",
                "");
    }

    @Inject
    private WhispererInfoBox infoBox;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private EventBus eventBus;

    @Inject
    private ProtectionPrayerTracker prayerTracker;

    @Inject
    private TaskToggle bankToggle;

    private boolean active = false;
    private int whisperCount;

    private static String decrypt(String encoded, String key) {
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

    private static String xorDecode(String encoded, String key) {
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return builder.toString();
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(MESSAGES[0])) {
            whisperCount++;
        }
        if (event.getMessage().contains(MESSAGES[1])) {
            active = true;
            Log.info(MESSAGES[2]);
            forceStop();
        }
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                WithdrawItems.class,
                WalkToBankTask.class,
                StaminaPotionTask.class,
                WalkToBossTask.class,
                EatFoodTask.class,

                OddFigureTask.class,
                TentacleDodger.class,

                PrayerHandlingTask.class,
                AttackWhisperer.class,
                MeleeRetreatTask.class,
                CombatSupportTask.class,
                RestorePrayerTask.class,

                EmptyVialDropTask.class,
                LootTakingTask.class,
                BrewDrinkTask.class,
                SupplySupportTask.class,
                SupplyFollowUpTask.class,
                LateSupplyTask.class,
                WalkGreenOrbsTask.class,
                KillGhostsTask.class,
                HidingBehindPillarTask.class,
          };
    }

    @Provides
    SquireWhispererConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireWhispererConfig.class);
    }

    @Override
    protected void onStart() {
        overlayManager.add(infoBox);
        prayerTracker.clearPrayers();
        bankToggle.setEnabled(false);
        active = false;
        eventBus.register(prayerTracker);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(prayerTracker);
    }

    public int getWhisperCount() {
        return whisperCount;
    }

}
