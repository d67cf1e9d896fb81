// Stand-in for androidx.viewbinding.ViewBinding (viewbinding library, not served).
package androidx.viewbinding;

import android.view.View;

/** A binding that holds the root view of the layout it was made from. */
public interface ViewBinding {
    View getRoot();
}
