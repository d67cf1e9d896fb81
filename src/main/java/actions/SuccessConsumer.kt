/*
 * Turns an Rx success value into a boolean for an androidx Consumer. Only kind 2 is handled; any
 * other kind ignores the value.
 */
package actions

import androidx.core.util.Consumer
import com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse

/**
 * Success consumer of the screens' Rx requests; [kind] picks the answer it handles.
 * 2: the hidden-store unlock answer ([target] is the unlock screen's view model); [callback] gets
 * whether the store was unlocked.
 */
class SuccessConsumer(
    val target: Any,
    val callback: Consumer<in Boolean>,
    val kind: Int
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // Only the exact state "SUCCESS" gives true. A null value or a value of another type
            // throws on the cast.
            2 -> callback.accept((value as UnlockHiddenStoreResponse).state == "SUCCESS")
        }
    }
}
