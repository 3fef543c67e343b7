/*
 * Builds a scenario by merging a JSON fragment over a base world, one top-level key at a time. It
 * then runs the plug-in on that world and returns the client whose action log and injector the
 * tests inspect.
 */
package gg.normetro.whisperer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.runelite.api.Client;
import net.runelite.client.RuneLite;

// Starts the plug-in the way the host does, on a small scenario world
class Worlds
{
    // Inside the boss's instance (region 10595); the boss is matched by a hidden name, which yields null
    static final String ARENA = "{'ticks':1,'instanced':true,'player':{'x':2656,'y':6368},"
            + "'skills':{'HITPOINTS':[99,99],'PRAYER':[99,99],'MAGIC':[94,94]},"
            + "'equipment':[{'id':21006,'name':'Kodai wand','slot':'WEAPON'}],"
            + "'npcs':[{'id':12204,'x':2660,'y':6385,'size':3}]}";

    static Client arena(String changes) throws Exception
    {
        return run(ARENA, changes);
    }

    static Client world(String json) throws Exception
    {
        // A plain world runs one tick, with no instance, player position or boss unless the
        // fragment adds them.
        return run("{'ticks':1}", json);
    }

    private static Client run(String base, String changes) throws Exception
    {
        JsonObject world = JsonParser.parseString(base).getAsJsonObject();
        // add replaces a whole top-level value. A fragment's skills or npcs therefore drops every
        // base entry under that key instead of merging with them.
        JsonParser.parseString(changes).getAsJsonObject().entrySet().forEach(e -> world.add(e.getKey(), e.getValue()));
        return RuneLite.run(SquireWhisperer.class, new Gson().fromJson(world, Client.class));
    }
}
