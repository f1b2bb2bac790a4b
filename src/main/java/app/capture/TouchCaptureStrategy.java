/*
 * Decides from the binding's capture mode whether a touch gets a bitmap. All always captures, Load
 * captures only while the app state has a pending flag, and any other mode never captures.
 * Accepted touches defer to captureBitmap just as the bitmap strategy does.
 */
package app.capture;

import app.error.CancelledException;
import app.event.EventCache;
import app.event.EventInfo;
import app.snapshot.view.AppState;

public final class TouchCaptureStrategy implements BaseItemBinding.CaptureStrategy
{
    public final BaseItemBinding owner;
    
    public TouchCaptureStrategy(final BaseItemBinding owner) {
        this.owner = owner;
    }
    
    @Override
    public final BaseItemBinding.CaptureResult capture(final EventInfo eventInfo, final EventCache cache, final ScreenMasker.MaskingSession maskListener) throws CancelledException {
        final BaseItemBinding owner = this.owner;
        final BaseItemBinding.CaptureMode all = BaseItemBinding.CaptureMode.All;
        final BaseItemBinding.CaptureMode mode = owner.mode;
        Boolean shouldCapture;
        if (all == mode) {
            shouldCapture = Boolean.TRUE;
        }
        else if (BaseItemBinding.CaptureMode.Load == mode) {
            // in Load mode only the first touch after a pending load is captured
            final AppState appState = owner.appState;
            final boolean pending = appState.pending;
            // The flag is cleared before the capture is attempted, so a failed or cancelled
            // capture still uses it up and the next touch is not captured.
            appState.pending = false;
            shouldCapture = pending;
        }
        else {
            shouldCapture = Boolean.FALSE;
        }
        final boolean booleanValue = shouldCapture;
        final BaseItemBinding.CaptureResult notTaken = BaseItemBinding.CaptureResult.BitmapNotTaken;
        // A declined touch is logged and returns without calling captureBitmap.
        if (!booleanValue) {
            BaseItemBinding.LOG.log('d', "Touch event should be ignored");
            return notTaken;
        }
        if (this.owner.captureBitmap(eventInfo, cache, maskListener)) {
            return BaseItemBinding.CaptureResult.BitmapTaken;
        }
        return notTaken;
    }
}
