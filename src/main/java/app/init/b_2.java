/*
 * Pairs a factory taking a Context with the component classes it depends on, so components can be
 * created in dependency order.
 */
package app.init;

import android.content.Context;

import java.util.List;

/**
 * A component the app's start-up initializer creates, under its minified name: {@link #b} creates
 * it, {@link #a} lists the components that must be created before it.
 */
public interface b_2<T> {
    T b(Context context);

    List<Class<? extends b_2<?>>> a();
}
