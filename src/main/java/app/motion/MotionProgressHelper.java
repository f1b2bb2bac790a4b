package app.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;

import res.Styleable;

/**
 * Reads its two boolean attributes from XML and, on progress changes, resolves its referenced ids
 * to views in the parent.
 */
public final class MotionProgressHelper extends b_2 implements MotionHost.HelperListener {
    public float progress;
    public View[] referencedViews;
    public boolean reverseEnabled;
    public boolean animateOnLoad = false;

    public float getProgress() {
        return this.progress;
    }

    protected MotionProgressHelper() {
        super(null);
    }


    @Override
    public final void h(AttributeSet attrs) {
        // The superclass parses its own attributes first; this loop only adds the two booleans.
        super.h(attrs);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleable.MotionProgressHelper);
            int N = attributes.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = attributes.getIndex(i);
                // Attribute indexes are positions in Styleable.MotionProgressHelper, so reordering
                // that array changes which flag each index sets.
                if (attr == 1) {
                    this.animateOnLoad = attributes.getBoolean(attr, this.animateOnLoad);
                } else if (attr == 0) {
                    this.reverseEnabled = attributes.getBoolean(attr, this.reverseEnabled);
                }
            }
            // TypedArray is a pooled resource and must be recycled once read.
            attributes.recycle();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (this.b > 0) {
            // Assumes the parent is a ConstraintLayout; any other parent throws
            // ClassCastException.
            ConstraintLayout motionLayout = (ConstraintLayout) getParent();
            View[] views = this.g;
            // The view array is reallocated only when the referenced count changes, so repeated
            // calls reuse it.
            if (views == null || views.length != this.b) {
                this.g = new View[this.b];
            }
            for (int i = 0; i < this.b; i++) {
                int id = a[i];
                // An id missing from the parent's map yields a null entry in the array.
                View view = motionLayout.a.get(id);
                this.g[i] = view;
            }
            this.referencedViews = this.g;
            for (int i = 0; i < this.b; i++) {
                View view = this.referencedViews[i];
            }
            return;
        }
        // With no referenced ids, the parent's children are walked instead.
        ViewGroup motionLayout2 = (ViewGroup) getParent();
        int n = motionLayout2.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = motionLayout2.getChildAt(i);
            boolean z = child instanceof MotionProgressHelper;
        }
    }
}
