package app.view;

import java.lang.reflect.Field;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Reads a ViewPager's page transformer and scroll state, which it keeps private, so masking can
 * tell a page in transition.
 */
public final class ViewPagerReflector {
    public static final Logger LOG = LoggerFactory.getLogger(ViewPagerReflector.class);
    public static Class<?> viewPagerClass;
    /** Stands for "no transformer" when the pager's transformer can't be read. */
    public final Object noopTransformer = new Object();
    public boolean available;
    public Field pageTransformerField;
    public Field scrollStateField;

    public ViewPagerReflector() {
        try {
            viewPagerClass = Class.forName("androidx.viewpager.widget.ViewPager");
            pageTransformerField = viewPagerClass.getDeclaredField("mPageTransformer");
            pageTransformerField.setAccessible(true);
            scrollStateField = viewPagerClass.getDeclaredField("mScrollState");
            scrollStateField.setAccessible(true);
            available = true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            LOG.log('w', "ViewPager can't be read: %s", e);
        }
    }
}
