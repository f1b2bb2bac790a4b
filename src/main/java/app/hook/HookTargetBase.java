/*
 * Minimal view of a hook target: its activity name and view.
 */
package app.hook;

import android.view.View;

public interface HookTargetBase {
    String getActivityName();

    View getView();
}
