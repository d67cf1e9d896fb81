package utils

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject

/** The Adyen payment method objects that the server's payment methods carry as JSON. */
object PaymentUtils {

    /** The saved card described by the method's Adyen payload. */
    @JvmStatic
    fun toStoredPaymentMethod(method: PaymentMethods): StoredPaymentMethod =
        StoredPaymentMethod.SERIALIZER.deserialize(JSONObject(method.adyenPayload ?: "{}"))

    /** The payment method described by the method's Adyen payload. */
    @JvmStatic
    fun toPaymentMethod(method: PaymentMethods): PaymentMethod =
        PaymentMethod.SERIALIZER.deserialize(JSONObject(method.adyenPayload ?: "{}"))
}
