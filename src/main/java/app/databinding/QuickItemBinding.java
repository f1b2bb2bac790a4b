/*
 * Abstract binding for a quick item layout that exposes count, image, hint and description views
 * and holds a QuickModel and a DashListener. Subclasses implement the two setters to store these
 * values and schedule a rebind. The getters return whatever is stored, which is null until
 * assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.data.model.QuickModel;
import com.brinora.helpers.CustomTextView;

import com.brinora.helpers.DashListener;

public abstract class QuickItemBinding extends ViewDataBinding {
    public QuickModel mQuickModel;

    public DashListener mHandler;
  @NonNull
  public final CustomTextView countView;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final CustomTextView hintView;
  @NonNull
  public final CustomTextView descriptionView;

  public QuickItemBinding(Object _bindingComponent, View _root,
        CustomTextView countView, ImageView imageView, CustomTextView hintView,
        CustomTextView descriptionView) {
    // Zero observable fields are registered, since the model and the handler are plain variables.
    super(_bindingComponent, _root, 0);
    this.countView = countView;
    this.imageView = imageView;
    this.hintView = hintView;
    this.descriptionView = descriptionView;
  }
  public abstract void setQuickModel(QuickModel quickModel);

    public abstract void setHandler(DashListener handler);

    public QuickModel getQuickModel() {
        return mQuickModel;
    }

    public DashListener getHandler() {
        return mHandler;
    }
}
