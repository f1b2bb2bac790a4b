package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.phonecall.PhoneCallViewModel;

/**
 * Base for the make-a-call popup: the member's photo, the question, the two number buttons, the
 * call and cancel buttons and the report-abuse link.
 */
public abstract class BaseRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView callView;
    @NonNull
    public final TextView chatView;
    @NonNull
    public final TextView primaryCallButton;
    @NonNull
    public final TextView callQuestionView;
    @NonNull
    public final TextView reportAbuseText;
    @NonNull
    public final TextView secondaryCallButton;
    public PhoneCallViewModel mViewModel;

    public BaseRowBinding(Object bindingComponent, View root, ImageView profileImage, TextView callView,
            TextView chatView, TextView primaryCallButton, TextView callQuestionView, TextView reportAbuseText,
            TextView secondaryCallButton) {
        // Three local fields: the view model's observable texts.
        super(bindingComponent, root, 3);
        this.profileImage = profileImage;
        this.callView = callView;
        this.chatView = chatView;
        this.primaryCallButton = primaryCallButton;
        this.callQuestionView = callQuestionView;
        this.reportAbuseText = reportAbuseText;
        this.secondaryCallButton = secondaryCallButton;
    }

    public abstract void setViewModel(PhoneCallViewModel viewModel);
}
