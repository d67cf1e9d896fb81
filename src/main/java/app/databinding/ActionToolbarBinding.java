/*
 * Binds a toolbar layout without data binding. bindActionToolbar finds the action button, back
 * button and title by id under the given root, uses the root itself as the toolbar LinearLayout,
 * and returns them in a holder with final fields. If a lookup fails, it throws
 * NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tgtg.R;

import androidx.viewbinding.ViewBindings;

public final class ActionToolbarBinding {
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ImageButton toolbarBack;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public ActionToolbarBinding(@NonNull LinearLayout rootView,
        @NonNull ImageButton actionButton, @NonNull ImageButton toolbarBack,
        @NonNull LinearLayout toolbar, @NonNull TextView toolbarTitle) {

        this.actionButton = actionButton;
        this.toolbarBack = toolbarBack;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ActionToolbarBinding bindActionToolbar(@NonNull View rootView) {
        int id;
        // The labelled block is left with break as soon as a lookup returns null, and id still
        // holds the id that failed. The code after the block builds the error message from that
        // id, so each lookup must set id before searching.
        missingId: {
            id = R.id.ibAction;
            ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.ivToolbarBack;
            ImageButton toolbarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a LinearLayout throws
            // ClassCastException here instead of the missing-view error.
            LinearLayout toolbar = (LinearLayout)rootView;

            id = R.id.tvToolbarTitle;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ActionToolbarBinding((LinearLayout)rootView, actionButton, toolbarBack,
                    toolbar, toolbarTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message reads like "Missing required view with ID: <package>:id/ibAction".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
