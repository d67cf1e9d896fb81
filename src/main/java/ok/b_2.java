package ok;

import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt's component holder of an injected class (minified name): i() gives the component. */
public interface b_2 extends GeneratedComponentManager<Object> {
    Object i();

    @Override
    default Object generatedComponent() {
        return i();
    }
}
