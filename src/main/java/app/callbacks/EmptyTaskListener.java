package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Completion listener that deliberately ignores the result.
 */
public final class EmptyTaskListener implements W3.d_2<Void> {
    @Override
    public final void onComplete(@NonNull Task<Void> task) {
    }
}
