/*
 * Routes LiveData updates to one of seven owners, picked by an integer type fixed at construction,
 * so that one Observer class can serve many small callbacks. Each onChanged call casts the stored
 * target and the incoming value to the classes that branch expects and checks that the target is
 * not null. It then pushes the value into that owner's views or methods. Types 1 to 6 have their
 * own cases, and any other type falls through to the location header branch. Only the
 * constructor's caller pairs a type with matching target and value classes, and a mismatch throws
 * ClassCastException on the first update.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.telephony.PhoneNumberUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adyen.checkout.qrcode.QRCodeView;
import com.adyen.checkout.qrcode.TimerData;
import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel;
import com.app.tgtg.customview.LocationHeaderView;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.model.local.StoreFilter;
import com.app.tgtg.model.remote.UserData;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.auth.AppUtilsKt;

import app.morestuff.DiscoverFragment;

import databinding.ProfileViewBinding;

import app.browse.map.BrowseMapGoogle;

import app.orders2.InactiveOrdersFragment;

import launcher.ExternalAppLauncher;

import kotlin.text.StringsKt;


public final class DispatchingObserver implements Observer {
    // Selects which owner and which LiveData value this observer handles.
    public final int type;
    /**
     * Owner that each update is applied to; every branch casts it without a check, so its runtime
     * class must match the branch that type selects.
     */
    public final Object target;

    /**
     * Arguments come target first, then type, which is the reverse of the field order; nothing
     * checks that the two agree.
     */
    public DispatchingObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(final Object obj) {
        // Types with no case, including 0 and negative values, reach the default branch, which
        // treats the target as a LocationHeaderView and the value as a String.
        switch (this.type) {
            case 1:
                FilterActivity filterActivity = (FilterActivity) this.target;
                StoreFilter storeFilter = (StoreFilter) obj;
                int filterInitialState = FilterActivity.INITIAL_STATE;
                // Fails fast before any UI work if the target is null; each branch below begins
                // with the same check.
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                // A null filter also fails here, so bindFilter only ever receives a non-null
                // StoreFilter.
                Intrinsics.checkNotNullExpressionValue(storeFilter, "filter");
                filterActivity.bindFilter(storeFilter);
                return;
            case 2:
                Activity activity = (ItemViewActivity) this.target;
                Boolean bool = (Boolean) obj;
                int itemViewInitialState = ItemViewActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null value is ignored; any non-null Boolean closes the screen, whether it is
                // true or false.
                if (bool != null) {
                    // On false, a short error toast (duration 0 is Toast.LENGTH_SHORT) is shown
                    // before the screen closes.
                    if (!bool.booleanValue()) {
                        Toast.makeText(activity, activity.getString(R.string.item_view_error_on_load_store), 0).show();
                    }
                    // Skips closing when the activity is already finishing, so a repeated value
                    // does not finish it twice or open home a second time.
                    if (!activity.isFinishing()) {
                        // A task-root activity has no screen behind it in its task, so openHome is
                        // called instead of finish; otherwise finish returns to the previous
                        // activity.
                        if (activity.isTaskRoot()) {
                            ExternalAppLauncher.openHome(activity);
                            return;
                        } else {
                            activity.finish();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 3:
                Fragment fragment = (DiscoverFragment) this.target;
                // The Unit payload carries no data, so every emission triggers a logout.
                Unit event = (Unit) obj;
                int noOffset = DiscoverFragment.NO_OFFSET;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this event must arrive while the fragment is attached.
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                AppUtilsKt.logout(requireActivity);
                return;
            case 4:
                BrowseMapGoogle browseMapGoogle = (BrowseMapGoogle) this.target;
                Boolean bool2 = (Boolean) obj;
                int loadReasonNone = BrowseMapGoogle.LOAD_REASON_NONE;
                Intrinsics.checkNotNullParameter(browseMapGoogle, "this$0");
                // A null Boolean fails this check instead of being read as false.
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // The message shows only when all three hold: the value is true, the fragment is
                // visible, and mapState equals 1. Any other combination hides it, including every
                // update that arrives while the fragment is hidden.
                if (bool2.booleanValue() && browseMapGoogle.isVisible() && browseMapGoogle.mapState == 1) {
                    browseMapGoogle.getMapUtils().showNoLocationMessage(browseMapGoogle.mapView);
                } else {
                    browseMapGoogle.getMapUtils().hideNoLocationMessage();
                }
                return;
            case 5:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                UserData userData = (UserData) obj;
                int profileInitialState = ProfileActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // A null user leaves every row unchanged. The incoming value only acts as a
                // trigger, because each row below reads the view model's current user instead.
                if (userData != null) {
                    ProfileViewBinding binding = profileActivity.binding;
                    // binding is late-initialized, so an update that arrives before it is set
                    // throws UninitializedPropertyAccessException.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView appVersion = binding.tvVersion;
                    Objects.requireNonNull(profileActivity.getViewModel());
                    appVersion.setText("22.5.5 (751)");
                    MenuItemView menuItemView = binding.miName;
                    UserData currentUser = profileActivity.getViewModel().getUserData().getValue();
                    String name = currentUser == null ? null : currentUser.getName();
                    // A missing or blank name is replaced by the optional-name resource,
                    // lowercased in the device locale and wrapped in parentheses; a resource text
                    // of Optional would yield (optional).
                    if (name == null || StringsKt.isBlank(name)) {
                        String string = profileActivity.getResources().getString(R.string.profile_edit_name_optional);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(\n   …ptional\n                )");
                        StringBuilder nameBuilder = new StringBuilder();
                        nameBuilder.append('(');
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        String lowerCase = string.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        nameBuilder.append(lowerCase);
                        nameBuilder.append(')');
                        name = nameBuilder.toString();
                    } else {
                        UserData nameUser = profileActivity.getViewModel().getUserData().getValue();
                        name = nameUser == null ? null : nameUser.getName();
                    }
                    menuItemView.setSubTitle(name);
                    MenuItemView menuItemView2 = binding.miEmail;
                    UserData emailUser = profileActivity.getViewModel().getUserData().getValue();
                    menuItemView2.setSubTitle(emailUser == null ? null : emailUser.getEmail());
                    MenuItemView menuItemView3 = binding.miPhoneNumber;
                    ProfileViewModel viewModel = profileActivity.getViewModel();
                    UserData phoneUser = viewModel.getUserData().getValue();
                    String phoneNumber = phoneUser == null ? null : phoneUser.getPhoneNumber();
                    String phoneText;
                    // With no phone number the row is set to an empty string rather than left
                    // untouched.
                    if (phoneNumber != null) {
                        UserData countryCodeUser = viewModel.getUserData().getValue();
                        String phoneCountryCode;
                        // The user's own country code is used first; the suggestion from user
                        // settings fills in only when that code is null.
                        if ((countryCodeUser == null ? null : countryCodeUser.getPhoneCountryCode()) != null) {
                            UserData countryCodeUser2 = viewModel.getUserData().getValue();
                            phoneCountryCode = countryCodeUser2 == null ? null : countryCodeUser2.getPhoneCountryCode();
                        } else {
                            phoneCountryCode = viewModel.userRepository.getUserSettings().getPhoneCountryCodeSuggestion();
                        }
                        UserData numberUser = viewModel.getUserData().getValue();
                        String phoneNumber2 = numberUser == null ? null : numberUser.getPhoneNumber();
                        Intrinsics.checkNotNull(phoneNumber2);
                        // Every plus sign is stripped from both parts and a single leading + is
                        // added, so a code of +45 and a number of 12345678 become +4512345678
                        // before formatting. A null code adds nothing.
                        String strippedNumber = StringsKt.replace(phoneNumber2, "+", "", false);
                        StringBuilder numberBuilder = new StringBuilder();
                        numberBuilder.append('+');
                        numberBuilder.append(phoneCountryCode == null ? "" : StringsKt.replace(phoneCountryCode, "+", "", false));
                        numberBuilder.append(strippedNumber);
                        UserData regionUser = viewModel.getUserData().getValue();
                        // The user's country code is passed as the default region that
                        // formatNumber formats against.
                        phoneText = PhoneNumberUtils.formatNumber(numberBuilder.toString(), regionUser != null ? regionUser.getCountryCode() : null);
                    } else {
                        phoneText = "";
                    }
                    menuItemView3.setSubTitle(phoneText);
                    MenuItemView menuItemView4 = binding.miCountry;
                    ProfileViewModel viewModel2 = profileActivity.getViewModel();
                    Objects.requireNonNull(viewModel2);
                    String countryName;
                    // Any exception while building the display name falls back to the
                    // unknown-country string; for example, a null ISO code makes the Locale
                    // constructor throw NullPointerException.
                    try {
                        countryName = new Locale("", viewModel2.userRepository.getCountryInfo().getCountryIso()).getDisplayCountry();
                    } catch (Exception e) {
                        countryName = profileActivity.getString(R.string.country_unknown);
                    }
                    menuItemView4.setSubTitle(countryName);
                }
                return;
            case 6:
                InactiveOrdersFragment inactiveOrdersFragment = (InactiveOrdersFragment) this.target;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(inactiveOrdersFragment, "this$0");
                // The loading indicator and the pull-to-refresh spinner are cleared on every
                // update, before the list is examined.
                inactiveOrdersFragment.getViewHelper().hideLoading();
                SwipeRefreshLayout swipeRefreshLayout = inactiveOrdersFragment.swipeLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                    throw null;
                }
                swipeRefreshLayout.setRefreshing(false);
                // The error view appears only when the new list is empty and the adapter holds no
                // items. An empty list that arrives while the adapter has items goes to the else
                // branch, which replaces them with the empty list and hides the error view. A null
                // list throws at size().
                if (arrayList.size() == 0 && inactiveOrdersFragment.fastAdapter.getItemCount() == 0) {
                    inactiveOrdersFragment.showErrorView(true);
                } else {
                    inactiveOrdersFragment.fastAdapter.set(arrayList);
                    inactiveOrdersFragment.showErrorView(false);
                }
                return;
            default:
                LocationHeaderView locationHeaderView = (LocationHeaderView) this.target;
                String cityName = (String) obj;
                String tag = LocationHeaderView.TAG;
                Intrinsics.checkNotNullParameter(locationHeaderView, "this$0");
                // A null city name fails here, so updateCityName only receives non-null strings.
                Intrinsics.checkNotNullExpressionValue(cityName, "updatedCityName");
                locationHeaderView.updateCityName(cityName);
                return;
        }
    }
}
