/*
 * Data binding for the tracking consent screen: mapBindings collects 27 views, and the two
 * switches are wired both ways to TrackingConsentViewModel. A long of dirty bits decides when
 * executeBindings runs. Setting the view model, a change of its settings LiveData or invalidateAll
 * each set a bit under the object lock and then ask for a rebind. executeBindings takes and clears
 * the bits, observes the current settings LiveData again and sets both switches from its value.
 * The switch listeners push each user change back through the view model's setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;
import com.app.tgtg.model.local.TrackingSettings;

import adapters.CompoundButtonBindings;

/**
 * Binding for tracking_consent_view. Flag bits: 0x1 the settings LiveData changed, 0x2 the view
 * model was replaced, 0x4 full rebind. The two switches show the settings and write a change back
 * to the view model.
 */
public class TrackingConsentViewBinding extends TrackingConsentBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no id
        // here. The slot numbers must match the casts in the constructor; for example, slots 8 and
        // 10 are both cast to Switch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.llHeader, 2);
        sViewsWithIds.put(R.id.btnSave, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.ibBack, 5);
        sViewsWithIds.put(R.id.ibMenu, 6);
        sViewsWithIds.put(R.id.llOptions, 7);
        sViewsWithIds.put(R.id.swMarketing, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.swAnalytics, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(R.id.topBar, 12);
        sViewsWithIds.put(R.id.tvTitle, 13);
        sViewsWithIds.put(R.id.ivLogo, 14);
        sViewsWithIds.put(R.id.tvText1, 15);
        sViewsWithIds.put(R.id.tvText2, 16);
        sViewsWithIds.put(R.id.tvText3, 17);
        sViewsWithIds.put(R.id.tvDescription, 18);
        sViewsWithIds.put(R.id.tvText5, 19);
        sViewsWithIds.put(R.id.tvText6, 20);
        sViewsWithIds.put(R.id.tvText7, 21);
        sViewsWithIds.put(R.id.tvFooter, 22);
        sViewsWithIds.put(R.id.tvText9, 23);
        sViewsWithIds.put(R.id.view4, 24);
        sViewsWithIds.put(R.id.view5, 25);
        sViewsWithIds.put(R.id.view6, 26);
    }

    public TrackingConsentViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count: the root plus the 26 ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private TrackingConsentViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the settings LiveData, which
        // executeBindings registers under id 0.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1], (LinearLayout) bindings[2], (Button) bindings[3], (Button) bindings[4],
                (ImageButton) bindings[5], (AppCompatImageButton) bindings[6], (LinearLayout) bindings[7],
                (Switch) bindings[8], (ScrollView) bindings[9], (Switch) bindings[10], (View) bindings[11],
                (ConstraintLayout) bindings[12], (TextView) bindings[13], (ImageView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18],
                (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22],
                (TextView) bindings[23], (View) bindings[24], (View) bindings[25], (View) bindings[26]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        root.setTag(R.id.dataBinding, this);
        // The view model may be absent until bindViewModel runs, so a toggle before then changes
        // only the switch.
        marketingSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (viewModel != null) {
                viewModel.setMarketingConsent(checked);
            }
        });
        analyticsSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (viewModel != null) {
                viewModel.setTechnicalConsent(checked);
            }
        });
        // Starts with a full rebind so the switches show the settings once the requested pass
        // runs.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void bindViewModel(TrackingConsentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR-ed in, so a pending settings change or full rebind is kept.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the settings LiveData, and field id 0 is a change of its whole value.
        // Returning true tells the base class a rebind is needed; every other change is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits together, so a change arriving while binding sets a new bit
        // and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every bit leads to the same full bind below. For example, flags 0x3 (settings changed
        // and view model replaced) bind once.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        LiveData<TrackingSettings> settings = viewModel != null ? viewModel.getSettings() : null;
        // Moves the observer to the current view model's LiveData, or drops it when there is none,
        // so later updates reach onFieldChange.
        updateLiveDataRegistration(0, settings);
        TrackingSettings value = settings != null ? settings.getValue() : null;
        // No view model, no LiveData or no value yet all leave both switches unchecked.
        CompoundButtonBindings.setChecked(analyticsSwitch, value != null && value.isTechnicallyNecessaryAllowed());
        CompoundButtonBindings.setChecked(marketingSwitch, value != null && value.isMarketingAllowed());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits rather than ORing them in; since any bit causes the full bind,
            // nothing pending is lost.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
