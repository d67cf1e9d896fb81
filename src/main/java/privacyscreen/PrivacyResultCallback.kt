package privacyscreen

import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

/** Back from a privacy action: a data export that was requested (result 1338) is confirmed. */
class PrivacyResultCallback(private val activity: PrivacyActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == 1338) {
            Toast.makeText(activity, R.string.privacy_request_data_sent, Toast.LENGTH_LONG).show()
        }
    }
}
