/*
 * One factory per worker type; create builds a fresh worker from the context and parameters.
 */
package hiltwork;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates one kind of worker with its injected dependencies.
 */
public interface AssistedWorkerFactory {
    ListenableWorker create(Context context, WorkerParameters parameters);
}
