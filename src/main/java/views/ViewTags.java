package views;

import android.view.View;

/**
 * Rows keep their list position in their views' tags.
 */
public final class ViewTags {
    private ViewTags() {
    }

    public static int getPosition(View view) {
        return Integer.parseInt(String.valueOf(view.getTag()));
    }
}
