/*
 * Colors an age-percentage caption and progress bar from a ValueAnimator: each frame stores the
 * animated Int in the activity's percentValue, rewrites the caption from a format string, and
 * applies one color to both the caption text and the progress drawable.
 */
package app.editprofile.callbacks

import android.animation.ValueAnimator
import android.graphics.PorterDuff

import com.brinora.R
import com.brinora.view.editprofile.EditProfileNew

class AgeSliderListener(private val profileActivity: EditProfileNew) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an animator built with int values; any other value type throws
        // ClassCastException.
        profileActivity.percentValue = animation.animatedValue as Int
        profileActivity.mBinding.captionText.text = String.format(profileActivity.getString(R.string.age_percentage_value), profileActivity.percentValue)
        // the tint moves through three ranges: up to 40, 41 to 70 and above 70
        val color: Int
        if (profileActivity.percentValue <= 40) {
            color = profileActivity.colorOf(227, 0)
        }
        else if (profileActivity.percentValue in 41..70) {
            // For 55: (0.55 - 0.4) / 0.3 = 0.5, times 227 gives 113, so colorOf(227, 113); the
            // second argument rises to 227 at 70.
            color = profileActivity.colorOf(227, (227 * ((profileActivity.percentValue * 0.01 - 0.4) / 0.3)).toInt())
        }
        else if (profileActivity.percentValue > 70) {
            color = profileActivity.colorOf(127, 227)
        }
        else {
            color = 0
        }
        profileActivity.mBinding.captionText.setTextColor(color)
        profileActivity.mBinding.progressBar.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
