/*
 * Maps animation progress to a spring-like curve: 0 at input 0, because exp and cos both give 1
 * there, then swinging around 1 with shrinking overshoot.
 */
package app.auth

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * Overshoots and settles like a spring: the value swings around 1 with frequency [frequency]
 * while the swing decays with time constant [amplitude].
 */
class DampedCosineInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {

    override fun getInterpolation(input: Float): Float =
        (1 - exp(-input / amplitude) * cos(frequency * input)).toFloat()
}
