/*
 * Draws a small box with the plugin's whisper count. The count is read from the injected plugin on
 * every render, so nothing has to push updates into the box.
 */
package gg.normetro.whisperer.overlay;

import com.google.inject.Inject;

import gg.normetro.whisperer.SquireWhisperer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;

public class WhispererInfoBox extends Overlay
{
    private final SquireWhisperer plugin;

    @Inject
    public WhispererInfoBox(SquireWhisperer plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        String text = "Whispers: " + plugin.getWhisperCount();
        // The width is the text width plus 10, leaving 5 pixels on each side because the text
        // starts at x 5. The height is 24, with the baseline at 17.
        Dimension size = new Dimension(graphics.getFontMetrics().stringWidth(text) + 10, 24);
        graphics.setColor(new Color(60, 52, 41));
        graphics.fillRect(0, 0, size.width, size.height);
        graphics.setColor(Color.WHITE);
        graphics.drawString(text, 5, 17);
        return size;
    }
}
