package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.R;
import com.brinora.helpers.CustomEditText;
import com.brinora.viewmodel.editprofile.EditProfileNewViewModel;

/** Binding of the mvvm_edit_profile_new layout: the views it holds (the others are absent), nothing bound to data. */
public final class MvvmEditProfileNewBinding extends BaseEditProfileBinding {

    public MvvmEditProfileNewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, root.<TextView>findViewById(R.id.epn_title), root.<CustomEditText>findViewById(R.id.epn_name),
                root.<CustomEditText>findViewById(R.id.epn_age), null, null, null, (DrawerLayout) root, null, null,
                root.<TextView>findViewById(R.id.epn_caption), null, root.<FrameLayout>findViewById(R.id.rightSideDrawer), null, null,
                null, null, null, root.<ProgressBar>findViewById(R.id.epn_progress), null, null, null, null, null, null, null, null,
                null, null);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(EditProfileNewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
