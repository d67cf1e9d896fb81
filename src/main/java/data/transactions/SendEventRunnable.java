/*
 * Sends one event with its parameters over the uploader's current service connection, then marks
 * the uploader active. If no service is connected, the data is dropped and an error is logged.
 */
package data.transactions;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Objects;

public final class SendEventRunnable implements Runnable {
    public final EventUploader owner;
    public final zzq params;
    public final boolean useNull;
    public final zzau event;

    @Override
    public final void run() {
        EventService service = this.owner.service;
        // The service is read once into a local, so the null check and the send use the same
        // reference.
        if (service == null) {
            this.owner.runtime.logger().error.log("Discarding data. Failed to send event to service");
            return;
        } else {
            // Params is required even when the event is sent as null.
            Objects.requireNonNull(this.params, "null reference");
            // When useNull is true, null goes out in place of the stored event.
            this.owner.sendEvent(service, this.useNull ? null : this.event, this.params);
            // markActive runs only after a send and never on the discard path.
            this.owner.markActive();
        }
    }

    public SendEventRunnable(EventUploader uploader, zzq params, boolean useNull, zzau event, String extra) {
        this.owner = uploader;
        this.params = params;
        this.useNull = useNull;
        this.event = event;
    }
}
