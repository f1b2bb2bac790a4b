/*
 * Runnable that calls dismiss on the given snackbar when it runs, so its closing can be scheduled
 * by posting it.
 */
package app.viewprofile;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissTask implements Runnable {
    public final Snackbar snackbar;

    public SnackbarDismissTask(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void run() {
        this.snackbar.dismiss();
    }
}
