/*
 * Declares the views and variables of a card with a title, an input field and an image: the
 * PCSModel and DashActionListener live in protected fields that subclasses fill through the
 * abstract setters, and the getters return them as stored.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.data.model.PCSModel;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.card.MaterialCardView;

import com.brinora.helpers.DashActionListener;

public abstract class PcsBinding extends ViewDataBinding {

    /**
     * Starts null, as does listener below; the getters return the current field value.
     */
    protected PCSModel pcsModel;
    protected DashActionListener listener;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView imageView;

    public PcsBinding(Object _bindingComponent, View _root
        , MaterialCardView cardView, CustomTextView titleView, EditText inputField, ImageView imageView) {
        // 0 tells ViewDataBinding that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.inputField = inputField;
        this.imageView = imageView;
    }

    public abstract void setPcsModel(PCSModel pcsModel);

    public PCSModel getPcsModel() {
        return pcsModel;
    }

    public abstract void setListener(DashActionListener listener);

    public DashActionListener getListener() {
        return listener;
    }
}
