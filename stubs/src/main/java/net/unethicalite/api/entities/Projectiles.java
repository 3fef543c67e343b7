// Stand-in for the automation API's Projectiles.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles
{
    public static Projectile getNearest(Predicate<Projectile> filter)
    {
        return Players.nearest(Static.getClient().projectiles.stream().filter(filter));
    }
}
