// Stand-in of Forge's MinecraftForge with a plain event bus, so the mod builds and runs without Forge.
package net.minecraftforge.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new Bus();

    private static class Bus implements IEventBus {
        private final Map<Object, List<Consumer<Event>>> listeners = new LinkedHashMap<>();

        @Override
        public void register(Object target) {
            boolean isClass = target instanceof Class;
            List<Consumer<Event>> found = new ArrayList<>();
            for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                    Class<?> type = method.getParameterTypes()[0];
                    found.add(event -> {
                        if (type.isInstance(event)) {
                            call(method, isClass ? null : target, event);
                        }
                    });
                }
            }
            listeners.putIfAbsent(target, found);
        }

        private static void call(Method method, Object target, Event event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void unregister(Object target) {
            listeners.remove(target);
        }

        @Override
        public boolean post(Event event) {
            // Listeners run in registration order with no priorities, and the result is always
            // false, where Forge sorts by priority and returns whether the event was cancelled.
            listeners.values().forEach(list -> list.forEach(listener -> listener.accept(event)));
            return false;
        }
    }
}
