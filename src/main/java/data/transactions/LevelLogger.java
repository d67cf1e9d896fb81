/*
 * Logger bound to one core with a fixed level and verbose and fatal flags, so callers pass only a
 * message and up to three arguments. Each overload forwards to the core's seven-parameter log
 * method and fills every unused argument slot with null.
 */
package data.transactions;

public final class LevelLogger {
    public final MeasurementCore core;
    public final int level;
    public final boolean verbose;
    public final boolean fatal;

    public final void log(String message) {
        // With no arguments, all three argument slots are null.
        core.log(level, verbose, fatal, message, null, null, null);
    }

    public final void log(String message, Object arg1) {
        core.log(level, verbose, fatal, message, arg1, null, null);
    }

    /** Logs the message with the error that caused it. */
    public final void logWith(String message, Throwable error) {
        // The error goes in the first argument slot, exactly as log(message, arg1) would place it.
        core.log(level, verbose, fatal, message, error, null, null);
    }

    public final void log(String message, Object arg1, Object arg2) {
        core.log(level, verbose, fatal, message, arg1, arg2, null);
    }

    public final void log(String message, Object arg1, Object arg2, Object arg3) {
        core.log(level, verbose, fatal, message, arg1, arg2, arg3);
    }

    public LevelLogger(MeasurementCore core, int level, boolean verbose, boolean fatal) {
        this.core = core;
        this.level = level;
        this.verbose = verbose;
        this.fatal = fatal;
    }
}
