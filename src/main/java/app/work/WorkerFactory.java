/*
 * Connects WorkManager to injected workers through a map of providers. createWorker looks up the
 * requested class name. A hit asks that provider for an assisted factory, which builds the worker
 * from the context and parameters.
 */
package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Map;

import hiltwork.AssistedWorkerFactory;
import javax.inject.Provider;

/**
 * WorkManager's worker factory for injected workers: it looks the worker class name up in the
 * map the component built and lets that factory create the worker. For any other class it
 * returns null, so WorkManager creates the worker itself.
 */
public final class WorkerFactory extends androidx.work.WorkerFactory {
    /**
     * Keyed by the worker's fully qualified class name, as WorkManager passes it.
     */
    private final Map<String, ? extends Provider<?>> workerFactories;

    public WorkerFactory(Map<String, ? extends Provider<?>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<?> provider = workerFactories.get(workerClassName);
        if (provider == null) {
            return null;
        }
        // Each provider must yield an AssistedWorkerFactory; any other object throws a
        // ClassCastException here.
        return ((AssistedWorkerFactory) provider.get()).create(appContext, workerParameters);
    }
}
