/*
 * Callback that receives each EventInfo through its single onEvent method.
 */
package app.config;

import app.event.EventInfo;

public interface ScreenEventListener {

    void onEvent(EventInfo eventInfo);

}
