// Stands in for Retrofit 2.9.0's Call as the app's minified build names it in package gp (retrofit2.Call has no f()): f() tells whether the call was canceled.
package gp;

public interface Call {
    boolean f();
}
