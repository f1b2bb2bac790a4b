/*
 * Base for search layouts that stores an image, a list view, a search input and an included
 * connection timeout binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomEditText;

public abstract class SearchListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final RelativeBinding connectionTimeout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final CustomEditText searchInput;

  static {
    DEFAULT_VALUE = 0;
  }

  public SearchListBinding(Object bindingComponent, View root, ImageView imageView, ListView listView, CustomEditText searchInput, RelativeBinding connectionTimeout) {
    // Declares one observed field, which SearchFilterBinding's onFieldChange() handles as local
    // field 0.
    super(bindingComponent, root, 1);
    this.imageView = imageView;
    this.listView = listView;
    this.searchInput = searchInput;
    this.connectionTimeout = connectionTimeout;
  }
}
