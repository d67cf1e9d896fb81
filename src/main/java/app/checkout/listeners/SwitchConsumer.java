/*
 * Consumer whose behaviour is picked by kind, with target and extra cast per case. Kind 0 takes
 * the Google Pay availability flag and lays out the checkout buy area for the remote-config
 * experiment variant. Kind 1 shows a status image with a fade, and any other kind forwards a store
 * to a bucket view's item consumer.
 */
package app.checkout.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.model.remote.item.StoreInformation;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.analytics.store.FeatureFlags;
import databinding.EmbeddedCheckoutBinding;
import app.discover.rating.SupermarketBucketView;
import app.order.reminder.OrderStatusView;
import util.ItemConsumer;
import discover.SupermarketAdapter;
import androidx.core.util.Consumer;

import java.util.Locale;
import java.util.Objects;

public final class SwitchConsumer implements Consumer {
    /**
     * 0 and 1 select their cases; every other value falls to the store-forwarding default.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public SwitchConsumer(Object object, Object object2, int n) {
        this.kind = n;
        this.target = object;
        this.extra = object2;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) this.target;
                String stringNoNumber = (String) this.extra;
                // Unboxed by the if below, so a null value would throw NullPointerException.
                Boolean available = (Boolean) object;
                if (available) {
                    // Starting state when Google Pay is available: other payment shown, progress
                    // hidden; the variant below may reverse it.
                    embeddedCheckoutFragment.setPaymentOtherVisible(true);
                    embeddedCheckoutFragment.setProgressVisible(false);
                    String variant = FeatureFlags.remoteConfig.getString("Google_Pay_Button_Experiment");
                    Locale locale = Locale.ROOT;
                    // Both sides are upper-cased with Locale.ROOT so matching ignores case and the
                    // device locale; "baseline" and "BASELINE" both match Baseline.
                    String upperVariant = variant.toUpperCase(locale);
                    String defaultVariant = "Default".toUpperCase(locale);
                    boolean useDefault;
                    if (Objects.equals(upperVariant, defaultVariant)) {
                        useDefault = true;
                    } else {
                        String baselineVariant = "Baseline".toUpperCase(locale);
                        useDefault = Objects.equals(upperVariant, baselineVariant);
                    }
                    // Default and Baseline fall back to the plain buy button: the same view state
                    // as when Google Pay is unavailable, with the saved Google Pay methods
                    // cleared.
                    if (useDefault) {
                        embeddedCheckoutFragment.setProgressVisible(true);
                        embeddedCheckoutFragment.setPaymentOtherVisible(false);
                        embeddedCheckoutFragment.getViewModel().googlePayMethods = null;
                        embeddedCheckoutFragment.setBuyButtonText(stringNoNumber);
                    } else {
                        // The other four variants hide the buy button and show a white or black
                        // Google Pay button; the Text_Above ones also show the hint text. An
                        // unknown variant changes nothing after the starting state.
                        String onWhite = "Text_On_Button_White".toUpperCase(locale);
                        if (Objects.equals(upperVariant, onWhite)) {
                            EmbeddedCheckoutBinding binding = embeddedCheckoutFragment.binding;
                            // 8 is View.GONE and 0, used below, is View.VISIBLE.
                            binding.btnBuy.setVisibility(8);
                            EmbeddedCheckoutBinding binding2 = embeddedCheckoutFragment.binding;
                            binding2.btnGooglePayWhite.getRoot().setVisibility(0);
                        } else {
                            String onBlack = "Text_On_Button_Black".toUpperCase(locale);
                            if (Objects.equals(upperVariant, onBlack)) {
                                EmbeddedCheckoutBinding binding = embeddedCheckoutFragment.binding;
                                binding.btnBuy.setVisibility(8);
                                EmbeddedCheckoutBinding binding2 = embeddedCheckoutFragment.binding;
                                binding2.btnGooglePayBlack.getRoot().setVisibility(0);
                            } else {
                                String aboveWhite = "Text_Above_Button_White".toUpperCase(locale);
                                if (Objects.equals(upperVariant, aboveWhite)) {
                                    EmbeddedCheckoutBinding binding = embeddedCheckoutFragment.binding;
                                    binding.btnBuy.setVisibility(8);
                                    EmbeddedCheckoutBinding binding2 = embeddedCheckoutFragment.binding;
                                    binding2.btnGooglePayWhite.getRoot().setVisibility(0);
                                    EmbeddedCheckoutBinding binding3 = embeddedCheckoutFragment.binding;
                                    binding3.buttonHintText.setVisibility(0);
                                } else {
                                    String aboveBlack = "Text_Above_Button_Black".toUpperCase(locale);
                                    if (Objects.equals(upperVariant, aboveBlack)) {
                                        EmbeddedCheckoutBinding binding = embeddedCheckoutFragment.binding;
                                        binding.btnBuy.setVisibility(8);
                                        EmbeddedCheckoutBinding binding2 = embeddedCheckoutFragment.binding;
                                        binding2.btnGooglePayBlack.getRoot().setVisibility(0);
                                        EmbeddedCheckoutBinding binding3 = embeddedCheckoutFragment.binding;
                                        binding3.buttonHintText.setVisibility(0);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Unsupported device: plain buy button with the given label, plus a debug
                    // analytics event.
                    embeddedCheckoutFragment.setProgressVisible(true);
                    embeddedCheckoutFragment.setPaymentOtherVisible(false);
                    embeddedCheckoutFragment.setBuyButtonText(stringNoNumber);
                    Analytics.INSTANCE.track(AnalyticsEvent.DEBUG_PAY_DEVICEPAY_UNSUPPORTED);
                }
                return;
            }
            case 1: {
                OrderStatusView orderStatusView = (OrderStatusView) this.target;
                // The consumed value is ignored; the drawable comes from extra, is set on the
                // status image, and the image's alpha is animated to fully opaque.
                Drawable drawable = (Drawable) this.extra;
                ((ImageView) orderStatusView.findCachedViewById(R.id.imStatus)).setImageDrawable(drawable);
                ((ImageView) orderStatusView.findCachedViewById(R.id.imStatus)).animate().alpha(1.0f);
                return;
            }
            default: {
                SupermarketBucketView section = (SupermarketBucketView) this.target;
                SupermarketAdapter adapter = (SupermarketAdapter) this.extra;
                StoreInformation information = (StoreInformation) object;
                // A null store or a bucket view with no item consumer is ignored; otherwise the
                // store and the adapter in extra are passed on together.
                if (information != null) {
                    ItemConsumer<StoreInformation, SupermarketAdapter> listener = section.itemConsumer;
                    if (listener != null) {
                        listener.accept(information, adapter);
                    }
                }
                return;
            }
        }
    }
}
