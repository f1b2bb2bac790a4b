/*
 * A floating action button callback that, when a() fires, moves the button horizontally by the
 * value the bar's B returns for the stored fabPosition. It then passes a nested callback to the
 * button's k with true.
 */
package app.bottombar;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends FloatingActionButton.a_2 {

	public final BottomAppBar bottomAppBar;
	public final int fabPosition;

	public FabTranslationListener(BottomAppBar bottomAppBar, int fabPosition) {
		this.bottomAppBar = bottomAppBar;
		this.fabPosition = fabPosition;
	}

	@Override
	public void a(@NonNull FloatingActionButton fab) {
		// The offset is recomputed from fabPosition each time the callback fires.
		fab.setTranslationX(this.bottomAppBar.B(fabPosition));
		fab.k(new FloatingActionButton.a_2() {
			@Override
			public void b() {
				bottomAppBar.getClass();
			}
		}, true);
	}
}
