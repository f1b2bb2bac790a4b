/*
 * Adapts a PixelCopy completion to a CaptureCallback. Result code 0 (PixelCopy.SUCCESS) reports
 * success, and any other code reports failure with an exception carrying that code. The result
 * value passed on is always null.
 */
package app.capture;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import app.util.CaptureCallback;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final CaptureCallback<Bitmap> callback;

    public PixelCopyListener(CaptureCallback<Bitmap> getScreen) {
        this.callback = getScreen;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        try {
            ScreenMasker.LOG.log('d', "onPixelCopyResult %s", Integer.valueOf(copyResult));
            boolean success = copyResult == 0;

            Exception error = !success ? new Exception("Failed pixel copy with error: " + copyResult) : null;
            this.callback.onResult(null, success, error);
        } catch (Throwable throwable) {
            this.callback.onResult(null, false, new Exception("PixelCopy FAILED! due to exception!"));
            ScreenMasker.LOG.log('e', "Error in onPixelCopyResult %s", Integer.valueOf(copyResult), throwable);
        }

    }
}
