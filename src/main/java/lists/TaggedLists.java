package lists;

import android.view.View;

import java.util.List;

import views.ViewTags;

/**
 * The list item a row's view stands for, found by the position in the view's tag.
 */
public final class TaggedLists {
    private TaggedLists() {
    }

    public static Object getItemForView(View view, List<?> items) {
        return items.get(ViewTags.getPosition(view));
    }
}
