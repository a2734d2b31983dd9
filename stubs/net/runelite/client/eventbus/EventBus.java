/*
 * Stand-in for RuneLite's EventBus: calls the @Subscribe methods (superclasses' included) of the registered
 * objects that take the posted event's type, the highest priority first; what a subscriber throws is
 * caught and logged.
 */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Singleton;

import lombok.Value;

@Singleton
public class EventBus {
    private final List<Subscriber> subscribers = new ArrayList<>();

    public synchronized void register(Object object) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    subscribers.add(new Subscriber(object, method, subscribe.priority()));
                }
            }
        }
        subscribers.sort(Comparator.comparingInt(Subscriber::getPriority).reversed());
    }

    public synchronized void unregister(Object object) {
        subscribers.removeIf(subscriber -> subscriber.getObject() == object);
    }

    public void post(Object event) {
        List<Subscriber> called;
        synchronized (this) {
            called = new ArrayList<>(subscribers);
        }
        for (Subscriber subscriber : called) {
            // A subscriber here also gets events whose class is a subtype of its parameter;
            // RuneLite matches only the event's exact class.
            if (!subscriber.getMethod().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                subscriber.getMethod().invoke(subscriber.getObject(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.err.println("Exception in subscriber " + subscriber.getMethod() + ": " + cause);
            }
        }
    }

    @Value
    private static class Subscriber {
        Object object;
        Method method;
        int priority;
    }
}
