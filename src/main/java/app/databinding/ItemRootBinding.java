/*
 * Keeps one constraint layout under two field names, root and rootLayout, so code using either
 * name reaches the same view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRootBinding {
    @NonNull
    public final ConstraintLayout root;
    /** The same layout under the name the animation-end consumer uses. */
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemRootBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageView1, @NonNull TextView textView, @NonNull TextView textView1, @NonNull ConstraintLayout root) {
        // Both fields are set from the final parameter, root.
        this.root = root;
        this.rootLayout = root;
    }
}
