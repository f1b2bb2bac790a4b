package stringutils;

import android.content.Context;

/** Finishes texts built out of string resources. */
public final class ResourceStringHelper {
    private ResourceStringHelper() {
    }

    /** Appends the resource's text and gives the whole text. */
    public static String appendResourceAndBuild(Context context, int resId, StringBuilder builder) {
        return builder.append(context.getString(resId)).toString();
    }
}
