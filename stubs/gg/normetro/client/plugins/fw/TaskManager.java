/*
 * Stand-in for the task framework's TaskManager: creates the plug-in's tasks with its injector and runs them
 * once a tick, the highest priority first; a blocking task that acts ends the tick.
 */
package gg.normetro.client.plugins.fw;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import com.google.inject.Injector;

import lombok.Getter;

public class TaskManager {
    /** The plug-in's tasks, the highest priority first */
    @Getter
    private final List<Task> tasks = new ArrayList<>();
    private int sleepTicks;

    /** The name of the last task that acted */
    @Getter
    private String currentTask;

    /** Creates each concrete class once with the injector */
    public void setTasks(Injector injector, Class<?>[] types) {
        tasks.clear();
        Arrays.stream(types).distinct().filter(type -> !Modifier.isAbstract(type.getModifiers()))
                .sorted(Comparator.comparingInt((Class<?> type) -> type.getAnnotation(TaskDesc.class).priority()).reversed())
                .forEach(type -> {
                    Task task = (Task) injector.getInstance(type);
                    task.manager = this;
                    tasks.add(task);
                });
    }

    void sleep(int ticks) {
        sleepTicks = ticks;
    }

    public void run() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        for (Task task : tasks) {
            if (!task.run()) {
                continue;
            }
            TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
            currentTask = desc.name();
            if (desc.blocking()) {
                return;
            }
        }
    }
}
