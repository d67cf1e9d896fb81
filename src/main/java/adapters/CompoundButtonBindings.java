/*
 * Static helper for switch and check-box bindings, never instantiated. Comparing with isChecked()
 * first turns a repeated binding of the same value into a no-op.
 */
package adapters;

import android.widget.CompoundButton;

/**
 * Binding adapters for the checked state of switches and check boxes.
 */
public final class CompoundButtonBindings {

    private CompoundButtonBindings() {
    }

    /** Sets the checked state only when it changes, so no listener fires for a repeated value. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
