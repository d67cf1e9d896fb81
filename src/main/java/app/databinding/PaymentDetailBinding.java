/*
 * Holds the views of the payment details screen: the saved, expired and other payment method
 * areas, the voucher areas, a loading view, a scroll view and a ScrollStateHelper toolbar.
 * Instances come only from the public constructor, with no inflate or bind, so the caller must
 * find each view itself. The fields carry no null annotations, and the constructor stores its
 * arguments without checks.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.customview.TGTGLoadingView;

import widgets.ScrollStateHelper;

/**
 * View binding for payment_detail_view; its views are looked up by the payment methods screen.
 * {@link #paymentIcons} is the row of accepted payment types ({@link #llAcceptedPaymentTypes}).
 */
public final class PaymentDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CardView clAddVoucher;
    public final ConstraintLayout clOtherMethods;
    public final LinearLayout expiredLayout;
    public final LinearLayout llAcceptedPaymentTypes;
    /**
     * Not a constructor parameter. It is set to the same object as llAcceptedPaymentTypes, so a
     * change made through either field affects one view.
     */
    public final LinearLayout paymentIcons;
    public final TGTGLoadingView loadingAnimation;
    public final RecyclerView rvActiveVouchers;
    public final RecyclerView rvExpiredPaymentMethods;
    public final RecyclerView rvPaymentMethods;
    public final ScrollView scrollView;
    public final ScrollStateHelper toolbar;
    public final TextView tvAddCardLabel;
    public final TextView tvAddVoucherLabel;
    public final TextView tvOtherMethodsExplanation;
    public final TextView tvSavedCards;
    public final TextView tvVouchers;

    /**
     * Sixteen views go in and seventeen fields come out. Several parameters share a type (three
     * RecyclerViews, five TextViews), so passing them in the wrong order compiles but binds the
     * wrong view.
     */
    public PaymentDetailBinding(ConstraintLayout rootView, CardView clAddVoucher, ConstraintLayout clOtherMethods,
            LinearLayout expiredLayout, LinearLayout llAcceptedPaymentTypes, TGTGLoadingView loadingAnimation,
            RecyclerView rvActiveVouchers, RecyclerView rvExpiredPaymentMethods, RecyclerView rvPaymentMethods,
            ScrollView scrollView, ScrollStateHelper toolbar, TextView tvAddCardLabel, TextView tvAddVoucherLabel,
            TextView tvOtherMethodsExplanation, TextView tvSavedCards, TextView tvVouchers) {
        this.rootView = rootView;
        this.clAddVoucher = clAddVoucher;
        this.clOtherMethods = clOtherMethods;
        this.expiredLayout = expiredLayout;
        this.llAcceptedPaymentTypes = llAcceptedPaymentTypes;
        this.paymentIcons = llAcceptedPaymentTypes;
        this.loadingAnimation = loadingAnimation;
        this.rvActiveVouchers = rvActiveVouchers;
        this.rvExpiredPaymentMethods = rvExpiredPaymentMethods;
        this.rvPaymentMethods = rvPaymentMethods;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvAddCardLabel = tvAddCardLabel;
        this.tvAddVoucherLabel = tvAddVoucherLabel;
        this.tvOtherMethodsExplanation = tvOtherMethodsExplanation;
        this.tvSavedCards = tvSavedCards;
        this.tvVouchers = tvVouchers;
    }

    /**
     * Returns the ConstraintLayout passed as rootView; clOtherMethods is a different
     * ConstraintLayout and is not the root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
