package app.predicate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.Predicate;

/**
 * Accepts a shown view that shows something: an image or a text.
 */
public final class HasVisualElement implements Predicate<View> {
    @Override
    public boolean test(View view) {
        return view.isShown() && (view instanceof ImageView
                || (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())));
    }
}
