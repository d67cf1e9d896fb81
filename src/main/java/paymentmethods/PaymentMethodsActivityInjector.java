package paymentmethods;

/** Injects T, the com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity (implemented by the activity component). */
public interface PaymentMethodsActivityInjector<T> {
    void injectPrivacyActivity(T activity);
}
