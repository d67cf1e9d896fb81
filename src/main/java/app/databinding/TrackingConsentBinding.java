/*
 * Abstract binding for the tracking-consent dialog. It keeps the two action buttons, the close
 * icon, the cookie options layout, two consent switches and two section texts, and holds the view
 * model the implementation binds from. inflate goes through ViewDataBinding.inflateInternal with
 * the default component, so the generated implementation for cookies_dialog_fragment is created.
 * The constructor receives every view in the layout but stores eight of them.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

public abstract class TrackingConsentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button acceptAllButton;

    @NonNull
    public final Button allowSelectionButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final LinearLayout cookieOptionsLayout;

    @NonNull
    public final SwitchCompat marketingSwitch;

    @NonNull
    public final TextView mandatoryCookiesTitle;

    @NonNull
    public final TextView optionalCookiesTitle;

    @NonNull
    public final SwitchCompat technicalSwitch;

    /**
     * Read by the generated implementation on each binding pass. It is set through setViewModel,
     * which also schedules the rebind.
     */
    @Nullable
    public TrackingConsentViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The generated implementation passes its mapped slots positionally, so this parameter order
     * must match its super call exactly. Several neighbouring parameters share a type, so a swap
     * still compiles.
     */
    public TrackingConsentBinding(
        @Nullable Object _bindingComponent,
        @NonNull View _root,
        int _localFieldCount,
        @NonNull ImageView bottomNavShadow,
        @NonNull LinearLayout bottomView,
        @NonNull Button acceptAllButton,
        @NonNull Button allowSelectionButton,
        @NonNull AppCompatImageView closeIcon,
        @NonNull AppCompatImageView logoImageView,
        @NonNull LinearLayout cookieOptionsLayout,
        @NonNull SwitchCompat marketingSwitch,
        @NonNull ScrollView scrollView,
        @NonNull SwitchCompat technicalSwitch,
        @NonNull ImageView trackingInfoIcon,
        @NonNull TextView trackingMandatory,
        @NonNull TextView trackingMarketing,
        @NonNull TextView trackingMarketingDesc,
        @NonNull TextView trackingMarketingReadMore,
        @NonNull TextView trackingOption,
        @NonNull TextView trackingTechnical,
        @NonNull TextView trackingTechnicalNecessaryDesc,
        @NonNull TextView trackingTechnicalNecessaryReadMore,
        @NonNull TextView trackingTitle,
        @NonNull View view1,
        @NonNull View view2,
        @NonNull View view4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each stored field is assigned once; views passed in without a matching field are
        // dropped.
        this.acceptAllButton = acceptAllButton;
        this.allowSelectionButton = allowSelectionButton;
        this.closeIcon = closeIcon;
        this.cookieOptionsLayout = cookieOptionsLayout;
        this.marketingSwitch = marketingSwitch;
        this.technicalSwitch = technicalSwitch;
        // Note the title fields are filled from the read-more texts, not from the
        // trackingMandatory or trackingOption views: each section's read-more opens its category.
        this.mandatoryCookiesTitle = trackingTechnicalNecessaryReadMore;
        this.optionalCookiesTitle = trackingMarketingReadMore;
    }

    @NonNull
    public static TrackingConsentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so DataBindingUtil.setDefaultComponent affects
        // bindings created here.
        return ViewDataBinding.inflateInternal(inflater, com.app.tgtg.R.layout.cookies_dialog_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the model and mark it dirty so the next pass rereads it.
     */
    public abstract void setViewModel(@Nullable TrackingConsentViewModel viewModel);

}
