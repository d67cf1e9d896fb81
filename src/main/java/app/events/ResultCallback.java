package app.events;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import bo.app.f1;
import bo.app.l1_2;
import bo.app.t1_2;

import com.app.tgtg.R;
import com.app.tgtg.activities.SplashActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity;
import com.huawei.hms.common.ResolvableApiException;

import java.util.Objects;

import uk.b_2;

import app.auth.AppUtilsKt;
import app.biodata.LocationManagerHuawei;
import app.morestuff.MyStoreFragment;
import app.orders2.InactiveOrdersFragment;
import insets.InsetsProvider;

/**
 * One class implementing several callback interfaces; each method reads target as the type its own
 * branch or method expects.
 */
public final class ResultCallback implements ie.c_2, ie.e_2, bg.c_2, b_2, vm.c_2.f_2, pj.c_2, th.a.a_2 {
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
                InsetsProvider.Margins storeMargins = (InsetsProvider.Margins) obj;
                AppUtilsKt.addBottomMargin(myStoreFragment.binding.content, storeMargins.bottomMargin);
                return;
            case 5:
                BucketBrowserActivity bucketBrowserActivity = (BucketBrowserActivity) this.target;
                InsetsProvider.Margins margins = (InsetsProvider.Margins) obj;
                int i = BucketBrowserActivity.COMPANION_ID;
                Intrinsics.checkNotNullParameter(bucketBrowserActivity, "this$0");
                Intrinsics.checkNotNullParameter(margins, "margins");
                ((RecyclerView) bucketBrowserActivity.findCachedView(R.ViewIds.rvView)).setPadding(((RecyclerView) bucketBrowserActivity.findCachedView(R.ViewIds.rvView)).getPaddingLeft(), 0, ((RecyclerView) bucketBrowserActivity.findCachedView(R.ViewIds.rvView)).getPaddingRight(), margins.bottomPadding);
                return;
            default:
                InactiveOrdersFragment inactiveOrdersFragment = (InactiveOrdersFragment) this.target;
                InsetsProvider.Margins listMargins = (InsetsProvider.Margins) obj;
                InactiveOrdersFragment companion = InactiveOrdersFragment.Companion;
                Intrinsics.checkNotNullParameter(inactiveOrdersFragment, "this$0");
                RecyclerView recyclerView = inactiveOrdersFragment.recyclerView;
                if (recyclerView != null) {
                    // Adds 8 dp above the inset padding; 7 is passed as the last argument
                    // alongside the zeros.
                    hd.b_2.c(recyclerView, 0, 0, 0, listMargins.bottomPadding + AppUtilsKt.dpToPx(8), 7);
                    return;
                }
                return;
        }
    }

    @Override
    public final void c(th.b_2 provider) {
        xg.c_2 proxy = (xg.c_2) this.target;
        // Fails fast if the proxy is missing before any logging or storing happens.
        Objects.requireNonNull(proxy);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the component in the proxy's reference once the provider delivers it.
        proxy.b_4.set((xg.a) provider.get());
    }

    @Override
    public final void f(ie.g_2 task) {
        f1.a((f1) this.target, task);
    }

    @Override
    public final void onFailure(Exception exc) {
        Activity activity = (Activity) this.target;
        LocationManagerHuawei.Companion companion = LocationManagerHuawei.Companion;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Only resolvable failures start a resolution flow; others are ignored, as is a failed
        // intent send.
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
            case 1:
                l1_2.a((t1_2) this.target, (Void) obj);
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                qf.a updateInfo = (qf.a) obj;
                int i = SplashActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // Only an update status of 3 starts the update flow; every other status returns
                // without action.
                if (updateInfo.a == 3) {
                    try {
                        qf.b_2 updateManager = splashActivity.updateManager;
                        if (updateManager != null) {
                            // 1268 is the request code under which the result returns to the
                            // splash activity.
                            updateManager.d(updateInfo, 1, splashActivity, 1268);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("updateManager");
                            throw null;
                        }
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
