/*
 * Declares the data source the contact form relies on: suspend calls that load the user and their
 * orders, send consumer or business support requests, send a refund choice and upload pictures.
 * createPictureParts turns picked image URIs into the multipart parts that uploadPictures takes,
 * and onRequestError receives the throwable of a failed request.
 */
package contactus

import android.net.Uri
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface ContactUsApi {
    suspend fun getUserData(): UserData
    suspend fun getOrders(): List<Order>
    suspend fun submitConsumerSupport(
        request: ConsumerSupportRequest
    ): ConsumerSupportResponse
    suspend fun submitBusinessSupport(request: BusinessSupportRequest): ResponseBody
    suspend fun submitRefundChoice(request: ConsumerRefundChoiceRequest): ResponseBody
    suspend fun uploadPictures(photoParts: List<MultipartBody.Part>): SupportPictureUploadResponse
    fun createPictureParts(images: List<Uri>): List<MultipartBody.Part>
    fun onRequestError(error: Throwable)
}
