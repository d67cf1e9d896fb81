/*
 * One click listener shared by several screens: the type given at construction picks the action,
 * and the target is cast to the matching screen or window. Most types go back or close something;
 * type 6 opens consent details, type 1 changes the payment option, type 0 drives the landing
 * screen's entry flow, and any other type dismisses a share sheet. A target whose class does not
 * fit its type throws ClassCastException on click.
 */
package app.injection2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import app.biodata.AppSettings2;
import app.biodata.UserDataManager;
import app.locationpicker.LocationPickerView;
import app.rating.InstagramShareBottomSheet;

import com.app.tgtg.R;
import com.app.tgtg.activities.access.SignUpOptionsActivity;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentDescription;

import welrinia.WelriNiaFragment;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;


import util.ConsentDescriptions;

public final class ClickHandler implements View.OnClickListener {

    // Selects which click action is performed on the target.
    public final int type;
    /**
     * The screen, dialog or window acted on; its class depends on type.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 7:
                // Types 7 and 5 only go back on their settings screens, and types 3 and 4 only
                // dismiss a dialog or a popup.
                TrackingConsentActivity trackingConsentActivity = (TrackingConsentActivity)this.target;
                int trackingConsentState = TrackingConsentActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(trackingConsentActivity, "this$0");
                trackingConsentActivity.onBackPressed();
                break;
            case 6:
                WelriNiaFragment welriNia = (WelriNiaFragment)this.target;
                int cookiesFlag = WelriNiaFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(welriNia, "this$0");
                // Builds the technically-necessary consent category from its header and detail
                // strings plus the two stock descriptions, and shows it through the fragment.
                welriNia.showCategoryDetails(
                        new TrackingConsentCategory(
                                "BASIC_DATA_COLLECTION",
                                R.string.privacy_tracking_consent_technically_necessary_header,
                                R.string.privacy_tracking_consent_technically_necessary_detail_description,
                                kotlin.collections.CollectionsKt.arrayListOf(
                                        new TrackingConsentDescription[]{
                                                ConsentDescriptions.primaryDescription(),
                                                ConsentDescriptions.secondaryDescription()
                                        }
                                )
                        )
                );
                break;
            case 5:
                NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity)this.target;
                int notificationSettingsState = NotificationSettingsActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(notificationSettingsActivity,"this$0");
                notificationSettingsActivity.onBackPressed();
                break;
            case 3:
                AlertDialog dialog = (AlertDialog) this.target;
                int locationPickerValue = LocationPickerView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 4:
                PopupWindow popupWindow = (PopupWindow)this.target;
                int voucherFlags = VoucherDetailActivity.UNSET_FLAGS;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                break;
            case 2:
                String str = "this$0";
                ItemViewActivity itemViewActivity = (ItemViewActivity)ClickHandler.this.target;
                int itemViewState = ItemViewActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(itemViewActivity, str);
                // Clears the loading flag first, then navigates back.
                itemViewActivity.getViewModel().getMutableLoading().setValue(Boolean.FALSE);
                itemViewActivity.onBackPressed();
                break;
            case 1:
                EmbeddedCheckoutFragment checkoutFragment = (EmbeddedCheckoutFragment)this.target;
                EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.FACTORY;
                Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                // Switches the checkout to payment option 2.
                checkoutFragment.setPaymentOption(2);
                break;
            case 0:
                LandingFragment landingFragment = (LandingFragment)this.target;
                int landingFlag = LandingFragment.FLAG_NONE;
                Intrinsics.checkNotNullParameter(landingFragment, "this$0");
                // Once the consent question has been answered, the button goes straight to
                // sign-up; otherwise the consent dialog is shown first. Both paths record the tap
                // with false before moving on.
                if (AppSettings2.getConsentSettings().getAnswered()) {
                    landingFragment.trackButtonTap(false);
                    Activity activity = landingFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    // Sign-up options open as a new activity on top of the one hosting the
                    // fragment.
                    Intent intent = new Intent(activity, SignUpOptionsActivity.class);
                    activity.startActivity(intent);
                    // Applies the right-to-left slide animations to the new screen.
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                } else {
                    landingFragment.trackButtonTap(false);
                    FragmentManager fragmentManager = landingFragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
                    // fromAppStart is always TRUE, so IS_FROM_APP_START is always written as true,
                    // while the deep-link and logged-in flags are written only when they are
                    // non-null.
                    Boolean fromAppStart = Boolean.TRUE;
                    // Read from the fragment at click time.
                    Boolean fromDeepLink = landingFragment.fromDeepLink;
                    UserDataManager.Companion userDataCompanion = UserDataManager.Companion;
                    UserDataManager userDataManager = UserDataManager.INSTANCE;
                    Boolean isLoggedIn = userDataManager.isLoggedIn();
                    // Both actions are built around the landing fragment and passed to the
                    // dialog's constructor.
                    SignUpNavigationAction signUpNavigationAction = new SignUpNavigationAction(landingFragment);
                    FragmentNullCheckAction confirmButtonAction = new FragmentNullCheckAction(landingFragment);
                    Bundle bundle = new Bundle();
                    if (fromAppStart != null) {
                        boolean isFromAppStart = true;
                        bundle.putBoolean("IS_FROM_APP_START", isFromAppStart);
                    }
                    if (fromDeepLink != null) {
                        boolean isFromDeepLink = fromDeepLink;
                        bundle.putBoolean("IS_FROM_DEEPLINK", isFromDeepLink);
                    }
                    if (isLoggedIn != null) {
                        boolean isLoggedIn2 = isLoggedIn;
                        bundle.putBoolean("IS_LOGGED_IN", isLoggedIn2);
                    }
                    WelriNiaFragment dialogFragment = new WelriNiaFragment(confirmButtonAction, signUpNavigationAction);
                    dialogFragment.setArguments(bundle);
                    // Shown on the parent fragment manager under the tag "Cookies Fragment", with
                    // the flags bundle as its arguments.
                    dialogFragment.show(fragmentManager, "Cookies Fragment");
                }
                break;
            default:
                // Any type not listed above, negative values included, treats the target as an
                // InstagramShareBottomSheet.
                InstagramShareBottomSheet shareSheet = (InstagramShareBottomSheet)this.target;
                int shareSheetState = InstagramShareBottomSheet.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(shareSheet, "this$0");
                shareSheet.dismiss();
                // The dismissal callback runs right after dismiss is requested.
                shareSheet.onDismissed.run();
                break;
        }

    }

    /**
     * Callers choose the behavior through the int, as handled in onClick.
     */
    public ClickHandler(Object target, int i) {
        this.type = i;
        this.target = target;
    }

}
