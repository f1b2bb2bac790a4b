/*
 * Pairs a test on a view with a lookup of its container object.
 */
package app.hook;

import android.view.View;

public interface ViewContainerResolver {
    boolean matches(View view);

    Object resolveContainer(View view);
}
