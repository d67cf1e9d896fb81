package browse;

/** Injects T, the com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity (implemented by the activity component). */
public interface BrowseActivityInjector<T> {
    void injectPostPurchaseImpactActivity(T activity);
}
