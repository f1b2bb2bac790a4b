/*
 * Maps each animated Int onto a HomeMenuFragment: it stores the value as progress, writes it into
 * the formatted sync text, and tints both that text and the sync bar's progress drawable with one
 * colour derived from it.
 */
package app.home.menu

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import com.brinora.R

/**
 * Type 0 drives a HomeMenuFragment's sync text and colour from Int values. (The scaling of other
 * types, a library internal once merged in here, is in LibraryScaleUpdateListener.)
 */
class AnimationUpdateListener(val type:Int, val target: Any) : ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            0 -> {
                val curEx = target as HomeMenuFragment
                // Frames that arrive after the fragment is detached are skipped, since
                // requireContext would throw.
                if (curEx.isAdded) {
                    curEx.progress = animation.animatedValue as Int
                    val progressText = curEx.requireContext().getString(R.string.progress_sync)
                    curEx.databinding.syncText.text = String.format(progressText, curEx.progress)

                    var color = 0
                    if (curEx.progress <= 40) {
                        color = curEx.buildColor(227, 0)
                    } else if (curEx.progress in 41..70) {
                        // Ramps the second colour argument from 0 toward 227 across the 41..70
                        // range; at progress 55, weight is 0.5 and intensity is 113.
                        val weight = (curEx.progress * 0.01 - 0.4) / 0.3
                        val intensity = (227 * weight).toInt()
                        color = curEx.buildColor(227, intensity)
                    } else if (curEx.progress > 70) {
                        color = curEx.buildColor(127, 227)
                    }

                    curEx.databinding.syncText.setTextColor(color)
                    // SRC_IN keeps the drawable's shape and replaces its colour with the same
                    // colour as the text.
                    curEx.databinding.syncBar.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }
}
