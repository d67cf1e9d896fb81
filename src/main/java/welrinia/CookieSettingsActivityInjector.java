/*
 * This is the one hook the activity component implements to fill the tracking consent detail
 * activity's injected members.
 */
package welrinia;

/** Injects T, the com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentDetailActivity (implemented by the activity component). */
public interface CookieSettingsActivityInjector<T> {
    void injectTrackingConsentDetailActivity(T activity);
}
