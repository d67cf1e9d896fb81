/*
 * Facebook share callback that runs the same runnable once sharing ends, whether it succeeded, was
 * cancelled or failed.
 */
package app.share2

import com.facebook.FacebookException
import com.facebook.FacebookCallback as j_2
import com.facebook.share.Sharer.Result as a

class ShareCallback(val runnable: Runnable): j_2<a> {
    override fun onError(error: FacebookException) {
        runnable.run()
    }

    override fun onCancel() {
        runnable.run()
    }

    override fun onSuccess(result: a) {
        runnable.run()
    }
}
