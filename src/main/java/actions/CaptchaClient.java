/*
 * Tracks one captcha session for the app. The client keeps a weak reference to the application
 * context, records logged SDK events in order, and remembers the cookie of the latest solved
 * captcha. A CaptchaResultReceiver waits in captchaReceiver and takes one result broadcast. It
 * then unregisters itself and either saves the cookie and reports success, or reports an error to
 * its listener.
 */
package actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import co.ixbenia.sdk.IxbeNiaEvent;
import co.ixbenia.sdk.IxbeNiaSDKListener;

/**
 * Captcha SDK client: keeps the app context, the listener, the logged events and the cookie the
 * last solved captcha gave.
 */
public class CaptchaClient {
    /**
     * The reference is weak, so the client never keeps the application context alive, and get()
     * can return null.
     */
    public final WeakReference<Context> applicationRef;
    public final IxbeNiaSDKListener listener;
    public final String backBehaviour;
    public final List<IxbeNiaEvent> events = new ArrayList<>();
    public BroadcastReceiver captchaReceiver;
    public String lastCookie;

    public CaptchaClient(Context context, IxbeNiaSDKListener listener, String backBehaviour) {
        this.applicationRef = new WeakReference<>(context.getApplicationContext());
        this.listener = listener;
        this.backBehaviour = backBehaviour;
    }

    public void logEvent(IxbeNiaEvent event) {
        events.add(event);
    }

    /**
     * Returns an empty string until a captcha has been solved, so callers never see null.
     */
    public String cookie() {
        return lastCookie == null ? "" : lastCookie;
    }

    /** Hears the captcha screen's result once, then unregisters itself. */
    public class CaptchaResultReceiver extends BroadcastReceiver {
        private final IxbeNiaSDKListener resultListener;

        public CaptchaResultReceiver(IxbeNiaSDKListener resultListener) {
            this.resultListener = resultListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver unregisters first, so a second broadcast reaches no receiver and each
            // receiver handles one result.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            // The field is cleared only while it still points at this receiver, so a newer
            // receiver registered in the meantime stays in place.
            if (captchaReceiver == this) captchaReceiver = null;
            String cookie = intent.getStringExtra("cookie");
            if (cookie == null) {
                if (resultListener != null) {
                    String error = intent.getStringExtra("error");
                    // A result without a cookie counts as a failure. When the extras are missing,
                    // the code is 500 and the message is "Captcha not solved.".
                    resultListener.onError(intent.getIntExtra("error_code", 500), error == null ? "Captcha not solved." : error);
                }
            } else {
                // The cookie is stored before the callback, so a listener that calls cookie()
                // already gets the new value. It is stored even when there is no listener.
                lastCookie = cookie;
                if (resultListener != null) resultListener.onCaptchaSolved(cookie);
            }
        }
    }
}
