/*
 * Stand-in for RuneLite's ConfigChanged event: a setting changed.
 */
package net.runelite.client.events;

public class ConfigChanged {
}
