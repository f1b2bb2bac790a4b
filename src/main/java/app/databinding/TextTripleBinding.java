/*
 * Base binding that exposes three TextViews of a layout, supplied by a concrete subclass through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextTripleBinding extends ViewDataBinding {

    /**
     * Assigned in the static block, so it is not a compile-time constant, and callers read its
     * value of 0 at run time.
     */
    public static final int DEFAULT_VALUE;

    // view bindings
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextTripleBinding(Object dexterCompiler, View container, TextView firstText,
                                TextView secondText, TextView thirdText
    ) {
        super(dexterCompiler, container, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
