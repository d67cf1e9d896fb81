/*
 * Starts the landing intro video once the media player is ready, after resizing the texture view
 * along one axis to match the video's shape.
 */
package app.injection2;

import android.media.MediaPlayer;

import app.databinding.LandingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final LandingFragment owner;

    public VideoPreparedListener(LandingFragment owner) {
        this.owner = owner;
    }

    // Scales the video view so the video fills it without distortion.
    @Override
    public final void onPrepared(MediaPlayer it) {
        LandingFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        float videoProportion = ((float) it.getVideoWidth()) / ((float) it.getVideoHeight());
        // The fragment's binding must still be set when the player becomes ready, or checkNotNull
        // throws.
        LandingBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Ratio of the video's aspect to the view's aspect: a 16:9 video (1.78) in a 9:16 view
        // (0.5625) gives about 3.16, so the view is widened 3.16 times.
        float proportion = videoProportion / (((float) binding.introVideoTextureView.getWidth()) / ((float) binding.introVideoTextureView.getHeight()));
        if (proportion >= 1.0F) {
            LandingBinding scaleXBinding = fragment.binding;
            Intrinsics.checkNotNull(scaleXBinding);
            scaleXBinding.introVideoTextureView.setScaleX(proportion);
        } else {
            LandingBinding scaleYBinding = fragment.binding;
            Intrinsics.checkNotNull(scaleYBinding);
            scaleYBinding.introVideoTextureView.setScaleY(1.0F / proportion);
        }
        it.start();
    }
}
