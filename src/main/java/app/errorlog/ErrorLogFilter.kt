/*
 * Filters a directory listing down to names made of error_log_, one or more digits, and a json
 * ending.
 */
package app.errorlog

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

object ErrorLogFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return Pattern.compile(
            String.format("^%s[0-9]+.json\$", "error_log_")
        ).matcher(name as CharSequence).matches()
    }
}
