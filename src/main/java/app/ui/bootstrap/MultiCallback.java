/*
 * Shares one target object across three callback interfaces. accept() dispatches on kind: kind 1
 * offsets item detail views by the window insets, kind 2 forwards a location search response to a
 * consumer, kind 3 animates the browse layout's bottom padding, and any other kind, 0 included,
 * adds the bottom inset to an email explanation close button. onCameraMove and onFailure ignore
 * kind and cast the target to a map or an activity, so each instance can serve only the interface
 * its target fits.
 */
package app.ui.bootstrap;

import base.BaseActivity;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.IntentSender;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import network.ApiUtils;

import app.auth.AppUtilsKt;

import app.browse.BrowseFragment;
import app.browse.PaddingAnimatorListener;

import app.browse.map.BrowseMapGoogle;

import kotlin.jvm.internal.Intrinsics;

import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.browse.maputils.google.BrowseMapOverlayGoogle;
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity;
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse;
import com.google.android.gms.common.api.ResolvableApiException;


import app.databinding.BrowseViewBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.OnboardingPageBinding;

import com.google.android.gms.tasks.OnFailureListener;

import androidx.core.util.Consumer;

import app.biodata.LocationManagerGoogle;

import com.google.android.gms.maps.GoogleMap;



public final class MultiCallback implements io.reactivex.functions.Consumer<Object>, GoogleMap.OnCameraMoveListener, OnFailureListener {
    // Selects which body of accept() runs.
    public final int kind;
    /**
     * Untyped receiver; every method casts it without checking, so its runtime type must fit
     * whichever method is called.
     */
    public final Object target;

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // consumers.ResultConsumer
    public void accept(Object obj) {
        // Only 1, 2 and 3 have their own cases; every other value reaches the default branch.
        switch (this.kind) {
            case 1:
                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                BaseActivity.Insets insets = (BaseActivity.Insets) obj;
                int i = ItemViewActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                ItemDetailBinding itemDetailBinding = itemViewActivity.binding;
                // Each branch that reads a binding throws UninitializedPropertyAccessException
                // naming binding while that binding is still null.
                if (itemDetailBinding != null) {
                    LinearLayout linearLayout = itemDetailBinding.ibBackContainer;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "ibBackContainer");
                    // The four top-bar views receive the top inset through updateMargins, and
                    // afterwards the positive button's bottom margin grows by the bottom inset.
                    ApiUtils.updateMargins(linearLayout, 0, insets.topMargin, 0, 0, 13);
                    LinearLayout linearLayout2 = itemDetailBinding.ibFavoriteContainer;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "ibFavoriteContainer");
                    ApiUtils.updateMargins(linearLayout2, 0, insets.topMargin, 0, 0, 13);
                    LinearLayout linearLayout3 = itemDetailBinding.ibShareContainer;
                    Intrinsics.checkNotNullExpressionValue(linearLayout3, "ibShareContainer");
                    ApiUtils.updateMargins(linearLayout3, 0, insets.topMargin, 0, 0, 13);
                    TextView textView = itemDetailBinding.tvStoreNameTop;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvStoreNameTop");
                    ApiUtils.updateMargins(textView, 0, insets.topMargin, 0, 0, 13);
                    Button button = itemDetailBinding.btnPositive;
                    Intrinsics.checkNotNullExpressionValue(button, "btnPositive");
                    AppUtilsKt.addBottomMargin(button, insets.bottomMargin);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                Consumer consumer = (Consumer) this.target;
                SearchLocationResponse searchLocationResponse = (SearchLocationResponse) obj;
                Intrinsics.checkNotNullParameter(consumer, "$listConsumer");
                // Passes the search response on unchanged; the cast means only
                // SearchLocationResponse values may arrive here.
                consumer.accept(searchLocationResponse);
                return;
            case 3:
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                BaseActivity.Insets insets2 = (BaseActivity.Insets) obj;
                int i3 = BrowseFragment.DEFAULT_START_PAGE;
                Intrinsics.checkNotNullParameter(browseFragment, "this$0");
                int i4 = insets2.bottomMargin;
                MainActivity mainActivity = browseFragment.mainActivity;
                // An unset mainActivity throws UninitializedPropertyAccessException before any
                // animation starts.
                if (mainActivity != null) {
                    // Target bottom padding is the bottom navigation height plus the bottom inset;
                    // for example 56 plus 24 gives 80.
                    int bottomNavViewHeight = mainActivity.getView().getBottomNavViewHeight() + i4;
                    int i5 = insets2.topMargin;
                    BrowseViewBinding browseBinding = browseFragment.getBinding();
                    Intrinsics.checkNotNull(browseBinding);
                    // Animate the bottom padding from its current value to the new target.
                    ValueAnimator ofInt = ValueAnimator.ofInt(browseBinding.getRoot().getPaddingBottom(), bottomNavViewHeight);
                    // The update listener is given the fragment and the top inset and is called on
                    // each frame of this 420-millisecond animation.
                    ofInt.setDuration(420L);
                    ofInt.addUpdateListener(new PaddingAnimatorListener(browseFragment, i5));
                    ofInt.start();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            default:
                // Default branch, taken for kind 0 and for any kind outside 1 to 3.
                EmailExplanationActivity emailExplanationActivity = (EmailExplanationActivity) this.target;
                BaseActivity.Insets insets3 = (BaseActivity.Insets) obj;
                Intrinsics.checkNotNullParameter(emailExplanationActivity, "this$0");
                Intrinsics.checkNotNullParameter(insets3, "margins");
                OnboardingPageBinding onboardingPageBinding = emailExplanationActivity.binding;
                if (onboardingPageBinding != null) {
                    Button button2 = onboardingPageBinding.closeButton;
                    Intrinsics.checkNotNullExpressionValue(button2, "binding.btnNegative");
                    AppUtilsKt.addBottomMargin(button2, insets3.bottomMargin);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    @Override // maps.GoogleMapWrapper.CameraMoveListener
    public void onCameraMove() {
        BrowseMapGoogle browseMapGoogle = (BrowseMapGoogle) this.target;
        int i = BrowseMapGoogle.LOAD_REASON_NONE;
        Intrinsics.checkNotNullParameter(browseMapGoogle, "this$0");
        GoogleMap googleMapWrapper = browseMapGoogle.googleMap;
        // googleMap must already be set, or this check fails before the zoom is read.
        Intrinsics.checkNotNull(googleMapWrapper);
        // Records the zoom after every camera move so later reads see the current value.
        browseMapGoogle.mapZoom = googleMapWrapper.getCameraPosition().zoom;
        BrowseMapOverlayGoogle browseMapOverlayGoogle = browseMapGoogle.overlayView;
        // The overlay is optional; without one only the zoom is recorded.
        if (browseMapOverlayGoogle != null) {
            browseMapOverlayGoogle.updateRadius();
        }
    }

    @Override // failures.FailureCallback
    public void onFailure(Exception exc) {
        Activity activity = (Activity) this.target;
        LocationManagerGoogle.Companion companion = LocationManagerGoogle.Companion;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Only resolvable failures start the resolution flow, whose result returns to the activity
        // under request code 222; other exceptions, and a failure to send the resolution intent,
        // are ignored.
        if (exc instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exc).startResolutionForResult(activity, 222);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
