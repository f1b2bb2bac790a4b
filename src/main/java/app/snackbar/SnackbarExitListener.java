/*
 * Animator listener that calls the snackbar's d once the animation ends.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarExitListener extends AnimatorListenerAdapter {

  public SnackbarExitListener(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
  }


  public final BaseTransientBottomBar snackbar;

  @Override
  public final void onAnimationEnd(Animator animation) {
    snackbar.d();
  }
}
