/*
 * The activity component implements this hook to fill the tracking consent activity's injected
 * members.
 */
package welrinia;

/** Injects T, the com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity (implemented by the activity component). */
public interface CookiesActivityInjector<T> {
    void injectTrackingConsentActivity(T activity);
}
