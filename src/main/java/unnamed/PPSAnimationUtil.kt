/*
 * Restarts a Lottie animation on a view from its first frame, with a given repeat count, speed and
 * optional listener, for any caller that shows a loader or toggle animation.
 */
package unnamed

import android.animation.Animator
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView

/**
 * Plays the app's Lottie animations (loaders, toggles) on a view.
 */
object PPSAnimationUtil {

    /**
     * Plays [animation] on [view] from its start, [repeatCount] more times (LottieDrawable.INFINITE
     * or -1 for ever, 0 for once) at [speed]; [listener], when given, replaces the view's earlier
     * animation listeners.
     */
    fun startAnimation(
        view: LottieAnimationView,
        @RawRes animation: Int,
        repeatCount: Int,
        speed: Float,
        listener: Animator.AnimatorListener? = null
    ) {
        // Cancelling first stops a run still in progress before its resource and settings are
        // swapped.
        view.cancelAnimation()
        view.setAnimation(animation)
        view.repeatCount = repeatCount
        view.speed = speed
        if (listener != null) {
            view.removeAllAnimatorListeners()
            view.addAnimatorListener(listener)
        }
        // Progress is set back to zero so that a view reused mid-animation starts again from the
        // first frame.
        view.progress = 0f
        view.playAnimation()
    }
}
