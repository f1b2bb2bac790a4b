/*
 * Animation listener bound to one BottomAppBar that sets the bar's n0 field to null when the
 * animation ends.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class FabAnimatorResetListener extends AnimatorListenerAdapter {
	public final BottomAppBar bottomAppBar;

	public FabAnimatorResetListener(BottomAppBar bottomAppBar1) {
		this.bottomAppBar = bottomAppBar1;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// getClass() throws NullPointerException on a null bar. Animator also calls onAnimationEnd
		// after cancel, so n0 is reset in both cases.
		this.bottomAppBar.getClass();
		this.bottomAppBar.n0 = null;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		this.bottomAppBar.getClass();
	}
}
