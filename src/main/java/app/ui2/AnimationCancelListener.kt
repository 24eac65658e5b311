/*
 * Sets a shared cancel flag when the watched animation is cancelled. AnimationEndListener reads a
 * flag of the same type to decide whether to restart its animator set.
 */
package app.ui2

import ai.priledex.ui.view.PriledexTypingOnNativeAnimationView

import android.animation.Animator

import app.chat.log.SdkLogger

import kotlin.jvm.internal.Ref

class AnimationCancelListener(
    private val view: PriledexTypingOnNativeAnimationView,
    private val cancelFlag: Ref.BooleanRef
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) {
        // The hash code tells apart several typing views in the debug log.
        SdkLogger.debug("Animation cancel ${view.hashCode()}")
        // The flag is never reset here, so once set it stays set.
        cancelFlag.element = true
    }

    override fun onAnimationStart(animation: Animator) = Unit

}
