/*
 * Records a view's bounds and text, plus text styling when the text is masked. capture picks the
 * bounds according to its flags and the view type. It builds a TextInfo only for visible,
 * non-empty, masked text, and stores the view's hash code. Equality and hashCode use only bounds
 * and text, so snapshots of different views with the same bounds and text are equal.
 */
package app.capture;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import app.agent.MaskDecision;
import app.event.TextInfo;
import app.ui.Describable;
import app.ui.ViewUtils;
import logging.Logger;

public final class ViewSnapshot
{
    public final Rect bounds;
    public final String text;
    public final MaskDecision settings;
    public final TextInfo textInfo;
    /**
     * The captured view's hashCode, or 0 when capture was given a null view.
     */
    public final int hash;
    
    public ViewSnapshot(final Rect bounds, final String text, final MaskDecision settings, final TextInfo textInfo, final int hash) {
        this.bounds = bounds;
        this.text = text;
        this.settings = settings;
        this.textInfo = textInfo;
        this.hash = hash;
    }
    
    public static ViewSnapshot capture(final View view, final MaskDecision maskDecision, final boolean relative, final boolean checkClipping) {
        final Logger viewUtilsLog = ViewUtils.LOG;
        // Only a TextView supplies text; any other view, or a TextView returning null, leaves the
        // text null.
        final CharSequence text = (view instanceof TextView) ? ((TextView)view).getText() : null;
        String string;
        if (text != null) {
            string = text.toString();
        }
        else {
            string = null;
        }
        Rect rect;
        // Bounds come from ViewUtils.getBounds when relative is set, or from a Describable's own
        // bounds. Otherwise they come from the global visible rect, and adjustRect runs only when
        // that rect is not visible and checkClipping is set. A null view gets an empty rect.
        if (relative) {
            rect = ViewUtils.getBounds(view);
        }
        else if (view instanceof Describable) {
            rect = ((Describable)view).getBounds();
        }
        else if (view != null) {
            rect = new Rect();
            if (!view.getGlobalVisibleRect(rect) && checkClipping) {
                ViewUtils.adjustRect(rect, view);
            }
        }
        else {
            rect = new Rect();
        }
        TextInfo textInfo = null;
        // TextInfo is built only for non-empty text whose mask decision exists and is masked, and
        // only when ViewUtils reports the text as visible; otherwise it stays null.
        if (!TextUtils.isEmpty((CharSequence)string) && maskDecision != null && maskDecision.isMasked() && ViewUtils.isVisibleText(view)) {
            // The cast holds because the text is non-null only when the view is a TextView.
            final TextView textView = (TextView)view;
            if (textView != null) {
                final Integer currentTextColor = textView.getCurrentTextColor();
                final Integer lineCount = textView.getLineCount();
                // The size is the pixel text size rounded to the nearest whole number.
                final Integer textSize = Math.round(textView.getTextSize());
                String alignment = "left";
                // These cases follow View's TEXT_ALIGNMENT constants. CENTER gives center,
                // TEXT_END and VIEW_END give right, INHERIT, TEXT_START and VIEW_START give left,
                // and GRAVITY defers to the gravity.
                switch (textView.getTextAlignment()) {
                    case 4: {
                        alignment = "center";
                        break;
                    }
                    case 6:
                    case 3: {
                        alignment = "right";
                        break;
                    }
                    case 1: {
                        // TEXT_ALIGNMENT_GRAVITY: derive the alignment from the gravity
                        switch (textView.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
                            default: {
                                alignment = "left";
                                break;
                            }
                            case 8388613:
                            case 5: {
                                alignment = "right";
                                break;
                            }
                            case 17:
                            case 1: {
                                alignment = "center";
                                break;
                            }
                        }
                        break;
                    }
                    case 0:
                    case 2:
                    case 5: {
                        alignment = "left";
                        break;
                    }
                }
                textInfo = new TextInfo(string, currentTextColor, lineCount, textSize, rect, alignment);
            }
            // isRender is true only when the decision carries an encryptGroup, and that value is
            // stored as the transformation.
            final String transformation = maskDecision.encryptGroup;
            textInfo.getClass();
            boolean isRender = true;
            if (transformation == null) {
                isRender = false;
            }
            textInfo.isRender = isRender;
            textInfo.transformation = transformation;
        }
        return new ViewSnapshot(rect, string, maskDecision, textInfo, (view != null) ? view.hashCode() : 0);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof ViewSnapshot)) {
            return false;
        }
        final ViewSnapshot viewSnapshot = (ViewSnapshot)o;
        final Rect bounds = viewSnapshot.bounds;
        // settings, textInfo and hash play no part in equality.
        if (this.bounds.equals(bounds) && TextUtils.equals((CharSequence)this.text, (CharSequence)viewSnapshot.text)) {
            return true;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Built from the same two fields as equals, so equal snapshots share a hash; null text
        // contributes the string "null".
        return new StringBuilder().append(this.bounds).append(this.text).toString().hashCode();
    }
}
