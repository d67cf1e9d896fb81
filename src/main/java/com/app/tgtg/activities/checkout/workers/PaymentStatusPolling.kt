/*
 * Polls a payment's status in a WorkManager job until the payment needs an extra step, fails or
 * completes. A required 3-D Secure step is stored through the DAO under the payment id and
 * reported as success with that id, so the caller can continue the challenge. QR-code, redirect
 * and unrecognised actions end in failure. Completed states end in an empty success and failed or
 * aborted states in failure; any other state polls again after a growing wait. The repository and
 * DAO are lateinit, so both must be assigned before doWork runs.
 */
package com.app.tgtg.activities.checkout.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.ThreeDSecureObject
import app.biodata.PaymentDao
import app.biodata.PaymentData as PaymentEntity
import dependency.PaymentStatusDependency
import org.json.JSONObject
import payment.PaymentRepository
import payment.QrCodeActionType as QrCodePaymentAction
import payment.RedirectActionType as RedirectPaymentAction
import payment.ThreeDSecureWrapper as ThreeDSecurePaymentAction
import kotlinx.coroutines.delay

class PaymentStatusPolling(
    context: Context,
    workerParams: WorkerParameters,
    val paymentStatusDependency: PaymentStatusDependency
): CoroutineWorker(context, workerParams) {

    lateinit var repository: PaymentRepository
    lateinit var paymentDao: PaymentDao

    override suspend fun doWork(): Result {

        val builder = Data.Builder()
        val dependencyData = paymentStatusDependency.data

        // Every early return but a completed payment reports failure.
        var result = Result.failure()
        // The delay grows by 750 ms while it is at most 3000: 0, 750, 1500, 2250, 3000, 3750, then
        // it stays at 3750.
        var delay = 0L

        while (true) {
            delay(delay)
            Log.d("PaymentStatusPolling", "Doing the work!")

            // A null paymentId throws here; nothing in the loop catches it, so the exception
            // leaves doWork.
            val response = repository.getPaymentStatus(paymentStatusDependency.paymentId!!)
            // When this state arrives without a payload, none of the checks below match, so the
            // loop polls again.
            if (response.state == OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED && response.payload != null) {
                // The payload is parsed once as a generic Action only to read its type; the
                // matching branch then parses it again as its concrete type.
                val type = Action.SERIALIZER.deserialize(JSONObject(response.payload)).type
                when (type) {
                    "qrCode" -> {
                        val qrCodeAction = QrCodePaymentAction(
                            QrCodeAction.SERIALIZER.deserialize(JSONObject(response.payload))
                        )
                        return result
                    }

                    "redirect" -> {
                        val redirectAction = RedirectPaymentAction(
                            Action.SERIALIZER.deserialize(JSONObject(response.payload))
                        )
                        return result
                    }

                    "threeDS2Challenge",
                    "threeDS2Fingerprint",
                    "threeDS2" -> {
                        // The 3-D Secure branch requires a non-null payment id, because it becomes
                        // the key of the stored entity.
                        val paymentId = response.paymentId!!
                        val threeDSecureAction = ThreeDSecurePaymentAction(
                            ThreeDSecureObject(response.paymentId, response.payload, response.paymentProvider)
                        )
                        // The entity is stored before success is returned, so it already exists
                        // when the caller reads the paymentId from the output.
                        paymentDao.insert(PaymentEntity(paymentId, threeDSecureAction))
                    }

                    else -> return result
                }
                builder.put("paymentId", response.paymentId)
                return Result.success(builder.build())
            }

            // These states end the work with failure and do not retry.
            if (response.state == OrderState.REAUTHORIZATION_REQUIRED ||
                response.state == OrderState.FAILED ||
                response.state == OrderState.ABORTED ||
                response.state == OrderState.USER_ABORTED
            ) {
                return result
            }
            if (response.state == OrderState.AUTHORIZED ||
                response.state == OrderState.CAPTURED ||
                response.state == OrderState.PAID ||
                response.state == OrderState.AUTHORIZED
            ) {
                return Result.success(builder.build())
            }
            // Any state not handled above, such as a pending one, falls through to here and is
            // polled again after the longer wait.
            if (delay <= 3000L) {
                delay += 750
            }
        }
    }
}
