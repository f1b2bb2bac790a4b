package app.home.menu

import android.animation.ValueAnimator

/** The scaling branch of a library's animator listener once merged into AnimationUpdateListener. */
class LibraryScaleUpdateListener(val target: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val richUnit: D4.o_2 = target as D4.e_2
        val rhs = animation.animatedValue as Float
        with(richUnit) {
            d.scaleX = rhs
            d.scaleY = rhs
        }
    }
}
