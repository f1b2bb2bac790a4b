/*
 * Watches focus changes across a view tree. When an EditText gains focus and the listener is
 * enabled, it passes that view to the matcher and logs a successful match; any other focus target
 * is ignored.
 */
package app.hook;

import app.view2.ActivityViewTracker;
import app.view.ViewMatcher;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import logging.Logger;
import logging.LoggerFactory;

public final class FocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public static final Logger LOG = LoggerFactory.getLogger(FocusListener.class);
    public final ViewMatcher adapter;
    public final boolean enabled;

    public FocusListener(ActivityViewTracker adapter, boolean z) {
        this.adapter = adapter;
        this.enabled = z;
    }

    @Override
    public void onGlobalFocusChanged(View view, View newView) {
        if (newView instanceof EditText) {
            Logger logger = LOG;
            logger.log('d', "The touch action was preformed on an EditText View!", new Object[0]);
            // Disabled instances still log the EditText focus but never pass it to the matcher.
            if (!this.enabled) {
                return;
            }
            if (this.adapter.matches(newView)) {
                logger.log('d', "successfully adapted edit text");
            }
        }
    }
}
