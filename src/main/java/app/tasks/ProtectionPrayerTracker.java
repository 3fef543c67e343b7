package app.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Vars;

@Singleton
public class ProtectionPrayerTracker {
    private static final String npcName = decryptBlowfish("", "");
    private static final int REGION_ID = 0x2977 & ~0x14;
    private static final int MAGIC_PROJECTILE_ID = 2445;
    private static final int RANGED_PROJECTILE_ID = 2444;
    private static final int TENTACLE_ID = 12208;

    private final Queue<Prayer> pendingPrayers = new LinkedList<>();
    @Inject
    protected RegionTracker regionTracker;

    public boolean canSwitchPrayer() {
        return !this.regionTracker.isInRegion(REGION_ID) && this.regionTracker.hasMapRegion(REGION_ID);
    }

    @Subscribe
    public void onProjectileSpawned(final ProjectileSpawned projectileSpawned) {
        final int id = projectileSpawned.getProjectile().getId();
        if (id == MAGIC_PROJECTILE_ID) {
            this.pendingPrayers.add(Prayer.PROTECT_FROM_MAGIC);
        } else if (id == RANGED_PROJECTILE_ID) {
            this.pendingPrayers.add(Prayer.PROTECT_FROM_MISSILES);
        }
    }

    public NPC getBoss() {
        return NPCs.getNearest(npcName);
    }

    public List<NPC> getTentacles() {
        return NPCs.getAll(TENTACLE_ID);
    }

    public int getVarbitValue() {
        return Vars.getBit(6099);
    }

    private static String decryptBlowfish(final String str, final String str64) {
        try {
            final SecretKeySpec i = new SecretKeySpec(MessageDigest.getInstance("").digest(str64.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(Cipher.DECRYPT_MODE, i);
            return new String(instance.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public int getUnsetValue() {
        return -1;
    }

    public boolean isReady() {
        return this.getVarbitValue() != this.getUnsetValue();
    }

    public void clearPrayers() {
        this.pendingPrayers.clear();
    }

    public boolean isBossGone() {
        return this.regionTracker.isInRegion(REGION_ID) && this.getBoss() == null;
    }

    public Prayer getPrayerForNearestProjectile() {
        final Projectile nearest = Projectiles.getNearest(e -> e.getRemainingCycles() > 25
                && (e.getId() == MAGIC_PROJECTILE_ID || e.getId() == RANGED_PROJECTILE_ID));
        if (nearest == null) {
            return Prayer.PROTECT_FROM_MELEE;
        }
        return nearest.getId() == MAGIC_PROJECTILE_ID ? Prayer.PROTECT_FROM_MAGIC : Prayer.PROTECT_FROM_MISSILES;
    }

    @Subscribe
    public void onHitsplatApplied(final HitsplatApplied hitsplatApplied) {
        if (hitsplatApplied.getActor() != Players.getLocal()) {
            return;
        }
        if (hitsplatApplied.getHitsplat().getAmount() > 0) {
            return;
        }
        // A hit on the local player that did no damage consumes the oldest queued prayer
        this.pendingPrayers.poll();
    }
}
