/*
 * Stand-in for Unethicalite's Static: the client (here, the scene) that the host injects statically.
 */
package net.unethicalite.client;

import javax.inject.Inject;

import net.runelite.api.Client;

public class Static {
    @Inject
    private static Client client;

    public static Client getClient() {
        return client;
    }
}
