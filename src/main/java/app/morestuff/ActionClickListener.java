/*
 * Click listener that runs one of three unrelated handlers, chosen by the action code given at
 * construction. Code 0 closes a MyStoreFragment dialog and opens this app's system details
 * settings. Code 1 resets a RecommendationActivity's filters and redraws them. Any other code
 * passes an Order to a ContactUsView2 presenter. target and argument are cast differently in each
 * case, so the pair passed in must match the action or onClick throws ClassCastException.
 */
package app.morestuff;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.recommendation.RecommendationViewModel;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.UserItemPreferences;

import java.util.ArrayList;
import java.util.Objects;

import contactus.ContactUsPresenterContract;
import contactus.ContactUsView2;
import app.databinding.SettingsViewsHolder;
import filter.CollectionTimeRange;
import model.ItemCategory;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the contact-us case.
     */
    public final int action;
    /**
     * Screen or view the branch acts on; its expected type depends on action.
     */
    public final Object target;
    /**
     * Second value for the branch: the dialog, the settings view holder, or the order.
     */
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MyStoreFragment this$0 = (MyStoreFragment) target;
                AlertDialog this$1 = (AlertDialog) argument;
                int i = MyStoreFragment.DEFAULT_FLAGS;

                Objects.requireNonNull(this$0);
                // The dialog is closed before the settings screen opens, so it is not still
                // showing behind it.
                this$1.dismiss();

                // The package: URI names this app, so the details screen opens on this app's own
                // page.
                String uri = "package:" + this$0.getActivity().getPackageName();
                Uri path = Uri.parse(uri);
                Intent action2 = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, path);
                action2.addCategory("android.intent.category.DEFAULT");
                // setFlags replaces any flags already on the intent with this fixed value.
                action2.setFlags(268435456);

                this$0.startActivity(action2);
                return;
            case 1:
                RecommendationActivity this$02 = (RecommendationActivity) target;
                SettingsViewsHolder this_with = (SettingsViewsHolder) argument;
                int i2 = RecommendationActivity.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(this_with, "$this_with");

                RecommendationViewModel B = this$02.getViewModel();
                UserItemPreferences userItemPreferences = B.getUserItemPreferences();
                // Preferences are switched on first, so the switch comparison further down sees
                // enabled as true.
                userItemPreferences.setEnabled(true);
                ArrayList<String> foodCategories = B.getUserItemPreferences().getItemCategories();
                ArrayList<String> arrayList = new ArrayList<>();
                ItemCategory[] values = ItemCategory.values();
                for (int i3 = 0; i3 < values.length; i3++) {
                    ItemCategory eVar = values[i3];
                    arrayList.add(eVar.name());
                }
                // SHOW_ALL is dropped from the name list, so it is neither removed from nor added
                // to the user's categories.
                arrayList.remove("SHOW_ALL");

                // Removing every known name and then adding them all back gives all categories
                // selected while keeping unknown entries. For example, [BREAD, foo] becomes [foo],
                // then [foo, every category but SHOW_ALL].
                foodCategories.removeAll(arrayList);

                ArrayList foodCategories2 = B.getUserItemPreferences().getItemCategories();
                ArrayList<String> arrayList2 = new ArrayList<>();
                ItemCategory[] values2 = ItemCategory.values();
                for (int i4 = 0; i4 < values2.length; i4++) {
                    ItemCategory eVar2 = values2[i4];
                    arrayList2.add(eVar2.name());
                }
                arrayList2.remove("SHOW_ALL");

                foodCategories2.addAll(arrayList2);


                // Diet preferences are cleared to an empty list rather than filled with every
                // value.
                B.getUserItemPreferences().setDietPreferences(new ArrayList<>());

                ArrayList<String> collectionTimeRanges = B.getUserItemPreferences().getCollectionTimeRanges();
                ArrayList<String> arrayList4 = new ArrayList<>();
                CollectionTimeRange[] f1Arr = CollectionTimeRange.values();
                int i5 = 0;
                while (i5 < f1Arr.length) {
                    CollectionTimeRange it = f1Arr[i5];
                    i5++;
                    arrayList4.add(it.name());
                }

                // Same remove-then-add step for collection time ranges, except no enum name is
                // left out here.
                collectionTimeRanges.removeAll(arrayList4);

                ArrayList collectionTimeRanges2 = B.getUserItemPreferences().getCollectionTimeRanges();
                ArrayList arrayList5 = new ArrayList<>();
                CollectionTimeRange[] f2Arr = CollectionTimeRange.values();
                int i6 = 0;
                while (i6 < f2Arr.length) {
                    CollectionTimeRange it = f2Arr[i6];
                    i6++;
                    arrayList5.add(it.name());
                }

                collectionTimeRanges2.addAll(arrayList5);


                UserItemPreferences preferences = this$02.getViewModel().getUserItemPreferences();

                Boolean hasReceviedChanges = false;
                // Since enabled was just set to true, a change is flagged only when the switch is
                // unchecked.
                if (this_with.toggleSwitch.isChecked() != this$02.getViewModel().getUserItemPreferences().getEnabled()) {
                    hasReceviedChanges = true;
                }
                // After the preferences and change flag are handed over, the three sections and
                // the apply button are redrawn from the view model.
                this$02.setPreferences(preferences, hasReceviedChanges);

                this$02.showItemCategories(this$02.getViewModel().getUserItemPreferences());
                this$02.showCollectionTimes(this$02.getViewModel().getUserItemPreferences());
                this$02.showDietCategories(this$02.getViewModel().getUserItemPreferences());
                this$02.updateApplyButton();
                return;
            default:
                ContactUsView2 contactView = (ContactUsView2) target;
                Order order = (Order) argument;
                int i7 = ContactUsView2.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(contactView, "this$0");
                Intrinsics.checkNotNullParameter(order, "$order");

                ContactUsPresenterContract presenter = contactView.presenter;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                presenter.onOrderSelected(order);
                return;
        }
    }

    /**
     * Argument order is target, argument, action, which is not the order of the field
     * declarations.
     */
    public ActionClickListener(Object object1, Object object2, int action) {
        this.action = action;
        this.target = object1;
        this.argument = object2;
    }
}
