/*
 * Concrete binding for the tracking-consent dialog. It shows or hides the cookie options depending
 * on whether the dialog was opened at app start, and checks the two switches from the view model's
 * settings LiveData. Marketing switch toggles are sent back to the view model. mDirtyFlags holds
 * three bits: 0x1 for a change in the settings LiveData, 0x2 for a new view model, and 0x4 for a
 * full refresh. executeBindings reads these bits to decide which views to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;
import com.app.tgtg.model.local.TrackingSettings;

import adapters.CompoundButtonBindings;

public class TrackingConsentBindingImpl extends TrackingConsentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts all ones; the constructor replaces it with 0x4, so the first pass does a full
     * refresh.
     */
    public long mDirtyFlags = -1;

    static {
        // Slots 4 to 23 come from this id map. Slot 0 is the root CardView, and slots 1 to 3 are
        // filled by mapBindings from the binding tags on the two switches and the options layout.
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.ivLogo, 6);
        sViewsWithIds.put(R.id.tvTrackingConsentDesc, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.tvMandatoryCookies, 9);
        sViewsWithIds.put(R.id.tvTechnicallyNecessary, 10);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryDesc, 11);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryReadMore, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.tvOptionalCookies, 14);
        sViewsWithIds.put(R.id.tvMarketing, 15);
        sViewsWithIds.put(R.id.tvMarketingDesc, 16);
        sViewsWithIds.put(R.id.tvMarketingReadMore, 17);
        sViewsWithIds.put(R.id.view4, 18);
        sViewsWithIds.put(R.id.trackingInfoIcon, 19);
        sViewsWithIds.put(R.id.bottomView, 20);
        sViewsWithIds.put(R.id.btnAcceptAll, 21);
        sViewsWithIds.put(R.id.btnAllowSelection, 22);
        sViewsWithIds.put(R.id.bottomNavShadow, 23);
    }

    public TrackingConsentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover the root, the three tagged views and the twenty mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private TrackingConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // A local field count of 1 reserves one observed slot, index 0, for the settings LiveData.
        super(bindingComponent, root, 1, ((ImageView) objects[23]), ((LinearLayout) objects[20]), ((Button) objects[21]), ((Button) objects[22]), ((AppCompatImageView) objects[4]), ((AppCompatImageView) objects[6]), ((LinearLayout) objects[3]), ((SwitchCompat) objects[2]), ((ScrollView) objects[5]), ((SwitchCompat) objects[1]), ((ImageView) objects[19]), ((TextView) objects[9]), ((TextView) objects[15]), ((TextView) objects[16]), ((TextView) objects[17]), ((TextView) objects[14]), ((TextView) objects[10]), ((TextView) objects[11]), ((TextView) objects[12]), ((TextView) objects[7]), ((View) objects[8]), ((View) objects[13]), ((View) objects[18]));
        // Clears the binding tags mapBindings read from these bound views and from the root card.
        cookieOptionsLayout.setTag(null);
        technicalSwitch.setTag(null);
        ((CardView) objects[0]).setTag(null);
        marketingSwitch.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        root.setTag(R.id.dataBinding, this);
        // User toggles of the marketing switch go to the view model. With no view model set,
        // toggles are dropped. The technical switch gets no listener.
        marketingSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (viewModel != null) {
                viewModel.setMarketingConsent(checked);
            }
        });
        synchronized(this) {
            // 0x4 marks a full refresh, so the first pass reads both visibility and switch states.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the settings LiveData registered in executeBindings. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSettings((LiveData<TrackingSettings>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSettings(LiveData<TrackingSettings> viewModelSettings, int fieldId) {
        // Field id 0 means the LiveData value itself changed. This sets bit 0x1, and returning
        // true lets the base class queue a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TrackingConsentViewModel viewModel) {
        // The model is stored before the flag is set, so a pass that sees 0x2 reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding under property id 2, then queues the rebind.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during the pass sets
        // fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackingSettings viewModelSettingsGetValue = null;
        LiveData<TrackingSettings> viewModelSettings = null;
        boolean viewModelSettingsMarketing = false;
        com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel viewModel = this.viewModel;
        boolean viewModelSettingsTechnical = false;
        boolean viewModelIsFromAppStart = false;
        boolean viewModelIsFromAppStartViewModelSettingsInvisibleViewModelIsFromAppStart = false;
        // Worked case: when the settings LiveData emits, the flags are 0x1. That passes this 0x7
        // test but fails the 0x6 test, so only the switches are rewritten and the options layout
        // keeps its visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            // Bits 0x2 or 0x4 mean the view model changed or everything is stale, so the app-start
            // flag is reread.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelIsFromAppStart = viewModel.isFromAppStart();
                }
                // The options show only when the dialog was not opened at app start. A null view
                // model leaves isFromAppStart false, so the options show.
                viewModelIsFromAppStartViewModelSettingsInvisibleViewModelIsFromAppStart = !viewModelIsFromAppStart;
            }
            if (viewModel != null) {
                viewModelSettings = viewModel.getSettings();
            }
            // Observes the settings LiveData in slot 0, and observes it only while a lifecycle
            // owner is set on this binding. Passing null, when there is no view model, drops any
            // earlier registration.
            updateLiveDataRegistration(0, viewModelSettings);
            if (viewModelSettings != null) {
                viewModelSettingsGetValue = viewModelSettings.getValue();
            }
            // A missing view model, missing LiveData or null value leaves both booleans false, so
            // both switches end unchecked.
            if (viewModelSettingsGetValue != null) {
                viewModelSettingsTechnical = viewModelSettingsGetValue.isTechnicallyNecessaryAllowed();
                viewModelSettingsMarketing = viewModelSettingsGetValue.isMarketingAllowed();
            }
        }
        // Visibility is written only for a new view model or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            data.transactions.ViewBindings.setVisible(this.cookieOptionsLayout, viewModelIsFromAppStartViewModelSettingsInvisibleViewModelIsFromAppStart);
        }
        // Runs on any of the three bits, so a settings change, a new view model or a full refresh
        // each resets both switches.
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindings.setChecked(this.technicalSwitch, viewModelSettingsTechnical);
            CompoundButtonBindings.setChecked(this.marketingSwitch, viewModelSettingsMarketing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit; that bit alone passes both masks in
                // executeBindings, so everything is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
