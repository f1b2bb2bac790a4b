/*
 * Animation listener bound to one BottomAppBar that sets the bar's W field to null when the
 * animation ends.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class FabAnimationClearListener extends AnimatorListenerAdapter {

	public final BottomAppBar bottomAppBar;

	public FabAnimationClearListener(BottomAppBar bottomAppBar1) {
		this.bottomAppBar = bottomAppBar1;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// getClass() throws NullPointerException if the bar reference is null. onAnimationEnd also
		// runs after a cancel, so W is cleared either way.
		this.bottomAppBar.getClass();
		this.bottomAppBar.W = null;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		this.bottomAppBar.getClass();
	}
}
