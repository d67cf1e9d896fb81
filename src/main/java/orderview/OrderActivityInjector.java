package orderview;

/** Injects T, the com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity (implemented by the activity component). */
public interface OrderActivityInjector<T> {
    void injectPurchaseSuccessActivity(T activity);
}
