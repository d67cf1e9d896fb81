/*
 * This is the one injection hook the activity component implements to fill the add-voucher
 * activity's injected members.
 */
package vouchers;

/** Injects T, the com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity (implemented by the activity component). */
public interface AddVoucherActivityInjector<T> {
    void injectAddVoucherActivity(T activity);
}
