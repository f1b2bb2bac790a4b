package app.view;

import android.view.View;

/**
 * A tracker for views of some kind: isIgnored tells whether the view is of its kind (and so left
 * to it rather than to generic capture), matches starts tracking it.
 */
public interface ViewMatcher {
    boolean isIgnored(View view);

    boolean matches(View view);
}
