/*
 * Stand-in for RuneLite's EquipmentInventorySlot: the slot the plug-in reads.
 */
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON
}
