/*
 * Single-method contract that receives a PaymentFragment so its dependencies can be injected.
 */
package app.checkout.listeners;

public interface BottomSheetInjector {
    void injectBottomSheet(PaymentFragment paymentFragment);
}
