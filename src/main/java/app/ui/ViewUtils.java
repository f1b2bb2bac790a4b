package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.Predicate;

import app.config.ScreenRules;
import app.view.ViewPagerReflector;
import logging.Logger;
import logging.LoggerFactory;

/**
 * View helpers for capture and masking.
 */
public final class ViewUtils {
    public static final Logger LOG = LoggerFactory.getLogger(ViewUtils.class);
    public static final ViewPagerReflector viewPagerReflector = new ViewPagerReflector();

    public static String toStringOrNull(CharSequence text) {
        return text == null ? null : text.toString();
    }

    public static String inputTypeToString(int inputType) {
        switch (inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
                return "number";
            case InputType.TYPE_CLASS_PHONE:
                return "phone";
            case InputType.TYPE_CLASS_DATETIME:
                return "datetime";
            case InputType.TYPE_CLASS_TEXT:
                int variation = inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    return "password";
                }
                return variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ? "email" : "text";
            default:
                return null;
        }
    }

    public static int getViewId(View view) {
        return view.getId();
    }

    /** The resource entry name of the view's id, or null when it has none. */
    public static String getIdName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || view.getResources() == null) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The view's area on screen. */
    public static Rect getBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** The part of the view that is visible, on screen; empty when none is. */
    public static Rect getVisibleRect(View view) {
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            rect.setEmpty();
        }
        return rect;
    }

    public static View getParentView(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        return parent instanceof View ? (View) parent : null;
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getAlpha() > 0f;
    }

    /** Views that can hold content worth capturing: shown ones with a size. */
    public static boolean isEligible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0;
    }

    public static boolean isClickable(View view) {
        return view.isClickable() || view.hasOnClickListeners() || view instanceof Button
                || view instanceof CompoundButton || view.getParent() instanceof AdapterView;
    }

    /**
     * View types by number: 1 text, 2 input, 3 image, 4 button, 5 list, 6 a container that
     * should have a click listener of its own (a clickable group).
     */
    public static boolean matchesViewType(int type, View view) {
        switch (type) {
            case 1:
                return view instanceof TextView && !(view instanceof EditText);
            case 2:
                return view instanceof EditText;
            case 3:
                return view instanceof ImageView;
            case 4:
                return view instanceof Button;
            case 5:
                return view instanceof AdapterView;
            case 6:
                return view instanceof ViewGroup && view.isClickable();
            default:
                return false;
        }
    }

    /** A hash of masked text, so equal texts mask alike without keeping the text. */
    public static int hashText(char[] chars) {
        int hash = 7;
        for (char c : chars) {
            hash = 31 * hash + c;
        }
        return hash;
    }

    /** The window of the activity the view belongs to, or null. */
    public static Window getWindow(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The view's area within its parent. */
    public static Rect getRelativeRect(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static boolean isGroupEnabled(ViewGroup group) {
        return group.isEnabled();
    }

    public static boolean isScrollContainer(ViewGroup group) {
        return group.isScrollContainer() || group instanceof android.widget.AbsListView;
    }

    /** A group that acts as one control: it takes clicks itself, like a list row or a card. */
    public static boolean isFunctionalView(ViewGroup group) {
        return group.isClickable() || group.hasOnClickListeners();
    }

    /**
     * Whether the app tagged the group with the view type (see matchesViewType) it acts as, e.g.
     * 5 for a list, 6 for a clickable group.
     */
    public static boolean hasFunctionalTag(int type, ViewGroup group) {
        Object tag = group.getTag();
        return tag instanceof Integer && (Integer) tag == type;
    }

    /** The root view of a window, such as a dialog's. */
    public static boolean isDialogRoot(View view) {
        return !(view.getParent() instanceof View);
    }

    /** Views that show or hold text. */
    public static boolean isTextCandidate(View view) {
        return view instanceof TextView || view instanceof ViewGroup;
    }

    /** For a view clipped out of sight: its whole area on screen. */
    public static void adjustRect(Rect rect, View view) {
        rect.set(getBounds(view));
    }

    /** A shown text view with text. */
    public static boolean isVisibleText(View view) {
        return view instanceof TextView && view.isShown() && ((TextView) view).length() > 0;
    }

    /** Whether some part of the view is shown on screen. */
    public static boolean isOnScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The view's type as masking rules name it (Label, Input ...), or null. */
    public static String getType(View view) {
        return ScreenRules.viewTypeLabels.get(view.getClass());
    }

    /** The first view the matcher accepts, searching at most depth levels below the group. */
    public static View findView(ViewGroup group, int depth, Predicate<View> matcher) {
        if (group == null || depth <= 0) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (matcher.test(child)) {
                return child;
            }
            View found = child instanceof ViewGroup ? findView((ViewGroup) child, depth - 1, matcher) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
