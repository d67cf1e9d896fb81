/*
 * Injection contract; ItemViewActivityBase casts its generated component to this type to inject
 * the screen.
 */
package checkout;

/** Injects T, the com.app.tgtg.activities.itemview.ItemViewActivity (implemented by the activity component). */
public interface CheckoutActivityInjector<T> {
    void injectItemViewActivity(T activity);
}
