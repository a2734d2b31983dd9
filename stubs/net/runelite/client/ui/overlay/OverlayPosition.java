/*
 * Stand-in for RuneLite's OverlayPosition: where an overlay is drawn.
 */
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    DYNAMIC, BOTTOM_LEFT
}
