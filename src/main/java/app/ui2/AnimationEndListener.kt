/*
 * Loops an animator set: each time the watched animation ends, the set is started again unless the
 * shared cancel flag is set.
 */
package app.ui2

import ai.priledex.ui.view.PriledexTypingOnNativeAnimationView

import android.animation.Animator
import android.animation.AnimatorSet

import app.chat.log.SdkLogger

import kotlin.jvm.internal.Ref

class AnimationEndListener(
    private val cancelFlag: Ref.BooleanRef,
    private val animatorSet: AnimatorSet,
    private val view: PriledexTypingOnNativeAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this check is the only
        // thing that stops the loop after a cancel.
        if (!cancelFlag.element) {
            animatorSet.start()
        }
        SdkLogger.debug("Animation end ${view.hashCode()}")
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit

}
