package oj;

import android.util.Log;

/** Log output of the service verifier. */
public final class Logger {
    public static final Logger instance = new Logger();

    private Logger() {
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public void logWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
