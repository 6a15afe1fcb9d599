package com.zenrivio.identity.util

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

object DWSAnimationUtil {
    /**
     * Method to start the animation.
     * @param mAnimImage imageview for animation
     * @param rawRes raw resource of the animation
     * @param repeatCount number of times animation needs to be played.
     *                   0 - no repetition / 1 - will play twice / -1 - loop forever
     * @param animSpeed speed of the animation.
     * @param animListener animation listener, if any.
     */

    fun startAnimation(
        mAnimImage: LottieAnimationView, rawRes: Int,
        repeatCount: Int = 0, animSpeed: Float = 1f, animListener: Animator.AnimatorListener? = null
    ) {
        mAnimImage.setAnimation(rawRes)
        mAnimImage.repeatCount = repeatCount
        // The default speed of 1f plays the animation at its normal rate unless a caller
        // passes a speed.
        mAnimImage.speed = animSpeed
        // Playback starts only when idle, so a call during a running animation swaps the resource
        // and settings without restarting playback.
        if (!mAnimImage.isAnimating) {
            mAnimImage.playAnimation()
        }

        // The listener is removed before being added so that repeated calls with the same listener
        // do not register it twice.
        animListener?.let {
            mAnimImage.removeAnimatorListener(it)
            mAnimImage.addAnimatorListener(animListener)
        }
    }

    /**
     * Method to stop the ongoing animation
     * @param mAnimImage imageview for animation
     */
    fun stopAnimation(mAnimImage: LottieAnimationView) {
        mAnimImage.cancelAnimation()
    }
}
