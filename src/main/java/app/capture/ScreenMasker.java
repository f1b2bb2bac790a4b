package app.capture;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import app.agent.MaskDecision;
import app.agent.ParameterListener;
import app.activity.OrientationListener;
import app.event.VisualPayload;
import app.ui.ViewUtils;
import monitor.ClockProvider;
import app.util2.CollectionUtils;
import app.util2.RegionStore;
import logging.Logger;
import logging.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link FrameListener} that draws the current screenshot into a {@link Bitmap} through a masking canvas,
 * so that views that could contain sensitive information can be masked.
 */
public final class ScreenMasker implements OrientationListener {
    public static final Logger LOG = LoggerFactory.getLogger(ScreenMasker.class);
    /**
     * Frame statistics, updated whenever the capture bitmap is reset.
     */
    public final ClockProvider frameStats;

    public Bitmap.Config config;

    public final MaskState state = new MaskState();
    public Handler handler;
    public boolean maskingEnabled;
    public final RegionStore regionCache = new RegionStore();

    /**
     * Creates a new instance of {@code ScreenMasker}.
     * @param clock The {@link ClockProvider} holding the frame statistics updated on reset.
     */
    public ScreenMasker(ClockProvider clock) {
        frameStats = clock;
        @SuppressWarnings("unused")
        Paint redPaint = new Paint();
        redPaint.setColor(Color.rgb(255, 153, 0));
        state.borderPaint = new Paint();
        state.borderPaint.setColor(Color.rgb(255, 153, 0));
        state.borderPaint.setStyle(Paint.Style.STROKE);
        state.borderPaint.setStrokeWidth(15.0f);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[] {30, 30}, 0);
        state.borderPaint.setPathEffect(dashPathEffect);
        state.blackPaint = new Paint();
        state.whitePaint = new Paint();
        state.blackPaint.setColor(Color.BLACK);
        state.whitePaint.setColor(Color.WHITE);
        state.alphaPaint = new Paint();
        state.alphaPaint.setARGB(Math.round(255 * .4f), 0, 0, 0);
    }

    public static final class MaskState {
        public Bitmap bitmap;
        public TextMaskingCanvas canvas;
        public Paint borderPaint;
        public Paint whitePaint;
        public Paint blackPaint;
        public Paint alphaPaint;
        /**
         * Amount of miniaturization of the screenshot. sampleSize = 1 means non miniaturizing the screenshot.
         * sampleSize = 2 means scaling down the screenshot by a factor of 2, thus quartering the overall screenshot size..
         */
        public int sampleSize = 1;
        public float scaleX = 1;
        public float scaleY = 1;
        public int width = 1;
        public int height = 1;
        public HashMap views;
    }

    @Override
    public void onOrientationChanged(int i) {
        reset();
    }

    public void reset() {
        if (state.bitmap != null) {
            // The bitmap is recycled before the reference is dropped so its pixel memory is
            // released now; any later use of the old bitmap is invalid.
            state.bitmap.recycle();
            state.bitmap = null;
        }
        // Scale and size go back to 1, which is also their initial value; beginSession compares
        // height against width to detect an orientation change, and 1 by 1 counts as landscape.
        state.scaleX = 1;
        state.scaleY = 1;
        state.height = 1;
        state.width = 1;
        state.canvas = null;
        if (state.views != null) {
            state.views.clear();
            state.views = null;
        }
        // Every reset counts, including those triggered by an orientation change in beginSession.
        this.frameStats.counters.resetCount += 1;
    }

    /**
     * Wraps the masking operations on the current canvas and collects attributes for the drawn frame.
     */
    public final class MaskingSession implements ParameterListener {
        public final HashMap attributes = new HashMap();
        public MaskingSession() {
            // Registers this session on the canvas, so beginSession must have created the canvas
            // first or this throws.
            state.canvas.errorListener = this;
        }

        /**
         * Stores the given attribute in the currently drawn {@code MaskingSession}
         * @param name The name of the attribute.
         * @param value The value of the attribute.
         */
        @Override public void accept(String name, Object value) {
            attributes.put(name, value);
        }
        /**
         * Extracts pixel from {@link Bitmap}. Use {@code JPEG} as compression format.
         * @param quality The quality of the compression
         * @return the compressed pixels.
         */
        public VisualPayload encodePixels(int quality) {
            CountingByteStream data = new CountingByteStream();
            try {
                // JPEG drops the alpha channel; quality is passed through to Bitmap.compress,
                // which takes 0 to 100.
                state.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, data);
                // The returned array is the stream's internal buffer and may be longer than the
                // data; only the first bytecount bytes are valid.
                byte[] bytes = data.toByteArray();
                int bytecount = data.getCount();
                return new VisualPayload(bytes, bytecount);
            } finally {
                try {
                    data.close();
                } catch (IOException ex) {
                    LOG.logException('e', "exception when trying to close pixels compression stream", ex);
                }
            }
        }

        public void drawRects(Collection<Rect> collection, boolean scale, int screenHeight, int screenWidth) {
            Paint paint = state.blackPaint;
            if (CollectionUtils.isCollectionNullOrEmpty(collection)) return;
            // -1 marks that nothing was saved, so the finally block restores only when scaling was
            // actually applied.
            int saveCount = -1;
            try {
                if (scale) {
                    if (screenHeight > 0 && screenWidth > 0) {
                        saveCount = state.canvas.save();
                        // Rects are in screen coordinates; scaling maps them onto the possibly
                        // downsampled bitmap, e.g. a 540 pixel wide bitmap for a 1080 pixel screen
                        // gives 0.5.
                        float scaleX = (float) state.bitmap.getWidth() / screenWidth;
                        float scaleY = (float) state.bitmap.getHeight() / screenHeight;
                        state.canvas.scale(scaleX, scaleY);
                    }
                }
                for (Rect rect : collection) {
                    state.canvas.drawRect(rect, paint);
                }
            }  finally {
                if (scale) {
                    if (screenHeight > 0 && screenWidth > 0) {
                        if (saveCount > -1){
                            state.canvas.restoreToCount(saveCount);
                        }
                    }
                }
            }
        }

        /**
         * This will unmask with text asterisks the given views, by adding an override for them in the maskingCanvas
         * @param decisions view map to unmask.
         */
        public void unmaskViews(Map<Integer, MaskDecision> decisions) {
            if (state.canvas == null) {
                LOG.log('e', "Attempting to pass unmasked asterisks texts on maskingCanvas that is null! action stopped");
                return;
            }
            // maskAll is set even when decisions is empty, so the early return below still leaves
            // the canvas in mask-all mode.
            state.canvas.maskAll = true;
            if (CollectionUtils.isMapNullOrEmpty(decisions)) return;
            int size = decisions.size();
            LOG.log('d', "unMaskViewsMap amount: %s to be unmasked in Canvas", size);
            if (state.canvas != null) {
                state.canvas.overrides.putAll(decisions);
                state.canvas.maskAll = true;
            } else  {
                LOG.log('e', "attempting to add unMaskViewsMap to maskingCanvas null!");
            }
        }

        public void drawView(View view) {
            Rect bounds = ViewUtils.getBounds(view);
            float x = bounds.left;
            float y = bounds.top;
            // A failure in save leaves savedCount at -1, so restore is skipped rather than popping
            // a state this call did not push.
            int savedCount = -1;
            try {
                savedCount = state.canvas.save();
                // Translating to the view's bounds draws the view at its screen position instead
                // of the bitmap origin.
                state.canvas.translate(x, y);
                view.draw(state.canvas);
            } finally {
                if (savedCount >= 0) {
                    state.canvas.restoreToCount(savedCount);
                }
            }
        }

        /**
         * Adds the given views to the encryption rules of the masking canvas.
         * @param views view list to encrypt.
         */
        public void encryptViews(HashMap views) {
            if (state.canvas == null) {
                LOG.log('e', "Attempting to pass encrypted views on maskingCanvas that is null! action stopped");
                return;
            }
            if (CollectionUtils.isMapNullOrEmpty(views)) return;
            int size = views.size();
            LOG.log('d', "encryptViewsMap amount: %s to be removed from Canvas", size);
            if (state.canvas != null) {
                state.canvas.rules.putAll(views);
                // Rules switch maskAll off, so only the listed views are masked from here on.
                state.canvas.maskAll = false;
            } else {
                LOG.log('e', "attempting to add encryptViewsMap to maskingCanvas null!");
            }
        }

        public void clearMask() {
            if (state.canvas != null) {
                state.canvas.rules.clear();
                state.canvas.overrides.clear();
                state.canvas.maskAll = false;
                // A save count of 1 is the canvas base state; restoring is done only when an extra
                // saved state remains.
                if (state.canvas.getSaveCount() > 1) {
                    state.canvas.restore();
                }
                attributes.clear();
            }
        }
    }

    /**
     * Reuses the bitmap and canvas while nothing relevant changed, otherwise creates new ones;
     * each call returns a fresh session with empty attributes.
     */
    public MaskingSession beginSession(int width, int height, Bitmap.Config config, int sampleSize, boolean masking, boolean maskingEnabled) {
        // 1 = portrait, 2 = landscape; an orientation change drops the current bitmap
        if ((height > width ? 1 : 2) !=
                (state.height > state.width ? 1 : 2)) {
            // Orientation is portrait when height exceeds width, e.g. 1080 by 1920, and landscape
            // otherwise, square included.
            reset();
        }

        // A change of the masking-enabled flag also makes a new canvas.
        if (this.maskingEnabled != maskingEnabled ||
                this.config == null ||
                !this.config.equals(config) ||
                state.bitmap == null ||
                state.canvas == null ||
                state.bitmap.isRecycled() ||
                !state.bitmap.isMutable() ||
                state.sampleSize != sampleSize) {
            this.maskingEnabled = maskingEnabled;
            this.config = config;
            state.width = width;
            state.height = height;
            state.sampleSize = sampleSize;
            state.scaleX = 1;
            state.scaleY = 1;
            if (sampleSize > 1) {
                // Integer division truncates, so the scale can differ slightly from 1/sampleSize,
                // e.g. width 1081 with sampleSize 2 gives 540 and a scaleX of about 0.4995.
                int scaledWidth = width / sampleSize;
                int scaledHeight = height / sampleSize;
                state.scaleX = (float) scaledWidth / width;
                state.scaleY = (float) scaledHeight / height;
                width = scaledWidth;
                height = scaledHeight;
            }

            // Bitmap.createBitmap throws for a width or height of 0, which a sampleSize larger
            // than a dimension produces.
            state.bitmap = Bitmap.createBitmap(width, height, config);
            state.views = new HashMap();
            state.canvas = new TextMaskingCanvas(state.views, state.bitmap, masking);
        }
        return new MaskingSession();
    }
    
    public static final class CountingByteStream extends ByteArrayOutputStream {
        @Override
        public synchronized byte[] toByteArray() {
            // Returns the backing buffer without copying, so later writes to the stream change the
            // returned array.
            return buf;
        }

        public int getCount() {
            return count;
        }
    }
}
