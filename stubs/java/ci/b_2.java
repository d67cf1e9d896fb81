// Stands in for Firebase Remote Config's client (minified ci.b_2; firebase-config is not served): only its settings store (i).
package ci;

public class b_2 {
    public final com.google.firebase.remoteconfig.internal.b_2 i;

    public b_2(com.google.firebase.remoteconfig.internal.b_2 settingsStore) {
        this.i = settingsStore;
    }
}
