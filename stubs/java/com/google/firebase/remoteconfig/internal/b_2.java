// Stand-in for Firebase Remote Config's settings store (minified name; firebase-config is not
// served): the preferences (a) and the lock their edits take (b).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class b_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public b_2(SharedPreferences preferences) {
        this.a = preferences;
    }
}
