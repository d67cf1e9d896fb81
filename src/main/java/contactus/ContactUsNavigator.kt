/*
 * Screen changes the contact form can trigger: picking images, auto-refund, finishing, email
 * editing.
 */
package contactus

import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse

interface ContactUsNavigator {
    fun openImagePicker()
    fun openAutoRefund(response: ConsumerSupportResponse)
    fun finishWithResult()
    fun openEditEmail()
}
