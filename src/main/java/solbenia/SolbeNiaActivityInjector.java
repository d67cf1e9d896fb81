/*
 * Generic over the activity type; the component implementing it performs the injection for that
 * activity.
 */
package solbenia;

/** Injects T, the com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity (implemented by the activity component). */
public interface SolbeNiaActivityInjector<T> {
    void injectSolbeNiaActivity(T activity);
}
