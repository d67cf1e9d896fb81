/*
 * Groups several single-method callbacks in one stateless class that is exposed through two shared
 * instances. One callback throws a lock-timeout SynchronizationException that wraps the given
 * cause, one hands a JsonReader on to another parser, and one reports an app's target SDK level as
 * text.
 */
package app.biodata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class ProviderCallbacks implements uk.b_2, nc.r_2.b_2, bi.f_2.a, dh.b_2.a {
    public static final ProviderCallbacks timeoutHandler = new ProviderCallbacks();
    public static final ProviderCallbacks jsonParser = new ProviderCallbacks();

    @Override
    public Object a(Object obj) {
        dc.b_2 storeConstant = nc.r_2.f;
        // Never returns normally; the argument must be a Throwable, or the cast fails first.
        throw new SynchronizationException(
                "Timed out while trying to acquire the lock.", (Throwable) obj);
    }

    @Override
    public Object b(JsonReader jsonReader) {
        return dh.b_2.a(jsonReader);
    }

    @Override
    public String c(Object obj) {
        Context context = (Context) obj;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A target SDK of 33 yields "33"; when there is no ApplicationInfo, the result is an empty
        // string.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        LocationManagerGoogle.Companion companion = LocationManagerGoogle.Companion;
    }
}
