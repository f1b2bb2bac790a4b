package textutils;

import android.content.Context;

/** Builds texts out of string resources. */
public final class TextBuilderHelper {
    private TextBuilderHelper() {
    }

    /** Appends the resource's text and then the separator. */
    public static void appendResource(Context context, int resId, StringBuilder builder, String separator) {
        builder.append(context.getString(resId)).append(separator);
    }
}
