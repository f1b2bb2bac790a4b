package ViewTagHelper;

import android.view.View;

import java.util.List;

/** The list row a view stands for: the view's tag holds the row's position. */
public final class StringUtils {
    private StringUtils() {
    }

    public static <T> T getItemForView(View view, List<T> items) {
        return items.get((Integer) view.getTag());
    }
}
