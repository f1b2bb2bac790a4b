package app.capture;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.event.EventInfo;
import app.event.FrustrationSignal;
import app.event.FrustrationSignal.SignalType;
import app.events.InteractionType;
import app.ui.ViewUtils;

/**
 * Logic Branch to handle Unsupported Pinch To Zoom Signal
 *
 */
public final class ZoomStrategy implements StruggleDetector.TriggerHandler {

    @Override
    public String toString() {
        return "zoom";
    }
    @Override
    public boolean accept(EventInfo e) {
        boolean eventAccepted = false;
        final InteractionType type = e.interactionType;
        if (InteractionType.ZoomIn == type || InteractionType.ZoomOut == type) {
            // avoid triggering on WebView controls, they handle their own events
            if (!(e.view instanceof WebView) && !((e.view instanceof ImageView) && ((ImageView)e.view).getScaleType() == ImageView.ScaleType.MATRIX)) {
                // look for a scale listener on the view or its closest parents
                View v = e.view;
                // Checks the view and up to three ancestors for a scale listener; stops at the
                // root.
                for (int i = 0; i < 3 && v != null && !(v instanceof ScaleGestureDetector.OnScaleGestureListener); i++) {
                    v = ViewUtils.getParentView(v);
                }
                // Accepted only when no nearby view handles scaling.
                eventAccepted = !(v instanceof ScaleGestureDetector.OnScaleGestureListener);
            }
        }
        StrugglePolicyRegistry.LOG.log('d', "zoom accept %s", eventAccepted);
        return eventAccepted;
    }

    @Override
    public void apply(EventInfo e) {
        StrugglePolicyRegistry.LOG.log('d', "ZOOM action %s", SignalType.ZOOM);
        //noinspection ConstantConditions
        e.signal = new FrustrationSignal(SignalType.ZOOM, true, null);
    }

}
