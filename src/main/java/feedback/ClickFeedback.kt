/*
 * Keeps one process-wide instance holding the AudioManager, created lazily with double-checked
 * locking on the companion.
 */
package feedback

import android.content.Context
import android.media.AudioManager

/** The system's click sound, played when the user confirms an action. */
class ClickFeedback private constructor(context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun perform() {
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }

    companion object {
        @Volatile
        private var instance: ClickFeedback? = null

        @JvmStatic
        fun getInstance(context: Context): ClickFeedback =
            instance ?: synchronized(this) {
                // Takes the service from the application context, so the singleton holds no
                // activity.
                instance ?: ClickFeedback(context.applicationContext).also { instance = it }
            }
    }
}
