/*
 * Sends the user's refund choice to the server and shows the outcome. The view calls
 * onKeepOriginalPayment or onRefuseRefund, each of which maps to a RefundType and passes it to
 * requestRefund. requestRefund checks connectivity and shows a loading popup. It then builds the
 * request on the main dispatcher and sends it on the IO dispatcher through sendRefundChoice. A
 * non-null reply opens a result popup on the view, while a null reply or any thrown error hides
 * the loading popup and shows a toast.
 */
package autorefund

import android.view.View
import android.widget.Toast
import analytics.Analytics
import analytics.AnalyticsEvent
import app.api.ApiClient
import app.auth.TokenUtil
import app.auth.isNetworkConnected
import app.auth.postErrorToast
import app.rating.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import contactus.ContactUsView2
import network.hasStatusCode
import navigation.Navigator as q_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoRefundPresenter(
	private val scope: kotlinx.coroutines.CoroutineScope,
	private val view: AutoRefundView,
	private val contextHolder: LocalDatabaseSetup,
	private val navigator: q_2,
	private val supportResponse: ConsumerSupportResponse
) : RefundChoiceActions {
	/**
	 * Building the presenter hands it to the view, so the view's button handlers can reach it, and
	 * logs the compensation screen once per presenter.
	 */
	init {
		view.setPresenter(this)

		Analytics.instance.trackScreen(AnalyticsEvent.SCREEN_COMPENSATION)
	}

	override fun onRefuseRefund() {
		requestRefund(RefundType.REFUSE_REFUND)
	}

	override fun onKeepOriginalPayment() {
		requestRefund(RefundType.ORIGINAL_PAYMENT)
	}

	override fun onClose() {
		navigator.navigateBack()
	}

	/**
	 * The coroutine runs on Dispatchers.Main, so all view updates and toasts stay on the main
	 * thread; only the network call in sendRefundChoice moves to IO.
	 */
	fun requestRefund(refundType: RefundType) {
		// With no connection, the method returns before any popup is shown or any request is
		// launched.
		if (!view.context.isNetworkConnected()) {
			Toast.makeText(
				view.context, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
				Toast.LENGTH_SHORT
			).show()
			return
		}

		// The loading popup is created once and reused by later requests, and it is shown only
		// while the view is visible; hide is still called afterwards either way.
		if (view.visibility == View.VISIBLE) {
			if (view.loadingDialog == null) {
				view.loadingDialog = LoadingPopup(view.context)
			}
			view.loadingDialog?.show(view)
		}

		scope.launch(Dispatchers.Main) {
			try {
				TokenUtil.instance.validateToken()

				val request = ConsumerRefundChoiceRequest(
					supportResponse.refundingUuid,
					refundType
				)

				// On a 401, the request is sent one more time if refreshToken returns true; any
				// other error, or a failed refresh, goes to the outer catch.
				val refundChoiceResponse = try {
					sendRefundChoice(request)
				} catch (ex: Exception) {
					if (hasStatusCode(ex, 401) && TokenUtil.instance.refreshToken()) {
						sendRefundChoice(request)
					} else {
						throw ex
					}
				}

				view.loadingDialog?.hide()
				if (refundChoiceResponse != null) {
					Analytics.instance.trackEvent(
						AnalyticsEvent.ACTION_COMPENSATION_SELECTED,
						"Answer", true
					)
					// Keeping the original payment shows the REFUNDED state and refusing shows
					// EMAIL_CONFIRMED; any other type logs the event but shows nothing.
					when (refundType) {
						RefundType.ORIGINAL_PAYMENT -> {
							view.showRefundResult(ContactUsView2.PostSendState.REFUNDED)
						}

						RefundType.REFUSE_REFUND -> {
							view.showRefundResult(ContactUsView2.PostSendState.EMAIL_CONFIRMED)
						}
						else -> {
							// do nothing
						}
					}
				} else {
					Toast.makeText(view.context, R.string.generic_error_servers_are_busy, Toast.LENGTH_SHORT)
						.show()
				}
			} catch (t: Throwable) {
				// Any failure, including one from validateToken, ends here and is passed to
				// postErrorToast with the held context.
				view.loadingDialog?.hide()

				postErrorToast(contextHolder.context, t)
			}
		}
	}

	// =============================================================================================
	// == Private Functions
	// =============================================================================================

	@Throws(Exception::class)
	private suspend fun sendRefundChoice(request: ConsumerRefundChoiceRequest) =
		withContext(Dispatchers.IO) {
			// ApiClient.instance is created on first use with both flags true and is then shared
			// by later calls.
			TokenUtil.instance.validateToken()
			try {
				if (ApiClient.instance == null) {
					ApiClient.instance = ApiClient(true, true)
				}
				ApiClient.instance!!.service.chooseConsumerRefund(request)
			} catch (exception: Exception) {
				if (hasStatusCode(exception, 401) && TokenUtil.instance.refreshToken()) {
					if (ApiClient.instance == null) {
						ApiClient.instance = ApiClient(true, true)
					}
					ApiClient.instance!!.service.chooseConsumerRefund(request)
				} else {
					throw exception
				}
			}
		}
}
