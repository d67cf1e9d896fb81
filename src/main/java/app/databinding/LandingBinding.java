/*
 * Holds the landing screen's views behind a public constructor instead of inflate or bind. Whoever
 * builds it must already have every view in hand; the binding performs no lookups and no null
 * checks of its own. getRoot returns the ConstraintLayout passed as rootView, which is the view to
 * attach to the hierarchy.
 */
package app.databinding;

import android.view.TextureView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the landing screen (landing_testing_c_fragment); LandingFragment looks the views
 * up and builds it.
 */
public final class LandingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnHaveAccount;
    @NonNull
    public final AppCompatButton btnStart;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextureView introVideoTextureView;
    @NonNull
    public final AppCompatImageView ivBackground;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order matters: btnHaveAccount and btnStart share a type, as do rootView and
     * container, so swapping them compiles but wires the wrong views.
     */
    public LandingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnHaveAccount,
            @NonNull AppCompatButton btnStart, @NonNull ConstraintLayout container,
            @NonNull TextureView introVideoTextureView, @NonNull AppCompatImageView ivBackground,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnHaveAccount = btnHaveAccount;
        this.btnStart = btnStart;
        this.container = container;
        this.introVideoTextureView = introVideoTextureView;
        this.ivBackground = ivBackground;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
