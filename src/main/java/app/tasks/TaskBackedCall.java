/*
 * ApiCall that reports its outcome through a ResultCompletion. Subclasses implement doExecute, and
 * execute turns any failure into a failure on that completion. Status failures are wrapped in a
 * StatusException before being set.
 */
package app.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import api.StatusException;
import tasks.ResultCompletion;

public abstract class TaskBackedCall extends ApiCall {
    public final ResultCompletion resultCallback;

    public TaskBackedCall(int i, ResultCompletion resultCallback) {
        super(i);
        this.resultCallback = resultCallback;
    }

    public abstract void doExecute(ApiConnection connection) throws RemoteException;

    @Override
    public final void failWithStatus(@NonNull Status status) {
        ResultCompletion callback = this.resultCallback;
        StatusException statusException = new StatusException(status);
        ResultCompletion taskCompletionSource = callback;
        taskCompletionSource.setFailure(statusException);
    }

    @Override
    public final void failWithException(@NonNull RuntimeException runtimeException) {
        this.resultCallback.setFailure(runtimeException);
    }

    @Override
    public final void execute(ApiConnection connection) throws DeadObjectException {
        try {
            doExecute(connection);
        } catch (DeadObjectException e) {
            failWithStatus(StatusUtils.fromException(e));
            throw e;
        } catch (RemoteException e) {
            Status status = StatusUtils.fromException(e);
            failWithStatus(status);
        } catch (RuntimeException e) {
            this.resultCallback.setFailure(e);
        }
    }
}
