// Stand-in for the client's Overlay: something the host draws over the game.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay
{
    public abstract Dimension render(Graphics2D graphics);
}
