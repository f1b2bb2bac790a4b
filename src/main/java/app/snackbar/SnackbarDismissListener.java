/*
 * Animator listener that passes the stored dismiss event to the snackbar's c when the animation
 * ends.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissListener extends AnimatorListenerAdapter {

  public SnackbarDismissListener(BaseTransientBottomBar snackbar, int dismissEvent) {
    this.snackbar = snackbar;
    this.dismissEvent = dismissEvent;
  }

  public final BaseTransientBottomBar snackbar;
  public final int dismissEvent;

  @Override
  public final void onAnimationEnd(Animator animator) {
    snackbar.c(dismissEvent);
  }
}
