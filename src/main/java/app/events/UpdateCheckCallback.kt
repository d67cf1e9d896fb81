/*
 * Single callback object serving three listener roles: accept applies window insets to one of two
 * screens, onCameraMove forwards Huawei map camera movement to the location picker overlay, and
 * onSuccess reacts to a Play Core update check. Only accept looks at kind; the other two always
 * cast target to their own expected type.
 */
package app.events

import android.app.Activity
import android.content.IntentSender
import android.view.View
import android.view.ViewGroup
import app.auth.addBottomMargin
import app.auth.dpToPx
import app.injection.MainView2
import app.injection2.LandingFragment
import app.locationpicker.LocationPickerView
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity
import com.app.tgtg.customview.LocationpickerOverlayHuawei
import com.app.tgtg.customview.RecommendationEmptyCard
import com.huawei.hms.maps.HuaweiMap
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import io.reactivex.functions.Consumer

// Shared callback; kind selects which target type and branch apply.
class UpdateCheckCallback(val target: Any, val kind: Int) : Consumer<Any?>, HuaweiMap.OnCameraMoveListener, OnSuccessListener<Any?> {
    override fun accept(param: Any?) {
        // Kind 1 targets LandingFragment; every other kind is treated as a BucketBrowserActivity.
        when (kind) {
            1 -> {
                val fragment = target as LandingFragment
                val insets = param as BaseActivity.Insets
                // The non-null assertion throws if the insets arrive after the fragment's binding
                // has been cleared.
                val binding = fragment.binding!!
                binding.btnHaveAccount.addBottomMargin(insets.bottomInset)
            }
            else -> {
                val activity = target as BucketBrowserActivity
                val margins = param as BaseActivity.Insets
                val group: ViewGroup = activity.findCachedView(R.id.recommendationEmptyCard) as RecommendationEmptyCard
                val paddingLeft = (activity.findCachedView(R.id.recommendationEmptyCard) as RecommendationEmptyCard).paddingLeft
                val top = margins.topInset
                // Keeps both side paddings, sets top to 48 dp plus the top inset and bottom to the
                // bottom inset; with a 24 px top inset and dpToPx(48) giving 96 px, the top
                // padding becomes 120 px.
                group.setPadding(
                    paddingLeft, dpToPx(48) + top,
                    (activity.findCachedView(R.id.recommendationEmptyCard) as RecommendationEmptyCard).paddingRight, margins.bottomInset
                )
            }
        }
    }

    override fun onCameraMove() {
        val view = target as LocationPickerView
        (view.findCachedViewById(R.id.locationOverLayHuawei) as LocationpickerOverlayHuawei).onMapMoved()
    }

    /**
     * Starts the flexible update flow when an update is available and allowed. Otherwise nothing happens.
     */
    override fun onSuccess(param: Any?) {
        val activity = target as MainView2
        val updateInfo = param as AppUpdateInfo
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // Registering the activity as listener before starting the flow lets it receive
                // install state updates for the flexible download.
                activity.appUpdateManager.registerListener(activity)
                val updateManager = activity.appUpdateManager
                // 1269 is the request code handed to the update flow for its result.
                updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity.context as Activity, 1269)
            } catch (e: IntentSender.SendIntentException) {
                // A failed launch is only printed; the app carries on without updating.
                e.printStackTrace()
            }
        }
    }
}
