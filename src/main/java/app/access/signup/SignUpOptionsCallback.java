/*
 * Declares a single callback that receives a SignUpOptionsActivity.
 */
package app.access.signup;

import com.app.tgtg.activities.access.SignUpOptionsActivity;

public interface SignUpOptionsCallback {
    void onOptionsReady(SignUpOptionsActivity injectedUnsafeRef);
}
