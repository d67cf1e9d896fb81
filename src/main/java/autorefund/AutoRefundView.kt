/*
 * Shows the refund choice screen, whose two debounced buttons forward to the presenter given
 * through setPresenter. That presenter must be set before any click, because the presenter
 * property is lateinit. The presenter keeps its loading popup in loadingDialog and calls
 * showRefundResult to show the outcome.
 */
package autorefund

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.rating.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.customview.LargeIconButton
import contactus.ContactUsView2
import ui.debounce.setDebouncedClickListener
import popups.ActionHolder
import base.BaseView

class AutoRefundView(context: Context) : ConstraintLayout(context), BaseView<RefundChoiceActions> {
	/**
	 * The JvmName keeps this property's generated setter from clashing with the setPresenter
	 * override on the JVM.
	 */
	@set:JvmName("assignPresenter") lateinit var presenter: RefundChoiceActions
	/**
	 * The popup is built on first access, and the context must be an Activity or the cast fails.
	 */
	private val postSendPopupLazy: Lazy<ActionHolder> = lazy { ActionHolder(context as Activity) }
	val postSendPopup: ActionHolder
		get() {
			return postSendPopupLazy.value
		}

	internal var loadingDialog: LoadingPopup? = null

	init {
		View.inflate(context, R.layout.auto_refund_view, this)
		findViewById<LargeIconButton>(R.id.btnPositive).setDebouncedClickListener {
			presenter.onKeepOriginalPayment()
		}

		findViewById<LargeIconButton>(R.id.btnNegative).setDebouncedClickListener {
			presenter.onRefuseRefund()
		}
	}

	override fun setPresenter(presenter: RefundChoiceActions) {
		this.presenter = presenter
	}

	fun showRefundResult(postSendState: ContactUsView2.PostSendState) {
		// In both states, firing the popup's listener finishes the hosting Activity.
		if (postSendState == ContactUsView2.PostSendState.REFUNDED) {
			postSendPopup.listener = { (context as Activity).finish() }
		} else {
			postSendPopup.listener = { (context as Activity).finish() }
		}
		postSendPopup.show(postSendState, true)
	}

	// =============================================================================================
	// == Companion
	// =============================================================================================

	companion object {
		const val DEFAULT_FLAGS = 0
	}
}
