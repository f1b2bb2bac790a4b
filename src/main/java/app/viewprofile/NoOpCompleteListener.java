/*
 * A completion listener for a Play services Task with no result. It ignores the outcome, whether
 * success or failure.
 */
package app.viewprofile;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


public final class NoOpCompleteListener implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(@NonNull Task<Void> task) {
    }
}
