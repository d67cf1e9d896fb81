/*
 * Waits for a pause in typing before acting. Each text change disposes the pending task, and
 * afterTextChanged schedules a new DebounceTask on the main thread after delayMillis, so only the
 * task from the last edit in a burst is left to run.
 */
package ui.debounce

import androidx.core.util.Consumer

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class DebouncedTextWatcher(var callback: Consumer<Editable>, var delayMillis: Int) :
    TextWatcher {

    var pendingTask: Disposable? = null

    override fun afterTextChanged(s: Editable) {
        pendingTask =
            AndroidSchedulers.mainThread().scheduleDirect(DebounceTask(this, s, 0), delayMillis.toLong(), TimeUnit.MILLISECONDS)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        pendingTask?.dispose()
    }
}
