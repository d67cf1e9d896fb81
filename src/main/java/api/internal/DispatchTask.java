/*
 * Packs six unrelated deferred actions into one Runnable. The opcode picks a branch in run, and
 * target and payload are cast to the types that branch expects, so a wrong pairing fails with
 * ClassCastException only when run. The branches finish a sign-in, read a config flag for a
 * waiting thread, push a measurement setting to a service, attach a connected service, register an
 * update task, or pass an event to a processor.
 */
package api.internal;

import android.os.RemoteException;
import android.util.Log;

import common.BaseClient;
import data.transactions.ConfigKeys;
import data.transactions.EventService;
import data.transactions.EventUploader;
import data.transactions.ServiceConnection;
import data.transactions.TaskScheduler;
import events.Event;
import events.EventProcessor;
import kotlin.Unit;
import updates.AppUpdateManager;
import updates.AppUpdateTask;
import updates.UpdateListeners;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.signin.internal.zak;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of several deferred actions, chosen by the opcode. */
public final class DispatchTask implements Runnable {

  public final int opcode;
  public final Object target;
  public final Object payload;

  /**
   * Argument order is target, payload, opcode; target and payload must match the types the chosen
   * branch casts to.
   */
  public DispatchTask(Object target, Object payload, int opcode) {
    this.opcode = opcode;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void run() {
    switch (this.opcode) {
      case 0:
        SignInCoordinator coordinator = (SignInCoordinator) target;
        zak response = (zak) payload;
        ConnectionResult result = response.zaa();
        // Every outcome of this branch, success or failure, ends with coordinator.connection being
        // disconnected.
        if (result.isSuccess()) {
          zav accountResponse = response.zab();
          Objects.requireNonNull(accountResponse, "null reference");
          ConnectionResult accountResult = accountResponse.zaa();
          // Sign-in can succeed while account resolution fails; that case is logged, reported to
          // the dispatcher as a failure and disconnected before the early return.
          if (!accountResult.isSuccess()) {
            String text = String.valueOf(accountResult);
            Exception error = new Exception();
            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + text, error);
            ((DiscoverRowHolder) coordinator.dispatcher).onFailure(accountResult);
            ((BaseClient) coordinator.connection).disconnect();
            return;
          }

          Dispatcher dispatcher = coordinator.dispatcher;

          com.google.android.gms.common.internal.IAccountAccessor accessor = accountResponse.zab();
          Set<Scope> scopes = coordinator.scopes;
          DiscoverRowHolder holder = (DiscoverRowHolder) dispatcher;
          Objects.requireNonNull(holder);
          // A missing accessor or scope set is reported as a ConnectionResult with code 4 instead
          // of being stored.
          if (accessor == null || scopes == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            holder.onFailure(new ConnectionResult(4));
          } else {
            holder.accountAccessor = accessor;
            holder.scopes = scopes;
            // The accessor and scopes are stored either way; the remote service is requested now
            // only if the holder is already ready.
            if (holder.ready) {
              holder.client.getRemoteService(accessor, scopes);
            }
          }
        } else {
          ((DiscoverRowHolder) coordinator.dispatcher).onFailure(result);
        }

        ((BaseClient) coordinator.connection).disconnect();
        return;
      case 1:
        // The flag for the owner's identity is stored in the reference, and notify in finally
        // wakes a thread waiting on the reference's monitor even if the lookup throws.
        synchronized ((AtomicReference) this.payload) {
          try {
            ((AtomicReference) payload).set(((TaskScheduler) this.target).owner.config.getFlag(((TaskScheduler) this.target).owner.identity().id(), ConfigKeys.FLAG));
          } finally {
            this.payload.notify();
          }

          return;
        }
      case 2:
        EventUploader uploader = (EventUploader) target;
        EventService service;
        // Without a bound service the measurement setting is only logged as undeliverable and
        // dropped.
        if ((service = uploader.service) == null) {
          ((EventUploader) this.target).owner.logger().error.log("Failed to send measurementEnabled to service");
          return;
        }
        try {
          Objects.requireNonNull((zzq) this.payload, "null reference");
          // After a successful send the uploader is marked active; a RemoteException is logged
          // instead and not rethrown.
          service.setMeasurementEnabled((zzq) this.payload);
          ((EventUploader) this.target).markActive();
          return;
        }
        catch (RemoteException e) {
          ((EventUploader) this.target).owner.logger().error.logWith("Failed to send measurementEnabled to the service", e);
          return;
        }
      case 3:
        EventService connectedService;
        // Under the connection's monitor, connected is reset and the payload service is attached
        // only if the uploader is not already connected; otherwise the payload is ignored.
        synchronized ((ServiceConnection) this.target) {
          ((ServiceConnection) this.target).connected = false;
          if (!((ServiceConnection) this.target).uploader.isConnected()) {
            ((ServiceConnection) this.target).uploader.owner.logger().info.log(
                "Connected to remote service");
            EventUploader connectedUploader = ((ServiceConnection) this.target).uploader;
            connectedService = (EventService) this.payload;
            connectedUploader.checkThread();
            Objects.requireNonNull(connectedService, "null reference");
            connectedUploader.service = connectedService;
            connectedUploader.markActive();
            connectedUploader.flushPending();
          }
          return;
        }
      case 4:
        synchronized (((AppUpdateManager) this.target).lock) {
          UpdateListeners listeners = ((AppUpdateManager) this.target).listeners;
          // When listeners is null the task is dropped without error; the manager's lock guards
          // the check and the add together.
          if (listeners != null) {
            listeners.add((AppUpdateTask) this.payload);
          }
        }

        return;
      // Opcode 5, set by the second constructor, and any other value not matched above land here;
      // the event is processed with Unit.INSTANCE as the second argument.
      default:
      {
        ((EventProcessor) this.target).process((Event) this.payload, Unit.INSTANCE);
        return;
      }
    }
  }

  /**
   * Shortcut for the event case that fixes opcode 5; its parameters come event first, the reverse
   * of the target-first order of the other constructor.
   */
  public DispatchTask(Event event, EventProcessor processor) {
    super();
    this.opcode = 5;
    payload = event;
    target = processor;
  }
}
