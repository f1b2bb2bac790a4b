/*
 * Animator listener for hiding: on start it fades the content layout's views out, and on end it
 * passes the stored dismiss event to the snackbar's c.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarFadeOutListener extends AnimatorListenerAdapter {

  public SnackbarFadeOutListener(BaseTransientBottomBar snackbar, int dismissEvent) {
    this.snackbar = snackbar;
    this.dismissEvent = dismissEvent;
  }

  public final BaseTransientBottomBar snackbar;
  public final int dismissEvent;

  @Override
  public final void onAnimationEnd(Animator animator) {
    snackbar.c(dismissEvent);
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    BaseTransientBottomBar bottombar = snackbar;
    FilterOperators contentLayout = bottombar.j;
    int adur = bottombar.b;
    // The cast requires j to hold a SnackbarContentLayout, otherwise ClassCastException.
    SnackbarContentLayout cLayout = ((SnackbarContentLayout) contentLayout);
    // Alpha is reset to 1 first, so the fade always runs from fully opaque to 0 over b
    // milliseconds with no delay.
    cLayout.a.setAlpha(1.0f);
    ViewPropertyAnimator animator1 = cLayout.a.animate().alpha(0.0f);
    animator1.setDuration(adur).setInterpolator(cLayout.c).setStartDelay(0).start();

    // b fades only when visible, so a hidden b is left unchanged.
    if(cLayout.b.getVisibility() == View.VISIBLE) {
      cLayout.b.setAlpha(1.0f);
      cLayout.b.animate().alpha(0.0f).setDuration(adur).setInterpolator(cLayout.c).setStartDelay(0).start();
    }
  }
}
