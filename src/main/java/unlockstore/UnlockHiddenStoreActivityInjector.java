/*
 * Generic over the activity type; the component that implements it performs the injection for that
 * activity.
 */
package unlockstore;

/** Injects T, the com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity (implemented by the activity component). */
public interface UnlockHiddenStoreActivityInjector<T> {
    void injectUnlockHiddenStoreActivity(T activity);
}
