/*
 * Insets listener that copies the bottom, left and right system window insets into the snackbar's
 * m, n and o, then calls f; the top inset is ignored.
 */
package app.snackbar;

import app.view.ApplyInsetsListener;
import app.view.WindowInsetsWrapper;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarInsetsListener implements ApplyInsetsListener {

  public SnackbarInsetsListener(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
  }

  public final BaseTransientBottomBar snackbar;

  @NonNull
  @Override
  public final WindowInsetsWrapper onApplyInsets(View view, @NonNull WindowInsetsWrapper insets) {
    snackbar.m = insets.getSystemWindowInsetBottom();
    snackbar.n = insets.getSystemWindowInsetLeft();
    snackbar.o = insets.getSystemWindowInsetRight();
    snackbar.f();
    // The same insets object is returned unchanged, so it is not consumed here.
    return insets;
  }
}
