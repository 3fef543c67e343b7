// Stand-in for the automation API's Static: holds the client (the scenario world) for the facades.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
    private static Client client;

    public static Client getClient()
    {
        return client;
    }

    public static void setClient(Client world)
    {
        client = world;
    }
}
