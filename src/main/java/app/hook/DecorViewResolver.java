/*
 * Resolves the Window that owns a view by reading a reflected field from it, and separately tests
 * whether a view's runtime class is the configured class or a subclass of it. resolveContainer
 * does not check the class itself. Each failure in the read is logged with its reason plus a
 * warning, and the method returns null instead of throwing.
 */
package app.hook;

import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;

import logging.Logger;
import logging.LoggerFactory;

public final class DecorViewResolver implements ViewContainerResolver {

    public static final Logger LOG = LoggerFactory.getLogger(DecorViewResolver.class);
    public final Class<?> windowClass;
    public final Field decorViewField;

    public DecorViewResolver(Class<?> cls, Field field) {
        this.windowClass = cls;
        this.decorViewField = field;
    }

    @Override
    public Object resolveContainer(View view) {
        Logger logger = LOG;
        try {
            // Field.get throws IllegalArgumentException when the view is not an instance of the
            // field's declaring class; that lands in the general catch below.
            return (Window) this.decorViewField.get(view);
        } catch (IllegalAccessException e) {
            logger.log('e', "Illegal access exception when trying to obtain outer window class from it's internal class member DecorView");
        } catch (ClassCastException e) {
            logger.log('e', "ClassCastException when trying to cast outer window class obtain view DecorView this$0 field to Window");
        } catch (Exception e) {
            logger.logException('e', "General exception when trying to obtain outer window class from DecorView", e);
        }
        logger.log('w', "Failed to obtain window from decorView");
        return null;
    }

    @Override
    public boolean matches(View view) {
        return this.windowClass.isAssignableFrom(view.getClass());
    }
}
