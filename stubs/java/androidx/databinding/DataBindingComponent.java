// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served).
package androidx.databinding;

/** Holder of instance binding adapters; the app's adapters are static, so it declares none. */
public interface DataBindingComponent {
}
