/*
 * Holds the views of the not-live-here discovery card. These are a title and description, a
 * change-location button, and a follow block with a line, icon, title, description and button.
 * inflate builds the card from discover_not_live_here_view through DataBindingUtil.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.app.tgtg.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InstagramFollowBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final Button changeLocationButton;
    public final Button followInstaButton;
    public final TextView description;
    public final TextView instaDescription;
    public final ImageView instaIcon;
    public final View instaLine;
    public final TextView instaTitle;
    public final TextView title;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Each stored parameter fills the field of the same name.
     */
    public InstagramFollowBaseBinding(Object bindingComponent, View root, int localFieldCount,
        Button changeLocationButton, Button followInstaButton, ConstraintLayout content,
        TextView description, TextView instaDescription, ImageView instaIcon,
        View instaLine, TextView instaTitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.changeLocationButton = changeLocationButton;
        this.followInstaButton = followInstaButton;
        this.description = description;
        this.instaDescription = instaDescription;
        this.instaIcon = instaIcon;
        this.instaLine = instaLine;
        this.instaTitle = instaTitle;
        this.title = title;
    }

    /**
     * DataBindingUtil.inflate returns whatever binding the layout maps to, so that binding must be
     * an InstagramFollowBaseBinding or the cast fails here. root may be null, in which case the
     * view gets no layout parameters from a parent.
     */
    @NonNull
    public static InstagramFollowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.discover_not_live_here_view, root, attachToRoot);
    }
}
