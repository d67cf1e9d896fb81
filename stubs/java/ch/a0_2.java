// Stands in for Firebase Crashlytics' report model (minified ch.a0; Crashlytics is not in the build): only the custom attribute that the app's merged comparator orders by key.
package ch;

public abstract class a0_2 {
    public abstract static class c_2 {
        public abstract String a();
    }
}
