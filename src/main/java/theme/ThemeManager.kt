/*
 * Keeps a theme resource id in process-wide state, with 0 meaning none chosen, in which case apply
 * leaves the activity's own theme. Activity.setTheme affects only views inflated afterwards, so
 * apply belongs before the content view is set.
 */
package theme

import android.app.Activity

/** The theme the app's screens are shown in; set at start, applied by each screen. */
object ThemeManager {
    @JvmStatic
    var currentTheme: Int = 0

    /** Applies the current theme to the activity, when one was chosen. */
    @JvmStatic
    fun apply(activity: Activity) {
        if (currentTheme != 0) activity.setTheme(currentTheme)
    }
}
