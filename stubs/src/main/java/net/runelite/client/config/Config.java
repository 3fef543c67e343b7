// Stand-in for the client's Config: the type of a plug-in's settings interface.
package net.runelite.client.config;

public interface Config
{
}
