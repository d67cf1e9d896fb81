/*
 * One callback class serves as an RxJava Consumer and as a Play Core task success and failure
 * listener. accept applies the bottom window inset to lists on three screens, onFailure asks a
 * resolvable Huawei location error to start its resolution, and onSuccess resumes an immediate app
 * update that is already in progress. Each method casts target to the class it needs, so the
 * object passed to the constructor must suit the role in which the instance is used.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.activities.SplashActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity;
import com.huawei.hms.common.ResolvableApiException;

import java.util.Objects;

import app.auth.AppUtilsKt;
import app.biodata.LocationManagerHuawei;
import app.morestuff.MyStoreFragment;
import app.orders2.InactiveOrdersFragment;
import base.BaseActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import io.reactivex.functions.Consumer;

public final class ResultCallback implements Consumer<Object>, OnSuccessListener<Object>, OnFailureListener {
    /**
     * Selects the branch in accept. onFailure ignores it, and onSuccess has only a default branch,
     * so any value behaves the same there.
     */
    public final int type;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 3:
                MyStoreFragment myStoreFragment = (MyStoreFragment) this.target;
                BaseActivity.Insets storeMargins = (BaseActivity.Insets) obj;
                // Sets the content view's bottom margin to the inset's bottom value; unlike the
                // other branches, the target is not null-checked first.
                AppUtilsKt.addBottomMargin(myStoreFragment.binding.content, storeMargins.getBottomInset());
                return;
            case 5:
                BucketBrowserActivity bucketBrowserActivity = (BucketBrowserActivity) this.target;
                BaseActivity.Insets margins = (BaseActivity.Insets) obj;
                Intrinsics.checkNotNullParameter(bucketBrowserActivity, "this$0");
                Intrinsics.checkNotNullParameter(margins, "margins");
                ((RecyclerView) bucketBrowserActivity.findCachedView(R.id.rvView)).setPadding(((RecyclerView) bucketBrowserActivity.findCachedView(R.id.rvView)).getPaddingLeft(), 0, ((RecyclerView) bucketBrowserActivity.findCachedView(R.id.rvView)).getPaddingRight(), margins.getBottomInset());
                return;
            // Reached by every type except 3 and 5.
            default:
                InactiveOrdersFragment inactiveOrdersFragment = (InactiveOrdersFragment) this.target;
                BaseActivity.Insets listMargins = (BaseActivity.Insets) obj;
                Intrinsics.checkNotNullParameter(inactiveOrdersFragment, "this$0");
                RecyclerView recyclerView = inactiveOrdersFragment.recyclerView;
                // If the list field is not yet set, the insets are dropped without error.
                if (recyclerView != null) {
                    // Adds 8 dp above the inset padding; the other sides keep their padding.
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), listMargins.getBottomInset() + AppUtilsKt.dpToPx(8));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // The activity receives the resolution's outcome with request code 222.
        Activity activity = (Activity) this.target;
        LocationManagerHuawei.Companion companion = LocationManagerHuawei.Companion;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Only resolvable errors start a resolution prompt. Other exceptions, and a failure to
        // send the resolution intent, are dropped without logging.
        if (exc instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exc).startResolutionForResult(activity, 222);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
                int i = SplashActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // An update the app itself started and left unfinished is resumed as an immediate
                // update. Every other availability state returns without action.
                if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        AppUpdateManager updateManager = splashActivity.updateManager;
                        if (updateManager != null) {
                            // Request code 1268 identifies this update flow's result when it
                            // returns to the activity.
                            updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, splashActivity, 1268);
                            return;
                        } else {
                            // An unset updateManager throws instead of quietly skipping the
                            // update; the throw that follows is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("updateManager");
                            throw null;
                        }
                    } catch (IntentSender.SendIntentException e) {
                        // A failed intent send is only printed, and the method then returns
                        // normally.
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
