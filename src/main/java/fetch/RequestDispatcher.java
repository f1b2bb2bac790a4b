/*
 * Recycles resources either on the calling thread or by posting them to the main looper, where
 * MainThreadCallback recycles them.
 */
package fetch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

public final class RequestDispatcher {
    public boolean dispatching;
    public final Handler handler = new Handler(Looper.getMainLooper(), new MainThreadCallback());

    // releases right away unless a release is already running or posting is requested
    public synchronized void runOrPost(Resource<?> request, boolean isMainThread) {
        // While the flag is true or a recycle is already running, the resource is queued as
        // message 1. A recycle that triggers another recycle is therefore deferred, not nested.
        if (this.dispatching || isMainThread) {
            this.handler.obtainMessage(1, request).sendToTarget();
        } else {
            this.dispatching = true;
            request.recycle();
            this.dispatching = false;
        }
    }

    public static final class MainThreadCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            if (message.what != 1) {
                // Returning false lets the Handler pass any other message on to its own
                // handleMessage.
                return false;
            }
            ((Resource<?>) message.obj).recycle();
            return true;
        }
    }
}
