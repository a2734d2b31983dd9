/*
 * Stand-in for RuneLite's Config: the interface a plug-in's settings extend.
 */
package net.runelite.client.config;

public interface Config {
}
