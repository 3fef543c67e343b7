// Stand-in for the client's EquipmentInventorySlot.
package net.runelite.api;

/**
 * Unlike RuneLite's enum, these constants carry no slot index, so an ordinal here is not the
 * game's slot number.
 */
public enum EquipmentInventorySlot
{
    HEAD,
    CAPE,
    AMULET,
    WEAPON,
    BODY,
    SHIELD,
    LEGS,
    GLOVES,
    BOOTS,
    RING,
    AMMO
}
