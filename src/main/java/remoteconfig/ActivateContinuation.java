/*
 * Runs once the combined reads of the fetched and active caches complete; it ignores the combined
 * list and checks each PendingResult's own task instead. When it activates, it stores the fetched
 * snapshot as active, empties the fetched cache and pushes the snapshot's values into the client,
 * returning a finished Task with true. Every other path returns false.
 */
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import configdata.ConfigSnapshot;
import tasks.PendingResult;

/**
 * Makes the last fetched configuration the active one, once the fetched and active caches have been
 * read: only when a fetched one is there and it is newer than the active one. Its result tells
 * whether the configuration changed.
 */
public final class ActivateContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final RemoteConfigClient client;
    private final PendingResult<ConfigSnapshot> fetched;
    private final PendingResult<ConfigSnapshot> activated;

    public ActivateContinuation(RemoteConfigClient client, PendingResult<ConfigSnapshot> fetched, PendingResult<ConfigSnapshot> activated) {
        this.client = client;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> completed) {
        // A failed read counts the same as an empty cache: there is nothing to activate.
        ConfigSnapshot fetchedConfig = fetched.task.isSuccessful() ? fetched.task.getResult() : null;
        if (fetchedConfig == null) {
            return Tasks.forResult(false);
        }
        ConfigSnapshot activeConfig = activated.task.isSuccessful() ? activated.task.getResult() : null;
        // Equal times skip too: active at 1000 and fetched at 1000 give false, while fetched at
        // 1001 activates. A missing or failed active read always lets the fetched one through.
        if (activeConfig != null && activeConfig.fetchTimeMillis >= fetchedConfig.fetchTimeMillis) {
            return Tasks.forResult(false);
        }
        client.activatedCache.put(fetchedConfig);
        // Clearing makes a repeated activation find no fetched snapshot and return false.
        client.fetchedCache.clear();
        client.activate(fetchedConfig.values);
        return Tasks.forResult(true);
    }
}
