/*
 * Runnable that dismisses the snackbar given at construction, so closing it can be posted to a
 * handler or view.
 */
package app.viewprofile;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarAutoDismiss implements Runnable {
    public final Snackbar snackbar;

    public SnackbarAutoDismiss(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void run() {
        this.snackbar.dismiss();
    }
}
