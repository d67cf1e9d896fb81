package app.bind;

import androidx.core.util.Consumer;

/**
 * Self-bounded so that {@link #bind} returns the implementing type.
 */
public interface TypedBinder<T extends TypedBinder<T>> {
    <U> T bind(Class<U> type, Consumer<? super U> callback);
}
