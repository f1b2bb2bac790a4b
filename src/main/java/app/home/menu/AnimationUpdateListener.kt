package app.home.menu

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import com.brinora.R

/**
 * Type 0 drives a HomeMenuFragment's sync text and colour from Int values. Any other type scales
 * target's d uniformly by a Float value.
 */
class AnimationUpdateListener(val type:Int, val target: Any) : ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            0 -> {
                val curEx = target as HomeMenuFragment
                // Skipped while detached, because requireContext would throw.
                if (curEx.isAdded) {
                    curEx.progress = animation.animatedValue as Int
                    val progressText = curEx.requireContext().getString(R.string.progress_sync)
                    curEx.databinding.syncText.text = String.format(progressText, curEx.progress)

                    var color = 0
                    if (curEx.progress <= 40) {
                        color = curEx.progressColor(227, 0)
                    } else if (curEx.progress in 41..70) {
                        // Linear ramp over 41..70: progress 55 gives weight 0.5 and intensity 113,
                        // while 70 gives 1.0 and 227.
                        val weight = (curEx.progress * 0.01 - 0.4) / 0.3
                        val intensity = (227 * weight).toInt()
                        color = curEx.progressColor(227, intensity)
                    } else if (curEx.progress > 70) {
                        color = curEx.progressColor(127, 227)
                    }

                    curEx.databinding.syncText.setTextColor(color)
                    curEx.databinding.syncBar.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
            else-> {
                val richUnit: D4.o_2 = target as D4.e_2
                val rhs = animation.animatedValue as Float
                with(richUnit) {
                    d.scaleX = rhs
                    d.scaleY = rhs
                }
            }
        }
    }
}
