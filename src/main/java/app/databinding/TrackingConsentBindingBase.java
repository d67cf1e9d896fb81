/*
 * Abstract data-binding base for a tracking-consent screen. It keeps the screen's save, cancel,
 * back and menu buttons, the marketing and analytics switches, the options container, and the
 * title, description and footer text as final fields. Binding a TrackingConsentViewModel is left
 * to subclasses through bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

/**
 * Base abstract class for TrackingConsent data binding
 */
public abstract class TrackingConsentBindingBase extends ViewDataBinding {
    
    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final AppCompatImageButton menuButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Switch marketingSwitch;

    @NonNull
    public final Switch analyticsSwitch;

    /**
     * Starts null, and this class never assigns it.
     */
    public TrackingConsentViewModel viewModel;

    /**
     * The parameters arrive in the subclass's mapping order, and ten of them are kept as fields
     * under the names above.
     */
    public TrackingConsentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageView iconImageView, @NonNull LinearLayout header, @NonNull Button saveButton,
            @NonNull Button cancelButton, @NonNull ImageButton backButton, @NonNull AppCompatImageButton menuButton,
            @NonNull LinearLayout optionsContainer,@NonNull Switch marketingSwitch, @NonNull ScrollView scrollView,
            @NonNull Switch analyticsSwitch, @NonNull View view2, @NonNull ConstraintLayout topBar,
            @NonNull TextView titleText,
            @NonNull ImageView logoImageView, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView descriptionText, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
            @NonNull TextView footerText, @NonNull TextView tv9, @NonNull View view4, @NonNull View view5,
            @NonNull View view6) {
        // ViewDataBinding's constructor stores the root and sets up listener slots for
        // _localFieldCount observed fields before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.optionsContainer = optionsContainer;
        this.marketingSwitch = marketingSwitch;
        this.analyticsSwitch = analyticsSwitch;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    
    /**
     * Binds the ViewModel to the data binding
     * 
     * @param viewModel The TrackingConsentViewModel to bind
     */
    public abstract void bindViewModel(TrackingConsentViewModel viewModel);
}
