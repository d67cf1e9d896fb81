/*
 * One stored string feeds both interfaces. c passes it and the argument, cast to f0_2, to
 * FirebaseMessaging.d, and getApiEndpoint passes it and the Uri to Appboy.s.
 */
package app.services.tasks;

import android.net.Uri;

import com.appboy.Appboy;
import com.appboy.IAppboyEndpointProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import ie.f_2;
import ie.g_2;
import zh.f0_2;

public final class FirebaseEndpointProvider implements IAppboyEndpointProvider, f_2 {
    public final String apiKey;

    public FirebaseEndpointProvider(String str) {
        this.apiKey = str;
    }

    @Override
    public g_2 c(Object obj) {
        return FirebaseMessaging.d(this.apiKey, (f0_2) obj);
    }

    @Override
    public Uri getApiEndpoint(Uri uri) {
        return Appboy.s(this.apiKey, uri);
    }
}
