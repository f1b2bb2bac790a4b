package app.capture;

import android.view.PixelCopy;

import app.screenshot.ScreenshotCallback;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final ScreenshotCallback callback;

    public PixelCopyListener(ScreenshotCallback getScreen) {
        this.callback = getScreen;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        try {
            CaptureLog.logger.log('d', "onPixelCopyResult %s", Integer.valueOf(copyResult));
            // PixelCopy reports 0 for success; any other code becomes an error passed to the
            // callback. No bitmap is passed on either path.
            boolean success = copyResult == 0;

            Exception error = !success ? new Exception("Failed pixel copy with error: " + copyResult) : null;
            this.callback.onResult(null, success, error);
        } catch (Throwable throwable) {
            // The callback gets exactly one failure result even if the first call threw, though a
            // second throw there is not caught.
            this.callback.onResult(null, false, new Exception("PixelCopy FAILED! due to exception!"));
            CaptureLog.logger.log('e', "Error in onPixelCopyResult %s", Integer.valueOf(copyResult), throwable);
        }

    }
}
