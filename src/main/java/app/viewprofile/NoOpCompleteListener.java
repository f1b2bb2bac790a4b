package app.viewprofile;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import app.tasks.CompleteListener;

public final class NoOpCompleteListener implements CompleteListener<Void> {
    @Override
    public final void onComplete(@NonNull Task<Void> task) {
    }
}
