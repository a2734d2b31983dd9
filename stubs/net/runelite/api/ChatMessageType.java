/*
 * Stand-in for RuneLite's ChatMessageType: game and spam messages, and public chat.
 */
package net.runelite.api;

public enum ChatMessageType {
    GAMEMESSAGE, SPAM, PUBLICCHAT
}
