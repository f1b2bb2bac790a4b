/*
 * Animator listener for showing: on start it fades the content layout's views in, and on end it
 * calls the snackbar's d.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
  public SnackbarShowListener(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
  }

  public final BaseTransientBottomBar snackbar;

  @Override
  public final void onAnimationEnd(Animator animation) {
    snackbar.d();
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    BaseTransientBottomBar bottombar = snackbar;
    FilterOperators contentLayout = bottombar.j;
    int sdur = bottombar.c;
    int adur = bottombar.a;
    SnackbarContentLayout cLayout = ((SnackbarContentLayout) contentLayout);
    cLayout.a.setAlpha(0.0f);
    ViewPropertyAnimator animator1 = cLayout.a.animate().alpha(1.0f);
    // The start delay c minus a makes each fade finish c ms after start; with c 250 and a 180 the
    // delay is 70. c must be at least a, because a negative start delay is rejected.
    animator1.setDuration(adur).setInterpolator(cLayout.c).setStartDelay(sdur - adur).start();
    // b fades in only when visible.
    if(cLayout.b.getVisibility() == View.VISIBLE) {
      cLayout.b.setAlpha(0.0f);
      cLayout.b.animate().alpha(1.0f).setDuration(adur).setInterpolator(cLayout.c).setStartDelay(sdur - adur).start();
    }
  }
}
