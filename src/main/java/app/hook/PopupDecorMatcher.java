/*
 * Treats a popup decor view, recognised by its simple class name, as its own container; any other
 * view resolves to null.
 */
package app.hook;

import android.view.View;

public final class PopupDecorMatcher implements ViewContainerResolver {

    public PopupDecorMatcher() {
    }

    @Override
    public Object resolveContainer(View view) {
        return !WindowHookManager.isPopupDecorView(view) ? null : view;
    }

    @Override
    public boolean matches(View view) {
        return WindowHookManager.isPopupDecorView(view);
    }
}
