/*
 * Capture strategy that always asks the binding for a bitmap and maps the boolean outcome to
 * BitmapTaken or BitmapNotTaken; a CancelledException from the binding passes straight to the
 * caller.
 */
package app.capture;

import app.error.CancelledException;
import app.event.EventCache;
import app.event.EventInfo;

public final class BitmapCaptureStrategy implements BaseItemBinding.CaptureStrategy
{
    public final BaseItemBinding owner;
    
    public BitmapCaptureStrategy(final BaseItemBinding owner) {
        this.owner = owner;
    }
    
    @Override
    public final BaseItemBinding.CaptureResult capture(final EventInfo eventInfo, final EventCache cache, final ScreenMasker.MaskingSession maskListener) throws CancelledException {
        if (this.owner.captureBitmap(eventInfo, cache, maskListener)) {
            return BaseItemBinding.CaptureResult.BitmapTaken;
        }
        return BaseItemBinding.CaptureResult.BitmapNotTaken;
    }
}
