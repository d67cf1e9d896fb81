/*
 * Starts the landing screen's intro video once the texture view's surface exists. Any player the
 * fragment already holds is released, a new looping player is created from a raw resource and
 * drawn onto that surface, and the video view replaces the still background only when the player
 * reports it is prepared. The player is stored on the fragment, which owns its later release.
 */
package app.injection2

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.app.tgtg.R

/**
 * Plays the looping intro video on the landing screen's texture view.
 */
class IntroVideoSurfaceListener(
    private val dpd: LandingFragment
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        try {
            dpd.releaseMediaPlayer() // release previous instance before creating a new one
            // MediaPlayer.create returns null when the player cannot be created, and the safe-call
            // below then skips all setup.
            dpd.mediaPlayer = MediaPlayer.create(dpd.requireActivity(), R.raw.signup_video)
            dpd.mediaPlayer?.apply {
                setSurface(Surface(surfaceTexture))
                isLooping = true
                setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                setOnPreparedListener {
                    it.start()
                    dpd.binding!!.introVideoTextureView.visibility = View.VISIBLE
                    dpd.binding!!.ivBackground.visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            // A failure is only logged; the player field keeps whatever was assigned before the
            // exception.
            System.err.println("Error playing intro video: ${e.message}")
        }
    }

    /**
     * Returning false leaves releasing the SurfaceTexture to the app rather than the TextureView;
     * the player is released by the fragment's own teardown.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }
}
