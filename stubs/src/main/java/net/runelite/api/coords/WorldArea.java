// Stand-in for the client's WorldArea: a rectangle of tiles on one plane.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

public class WorldArea
{
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public WorldArea offset(int distance)
    {
        return new WorldArea(x - distance, y - distance, width + 2 * distance, height + 2 * distance, plane);
    }

    public boolean contains(WorldPoint point)
    {
        return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }

    // The other area touches this one along an edge, not only at a corner, and does not overlap it
    public boolean isInMeleeDistance(WorldArea other)
    {
        // A null area throws here, while the client's WorldArea returns false for null.
        if (other.plane != plane)
        {
            return false;
        }
        boolean overlapX = other.x < x + width && other.x + other.width > x;
        boolean overlapY = other.y < y + height && other.y + other.height > y;
        return overlapY && (other.x + other.width == x || other.x == x + width)
                || overlapX && (other.y + other.height == y || other.y == y + height);
    }

    public boolean isInMeleeDistance(WorldPoint point)
    {
        return isInMeleeDistance(point.createWorldArea(1, 1));
    }

    public List<WorldPoint> toWorldPointList()
    {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++)
        {
            for (int dy = 0; dy < height; dy++)
            {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }

    public WorldPoint getCenter()
    {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }
}
