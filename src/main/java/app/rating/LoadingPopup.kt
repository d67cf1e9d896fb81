package app.rating

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.app.tgtg.R
import app.auth.postErrorToast
import com.app.tgtg.customview.TGTGLoadingView

/**
 * Full-screen modal loading overlay that dims the window behind it and reports its own showing
 * flag.
 */
class LoadingPopup constructor(private val context: Context) : PopupWindow(context) {

    private val loadingView: TGTGLoadingView
    var showing = false
        private set

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val topView = inflater.inflate(R.layout.loading_modal_view, null)
        contentView = topView
        loadingView = contentView.findViewById(R.id.loadingAnimation)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isFocusable = false
        isOutsideTouchable = false
        elevation = 20F
        // Replaces the white background set above, so the final background is transparent.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** The same as hide(), under the name the list observers use. */
    fun hideLoading() = hide()

    fun hide() = dismiss()

    /** Also clears the showing flag, which the platform reads: a second dismiss finds nothing shown. */
    override fun dismiss() {
        super.dismiss()
        showing = false
    }

    /** Hides the popup, so nothing shown for an earlier state stays on screen. */
    fun reset() = hide()

    /** Hides the popup and tells the user what went wrong. */
    fun showError(error: Throwable) {
        hide()
        postErrorToast(context, error)
    }

    /** The same as show(), under the name a list's pull-to-refresh uses. */
    fun prepare(anchorView: View?) = show(anchorView)

    fun show(anchorView: View?) {

        // Any unusable anchor, finishing activity or missing window token makes this a silent
        // no-op, since showing would fail without a live window.
        if (anchorView == null) return
        anchorView.let {
            if (it.context == null) return
            if (it.context is Activity && (it.context as Activity).isFinishing) return
            if (it.windowToken == null) return
            if (context == null) return
        }

        // The window view exists only after showing, so dimming must be applied afterwards.
        showAtLocation(anchorView, Gravity.CENTER, 0, 0)
        // From API 23 on the popup's window view is one level further up
        val container =
                if (Build.VERSION.SDK_INT > 22)
                    this.contentView.parent.parent as View
                else this.contentView.parent as View

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val p = container.layoutParams as WindowManager.LayoutParams

        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // Dims the content behind to 60% darkness.
        p.dimAmount = 0.6f

        wm.updateViewLayout(container, p)

        loadingView.visibility = View.VISIBLE
        showing = true
    }

    /**
     * Reflects show and dismiss calls, not the platform popup state.
     */
    override fun isShowing(): Boolean {
        return showing
    }
}
