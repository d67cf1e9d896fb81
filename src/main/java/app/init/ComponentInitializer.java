/*
 * Lazily creates startup components and their dependencies, depth-first, under one global lock, so
 * each component is created at most once per singleton. getInstance builds the singleton, and
 * initializeComponent creates a component class through its no-argument constructor, first
 * initializing each listed dependency that is not yet done, then caches the value its b(context)
 * returns. The initializing set carries the current chain of components under construction so
 * cycles can be detected.
 */
package app.init;

import android.content.Context;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.init.b_2;

public final class ComponentInitializer {
    /**
     * Guards both singleton creation and every initialization, so no two components are ever
     * initialized in parallel.
     */
    public static final Object lock = new Object();
    /**
     * volatile so the unlocked first check in getInstance never sees a partly built instance.
     */
    public static volatile ComponentInitializer instance;
    public final Context context;
    public final Set<Class<? extends b_2<?>>> discoveredComponents;
    /**
     * Maps a component class to the value its b(context) returned. A null result is still stored,
     * so containsKey reports it as done.
     */
    public final Map<Class<?>, Object> initializedComponents = new HashMap();

    public ComponentInitializer(Context context) {
        // Stores the application context, so the singleton does not hold on to the caller's own
        // context.
        this.context = context.getApplicationContext();
        this.discoveredComponents = new HashSet();
    }

    /**
     * Uses double-checked locking; after the first call, the context argument is ignored.
     */
    public static ComponentInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * The lock is reentrant, so the recursive calls for dependencies take it again on the same
     * thread without deadlocking.
     */
    public <T> T initializeComponent(Class<? extends b_2<?>> component, Set<Class<?>> initializing) {
        T result;
        synchronized (lock) {
            boolean isTracingEnabled = a2.a.a();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }
                // A component already in the chain means a dependency loop. If A needs B and B
                // needs A, initializing A adds A, recursing into B adds B, and B's dependency A is
                // then found in the set and throws.
                if (initializing.contains(component)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", new Object[]{component.getName()}));
                } else if (!this.initializedComponents.containsKey(component)) {
                    initializing.add(component);
                    try {
                        b_2<?> instance2 = (b_2) component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List<Class<? extends b_2<?>>> dependencies = instance2.a();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends b_2<?>> dependency : dependencies) {
                                if (!this.initializedComponents.containsKey(dependency)) {
                                    initializeComponent(dependency, initializing);
                                }
                            }
                        }
                        // The component leaves the chain and enters the cache only after b
                        // succeeds. Any failure, including a cycle error from a nested call, is
                        // wrapped in StartupException and leaves the component in the initializing
                        // set.
                        result = (T) instance2.b(this.context);
                        initializing.remove(component);
                        this.initializedComponents.put(component, result);
                    } catch (Throwable e) {
                        throw new StartupException(e);
                    }
                } else {
                    result = (T) this.initializedComponents.get(component);
                }
            } finally {
                Trace.endSection();
            }
        }
        return result;
    }
}
