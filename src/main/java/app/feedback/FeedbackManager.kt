/*
 * Counts submitted ratings in a private preferences file; each rating adds one to the count and
 * records the time.
 */
package app.feedback

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps, in the app's preferences, how many order ratings the user has submitted and when the
 * last one was.
 */
class FeedbackManager private constructor(private val preferences: SharedPreferences) {

    fun onRatingSubmitted() {
        // Reads the current count, defaulting to 0, and writes it back plus one along with the
        // time in epoch milliseconds. apply writes asynchronously.
        preferences.edit()
            .putInt(KEY_RATINGS_SUBMITTED, preferences.getInt(KEY_RATINGS_SUBMITTED, 0) + 1)
            .putLong(KEY_LAST_RATING_AT, System.currentTimeMillis())
            .apply()
    }

    companion object {
        private const val PREFERENCES = "feedback"
        private const val KEY_RATINGS_SUBMITTED = "ratingsSubmitted"
        private const val KEY_LAST_RATING_AT = "lastRatingAt"

        @JvmStatic
        fun getInstance(context: Context): FeedbackManager =
            FeedbackManager(context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))
    }
}
