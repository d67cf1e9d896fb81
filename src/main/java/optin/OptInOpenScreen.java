package optin;

import android.app.Activity;
import android.os.Bundle;

import navigation.ItemViewNavigation;

/**
 * The opt-in flow goes on to another screen; with bringBack the one already open in the task comes
 * back instead of a second one.
 */
public final class OptInOpenScreen extends ItemViewNavigation implements OptInState {
    public OptInOpenScreen(Class<? extends Activity> screen, Bundle extras, boolean bringBack) {
        super(screen, extras, false, false, false, bringBack, false);
    }
}
