// Stand-in for Firebase Remote Config's fetch response (minified name; firebase-config is not served).
package com.google.firebase.remoteconfig.internal.a;

public class a_2 {
}
