package app.share2

import com.facebook.FacebookException
import xa.j_2
import yb.a

/**
 * All three outcomes, error, cancel and success, run the same runnable, so the caller continues
 * the same way whatever happens.
 */
class ShareCallback(val runnable: Runnable): j_2<a> {
    override fun a(error: FacebookException?) {
        runnable.run()
    }

    override fun onCancel() {
        runnable.run()
    }

    override fun onSuccess(result: a) {
        runnable.run()
    }
}
