// Stand-in for the client's ItemVariationMapping: without the game's item data, an item is its only variation.
package net.runelite.client.game;

import java.util.Collection;
import java.util.List;

public class ItemVariationMapping
{
    public static Collection<Integer> getVariations(int itemId)
    {
        return List.of(itemId);
    }
}
