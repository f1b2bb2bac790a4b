package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout wrapping one view that the agent's sensitive-view scan doesn't look into (it notes
 * the wrapped view in the event's log instead).
 */
public class SensitiveViewContainer extends FrameLayout {
    public SensitiveViewContainer(Context context) {
        super(context);
    }

    public SensitiveViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
