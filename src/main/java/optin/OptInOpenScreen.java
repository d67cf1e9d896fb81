package optin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The opt-in flow goes on to another screen. */
public final class OptInOpenScreen implements OptInState {
    public final Class<? extends Activity> screen;

    public OptInOpenScreen(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    public Intent createIntent(Context context) {
        return new Intent(context, screen);
    }
}
