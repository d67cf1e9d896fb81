/*
 * Pairs a listener with a Key. A Key equals another only for the very same listener object under
 * an equal tag, and hashCode follows that rule; Notifier is the delivery callback.
 */
package api.internal;

/**
 * Holds one listener with the key it is registered under; both are cleared when it is removed.
 */
public final class ListenerKey<L> {
    public volatile L listener;
    public volatile Key<L> key;

    public ListenerKey(L listener, String tag) {
        this.listener = listener;
        this.key = new Key<>(listener, tag);
    }

    /** Identifies a registration: the same listener object under the same tag. */
    public static final class Key<L> {
        public final L listener;
        public final String tag;

        public Key(L listener, String tag) {
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Key)) return false;
            Key<?> other = (Key<?>) o;
            // This is identity, not equals: two listeners that compare equal but are different
            // objects give different keys. A null tag throws NullPointerException here.
            return listener == other.listener && tag.equals(other.tag);
        }

        @Override
        public int hashCode() {
            // identityHashCode matches the identity test above, so equal keys always hash alike.
            return System.identityHashCode(listener) * 31 + tag.hashCode();
        }
    }

    /** Delivers one event to a listener. */
    public interface Notifier<L> {
        void notifyListener(L listener);

        /** Called when the listener is gone before the event could be delivered. */
        void onFinished();
    }
}
