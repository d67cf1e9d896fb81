/*
 * A suspend function object, used with withContext, that uploads prepared multipart picture parts
 * and returns the server's upload response, retrying once after a 401 if the token refreshes.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import app.api.ApiClient
import app.auth.TokenUtil
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import okhttp3.MultipartBody
import kotlinx.coroutines.CoroutineScope
import network.hasStatusCode

class UploadFiles(private val parts: List<MultipartBody.Part>) : suspend (CoroutineScope) -> SupportPictureUploadResponse {

    override suspend fun invoke(scope: CoroutineScope): SupportPictureUploadResponse {
        // The token check sits outside the try, so its own failure propagates rather than
        // triggering a retry.
        TokenUtil.validateToken()
        return try {
            ApiClient.getInstance().api.uploadSupportFiles(parts)
        } catch (e: Exception) {
            // Retry once after refreshing an expired token
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                ApiClient.getInstance().api.uploadSupportFiles(parts)
            } else throw e
        }
    }
}
