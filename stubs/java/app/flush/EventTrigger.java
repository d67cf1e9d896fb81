// Stands in for the Facebook SDK's view-indexing trigger (ViewIndexingTrigger, internal to facebook-core 12.0.1): only its listener, told on each trigger.
package app.flush;

public final class EventTrigger {
    private EventTrigger() {
    }

    public interface Listener {
        void onTrigger();
    }
}
