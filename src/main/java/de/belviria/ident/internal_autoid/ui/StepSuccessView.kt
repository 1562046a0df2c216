/*
 * Shows the text for the activity's current ident step on the success screen and spins its icon
 * without stopping. update() sets the title and description, builds the rotation and starts the
 * shared AnimatorSet. The set's listener restarts it after every end that does not come from a
 * cancel.
 */
package de.belviria.ident.internal_autoid.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import de.belviria.ident.internal_autoid.AutoIdentActivity
import de.belviria.ident.internal_autoid.databinding.PiFragmentStepSuccessBinding
import de.belviria.ident.internal_core.util.LocalizedStrings

internal class StepSuccessView(val binding: PiFragmentStepSuccessBinding,
                               private val act: AutoIdentActivity) {

    val animation: AnimatorSet = AnimatorSet()

    private fun createAnimationPreview() {

        val logoViewToAnimate: ImageView = this.binding.icon
        // A linear rise from 0 to 360 over 3000 ms turns the icon 120 degrees per second, so at
        // 1500 ms it is at 180.
        val valueAnimator = ValueAnimator.ofFloat(0f, 360f).setDuration(3000)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { valueAnimator ->
            val angle = valueAnimator.animatedValue
            logoViewToAnimate.rotation = angle as Float
        }

        animation.playTogether(valueAnimator)

        // Restarts the rotation each time it ends, until the animation is cancelled
        animation.addListener(object : Animator.AnimatorListener {

            // cancel() calls onAnimationCancel before onAnimationEnd, so this flag stops the end
            // handler from restarting the set.
            var canceled = false

            override fun onAnimationStart(animator: Animator) {
                // Cleared on every start, so starting again after a cancel brings the loop back.
                canceled = false
            }

            override fun onAnimationEnd(animator: Animator) {
                if (!canceled) {
                    animator.start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                canceled = true
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })


    }

    fun update() {

        // Entries match on step name. If several match, the last one's text stays; if none match,
        // the texts are left as they were.
        stepSuccessViewDataList.forEach { data ->

            if (data.identStep.name == act.currentIdentStep.name) {

                binding.titleText.setText(LocalizedStrings.getString(data.title))
                binding.descriptionText.setText(LocalizedStrings.getString(data.description))
            }

        }

        createAnimationPreview()
        animation.start()
    }


}
