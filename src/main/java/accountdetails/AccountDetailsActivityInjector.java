/*
 * One method through which the activity component injects dependencies into a given activity.
 */
package accountdetails;

/** Injects T, the com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity (implemented by the activity component). */
public interface AccountDetailsActivityInjector<T> {
    void injectProfileActivity(T activity);
}
