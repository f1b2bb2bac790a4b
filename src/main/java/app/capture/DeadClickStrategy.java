/*
 * Flags a tap or long press as a dead click when it lands on a view of a kind that normally reacts
 * to clicks, yet neither that view nor any of its nearest ancestors has a click listener. accept
 * makes the decision and logs it. apply only writes the DEAD_CLICK signal onto the event and does
 * not repeat the check.
 */
package app.capture;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import app.event.EventInfo;
import app.event.FrustrationSignal;
import app.event.FrustrationSignal.SignalType;
import app.events.InteractionType;
import app.ui.ViewUtils;

/**
 * logic branch to handle Dead Click frustration signals
 *
 */
public final class DeadClickStrategy implements StruggleDetector.TriggerHandler {

    @Override
    public String toString() {
        // Fixed label for this handler, which has no per-instance state to show.
        return "deadClick";
    }

    @Override
    @SuppressLint("NewApi")
    public boolean accept(EventInfo e) {
        boolean eventAccepted = false;
        final InteractionType type = e.interactionType;
        // Only taps and long presses can be dead clicks; any other interaction skips the checks
        // and returns false.
        if (InteractionType.Tap == type || InteractionType.LongPress == type) {
            if (e.view != null) {
                //View controls that can be expected to have onClickListeners
                boolean shouldHaveListener = (e.view instanceof Button && !(e.view instanceof CompoundButton))
                        || e.view instanceof RadioGroup
                        || e.view instanceof ImageButton
                        || ViewUtils.matchesViewType(6, e.view);
                StrugglePolicyRegistry.LOG.log('d', "shouldHaveClickListener %s", shouldHaveListener);

                if (shouldHaveListener) {
                    // A view that carries its own click listener is not dead, so the ancestor walk
                    // below only runs when it has none.
                    if (!e.view.hasOnClickListeners()) {
                        // accepted unless one of the closest parents handles the click
                        eventAccepted = true;

                        View p = e.view;
                        // Checks at most five ancestors, and a listener on any of them turns the
                        // result back to false. The walk stops early when getParentView returns
                        // null. Example: a listener-less Button inside a clickable card two levels
                        // up is not reported.
                        for (int ii = 0; ii < 5; ii++) {
                            p = ViewUtils.getParentView(p);
                            if (p != null) {
                                if (p.hasOnClickListeners()) {
                                    eventAccepted = false;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
        StrugglePolicyRegistry.LOG.log('d', "DeadClick accept %s", eventAccepted);
        return eventAccepted;
    }

    @Override
    public void apply(EventInfo e) {
        // A dead click is a single event, so the signal is built as complete with no count, unlike
        // the windowed strategies that pass their accept counter.
        StrugglePolicyRegistry.LOG.log('d', "DeadClick action %s", SignalType.DEAD_CLICK);
        //noinspection ConstantConditions
        e.signal = new FrustrationSignal(SignalType.DEAD_CLICK, true, null);
    }

}
