/*
 * Animation listener that, once an uncancelled animation ends, applies any pending menu id stored
 * in the bar's u0. It then calls the bar's E with the stored menu view, offset and flag.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuRestoreListener extends AnimatorListenerAdapter {

	public final BottomAppBar bottomAppBar;
	public final ActionMenuView menuView;
	public final int menuOffset;
	public final boolean animateMenu;
	/**
	 * Set in onAnimationCancel. Animator calls onAnimationEnd after a cancel too, so this flag
	 * keeps a cancelled run from changing the menu.
	 */
	public boolean cancelled;

	public MenuRestoreListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int menuOffset, boolean animateMenu) {
		this.bottomAppBar = bottomAppBar;
		this.menuView = actionMenuView;
		this.menuOffset = menuOffset;
		this.animateMenu = animateMenu;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		this.cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!this.cancelled) {
			int pendingMenuResId = this.bottomAppBar.u0;
			// True only when a pending id exists; for example, u0 == 0 skips the menu swap and
			// passes false to E.
			boolean changeVisibility = pendingMenuResId != 0;
			if (pendingMenuResId != 0) {
				// u0 is zeroed before the menu is cleared and the id is passed to m, so each
				// pending id is handled once.
				this.bottomAppBar.u0 = 0;
				this.bottomAppBar.getMenu().clear();
				this.bottomAppBar.m(pendingMenuResId);
			}
			this.bottomAppBar.E(this.menuView, this.menuOffset, this.animateMenu, changeVisibility);
		}
	}
}
