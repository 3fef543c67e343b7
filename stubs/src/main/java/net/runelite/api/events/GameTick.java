// Stand-in for the client's GameTick event.
package net.runelite.api.events;

public class GameTick
{
}
