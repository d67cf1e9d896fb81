package app.reporting

/** Error reports go to the crash reporter. */
typealias ErrorReporter = crash.CrashReporter
