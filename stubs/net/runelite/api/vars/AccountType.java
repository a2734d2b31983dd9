/*
 * Stand-in for RuneLite's AccountType: normal, ironman and group ironman accounts.
 */
package net.runelite.api.vars;

public enum AccountType {
    NORMAL, IRONMAN, GROUP_IRONMAN;

    public boolean isIronman() {
        return this == IRONMAN;
    }

    public boolean isGroupIronman() {
        return this == GROUP_IRONMAN;
    }
}
