/*
 * Serves as a success listener, a failure listener and a JSON value parser. The three instances
 * have no fields, so they behave identically. On success it reads the remote config client's
 * fetched and activated cached results, combines them, and runs ActivateContinuation on the
 * client's executor with both results. It then attaches SharedCallbacks.CURSOR_LONG_MAPPER as a
 * listener. parse delegates to JsonObjectReader.readValue, and onFailure hands the exception to
 * l1_2.a.
 */
package app.events;

import android.util.JsonReader;

import bo.app.l1_2;

import configdata.ConfigSnapshot;

import app.analytics.store.FeatureFlags;
import app.analytics.store.SharedCallbacks;

import java.io.IOException;

import json.JsonObjectReader;

import remoteconfig.ActivateContinuation;
import remoteconfig.RemoteConfigClient;

import tasks.FailureListener;
import tasks.PendingResult;
import tasks.PendingResults;
import tasks.SuccessListener;

public final class InitCallback implements
        FailureListener, SuccessListener,
        JsonObjectReader.ValueParser {

    public static final InitCallback INSTANCE_A = new InitCallback();
    public static final InitCallback INSTANCE_B = new InitCallback();
    public static final InitCallback INSTANCE_C = new InitCallback();

    @Override
    public void onSuccess(Object result) {
        // The success value is cast to Void and not otherwise used.
        Void unused = (Void) result;
        RemoteConfigClient remoteConfig = FeatureFlags.remoteConfig;
        PendingResult<ConfigSnapshot> fetched = remoteConfig.fetchedCache.get();
        PendingResult<ConfigSnapshot> activated = remoteConfig.activatedCache.get();
        // The same two pending results that were combined are passed to ActivateContinuation, so
        // it works on exactly what was awaited.
        PendingResults.combine(fetched, activated).continueOn(remoteConfig.executor, new ActivateContinuation(remoteConfig, fetched, activated)).addListener(SharedCallbacks.CURSOR_LONG_MAPPER);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return JsonObjectReader.readValue(jsonReader);
    }

    @Override
    public void onFailure(Exception exception) {
        l1_2.a(exception);
    }
}
