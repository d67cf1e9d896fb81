/*
 * Builds a centered confirmation PopupWindow from the confirm_popup layout. Callers set fields or
 * chain the apply-based setters, most of which forward to a few core setters, then call show().
 * show() reads the texts, icon, background and flags once and hides any view whose text is null.
 * Both buttons run their action and then dismiss, and dismissing fires the dismiss action. The
 * actions are read only at click or dismiss time, so changing them after show() still takes
 * effect.
 */
package app.rating

import android.app.Activity
import android.graphics.Point
import android.view.Gravity.CENTER
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import ui.debounce.DebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView
import app.auth.dimPopupBackground
import app.auth.dpToPx

/**
 * Builds and shows the confirm popup with optional title, description, cover icon and two buttons.
 */
class AlertDialogBuilder(val activity: Activity?) {

    /**
     * A null title hides tvTitle, and show() then gives the description a 24dp top margin instead.
     */
    @JvmField var title: String? = null
    var description: CharSequence? = null
    private var positiveBtnText: String? = null
    @JvmField var positiveAction: (() -> Unit)? = null
    private var positiveBackground: Int? = null
    private var negativeBtnText: String? = null
    @JvmField var negativeAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null
    /**
     * -1 means no cover image: show() hides ivCover instead of setting a resource.
     */
    var iconResId: Int = -1
    /**
     * Passed to both isFocusable and isOutsideTouchable of the popup in show().
     */
    var cancelable = true
    var animated = false
    var fullScreen = false
    /**
     * Applied only to the negative button; the positive button keeps its layout's setting.
     */
    var allCaps = true
    /**
     * When null, show() anchors the popup to the activity's android.R.id.content view instead.
     */
    @JvmField var anchorView: View? = null


    /** The negative action as the Java callers set it. */
    @JvmField var negativeListener: (() -> Unit)? = null

    fun setPositiveListener(action: () -> Unit) = setPositiveAction(action)

    /**
     * String resources are resolved at call time; a null activity leaves the field null, though
     * show() then returns null anyway.
     */
    fun setPositiveText(@StringRes text: Int) =
        apply { positiveBtnText = activity?.resources?.getString(text) }

    fun setNegativeText(@StringRes text: Int) =
        apply { negativeBtnText = activity?.resources?.getString(text) }

    fun setPositiveBackground(@DrawableRes bg: Int) =
        apply { positiveBackground = bg }

    fun setTitle(@StringRes title: Int) =
        apply { this.title = activity?.resources?.getString(title) }

    fun setDescription(@StringRes description: Int) =
        apply { this.description = activity?.resources?.getString(description) }

    fun setPositiveAction(positiveBtnAction: (() -> Unit)) =
        apply { this.positiveAction = positiveBtnAction }

    fun setNegativeAction(action: (() -> Unit)?) =
        apply { this.negativeAction = action }

    fun setDismissListener(dismissListener: (() -> Unit)) =
        apply { this.dismissAction = dismissListener }

    fun setAnchorView(view: View?) =
        apply { this.anchorView = view }

    /** The same settings under the names other screens call them by. */
    @JvmField var dismissOnClick = true

    var cancellable: Boolean
        get() = cancelable
        set(value) { cancelable = value }

    fun setMessage(@StringRes message: Int) = setDescription(message)

    fun setPositiveButton(@StringRes text: Int) = setPositiveText(text)

    fun setOnPositiveClick(action: () -> Unit) = setPositiveAction(action)

    fun setView(view: View?) = setAnchorView(view)

    fun setNegativeButton(@StringRes text: Int) = setNegativeText(text)

    fun setDismissAction(action: (() -> Unit)) = setDismissListener(action)

    // The same settings under the short names the order screen calls.
    fun title(@StringRes title: Int) = setTitle(title)
    fun positiveBtn(@StringRes text: Int) = setPositiveText(text)
    fun negativeBtn(@StringRes text: Int) = setNegativeText(text)
    fun positiveBtnBackground(@DrawableRes bg: Int) = setPositiveBackground(bg)
    fun positiveBtnAction(action: () -> Unit) = setPositiveAction(action)
    // The hidden-stores confirmation's names.
    fun setPositiveButtonText(@StringRes text: Int) = setPositiveText(text)
    fun setNegativeButtonText(@StringRes text: Int) = setNegativeText(text)
    fun setPositiveButtonBackground(@DrawableRes bg: Int) = setPositiveBackground(bg)
    fun setPositiveButtonAction(action: () -> Unit) = setPositiveAction(action)

    /** The text under the title, styled text included. */
    var message: CharSequence?
        get() = description
        /**
         * Renamed for the JVM because the default setter name would clash with
         * setMessage(CharSequence?) below, which takes the same parameter type.
         */
        @JvmName("assignMessage") set(value) {
            description = value
        }

    fun setMessage(message: CharSequence?) = apply { description = message }

    fun setButtonText(@StringRes text: Int) = setPositiveText(text)

    fun setButtonAction(action: (() -> Unit)) = setPositiveAction(action)

    /**
     * Returns null and shows nothing when activity is null; otherwise returns the popup already on
     * screen.
     */
    fun show(): PopupWindow? {
        if (activity == null) return null

        val contentView = CachedViewLayout(activity)
        val display = Point().also {
            activity.windowManager.defaultDisplay.getSize(it)
        }
        // Width is the screen width minus 64dp, capped at 400dp: a 360dp-wide screen gives 296dp,
        // and a 600dp one gives 400dp. Height, the screen height minus 64dp, is only the cap
        // handed to inflateWithMaxHeight; the window itself wraps its content.
        val margin = (64.dpToPx)
        val maxAllowedWidth = display.x - margin
        val width = if (maxAllowedWidth > 400.dpToPx) 400.dpToPx else maxAllowedWidth
        val height = display.y - margin

        contentView.inflateWithMaxHeight(height, R.layout.confirm_popup)

        val popupWindow = PopupWindow(contentView, width, WRAP_CONTENT).apply {
            isFocusable =  cancelable
            isOutsideTouchable = cancelable
        }

        val textViewTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        val textViewDescription = contentView.findViewById<TextView>(R.id.tvDescription)
        val btnPositive = contentView.findViewById<Button>(R.id.btnPositive)
        val btnNegative = contentView.findViewById<Button>(R.id.btnNegative)
        val ivCover = contentView.findViewById<ImageView>(R.id.ivCover)
        val descriptionScrollView: BottomFadingScrollView = contentView.findViewById(R.id.svDescription)
        textViewTitle.bindText(title)
        if (iconResId != -1)
            ivCover.setImageResource(iconResId)
        else
            ivCover.visibility = View.GONE

        // Checked after bindText(title), so a null title has already hidden the view. The cast
        // requires the description's parent to be a FrameLayout.
        if (textViewTitle.isGone) {
            val descriptionParams = textViewDescription.layoutParams as FrameLayout.LayoutParams
            descriptionParams.setMargins(0, 24.dpToPx, 0, 0)
            textViewDescription.layoutParams = descriptionParams
        }
        textViewDescription.bindText(description)

        positiveBackground?.let {
            btnPositive.background = activity.getDrawable(it)
        }
        btnPositive.bindText(positiveBtnText)
        // The action runs before dismiss(), so the dismiss listener, and with it dismissAction,
        // fires after the positive action.
        btnPositive.setOnClickListener(DebouncedClickListener { positiveAction?.invoke(); popupWindow.dismiss() })

        val params = btnNegative.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, 4.dpToPx, 0, 0)
        btnNegative.layoutParams = params
        btnNegative.isAllCaps = allCaps
        btnNegative.bindText(negativeBtnText)
        btnNegative.typeface = ResourcesCompat.getFont(activity, R.font.gilroy_bold)
        // negativeAction wins over negativeListener; with neither set, the button only dismisses.
        btnNegative.setOnClickListener(DebouncedClickListener { (negativeAction ?: negativeListener)?.invoke(); popupWindow.dismiss() })

        popupWindow.setOnDismissListener {
            dismissAction?.invoke()
        }
        if (animated) {
            popupWindow.animationStyle = R.anim.fade_in_duration_500
        }
        // The anchor only supplies the window; with CENTER and zero offsets, the popup is centered
        // either way.
        anchorView?.let {
            popupWindow.showAtLocation(it, CENTER, 0, 0)
        } ?: run {
            popupWindow.showAtLocation(activity!!.findViewById<View>(android.R.id.content), CENTER, 0, 0)
        }
        dimPopupBackground(popupWindow)

        // A dead ViewTreeObserver throws when a listener is added, hence the isAlive check; if it
        // is dead, the icon check is skipped.
        descriptionScrollView.viewTreeObserver.apply {
            if (isAlive)
                addOnGlobalLayoutListener(
                    ScrollIndicatorListener(descriptionScrollView, ivCover)
                )
        }

        return popupWindow
    }

    /**
     * Null hides the view and leaves its text alone; any non-null value, empty included, is set
     * and leaves visibility as it was.
     */
    fun TextView.bindText(text: CharSequence?) {
        if (text != null) {
            this.text = text
        } else {
            visibility = View.GONE
        }
    }

    /**
     * After the first layout, hides the cover icon when the description's content is taller than
     * the scroll view can show, for example a 300px view with a 320px child and no padding. It
     * then removes itself, so the check runs once.
     */
    class ScrollIndicatorListener(
        private val scrollView: BottomFadingScrollView,
        private val indicator: ImageView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            scrollView.getChildAt(0)?.let { child ->
                if (scrollView.height < child.height + scrollView.paddingTop + scrollView.paddingBottom) {
                    indicator.visibility = View.GONE
                }
            }
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

    }
}
