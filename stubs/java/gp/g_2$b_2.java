// Stands in for Retrofit 2.9.0's package-private DefaultCallAdapterFactory.ExecutorCallbackCall under the app's minified name (gp.g$b): b is the call it wraps.
package gp;

public class g_2$b_2 implements Call {
    public final Call b;

    public g_2$b_2(Call delegate) {
        this.b = delegate;
    }

    /** Canceled exactly when the wrapped call is. */
    @Override
    public boolean f() {
        return b.f();
    }
}
