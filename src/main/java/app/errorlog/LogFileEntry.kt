package app.errorlog

/** One stored error-report file, named as the report store keeps it. */
class LogFileEntry(val fileName: String)
