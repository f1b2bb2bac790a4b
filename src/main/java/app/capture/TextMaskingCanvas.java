/*
 * Wraps a Bitmap in a Canvas whose text-drawing overrides swap characters for '*' or spaces before
 * delegating to the base Canvas, so a screenshot rendered through it hides chosen text. The
 * decision for a piece of text is looked up by ViewUtils.hashText of its characters. Normally the
 * lookup uses the rules map; when maskAll is set it uses the overrides map, with
 * ScreenRulesManager.maskViewRule as the fallback. Text with no rule is drawn as is unless it
 * starts with a bullet, which is treated as a password. Bitmap draws skip hardware bitmaps and
 * send IllegalArgumentException to handleRenderError, which swallows only the hardware-bitmap
 * case.
 */
package app.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;
import android.graphics.text.MeasuredText;
import android.os.Build;
import android.text.TextUtils;

import app.agent.MaskDecision;
import app.agent.ParameterListener;
import app.config.ScreenRulesManager;
import app.ui.ViewUtils;
import app.util2.RepeatedChar;

import logging.Logger;
import logging.LoggerFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/***
 * Canvas to intercept the rendering on the hierarchy, used to mask text when capture Screen Shot
 */
public final class TextMaskingCanvas extends Canvas {
    public static final Logger LOG = LoggerFactory.getLogger(TextMaskingCanvas.class);
    /**
     * Shared empty CharSequence returned for null or empty input.
     */
    public final static StringBuffer EMPTY_TEXT = new StringBuffer();
    /**
     * Rules keyed by Integer text hash, copied from the constructor's map at creation.
     */
    public final HashMap rules = new HashMap();
    /**
     * Consulted instead of rules when maskAll is true; it starts empty.
     */
    public final HashMap overrides;
    public boolean maskAll;
    /**
     * Optional; when it is null, rendering errors are only logged.
     */
    public ParameterListener errorListener;

    public TextMaskingCanvas(final Map<Integer, MaskDecision> logRules, final Bitmap bitmap, final boolean maskAllText) {
        super(bitmap);
        this.maskAll = maskAllText;
        overrides = new HashMap();
        // A null map leaves rules empty, which disables masking entirely unless maskAll is set.
        if (logRules != null) {
            this.rules.putAll(logRules);
        }
    }

    public final CharSequence maskCharSequence(final char[] chars) {
        if (chars == null || chars.length == 0) {
            return EMPTY_TEXT;
        }
        CharSequence text = null;
        // With no rules and maskAll off, text returns unchanged before any lookup, including
        // bullet-prefixed text.
        if (chars.length <= 0 || (rules.isEmpty() && !keepAll())) {
            text = new String(chars);
            return text;
        }

        MaskDecision compare = findRule(chars);
        if (compare != null) {
            if (compare.unmasked) {
                text = new String(chars);
            } else {
                // Masked text keeps its length. Example: secret becomes six '*' characters, or six
                // spaces for a space-masking rule.
                text = (compare.masksWithSpaces())? new RepeatedChar(' ', chars.length) : new RepeatedChar('*', chars.length);
            }
        } else {
            // password special case
            if ('\u2022' == chars[0]) {
                text = new RepeatedChar('*', chars.length);
            } else {
                // Unmatched text without a leading bullet is returned as a plain String copy of
                // the characters.
                return new String(chars);
            }
        }
        return text;
    }

    public final MaskDecision findRule(final char[] chars) {
        // returns rule associated with the text
        return (keepAll())?
                overrideRule(ViewUtils.hashText(chars)):
                findRuleByText(ViewUtils.hashText(chars));
    }

    private MaskDecision overrideRule(final int uuid) {
        MaskDecision compare = (MaskDecision)overrides.get(uuid);
        // In maskAll mode an override counts only if it unmasks or masks with spaces. A missing
        // override, or one that would mask with stars, falls back to maskViewRule.
        if ((compare == null) || (!compare.unmasked && !compare.masksWithSpaces())) {
            compare = ScreenRulesManager.maskViewRule;
        }
        return compare;
    }

    private MaskDecision findRuleByText(final int uuid) {
        return (MaskDecision)rules.get(uuid);
    }

    private boolean keepAll() {
        return this.maskAll;
    }

    public final void handleRenderError(IllegalArgumentException e) {
        final String msg = e.getMessage();
        // Decides by the exception's message text. Any other IllegalArgumentException is logged
        // and rethrown, which ends the capture.
        if (msg != null && msg.contains("Software rendering doesn't support hardware bitmaps")) {
            LOG.logException('e', "Encounter rendering issue due to hardware accelerated bitmap. associated view will be ignored", e);
            reportRenderingError();
        }
        else {
            LOG.logException('e', "Encountered exception during screen capture processing, aborting", e);
            throw e;
        }
    }

    public final void reportRenderingError(){
        if (errorListener != null){
            errorListener.accept("renderingError", "Encounter rendering issue due to hardware accelerated bitmap. associated view will be ignored");
        }
    }

    // region Override to Mask Rendering
    public final char[] maskChars(final char[] chars) {
        // Returns the caller's array itself when nothing changes, and a fresh array of the same
        // length when masking.
        char[] masked = chars;

        if (masked == null) {
            return null;
        }
        // Same early-return gate as maskCharSequence; an empty array also comes back as is.
        if (chars.length <= 0 || (rules.isEmpty() && !keepAll())) {
            return chars;
        }
        MaskDecision compare = findRule(chars);

        // As in maskCharSequence, a matching unmasked rule leaves the text as is.
        if (compare != null && compare.unmasked) {
            return chars;
        }
        if (compare != null) {
            masked = new char[chars.length];

            if (compare.masksWithSpaces()) {
                Arrays.fill(masked, ' ');
            } else {
                Arrays.fill(masked, '*');
            }

        } else {
            // password special case
            if ('\u2022' == chars[0]) {
                // With no matching rule, a leading U+2022 bullet marks password text, and the
                // whole array is starred.
                masked = new char[chars.length];
                Arrays.fill(masked, '*');
            }
        }
        return masked;
    }

    @Override
    public void drawText(final char[] text, final int index, final int count, final float x, final float y, final Paint paint) {
        // index and count still fit the returned array because masking preserves length.
        final char[] chars = maskChars(text);
        super.drawText(chars, index, count, x, y, paint);
    }


    @Override
    public void drawText(final String text, final float x, final float y, final Paint paint) {
        // maskText gives EMPTY_TEXT for null or empty input, so toString never sees null.
        final CharSequence chars = maskText(text);
        super.drawText(chars.toString(), x, y, paint);
    }


    @Override
    public void drawText(final String text, final int start, final int end, final float x, final float y, final Paint paint) {
        final CharSequence chars = maskText(text);
        // start and end index into the masked string, which has the same length as the original.
        super.drawText(chars.toString(), start, end, x, y, paint);
    }

    public final CharSequence maskText(final String text) {
        if (!TextUtils.isEmpty(text)) {
            return maskCharSequence(text.toCharArray());
        }
        return EMPTY_TEXT;
    }

    @Override
    public void drawText(final CharSequence text, final int start, final int end, final float x, final float y, final Paint paint) {
        // The whole CharSequence is flattened to chars and hashed as one piece. Spans are dropped,
        // and a rule must match the full text, not just the start to end slice.
        final CharSequence chars = TextUtils.isEmpty(text)? EMPTY_TEXT : maskCharSequence(text.toString().toCharArray());
        super.drawText(chars, start, end, x, y, paint);
    }

    @Override
    public void drawPosText(final char[] text, final int index, final int count, final float[] pos, final Paint paint) {
        final char[] chars = maskChars(text);
        super.drawPosText(chars, index, count, pos, paint);
    }

    @Override
    public void drawPosText(final String text, final float[] pos, final Paint paint) {
        final CharSequence chars = maskText(text);
        super.drawPosText(chars.toString(), pos, paint);
    }

    @Override
    public void drawTextOnPath(final char[] text, final int index, final int count, final Path path, final float hOffset, final float vOffset, final Paint paint) {
        final char[] chars = maskChars(text);
        super.drawTextOnPath(chars, index, count, path, hOffset, vOffset, paint);
    }

    @Override
    public void drawTextOnPath(final String text, final Path path, final float hOffset, final float vOffset, final Paint paint) {
        final CharSequence chars = maskText(text);
        super.drawTextOnPath(chars.toString(), path, hOffset, vOffset, paint);

    }

    @Override
    public void drawGlyphs(final int[] glyphIds, final int glyphIdOffset, final float[] positions, final int positionOffset, final int glyphCount, final Font font, final Paint paint) {
        // With maskAll on, glyph ids are replaced by a new zero-filled array of glyphCount
        // entries, so the real glyphs are not drawn; positions and font are passed unchanged.
        final int[] datas = (keepAll())? new int[glyphCount] : glyphIds;
        super.drawGlyphs(datas, glyphIdOffset, positions, positionOffset, glyphCount, font, paint);
    }

    @Override
    public void drawTextRun(final char[] text, final int index, final int count, final int contextIndex, final int contextCount, final float x, final float y, final boolean isRtl, final Paint paint) {
        // Same masking as the char-array drawText, with the context range left intact.
        final char[] chars = maskChars(text);
        super.drawTextRun(chars, index, count, contextIndex, contextCount, x, y, isRtl, paint);
    }

    @Override
    public void drawTextRun(final CharSequence text, final int start, final int end, final int contextStart, final int contextEnd, final float x, final float y, final boolean isRtl, final Paint paint) {
        final CharSequence chars = TextUtils.isEmpty(text)? EMPTY_TEXT : maskCharSequence(text.toString().toCharArray());
        super.drawTextRun(chars, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    @Override
    public void drawTextRun(final MeasuredText text, final int start, final int end, final int contextStart, final int contextEnd, final float x, final float y, final boolean isRtl, final Paint paint) {
        // The MeasuredText overload exists from Android Q, so nothing is drawn on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // the measured text is replaced by spaces covering the whole context range
            final int length =  contextEnd;
            // The length is contextEnd, so the space-filled replacement covers every index from 0
            // through the context end. start, end and contextStart then index into it as they did
            // into the original.
            final RepeatedChar repeatedString = new RepeatedChar(' ', length);
            String data = TextUtils.substring(repeatedString, 0, length);

            final MeasuredText.Builder builder = new MeasuredText.Builder(data.toCharArray());
            // A single style run with the caller's paint spans the whole replacement text.
            builder.appendStyleRun(paint, length, isRtl);
            MeasuredText text0 = builder.build();
            super.drawTextRun(text0, start, end, contextStart, contextEnd, x, y, isRtl, paint);
        }
    }

    @Override
    public void drawBitmap(final Bitmap bitmap, final float left, final float top, final Paint paint) {
        try {
            // Hardware bitmaps exist from Android O and cannot be drawn by this software-rendered
            // canvas, so the call is reported and skipped instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                reportRenderingError();
                return;
            }
            super.drawBitmap(bitmap, left, top, paint);
        }
        catch (IllegalArgumentException e) {
            handleRenderError(e);
        }
    }

    @Override
    public void drawBitmap(final Bitmap bitmap, final Rect src, final Rect dst, final Paint paint) {
        try {
            // Same hardware-bitmap guard as the other overloads, here for a source-to-destination
            // Rect draw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                reportRenderingError();
                return;
            }
            super.drawBitmap(bitmap, src, dst, paint);
        }
        catch (IllegalArgumentException e) {
            handleRenderError(e);
        }
    }

    @Override
    public void drawBitmap(final Bitmap bitmap, final Rect src, final RectF dst, final Paint paint) {
        try {
            // Same guard again, for a RectF destination.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                reportRenderingError();
                return;
            }
            super.drawBitmap(bitmap, src, dst, paint);
        }
        catch (IllegalArgumentException e) {
            handleRenderError(e);
        }
    }
    // endregion
}
