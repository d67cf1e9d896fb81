/*
 * Sends one batch of impressions to the tracking API and reports whether the batch was handled.
 * Each impression is serialized to JSON on its own, and any that fail are reported and dropped.
 * The remaining requests go out in one call under the current user's id. A 401 triggers one token
 * refresh and retry. Any other failure disables posting on the shared manager and saves the batch
 * to the local impression table.
 */
package analytics

import android.util.Log
import app.api.ApiClient
import crash.CrashReporter
import app.auth.TokenUtil
import app.biodata.UserDataManager
import network.ApiUtils
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class PostBatchContinuation(
    val events: List<Impression>, 
    val manager: ItemImpressionManager) {
    suspend fun postBatch(): Boolean {
        // Returns false without sending or saving anything when the user is logged out, the batch
        // is empty, or an earlier failure set postingDisabled.
        if (!UserDataManager.instance.isLoggedIn() || events.isEmpty() || this.manager.postingDisabled) {
            return false
        }
        try {
            val iterator = events.iterator()
            val requests = ArrayList<TrackingEventRequest>()
            while (iterator.hasNext()) {
                val impression = iterator.next()
                // Impressions that cannot be serialized are reported and skipped
                val requestData = try {
                    Json.encodeToJsonElement(Impression.serializer(), impression)
                } catch (e: SerializationException) {
                    CrashReporter.getInstance().report(e)
                    null
                }
                if (requestData == null) {
                    continue
                }
                requests.add(TrackingEventRequest("IMPRESSIONS", requestData.toString(), impression.itemId, impression.source))
            }
            // When every impression failed to serialize, there is nothing to send. Returning true
            // here skips the local save in the catch block, so those impressions are dropped.
            if (requests.isEmpty()) {
                return true
            }
            TokenUtil.validateToken()
            try {
                // The shared client is created lazily if no instance exists yet.
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient(true, true)
                }
                val apiService = ApiClient.instance!!.apiService
                val userId = UserDataManager.instance.getUser().userId
                apiService.sendTrackingEvents(TrackingEventsRequest(userId, requests))
            } catch (e: Exception) {
                // Only an HTTP 401 leads to a retry. Any other error is rethrown to the outer
                // handler.
                if (!ApiUtils.hasStatusCode(e, 401)) {
                    throw e
                }
                // Unauthorized: refresh the token once and retry
                if (TokenUtil.refreshToken()) {
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient(true, true)
                    }
                    val apiService2 = ApiClient.instance!!.apiService
                    val userId2 = UserDataManager.instance.getUser().userId
                    apiService2.sendTrackingEvents(TrackingEventsRequest(userId2, requests))
                } else {
                    throw e
                }
            }
            Log.d("ItemImpressionManager", "POST: Success")
            return true
        } catch (e: Throwable) {
            // This also catches errors from the token refresh and the retry. It saves the whole
            // batch, including impressions that failed to serialize.
            val throwable = e
            // Stop further posting and keep the impressions locally
            this.manager.postingDisabled = true
            CrashReporter.getInstance().report(throwable)
            Log.e("ItemImpressionManager", "API error", throwable)
            val impressionDao = LocalDatabase.getInstance(this.manager.context).impressionDao()
            impressionDao.insertAll(this.events)
            return false
        }
    }

}
