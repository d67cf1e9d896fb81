/*
 * LiveData observer whose kind picks one of five screens, casting owner and the changed value per
 * case. Kind 0 applies a payment method removal result to the checkout list, 1 fills the nearby
 * stores module on an item page, and 2 sets the favorites header text. Kind 3 routes the opt-in
 * flow on an open-screen state, and any other kind builds the store signup country picker from a
 * country list.
 */
package app.checkout.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.optin.OptInActivity;
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment;
import com.app.tgtg.model.remote.Country;
import com.app.tgtg.model.remote.item.response.Item;

import app.biodata.AppSettings2;
import app.biodata.UserDataManager;
import app.callbacks.FavoritesFragment;
import databinding.EmbeddedCheckoutBinding;
import app.databinding.FavoritesBinding;
import app.databinding.ItemDetailBinding;
import app.rating.CountryPopup;
import ui.debounce.ViewClicksKt;
import kotlin.Pair;
import itemactions.FavoriteClickHandler;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleView;
import optin.OptInOpenScreen;
import optin.OptInState;
import payments.PaymentMethodAdapter;
import alrivel.CountryPickedListener;
import alrivel.PopupShowLambda;
import transition.TransitionCoordinator;
import transition.ViewTransition;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SwitchObserver implements Observer {
    /**
     * 0 to 3 select their cases; any other value means the country picker default.
     */
    public final int kind;
    public final Object owner;

    public SwitchObserver(Object object, int n) {
        this.kind = n;
        this.owner = object;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) this.owner;
                Pair result = (Pair) object;
                // The pair holds a success flag and the removed item's adapter position.
                if ((Boolean) result.getFirst()) {
                    EmbeddedCheckoutBinding binding = fragment.binding;
                    // Started before the list changes so the container can animate the removal.
                    TransitionCoordinator.beginDelayedTransition(binding.paymentMethodsContainer, null);
                    PaymentMethodAdapter adapter = fragment.paymentMethodsAdapter;
                    if (adapter != null) {
                        int position = ((Number) result.getSecond()).intValue();
                        // Positions 1 and up remove just that row, e.g. position 3 removes item 3
                        // and notifies one removal.
                        if (position >= 1) {
                            adapter.items.remove(position);
                            adapter.notifyItemRemoved(position);
                        } else if (adapter.items.get(position + 1).itemTypeIndex() == 1) {
                            // Position 0 with a type-1 item after it removes both rows; index 1
                            // goes first so index 0 still names the original first row, then rows
                            // 0 to 1 are notified together.
                            adapter.items.remove(1);
                            adapter.items.remove(0);
                            adapter.notifyItemRangeRemoved(0, 2);
                        } else {
                            // Position 0 followed by any other item type removes only row 0.
                            adapter.items.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    }
                    EmbeddedCheckoutBinding binding2 = fragment.binding;
                    FrameLayout container = binding2.paymentMethodsContainer;
                    // End any transitions still running on the container
                    TransitionCoordinator.pendingRoots.remove(container);
                    // Works on a copy of the running list and walks it from last to first, so
                    // forceToEnd calls cannot disturb the loop's indexes.
                    ArrayList running = (ArrayList) TransitionCoordinator.getRunningTransitions().getOrDefault(container, null);
                    if (running != null && !running.isEmpty()) {
                        ArrayList list = new ArrayList<>(running);
                        int size = list.size();
                        while (--size >= 0) {
                            ((ViewTransition) list.get(size)).forceToEnd(container);
                        }
                    }
                } else {
                    // On failure the adapter is left untouched and a short toast (duration 0)
                    // reports an unknown error.
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.payment_methods_toast_unknown_error), 0)
                            .show();
                }
                return;
            }
            case 1: {
                ItemViewActivity activity = (ItemViewActivity) this.owner;
                List list = (List) object;
                // A null or empty list leaves the nearby stores view as it was.
                if (list != null && !list.isEmpty()) {
                    ItemDetailBinding itemDetailBinding = activity.binding;
                    if (itemDetailBinding == null) {
                        throw new IllegalStateException("binding has not been initialized");
                    }
                    View view = itemDetailBinding.nearByStoresView;
                    view.setVisibility(0);
                    NearByStoresModuleView nearbyStoresView = itemDetailBinding.nearByStoresView;
                    Object value = activity.getViewModel().getItem().getValue();
                    // The item page's item must already be loaded; otherwise this throws
                    // NullPointerException.
                    Objects.requireNonNull(value);
                    Item item = (Item) value;
                    Objects.requireNonNull(nearbyStoresView);
                    nearbyStoresView.setItem(item);
                    itemDetailBinding.nearByStoresView.setData(list);
                    itemDetailBinding.nearByStoresView.setOnFavoriteClick(new FavoriteClickHandler(activity));
                }
                return;
            }
            case 2: {
                FavoritesFragment fragment = (FavoritesFragment) this.owner;
                String text = (String) object;
                FavoritesBinding binding = fragment.viewBinding;
                binding.headerText.setText(text);
                return;
            }
            case 3: {
                OptInActivity optInActivity = (OptInActivity) this.owner;
                OptInState state = (OptInState) object;
                // Other opt-in states are ignored by this observer.
                if (state instanceof OptInOpenScreen) {
                    boolean reOptIn = optInActivity.isReOptIn;
                    // First-time opt-in: this screen finishes and the next screen slides in from
                    // the right.
                    if (!reOptIn) {
                        optInActivity.finish();
                        optInActivity.startActivity(((OptInOpenScreen) state).createIntent(optInActivity));
                        optInActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left);
                    } else if (reOptIn && !optInActivity.hasSkipped && optInActivity.hasAccepted) {
                        // Re-opt-in that was accepted and not skipped stores a per-user seen flag,
                        // e.g. user 42 gets key 42_reOptInPushSeen, before opening the next screen
                        // while this one stays open.
                        String userId = UserDataManager.instance.getUser().getUserId();
                        SharedPreferences userSettings = AppSettings2.userSettings;
                        if (userSettings == null) {
                            // Thrown when user settings were never initialized, before any write
                            // or navigation happens.
                            throw new IllegalStateException("usersettings has not been initialized");
                        }
                        // apply writes asynchronously, so the flag is in memory at once and on
                        // disk later.
                        userSettings.edit().putBoolean(userId + "_reOptInPushSeen", true).apply();
                        optInActivity.startActivity(((OptInOpenScreen) state).createIntent(optInActivity));
                        optInActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left);
                    } else {
                        // Re-opt-in that was skipped or not accepted closes this screen, sliding
                        // it out downward, without opening another.
                        optInActivity.finish();
                        optInActivity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom);
                    }
                }
                return;
            }
            default: {
                StoreSignupCountryFragment fragment = (StoreSignupCountryFragment) this.owner;
                ArrayList countries = (ArrayList) object;
                Context context = fragment.getContext();
                CountryPickedListener listener = new CountryPickedListener(fragment);
                // The popup is built from the emitted countries even when the country text view is
                // absent; only the click wiring and label need it.
                fragment.countryPopup = new CountryPopup(context, countries, listener);
                TextView countryText = fragment.countryText;
                if (countryText != null) {
                    // Clicks on the country text are debounced before showing the popup.
                    ViewClicksKt.setDebouncedClickListener(countryText, new PopupShowLambda(fragment));
                }
                Country selectedCountry = fragment.getViewModel().selectedCountry;
                // With a country already chosen on the view model, its display name is shown;
                // otherwise the label keeps its current text.
                if (selectedCountry != null) {
                    TextView countryText2 = fragment.countryText;
                    if (countryText2 != null) {
                        countryText2.setText(selectedCountry.getDisplayName());
                    }
                }
                return;
            }
        }
    }
}
