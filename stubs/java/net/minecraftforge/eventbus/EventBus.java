/*
 * Stand-in for Forge's event bus: a posted event goes to each plain listener that takes it and to each
 * @SubscribeEvent method, of a registered object, whose parameter type it is.
 */
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class EventBus implements IEventBus {

    private final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();
    private final List<Object> targets = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        this.listeners.add((Consumer<Object>) listener);
    }

    @Override
    public void register(Object target) {
        this.targets.add(target);
    }

    @Override
    public void unregister(Object target) {
        this.targets.remove(target);
    }

    @Override
    public void post(Object event) {
        for (Consumer<Object> listener : this.listeners) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                // Forge reads a listener's event type from its generic signature; here a listener of another
                // type is told apart by the cast failing at its own entry, which leaves this frame on top.
                if (!e.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) throw e;
            }
        }
        for (Object target : this.targets) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    invoke(method, target, event);
                }
            }
        }
    }

    private static void invoke(Method method, Object target, Object event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
