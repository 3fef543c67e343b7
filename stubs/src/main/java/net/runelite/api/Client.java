// Stand-in for the game client: the whole game world in memory, filled by Gson from a scenario file.
package net.runelite.api;

import com.google.gson.JsonObject;
import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Client
{
    public int ticks;
    public JsonObject config = new JsonObject();
    public List<Item> bank = new ArrayList<>();
    public boolean instanced;
    public boolean inHouse;
    public int[] mapRegions;
    public Player player = new Player();
    public Run run = new Run();
    public Map<Skill, int[]> skills = new HashMap<>();
    public Map<Integer, Integer> varbits = new HashMap<>();
    public Map<Integer, Integer> prices = new HashMap<>();
    public List<Item> inventory = new ArrayList<>();
    public List<Item> equipment = new ArrayList<>();
    public List<NPC> npcs = new ArrayList<>();
    public List<TileObject> objects = new ArrayList<>();
    public List<TileItem> groundItems = new ArrayList<>();
    public List<Projectile> projectiles = new ArrayList<>();
    public int[][] blocked = new int[0][];
    public List<String> dialog;
    public List<Event> events = new ArrayList<>();

    // What the host and the plug-in did, one line each, in order
    public final transient List<String> actions = new ArrayList<>();
    public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
    public transient int tickCount;
    // The plug-in's injector, set by the launcher
    public transient Injector injector;

    public boolean isInInstancedRegion()
    {
        return instanced;
    }

    public Player getLocalPlayer()
    {
        return player;
    }

    public int[] getMapRegions()
    {
        // With no regions in the scenario this gives only the player's own region, while RuneLite
        // lists every region of the loaded scene.
        return mapRegions != null ? mapRegions : new int[]{player.getWorldLocation().getRegionID()};
    }

    public int getPlane()
    {
        return player.plane;
    }

    public int getTickCount()
    {
        return tickCount;
    }

    public void act(String what)
    {
        String line = "tick " + tickCount + ": " + what;
        System.out.println(line);
        actions.add(line);
    }

    public static class Run
    {
        public boolean enabled = true;
        public int energy = 100;
        public boolean stamina;
    }

    public static class Event
    {
        public int tick;
        public String chat;
        public Integer npcSpawned;
        public Integer npcChanged;
        public Integer projectileSpawned;
        public Integer hitsplat;
        public Integer graphicsObjectCreated;
    }
}
