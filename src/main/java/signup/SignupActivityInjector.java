/*
 * Generic over the activity type; the component implementing it performs the injection.
 */
package signup;

/** Injects T, the com.app.tgtg.activities.access.SignUpOptionsActivity (implemented by the activity component). */
public interface SignupActivityInjector<T> {
    void injectSignUpOptionsActivity(T activity);
}
