/*
 * Lets the user choose between sharing as an Instagram story or as a feed post. The constructor
 * matches each given share target to the story or feed box by its class name, connects the two
 * icons to the given callbacks, and opens the sheet fully expanded. Swiping the sheet until it is
 * hidden cancels the dialog through SheetStateCancelCallback, which reaches the supplied cancel
 * listener.
 */
package app.rating

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.app.tgtg.services.sharing.ShareTarget

class InstagramShareBottomSheet(
        context: Context,
        val shareTargets: List<ShareTarget>,
        val onStoryClick: Runnable,
        val onFeedClick: Runnable,
        val onCancelListener: DialogInterface.OnCancelListener
) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {

    init {
        val contentView = View.inflate(this.context, R.layout.instagram_bottom_sheet_selector, null)
        setContentView(contentView)

        // Targets whose class name matches neither handler are ignored; if two targets match the
        // same handler, the later one's icon and text win.
        shareTargets.forEach { target ->
            val icon = target.icon
            val className = target.className
            val storyClassName = "com.instagram.share.handleractivity.StoryShareHandlerActivity"
            val feedClassName = "com.instagram.share.handleractivity.ShareHandlerActivity"

            when (className) {
                storyClassName -> {
                    findViewById<ImageView>(R.id.storyIcon).background = icon
                    findViewById<TextView>(R.id.storyText).text =
                            this.context.getText(R.string.purchase_success_shareable_instagram_story)
                    findViewById<LinearLayout>(R.id.storyBox).visibility = View.VISIBLE
                }
                feedClassName -> {
                    findViewById<TextView>(R.id.feedText).text =
                            this.context.getText(R.string.purchase_success_shareable_instagram_feed)
                    findViewById<ImageView>(R.id.feedIcon).background = icon
                    findViewById<LinearLayout>(R.id.feedBox).visibility = View.VISIBLE
                }
            }
        }

        // Both icons get listeners even when no target made their box visible.
        findViewById<ImageView>(R.id.storyIcon)
                .setOnClickListener { v: View? ->
                    onStoryClick.run()
                }

        findViewById<ImageView>(R.id.feedIcon)
                .setOnClickListener { v: View? ->
                    onFeedClick.run()
                }
        // This is set before the behavior callback is added, so a swipe that hides the sheet and
        // calls cancel() reaches this listener.
        setOnCancelListener(onCancelListener)

        // setContentView places the layout inside the bottom sheet container, so the container is
        // the layout's parent; this lookup therefore has to come after setContentView.
        BottomSheetBehavior
                .from(contentView.parent as View)
                .run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    addBottomSheetCallback(SheetStateCancelCallback(this@InstagramShareBottomSheet))
                }

        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    /** The sheet's views are all in its layout, so a lookup is never null. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /** Run when the sheet's close button has dismissed it: told to the cancel listener. */
    @JvmField val onDismissed = Runnable { onCancelListener.onCancel(this) }

    companion object {
        const val INITIAL_STATE = 0
    }
}
