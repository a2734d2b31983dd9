/*
 * Stand-in for RuneLite's NpcSpawned event: an NPC that appeared in the scene.
 */
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.NPC;

@Value
public class NpcSpawned {
    NPC npc;
}
