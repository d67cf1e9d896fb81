/*
 * Keeps one current lifecycle helper and the keys it has pending; enqueue changes both under a
 * single lock, and the handler runs work on the looper passed in.
 */
package api.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArraySet;

import com.google.android.gms.common.api.internal.ApiKey;

import java.util.Set;

/**
 * Tracks which lifecycle helper currently has connectionless API keys waiting; its handler runs
 * the manager's work.
 */
public class GoogleApiManager {
  /**
   * Static, so every manager in the process shares this one lock.
   */
  public static final Object lock = new Object();

  public final Handler handler;
  public ConnectionlessLifecycle currentLifecycle;
  public final Set<ApiKey<?>> pendingLifecycles = new ArraySet<>();

  public GoogleApiManager(Looper looper) {
    this.handler = new Handler(looper);
  }

  /** Makes the helper current (dropping another helper's keys) and adds its pending keys. */
  public void enqueue(ConnectionlessLifecycle helper) {
    synchronized (lock) {
      // Example: A brings {k1}, then B brings {k2}, and the set becomes {k2}; B again with {k3}
      // gives {k2, k3}. Repeated keys collapse in the set.
      if (currentLifecycle != helper) {
        currentLifecycle = helper;
        pendingLifecycles.clear();
      }
      pendingLifecycles.addAll(helper.pendingKeys);
    }
  }
}
