/*
 * Callable that returns Appboy.a applied to a JSONObject for type 0. For any other type it copies
 * two long values from a c_2 settings object into the store behind the b_2 target's field i under
 * two fixed keys, and returns null.
 */
package app.services.tasks;

import ci.b_2;
import ci.c_2;

import com.appboy.Appboy;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class ConfigSettingsTask implements Callable {
    public final int type;
    public final Object target;
    public final Object arg;

    public ConfigSettingsTask(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final Object call() {
        int i = this.type;
        Object obj = this.target;
        Object obj2 = this.arg;
        switch (i) {
            case 0:
                return Appboy.a((Appboy) obj, (JSONObject) obj2);
            default:
                b_2 remoteConfig = (b_2) obj;
                c_2 settings = (c_2) obj2;
                com.google.firebase.remoteconfig.internal.b_2 metadataClient = remoteConfig.i;
                // Holding metadataClient.b keeps both putLong writes and the commit together with
                // respect to other code that locks the same object.
                synchronized (metadataClient.b) {
                    metadataClient.a.edit().putLong("fetch_timeout_in_seconds", settings.a_4).putLong("minimum_fetch_interval_in_seconds", settings.b).commit();
                }
                return null;
        }
    }
}
