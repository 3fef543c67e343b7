// Stand-in for the client's WorldPoint: a tile of the world, with the game's region and distance rules.
package net.runelite.api.coords;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public class WorldPoint implements Locatable
{
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane)
    {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public static WorldPoint fromLocalInstance(Client client, LocalPoint localPoint)
    {
        // RuneLite maps a scene-local point back through the instance's template; this copies its
        // coordinates and takes the client's plane.
        return new WorldPoint(localPoint.getX(), localPoint.getY(), client.getPlane());
    }

    public static List<WorldPoint> toLocalInstance(Client client, WorldPoint worldPoint)
    {
        return List.of(worldPoint);
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getPlane()
    {
        return plane;
    }

    public int getRegionID()
    {
        return ((x >> 6) << 8) | (y >> 6);
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return this;
    }

    @Override
    public int distanceTo(Locatable other)
    {
        WorldPoint point = other.getWorldLocation();
        return point.plane != plane ? Integer.MAX_VALUE : distanceTo2D(point);
    }

    public int distanceTo2D(WorldPoint other)
    {
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public double distanceTo2DHypotenuse(WorldPoint other)
    {
        return Math.hypot(other.x - x, other.y - y);
    }

    public WorldPoint dx(int dx)
    {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy)
    {
        return new WorldPoint(x, y + dy, plane);
    }

    public WorldArea createWorldArea(int width, int height)
    {
        return new WorldArea(x, y, width, height, plane);
    }

    // The square of tiles within the given radius around this one
    public WorldArea createWorldArea(int radius)
    {
        return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
    }

    public boolean isInScene(Client client)
    {
        // RuneLite tests the scene's 104-tile bounds; here a point counts within 52 tiles of the
        // player, and never on another plane.
        return distanceTo(client.getLocalPlayer()) <= 52;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
    }

    @Override
    public int hashCode()
    {
        return (x * 31 + y) * 31 + plane;
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
