/*
 * Stand-in for the task framework's Task: one step a plug-in may take on a tick; run says whether it acted.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    public abstract boolean run();

    /** No task runs for the given number of ticks */
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
