/*
 * Reads the PopupWindow held in a reflected field of a view, and separately tests whether a view's
 * class fits the configured class.
 */
package app.hook;

import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

import logging.Logger;
import logging.LoggerFactory;

public final class PopupWindowAccessor implements ViewContainerResolver {

    public static final Logger LOG = LoggerFactory.getLogger(PopupWindowAccessor.class);
    public final Class<?> popupClass;
    public final Field popupWindowField;

    public PopupWindowAccessor(Class<?> cls, Field field) {
        this.popupClass = cls;
        this.popupWindowField = field;
    }

    @Override
    public Object resolveContainer(View view) {
        PopupWindow popupWindow;
        try {
            // Only IllegalAccessException is caught. A field holding something other than a
            // PopupWindow, or a view the field does not belong to, throws out of this method.
            popupWindow = (PopupWindow) this.popupWindowField.get(view);
        } catch (IllegalAccessException e) {
            LOG.log('e', "Exception when trying to obtain Popup Window from object {}", view, e);
            popupWindow = null;
        }
        return popupWindow;
    }

    @Override
    public boolean matches(View view) {
        return this.popupClass.isAssignableFrom(view.getClass());
    }
}
