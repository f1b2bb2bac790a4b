/*
 * Base for the trust layout that stores four badge includes, a connection timeout include, two
 * image views, a label, a root ConstraintLayout and a content frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TrustBadgeBinding extends ViewDataBinding {
  @NonNull
  public final FilterPanelBinding badge1;

  @NonNull
  public final FilterPanelBinding badge2;

  @NonNull
  public final FilterPanelBinding badge3;

  @NonNull
  public final FilterPanelBinding badge4;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeLabel;

  @NonNull
  public final RelativeBinding connectionTimeout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imageView;

  public TrustBadgeBinding(Object bindingComponent, View root, ImageView imageView, RelativeBinding connectionTimeout, ConstraintLayout rootLayout, FilterPanelBinding badge1, FilterPanelBinding badge2, FilterPanelBinding badge3, FilterPanelBinding badge4, FrameLayout contentFrame, ImageView badgeIcon, TextView badgeLabel) {
    // Declares five observed fields, which ProfileTrustBinding's onFieldChange() handles as local
    // fields 0 to 4, one change bit each.
    super(bindingComponent, root, 5);
    // Parameters arrive in a different order from the field declarations, so a subclass must pass
    // views by parameter position, not field order.
    this.imageView = imageView;
    this.connectionTimeout = connectionTimeout;
    this.rootLayout = rootLayout;
    this.badge1 = badge1;
    this.badge2 = badge2;
    this.badge3 = badge3;
    this.badge4 = badge4;
    this.contentFrame = contentFrame;
    this.badgeIcon = badgeIcon;
    this.badgeLabel = badgeLabel;
  }
}
