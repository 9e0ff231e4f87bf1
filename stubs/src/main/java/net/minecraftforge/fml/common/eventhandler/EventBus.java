// Stand-in for the game client: calls each @SubscribeEvent method whose parameter type the event is.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Object> targets = new ArrayList<>();
    private final List<Object[]> listeners = new ArrayList<>();

    /** An object already registered is not registered again. */
    public void register(Object target) {
        for (Object registered : targets) if (registered == target) return;
        targets.add(target);
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                listeners.add(new Object[] {target, method});
            }
        }
    }

    /** Returns whether a listener canceled the event. */
    public boolean post(Event event) {
        for (Object[] listener : new ArrayList<>(listeners)) {
            Method method = (Method) listener[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(listener[0], event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("event handler failed: " + method, e);
            }
        }
        return event.isCanceled();
    }

    /** A new start of the game begins with no listeners. */
    public void clear() {
        targets.clear();
        listeners.clear();
    }
}
