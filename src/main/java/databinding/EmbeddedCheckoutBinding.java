/*
 * Binds the embedded_checkout layout, whose root is a FrameLayout, to 33 typed child views. These
 * cover the allergens panel, store and item labels, quantity and donation pickers, the price list,
 * payment options and purchase buttons. There is no inflate method here, so the caller inflates
 * the layout and passes its root to bind. bind walks the ids in a fixed order and wraps the two
 * included Google Pay button roots in BuyWithGooglepayButtonBinding. It either returns a fully
 * populated binding or throws an exception naming the first missing id, and getIconsLayout is a
 * second accessor for the llPaymentMethods row.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding of the embedded checkout (embedded_checkout): allergens notice, quantity and donation selectors, prices, payment options and buy buttons.
 */
public final class EmbeddedCheckoutBinding implements ViewBinding {
    /**
     * rootView is the view passed to bind, kept as a FrameLayout and returned by getRoot; every
     * other field is a view found by id beneath it.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * The allergens container, its list and its positive button are looked up first, so a layout
     * missing the allergens section fails before any checkout view is checked.
     */
    @NonNull
    public final LinearLayout llAllergens;
    @NonNull
    public final LinearLayout llAllergensList;
    @NonNull
    public final Button btnAllergensPositive;
    /**
     * llCheckout and oldLayout are both required by bind; neither is optional, and a missing one
     * aborts the whole binding.
     */
    @NonNull
    public final LinearLayout llCheckout;
    @NonNull
    public final LinearLayout oldLayout;
    @NonNull
    public final TextView tvStoreName;
    @NonNull
    public final TextView tvItemName;
    @NonNull
    public final LinearLayout pickup;
    @NonNull
    public final TextView tvPickupTime;
    @NonNull
    public final LinearLayout quantityAndPrice;
    @NonNull
    public final TextView tvSelectQuantity;
    @NonNull
    public final LinearLayout quantitySelector;
    /**
     * The decrease and increase controls are ImageViews rather than Buttons, and
     * tvSelectedQuantity sits between them in lookup order. bind sets no listeners or text on any
     * of them.
     */
    @NonNull
    public final ImageView ivDecreaseQuantity;
    @NonNull
    public final TextView tvSelectedQuantity;
    @NonNull
    public final ImageView ivIncreaseQuantity;
    @NonNull
    public final TextView tvMaxQuantity;
    /**
     * The three donation choices are ToggleButtons, each holding its own checked state. This
     * binding does not link them, so any one-at-a-time behaviour has to come from the code that
     * uses them.
     */
    @NonNull
    public final LinearLayout donationQuantitySelector;
    @NonNull
    public final ToggleButton donationOne;
    @NonNull
    public final ToggleButton donationTwo;
    @NonNull
    public final ToggleButton donationThree;
    /**
     * priceLoader is a ProgressBar and priceParts a ListView. The list shows no price lines until
     * the caller gives it an adapter.
     */
    @NonNull
    public final ProgressBar priceLoader;
    @NonNull
    public final ListView priceParts;
    /**
     * llFeeWarning is a required LinearLayout. bind does not touch its visibility, so it shows
     * according to the layout's own attribute until the caller changes it.
     */
    @NonNull
    public final LinearLayout llFeeWarning;
    @NonNull
    public final LinearLayout llPaymentOptions;
    /**
     * paymentMethodsContainer is a FrameLayout and llPaymentMethods a LinearLayout; getIconsLayout
     * also returns the latter.
     */
    @NonNull
    public final FrameLayout paymentMethodsContainer;
    @NonNull
    public final LinearLayout llPaymentMethods;
    /**
     * optionList is a RecyclerView, which shows nothing until the caller sets a layout manager and
     * an adapter.
     */
    @NonNull
    public final RecyclerView optionList;
    /**
     * tvTerms and buttonHintText are plain TextViews, and bind sets no text on them, so any terms
     * wording or hint must be written by the caller.
     */
    @NonNull
    public final TextView tvTerms;
    @NonNull
    public final TextView buttonHintText;
    @NonNull
    public final Button btnBuy;
    @NonNull
    public final Button btnPaymentOther;
    /**
     * The two Google Pay fields hold nested bindings, not raw views; their getRoot returns the
     * RelativeLayout of each included button.
     */
    @NonNull
    public final BuyWithGooglepayButtonBinding btnGooglePayBlack;
    @NonNull
    public final BuyWithGooglepayButtonBinding btnGooglePayWhite;

    private EmbeddedCheckoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAllergens, @NonNull LinearLayout llAllergensList, @NonNull Button btnAllergensPositive, @NonNull LinearLayout llCheckout, @NonNull LinearLayout oldLayout, @NonNull TextView tvStoreName, @NonNull TextView tvItemName, @NonNull LinearLayout pickup, @NonNull TextView tvPickupTime, @NonNull LinearLayout quantityAndPrice, @NonNull TextView tvSelectQuantity, @NonNull LinearLayout quantitySelector, @NonNull ImageView ivDecreaseQuantity, @NonNull TextView tvSelectedQuantity, @NonNull ImageView ivIncreaseQuantity, @NonNull TextView tvMaxQuantity, @NonNull LinearLayout donationQuantitySelector, @NonNull ToggleButton donationOne, @NonNull ToggleButton donationTwo, @NonNull ToggleButton donationThree, @NonNull ProgressBar priceLoader, @NonNull ListView priceParts, @NonNull LinearLayout llFeeWarning, @NonNull LinearLayout llPaymentOptions, @NonNull FrameLayout paymentMethodsContainer, @NonNull LinearLayout llPaymentMethods, @NonNull RecyclerView optionList, @NonNull TextView tvTerms, @NonNull TextView buttonHintText, @NonNull Button btnBuy, @NonNull Button btnPaymentOther, @NonNull BuyWithGooglepayButtonBinding btnGooglePayBlack, @NonNull BuyWithGooglepayButtonBinding btnGooglePayWhite) {
        this.rootView = rootView;
        this.llAllergens = llAllergens;
        this.llAllergensList = llAllergensList;
        this.btnAllergensPositive = btnAllergensPositive;
        this.llCheckout = llCheckout;
        this.oldLayout = oldLayout;
        this.tvStoreName = tvStoreName;
        this.tvItemName = tvItemName;
        this.pickup = pickup;
        this.tvPickupTime = tvPickupTime;
        this.quantityAndPrice = quantityAndPrice;
        this.tvSelectQuantity = tvSelectQuantity;
        this.quantitySelector = quantitySelector;
        this.ivDecreaseQuantity = ivDecreaseQuantity;
        this.tvSelectedQuantity = tvSelectedQuantity;
        this.ivIncreaseQuantity = ivIncreaseQuantity;
        this.tvMaxQuantity = tvMaxQuantity;
        this.donationQuantitySelector = donationQuantitySelector;
        this.donationOne = donationOne;
        this.donationTwo = donationTwo;
        this.donationThree = donationThree;
        this.priceLoader = priceLoader;
        this.priceParts = priceParts;
        this.llFeeWarning = llFeeWarning;
        this.llPaymentOptions = llPaymentOptions;
        this.paymentMethodsContainer = paymentMethodsContainer;
        this.llPaymentMethods = llPaymentMethods;
        this.optionList = optionList;
        this.tvTerms = tvTerms;
        this.buttonHintText = buttonHintText;
        this.btnBuy = btnBuy;
        this.btnPaymentOther = btnPaymentOther;
        this.btnGooglePayBlack = btnGooglePayBlack;
        this.btnGooglePayWhite = btnGooglePayWhite;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The caller must pass the inflated root of embedded_checkout; each view is then looked up by
     * id under rootView through ViewBindings.findChildViewById.
     */
    @NonNull
    public static EmbeddedCheckoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up, so a break out of this block leaves id
        // naming exactly the view that was not found.
        missingId: {
            id = R.id.llAllergens;
            LinearLayout llAllergens = ViewBindings.findChildViewById(rootView, id);
            if (llAllergens == null) {
                break missingId;
            }
            id = R.id.llAllergensList;
            LinearLayout llAllergensList = ViewBindings.findChildViewById(rootView, id);
            if (llAllergensList == null) {
                break missingId;
            }
            id = R.id.btnAllergensPositive;
            Button btnAllergensPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnAllergensPositive == null) {
                break missingId;
            }
            id = R.id.llCheckout;
            LinearLayout llCheckout = ViewBindings.findChildViewById(rootView, id);
            if (llCheckout == null) {
                break missingId;
            }
            id = R.id.oldLayout;
            LinearLayout oldLayout = ViewBindings.findChildViewById(rootView, id);
            if (oldLayout == null) {
                break missingId;
            }
            id = R.id.tvStoreName;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }
            id = R.id.tvItemName;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }
            id = R.id.pickup;
            LinearLayout pickup = ViewBindings.findChildViewById(rootView, id);
            if (pickup == null) {
                break missingId;
            }
            id = R.id.tvPickupTime;
            TextView tvPickupTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupTime == null) {
                break missingId;
            }
            // Example: if every view through tvPickupTime is found but quantityAndPrice is
            // missing, the walk stops here and the later quantity, donation and payment lookups
            // never run.
            id = R.id.quantityAndPrice;
            LinearLayout quantityAndPrice = ViewBindings.findChildViewById(rootView, id);
            if (quantityAndPrice == null) {
                break missingId;
            }
            id = R.id.tvSelectQuantity;
            TextView tvSelectQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectQuantity == null) {
                break missingId;
            }
            id = R.id.quantitySelector;
            LinearLayout quantitySelector = ViewBindings.findChildViewById(rootView, id);
            if (quantitySelector == null) {
                break missingId;
            }
            id = R.id.ivDecreaseQuantity;
            ImageView ivDecreaseQuantity = ViewBindings.findChildViewById(rootView, id);
            if (ivDecreaseQuantity == null) {
                break missingId;
            }
            id = R.id.tvSelectedQuantity;
            TextView tvSelectedQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedQuantity == null) {
                break missingId;
            }
            id = R.id.ivIncreaseQuantity;
            ImageView ivIncreaseQuantity = ViewBindings.findChildViewById(rootView, id);
            if (ivIncreaseQuantity == null) {
                break missingId;
            }
            id = R.id.tvMaxQuantity;
            TextView tvMaxQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxQuantity == null) {
                break missingId;
            }
            id = R.id.donationQuantitySelector;
            LinearLayout donationQuantitySelector = ViewBindings.findChildViewById(rootView, id);
            if (donationQuantitySelector == null) {
                break missingId;
            }
            id = R.id.donationOne;
            ToggleButton donationOne = ViewBindings.findChildViewById(rootView, id);
            if (donationOne == null) {
                break missingId;
            }
            id = R.id.donationTwo;
            ToggleButton donationTwo = ViewBindings.findChildViewById(rootView, id);
            if (donationTwo == null) {
                break missingId;
            }
            id = R.id.donationThree;
            ToggleButton donationThree = ViewBindings.findChildViewById(rootView, id);
            if (donationThree == null) {
                break missingId;
            }
            // Price and payment lookups follow the donation buttons. A layout lacking
            // donationThree is reported as donationThree even if payment views are also missing.
            id = R.id.priceLoader;
            ProgressBar priceLoader = ViewBindings.findChildViewById(rootView, id);
            if (priceLoader == null) {
                break missingId;
            }
            id = R.id.priceParts;
            ListView priceParts = ViewBindings.findChildViewById(rootView, id);
            if (priceParts == null) {
                break missingId;
            }
            id = R.id.llFeeWarning;
            LinearLayout llFeeWarning = ViewBindings.findChildViewById(rootView, id);
            if (llFeeWarning == null) {
                break missingId;
            }
            id = R.id.llPaymentOptions;
            LinearLayout llPaymentOptions = ViewBindings.findChildViewById(rootView, id);
            if (llPaymentOptions == null) {
                break missingId;
            }
            id = R.id.paymentMethodsContainer;
            FrameLayout paymentMethodsContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodsContainer == null) {
                break missingId;
            }
            id = R.id.llPaymentMethods;
            LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
            if (llPaymentMethods == null) {
                break missingId;
            }
            id = R.id.optionList;
            RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
            if (optionList == null) {
                break missingId;
            }
            id = R.id.tvTerms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }
            id = R.id.buttonHintText;
            TextView buttonHintText = ViewBindings.findChildViewById(rootView, id);
            if (buttonHintText == null) {
                break missingId;
            }
            id = R.id.btnBuy;
            Button btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }
            id = R.id.btnPaymentOther;
            Button btnPaymentOther = ViewBindings.findChildViewById(rootView, id);
            if (btnPaymentOther == null) {
                break missingId;
            }
            // Only the include's root View is found here. BuyWithGooglepayButtonBinding.bind then
            // casts it to RelativeLayout, so a root of a different type fails with
            // ClassCastException instead of the missing-view error.
            id = R.id.btnGooglePayBlack;
            View btnGooglePayBlackView = ViewBindings.findChildViewById(rootView, id);
            if (btnGooglePayBlackView == null) {
                break missingId;
            }
            BuyWithGooglepayButtonBinding btnGooglePayBlack = BuyWithGooglepayButtonBinding.bind(btnGooglePayBlackView);
            // The white variant is bound the same way after the black one. Both must be present,
            // so a layout with only one Google Pay button fails in bind.
            id = R.id.btnGooglePayWhite;
            View btnGooglePayWhiteView = ViewBindings.findChildViewById(rootView, id);
            if (btnGooglePayWhiteView == null) {
                break missingId;
            }
            BuyWithGooglepayButtonBinding btnGooglePayWhite = BuyWithGooglepayButtonBinding.bind(btnGooglePayWhiteView);
            // Argument order must match the constructor's parameter list exactly. Many
            // neighbouring parameters share a type, so a swap would still compile but bind the
            // wrong views to fields.
            return new EmbeddedCheckoutBinding((FrameLayout) rootView, llAllergens, llAllergensList, btnAllergensPositive, llCheckout, oldLayout, tvStoreName, tvItemName, pickup, tvPickupTime, quantityAndPrice, tvSelectQuantity, quantitySelector, ivDecreaseQuantity, tvSelectedQuantity, ivIncreaseQuantity, tvMaxQuantity, donationQuantitySelector, donationOne, donationTwo, donationThree, priceLoader, priceParts, llFeeWarning, llPaymentOptions, paymentMethodsContainer, llPaymentMethods, optionList, tvTerms, buttonHintText, btnBuy, btnPaymentOther, btnGooglePayBlack, btnGooglePayWhite);
        }
        // getResourceName turns the failed id into its full resource name for the message. The
        // exception type is NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The payment method icon row (the icon row listener's name). */
    public LinearLayout getIconsLayout() {
        // Returns the same instance as the public llPaymentMethods field, so changes made through
        // either reference affect the one view.
        return llPaymentMethods;
    }
}
