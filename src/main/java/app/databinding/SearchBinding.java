/*
 * Declares the search screen's typed view references plus the SearchListener variable that a
 * subclass binds. The views are a drawer with an app bar, four edit fields, two images, a form
 * container, a message text and a fragment frame. The constructor only stores the views and
 * registers zero observable local fields. setSearchHandler() is abstract, so how the handler
 * reaches the views is up to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

import app.search.SearchListener;

public abstract class SearchBinding extends ViewDataBinding {
  /**
   * Null until setSearchHandler() runs, and not final because it is set after construction.
   */
  public SearchListener searchHandler;
  
  @NonNull
  public final AppBarLayout appBarLayout;
  
  @NonNull
  public final CustomEditText addressEdit;
  
  @NonNull
  public final DrawerLayout drawerLayout;
  
  @NonNull
  public final CustomEditText emailEdit;
  
  @NonNull
  public final FrameLayout fragment;
  
  @NonNull
  public final LinearLayout formContainer;
  
  @NonNull
  public final ImageView leftImage;
  
  @NonNull
  public final CustomEditText nameEdit;
  
  @NonNull
  public final CustomTextView messageText;
  
  @NonNull
  public final CustomEditText phoneEdit;
  
  @NonNull
  public final ImageView rightImage;
  
  /**
   * The four CustomEditText parameters come in a fixed order: name, email, phone, address. A
   * subclass that passes its views by position must keep that order.
   */
  public SearchBinding(Object bindingComponent, View root, AppBarLayout appBarLayout, DrawerLayout drawerLayout, CustomEditText nameEdit, CustomEditText emailEdit, FrameLayout fragment, CustomEditText phoneEdit, CustomEditText addressEdit, ImageView leftImage, ImageView rightImage, LinearLayout formContainer, CustomTextView messageText) {
    super(bindingComponent, root, 0);
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.nameEdit = nameEdit;
    this.emailEdit = emailEdit;
    this.fragment = fragment;
    this.phoneEdit = phoneEdit;
    this.addressEdit = addressEdit;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.formContainer = formContainer;
    this.messageText = messageText;
  }
  
  public abstract void setSearchHandler(SearchListener searchHandler);
}
