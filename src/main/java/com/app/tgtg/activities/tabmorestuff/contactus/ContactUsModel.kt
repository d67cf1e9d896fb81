/*
 * Backs the contact-us screens: it turns picked picture URIs into multipart parts, uploads them,
 * sends business and consumer support requests and refund choices, collects the user's orders and
 * syncs user data. Each server call on the IO dispatcher first validates the token, and if the
 * call fails with a 401 it retries once after a successful refresh, otherwise rethrowing.
 * uploadPictures sends parts of the kind createPictureParts builds, whose exceptions report a file
 * type that is not allowed or a batch that is too large. Errors reach the user through
 * onRequestError as a toast on the owning activity.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.net.Uri
import app.api.ApiClient
import app.auth.TokenUtil
import app.auth.postErrorToast
import base.BaseActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import contactus.ContactUsApi
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import app.analytics.store.OrderGateway
import network.ApiUtils

class ContactUsModel(val context: BaseActivity) : ContactUsApi {

    /**
     * Runs SyncUserData on the IO dispatcher, so a failed server update still yields the locally
     * stored user instead of an exception; getUserData does the same.
     */
    suspend fun syncUserData(): UserData = withContext(Dispatchers.IO, SyncUserData())

    suspend fun uploadFiles(parts: List<MultipartBody.Part>): Any? = withContext(Dispatchers.IO, UploadFiles(parts))

    /**
     * Order source built from the activity; only getOrders reads it.
     */
    private val api = OrderGateway(context)

    override suspend fun uploadPictures(files: List<MultipartBody.Part>): SupportPictureUploadResponse {
        return withContext(Dispatchers.IO, UploadFiles(files))
    }

    override suspend fun submitRefundChoice(request: ConsumerRefundChoiceRequest): ResponseBody {
        return withContext(Dispatchers.IO) {
            // The token check runs inside the IO block before the first call; a second failure
            // after the retry propagates to the caller unchanged.
            TokenUtil.validateToken()
            try {
                return@withContext ApiClient.getInstance().service.chooseConsumerRefund(request)
            } catch (e: Exception) {
                // On 401, retry once if the token could be refreshed
                if (ApiUtils.hasErrorCode(e, 401) &&
                    TokenUtil.refreshToken()
                ) {
                    return@withContext ApiClient.getInstance().service.chooseConsumerRefund(request)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Every URI is read fully into memory before its type is checked, so one unsupported file
     * aborts the whole batch with FileNotAllowedException. A null stream from the resolver fails
     * at the non-null assertion. An empty list gives size 0 and an empty result.
     */
    override fun createPictureParts(files: List<Uri>): List<MultipartBody.Part> {
        var size = 0L
        var picNumber = 0
        val requests: MutableList<MultipartBody.Part> = ArrayList()

        for (picturePath in files) {
            // The size comes from the bytes read through the content resolver, so it matches the
            // data that is actually uploaded, for content URIs as well.
            val stream = context.contentResolver.openInputStream((picturePath))
            val buffer = ByteArrayOutputStream()
            val data = ByteArray(1024)
            var nRead = stream!!.read(data)

            while (nRead != -1) {
                buffer.write(data, 0, nRead)
                nRead = stream.read(data)
            }
            val yourBytes: ByteArray = buffer.toByteArray()
            size += yourBytes.size
            val contentType =
                URLConnection.guessContentTypeFromStream(ByteArrayInputStream(yourBytes))
                    ?: throw FileNotAllowedException()
            val extension = when (contentType) {
                "image/png" -> ".png"
                "image/jpeg" -> ".jpg"
                "image/bmp" -> ".bmp"
                else -> throw FileNotAllowedException()
            }
            val imageRequestBody =
                yourBytes.toRequestBody(contentType.toMediaTypeOrNull(), 0, yourBytes.size)
            // picNumber counts only parts already added, so the names run supportPic0.png,
            // supportPic1.jpg and so on in input order.
            val filename = "supportPic$picNumber$extension"
            val part: MultipartBody.Part =
                MultipartBody.Part.createFormData("files", filename, imageRequestBody)
            picNumber++
            requests.add(part)
        }
        // The limit applies to the summed byte lengths of all pictures, and it is checked only
        // after every picture has been read and turned into a part, so a batch that is too big is
        // still fully read first.
        if (size > MAX_FILE_SIZE) {
            throw FileTooBigException()
        }
        return requests
    }

    override fun onRequestError(e: Throwable) {
        // Shows the error as a toast on the activity that owns this model.
        postErrorToast(context, e)
    }

    /**
     * Active orders come first, then inactive ones from page 0. A null or empty inactive result is
     * skipped, so with no orders at all the result is an empty list.
     */
    override suspend fun getOrders(): List<Order> {
        val activeOrders = api.getActiveOrders()
        val inactiveOrders = api.getInactiveOrders(0)?.orders
        val orders: MutableList<Order> = ArrayList()
        if (ApiUtils.isNotEmpty(activeOrders)) {
            orders.addAll(activeOrders)
        }
        if (ApiUtils.isNotEmpty(inactiveOrders)) {
            orders.addAll(inactiveOrders!!)
        }
        return orders
    }

    override suspend fun submitBusinessSupport(request: BusinessSupportRequest): ResponseBody {
        return withContext(Dispatchers.IO) {
            // The subject is the string resource that the reason supplies, looked up in the
            // activity's locale; a null reason fails here before any network call. Setting it on
            // the request first means the retry sends the same subject.
            request.subject = context.getString(request.reason!!.get())
            TokenUtil.validateToken()
            try {
                return@withContext ApiClient.getInstance().service.sendBusinessSupportRequest(request)
            } catch (e: Exception) {
                // On 401, retry once if the token could be refreshed
                if (ApiUtils.hasErrorCode(e, 401) &&
                    TokenUtil.refreshToken()
                ) {
                    return@withContext ApiClient.getInstance().service.sendBusinessSupportRequest(request)
                } else {
                    throw e
                }
            }
        }
    }

    override suspend fun submitConsumerSupport(request: ConsumerSupportRequest): ConsumerSupportResponse {
        return withContext(Dispatchers.IO) {
            // The topic's string resource wins over the reason's: with a topic set its text
            // becomes the subject, and only when the topic is null must the reason be non-null.
            val subject =
                request.topic?.get() ?: request.reason!!.get()
            request.subject = context.getString(subject)
            TokenUtil.validateToken()
            try {
                return@withContext ApiClient.getInstance().service.sendConsumerSupportRequest(request)
            } catch (e: Exception) {
                // On 401, retry once if the token could be refreshed
                if (ApiUtils.hasErrorCode(e, 401) &&
                    TokenUtil.refreshToken()
                ) {
                    return@withContext ApiClient.getInstance().service.sendConsumerSupportRequest(request)
                } else {
                    throw e
                }
            }
        }
    }

    override suspend fun getUserData(): UserData {
        return withContext(Dispatchers.IO, SyncUserData())
    }

    companion object {

        /**
         * Limit on the summed bytes of one batch: three pictures of 4,000,000 bytes each total
         * 12,000,000, which exceeds 9,500,000, so createPictureParts throws FileTooBigException
         * and returns no parts.
         */
        private const val MAX_FILE_SIZE = 9_500_000
    }

    /**
     * Thrown when a picture's type cannot be guessed or is not PNG, JPEG or BMP.
     */
    class FileNotAllowedException : RuntimeException()

    /**
     * Thrown when the summed picture bytes exceed MAX_FILE_SIZE.
     */
    class FileTooBigException : RuntimeException()
}
