/*
 * Handles the server's reply to an error log upload by deleting the listed files. Deletion happens
 * only if the reply has no error and its JSON body reports success as true.
 */
package app.errorlog

import com.facebook.GraphRequest
import hb.LogFileStore
import org.json.JSONException
import xa.GraphResponse

class ErrorLogUploadCallback(
    private val logFiles: ArrayList<LogFileEntry>
) : GraphRequest.Callback {

    // Deletes the uploaded log files once the server reports success.
    override fun onCompleted(response: GraphResponse) {
        // A missing or non-boolean success field throws JSONException, which is swallowed, so
        // every file is kept.
        try {
            if (response.error != null) return
            val obj = response.getJSONObject()
            if (obj == null || !obj.getBoolean("success")) return
            for (entry in logFiles) {
                LogFileStore.delete(entry.fileName)
            }
        } catch (_: JSONException) {
        }
    }
}
