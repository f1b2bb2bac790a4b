package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar form base binding.
 */
public abstract class AppBarFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final EditText queryInput;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView countView;

    /**
     * App bar form base binding.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     * @param appBar           the app bar
     * @param submitButton     the submit button
     * @param queryInput       the input
     * @param iconView         the icon view
     * @param recyclerView     the recycler view
     * @param titleView        the title view
     * @param subtitleView     the subtitle view
     * @param countView        the count view
     */
    public AppBarFormBaseBinding(final Object bindingComponent, final View view, final AppBarLayout appBar, final AppCompatButton submitButton, final EditText queryInput, final ImageView iconView, final RecyclerView recyclerView, final TextView titleView, final TextView subtitleView, final TextView countView) {
        // Zero observed local fields, since nothing here reports field changes.
        super(bindingComponent, view, 0);
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.queryInput = queryInput;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }
}
