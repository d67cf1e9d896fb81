/*
 * A Runnable that runs one step, chosen by kind, against a target it casts to that kind's screen
 * type. Kinds 1, 5 and 6 are handled here. Any other value falls through to default and does
 * nothing.
 */
package androidx.biometric;

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;

/**
 * Delayed and finishing steps of several screens merged under one minified name; kind picks the step.
 * 6: a Facebook share ended (shared, cancelled or failed): the purchase success screen stops loading.
 * 5: the email prompt's input takes focus. Kinds 3 (ExpandableCardView) and 10 (MessageBarView) belong to their screens.
 * 1: the checkout opened after no payment app could be found tells so.
 */
public final class k_2 implements Runnable {
    private final Object target;
    private final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // The target must be the embedded checkout fragment; it shows the popup titled with
            // the no-provider-installed error.
            case 1:
                ((com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment) target).showErrorPopup(com.app.tgtg.R.string.payment_error_title_no_provider_installed);
                break;
            case 5: {
                // The email prompt's entry animation ended: the email field takes focus and the keyboard opens.
                android.widget.EditText input = ((app.postpurchase.EmailPromptView) target).binding.emailField;
                input.requestFocus();
                ((android.view.inputmethod.InputMethodManager) input.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(input, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            case 6:
                // A target of any other type throws ClassCastException.
                PurchaseSuccessViewModel viewModel = (PurchaseSuccessViewModel) target;
                // Loading stops first, then sharedEvent is set to true, whatever the outcome of
                // the share.
                viewModel.loading.setValue(false);
                viewModel.sharedEvent.setValue(true);
                break;
            default:
                break;
        }
    }
}
