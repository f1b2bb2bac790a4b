/*
 * Abstract base binding that exposes the layout's single AnimatedDotsView; the zero passed to the
 * superclass means it registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.AnimatedDotsView;

public abstract class DotsViewBinding extends ViewDataBinding {
  @NonNull
  public final AnimatedDotsView dotsView;
  public DotsViewBinding(Object _bindingComponent, View _root,
        AnimatedDotsView dotsView) {
    super(_bindingComponent, _root, 0);
    this.dotsView = dotsView;
  }
}
