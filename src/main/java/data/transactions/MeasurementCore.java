/*
 * Each LevelLogger is built with this core, a logcat level and two flags. Only the verbose logger
 * has its first flag set. log joins the message and its arguments into one line.
 */
package data.transactions;

import android.util.Log;

/**
 * The analytics runtime's log, with one logger per level. Messages print to logcat when the tag's
 * level is enabled; fatal ones always.
 */
public class MeasurementCore {
    public final String tag;
    public final LevelLogger error = new LevelLogger(this, Log.ERROR, false, false);
    public final LevelLogger warning = new LevelLogger(this, Log.WARN, false, false);
    public final LevelLogger statusLog = new LevelLogger(this, Log.INFO, false, false);
    /** Another name of statusLog. */
    public final LevelLogger info = statusLog;
    public final LevelLogger verbose = new LevelLogger(this, Log.VERBOSE, true, false);

    public MeasurementCore(String tag) {
        this.tag = tag;
    }

    public void log(int level, boolean verbose, boolean fatal, String message, Object arg1, Object arg2, Object arg3) {
        // Fatal messages skip the isLoggable check, which depends on both the tag and the level.
        if (!fatal && !Log.isLoggable(tag, level)) return;
        // A null message becomes empty, so only the arguments are printed.
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        for (Object arg : new Object[] {arg1, arg2, arg3}) {
            // Null arguments are skipped: message "sent" with arguments 3, null and "x" prints
            // "sent, 3, x".
            if (arg != null) text.append(", ").append(arg);
        }
        Log.println(level, tag, text.toString());
    }
}
