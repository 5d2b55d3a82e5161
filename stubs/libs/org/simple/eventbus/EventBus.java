// Stand-in for AndroidEventBus's EventBus: tagged events delivered to @Subscriber methods.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Target> targets = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        synchronized (targets) {
            for (Target t : targets) {
                if (t.owner == subscriber) {
                    return;
                }
            }
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                if (c.getName().startsWith("android.") || c.getName().startsWith("androidx.")) {
                    break;
                }
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s != null && m.getParameterTypes().length == 1) {
                        m.setAccessible(true);
                        targets.add(new Target(subscriber, m, s.tag(), box(m.getParameterTypes()[0])));
                    }
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (targets) {
            for (int i = targets.size() - 1; i >= 0; i--) {
                if (targets.get(i).owner == subscriber) {
                    targets.remove(i);
                }
            }
        }
    }

    /**
     * AndroidEventBus also has post(Object), which uses a default tag; this stub has only this
     * tagged form, so every post must name a tag.
     */
    public void post(Object event, String tag) {
        List<Target> matched = new ArrayList<>();
        synchronized (targets) {
            for (Target t : targets) {
                if (t.tag.equals(tag) && event != null && t.type.isInstance(event)) {
                    matched.add(t);
                }
            }
        }
        for (final Target t : matched) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                t.deliver(event);
            } else {
                mainHandler.post(() -> t.deliver(event));
            }
        }
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }

    private final class Target {
        final Object owner;
        final Method method;
        final String tag;
        final Class<?> type;

        Target(Object owner, Method method, String tag, Class<?> type) {
            this.owner = owner;
            this.method = method;
            this.tag = tag;
            this.type = type;
        }

        void deliver(Object event) {
            synchronized (targets) {
                if (!targets.contains(this)) {
                    return;
                }
            }
            try {
                method.invoke(owner, event);
            } catch (Exception e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
