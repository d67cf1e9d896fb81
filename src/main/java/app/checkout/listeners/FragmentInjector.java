/*
 * Injection contract that InjectableBottomSheetFragment.injectOnce obtains by casting its
 * generated component, then calls with itself.
 */
package app.checkout.listeners;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;

public interface FragmentInjector {
    void injectFragment(EmbeddedCheckoutFragment embeddedCheckoutFragment);
}
