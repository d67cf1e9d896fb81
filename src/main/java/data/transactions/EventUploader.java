/*
 * Links analytics work to a bound service. Work waiting in pending runs through flushPending,
 * sendEvent forwards single events, and disconnect drops the binding. The fields are plain, and
 * only checkThread ties their use to the creating thread: it throws for calls from any other
 * thread.
 */
package data.transactions;

import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;

/**
 * The link to the analytics service; used only on the thread that created it.
 */
public class EventUploader {
    public final MeasurementRuntime runtime;
    /** Another name of runtime. */
    public final MeasurementRuntime owner;
    /**
     * Captured at construction, so the thread that builds the uploader is the only one checkThread
     * accepts.
     */
    private final Thread thread = Thread.currentThread();
    private volatile boolean connected;
    /** The bound service, or null while none is bound. */
    public EventService service;
    /** Work waiting for a service, run by flushPending once one is bound. */
    public final List<Runnable> pending = new ArrayList<>();
    /** When the service was last used (elapsed realtime), for the inactivity timeout. */
    public long lastActive;

    public EventUploader(MeasurementRuntime runtime) {
        this.runtime = runtime;
        this.owner = runtime;
    }

    public void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from the uploader's own thread");
        }
    }

    public boolean isConnected() {
        // True when either the flag or a bound service is present. disconnect clears both, so
        // after it this returns false until one is set again.
        return connected || service != null;
    }

    public void disconnect() {
        connected = false;
        service = null;
    }

    public void markActive() {
        lastActive = SystemClock.elapsedRealtime();
    }

    /** Sends the event (none when null) with the app's metadata; a failure is logged. */
    public void sendEvent(EventService service, zzau event, zzq appMetadata) {
        // A null event is dropped before the service is touched, so nothing is sent or logged.
        if (event == null) {
            return;
        }
        try {
            service.logEvent(event, appMetadata);
        } catch (RemoteException e) {
            runtime.logger().error.log("Failed to send event to the service", e);
        }
    }

    /** Runs the work queued while no service was bound, in order. */
    public void flushPending() {
        // Copying and then clearing means a task that queues more work adds to the emptied list,
        // which waits for the next flush, instead of changing the list being looped over. If a
        // task throws, the tasks after it do not run and are no longer queued.
        List<Runnable> queued = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : queued) {
            task.run();
        }
    }
}
