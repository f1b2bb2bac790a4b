/*
 * Handles Touch and Focus events by handing EditText views to a ViewMatcher taken from the service
 * locator; the match result is only logged and never changes the returned result. Touch events use
 * the view class recorded in the event's ViewInfo, so this handler relies on that info being
 * filled before it runs, as ViewInfoProvider.process does for Touch. Focus events look at the
 * focused view of the host's current activity, but only when the "pluginType" setting is not
 * "ReactNative". Every call returns Processed unless a Touch event arrives without view info.
 */
package app.capture;

import android.view.View;
import android.widget.EditText;

import app.analytics.batch.SettingsStore;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.error.DelegationException;
import app.snapshot.view.AppState;
import app.snapshot.view.ServiceLocator;
import app.view.ViewInfo;
import app.view.ViewMatcher;
import logging.Logger;
import logging.LoggerFactory;

public final class EditTextTriggerHandler extends BaseEventHandler {

    public final static Logger logger = LoggerFactory.getLogger(EditTextTriggerHandler.class);
    public static final String TAG = EditTextTriggerHandler.class.getSimpleName();

    /**
     * Supplies the current activity whose focused view is checked on Focus events.
     */
    public final AppState host;
    /**
     * Receives EditText views on Touch and Focus events.
     */
    public final ViewMatcher editTextAdapter;
    /**
     * Computed once at construction; a missing setting counts as not React Native because equals
     * is called on the literal.
     */
    public final boolean isNotReactNative;

    public EditTextTriggerHandler(ServiceLocator serviceLocator, AppState host) {
        super(serviceLocator);
        this.host = host;
        this.editTextAdapter = (ViewMatcher) serviceLocator.getService(8);
        isNotReactNative = !"ReactNative".equals(((SettingsStore) serviceLocator.getService(3)).getValue("pluginType"));
    }

    /**
     * Any event type other than Touch and Focus skips the switch and still returns Processed.
     */
    @Override
    public final ProcessResult process(EventType methodName, EventInfo eventInfo, EventCache triggerStateProvider) {
        ViewMatcher editTextAdapter = this.editTextAdapter;
        switch (methodName) {
            case Touch: {
                ViewInfo viewInfo = eventInfo.viewInfo;

                // A Touch event without view info is not discarded; the exception stops processing
                // instead of returning a result.
                if (viewInfo == null) {
                    logger.log('e', "Event trigger is touch and view info is null, unexpected state...");
                    throw new DelegationException("View info for trigger method Touch is null");
                }

                Class<?> viAdaper = viewInfo.viewClass;
                // isAssignableFrom also accepts EditText subclasses; the class comes from the
                // recorded ViewInfo while the view passed to the matcher comes from the event
                // itself.
                if (EditText.class.isAssignableFrom(viAdaper)) {
                    logger.log('d', "The touch action was preformed on an EditText View!");
                    if (editTextAdapter.matches(eventInfo.view)) {
                        logger.log('d', "successfully adapted edit text");
                    }
                }
                break;
            }
            case Focus:
                if (isNotReactNative) {
                    // With no current activity the focused view is null, and the instanceof check
                    // below then fails, so nothing is matched.
                    View focusedView = host.getCurrentActivity() == null ? null : host.getCurrentActivity().getCurrentFocus();
                    if (focusedView instanceof EditText) {
                        if (editTextAdapter.matches(focusedView)) {
                            logger.log('d', "successfully adapted edit text");
                        }
                    }
                } else {
                    logger.log('d', "Avoid adapting focused view due to startup condition");
                }

                break;
        }

        return ProcessResult.Processed;
    }

    /**
     * Returns the simple class name kept in TAG.
     */
    @Override
    public final String toString() {
        return TAG;
    }

}
