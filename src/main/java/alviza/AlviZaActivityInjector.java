/*
 * One method through which the activity component injects dependencies into a given activity.
 */
package alviza;

/** Injects T, the com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity (implemented by the activity component). */
public interface AlviZaActivityInjector<T> {
    void injectAlviZaActivity(T activity);
}
