/*
 * Carries out one of three jobs, chosen by kind, with untyped target and payload fields. With kind
 * 0 it fills an AtomicReference with a configuration string and wakes the waiting thread. With
 * kind 1 it sends the payload together with the service's current value. Any other kind hands the
 * Intent target to the callback payload, and the second constructor fixes kind at 2. The target
 * and payload must have the types that their kind casts to, or run() throws ClassCastException.
 */
package data.transactions;

import android.content.Intent;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final Object payload;

	public DispatchRunnable(Object target, Object payload, int kind) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				AtomicReference lock = (AtomicReference) this.payload;
				// The monitor of the reference must be held here, because the notify() in the
				// finally block throws IllegalMonitorStateException without it.
				synchronized (lock) {

					try {
						TaskScheduler scheduler = (TaskScheduler) this.target;
						ConfigSettings settings = scheduler.runtime.settings;
						String id = scheduler.runtime.idProvider().getId();
						ConfigKey key = ConfigKeys.STRING_KEY;
						// A null settings object fails here only on the path where an id was
						// found. When the id is null, settings is never read.
						Objects.requireNonNull(settings);
						// Without an id the key's default is stored, otherwise the value looked up for that id.
						((AtomicReference)this.payload).set(id == null ? (String) key.get(null) : (String) key.get(settings.provider.lookup(id, key.name)));
					} finally {
						// Wakes the thread waiting on the reference.
						((AtomicReference)this.payload).notify();
					}


					return;
				}
			case 1:
				((AppMeasurementDynamiteService)this.target).a_4.resultSender().send((rd.x0_2) this.payload, ((AppMeasurementDynamiteService)this.target).a_4.currentValue());
				return;
			// This branch runs for every kind other than 0 or 1, not only for 2.
			default:
				rf.f1 callback = (rf.f1) this.payload;
				Intent intent = (Intent) this.target;
				callback.b.a(callback.c, intent);
				return;
		}
	}

	public DispatchRunnable(rf.f1 callback, Intent intent) {
		this.kind = 2;
		this.target = intent;
		this.payload = callback;
	}
}
