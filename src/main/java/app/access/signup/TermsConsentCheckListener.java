/*
 * Forwards each checked-state change of a compound button to the held TermsConsentView through
 * notifyConsentChanged, passing the new state unchanged. A null view makes the first callback
 * throw NullPointerException.
 */
package app.access.signup;

import android.widget.CompoundButton;

import com.app.tgtg.activities.access.TermsConsentView;

import kotlin.jvm.internal.Intrinsics;

public final class TermsConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TermsConsentView terms;

    public TermsConsentCheckListener(TermsConsentView termsConsentView) {
        this.terms = termsConsentView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TermsConsentView termsConsentView = this.terms;
        int i = TermsConsentView.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(termsConsentView, "this$0");
        termsConsentView.notifyConsentChanged(z);
    }
}
