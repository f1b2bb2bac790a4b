package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of the horoscope_generation_revamp layout: its views, nothing bound to data. */
public final class HoroscopeGenerationRevampBinding extends BaseBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ErrorLayout errorLayout;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final TextInputLayout dateOfBirthLayout;
    @NonNull
    public final TextView dateOfBirthText;
    @NonNull
    public final TextInputLayout birthTimeLayout;
    @NonNull
    public final TextView birthTimeText;
    @NonNull
    public final TextInputLayout countryLayout;
    @NonNull
    public final TextView countryText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView chartStyleText;
    @NonNull
    public final Button generateButton;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final FrameLayout menuContainer;

    /** The error view shown when the screen's data could not be loaded, with its retry button. */
    public static final class ErrorLayout {
        public final View errorContainer;
        public final Button retryButton;

        ErrorLayout(View errorContainer, Button retryButton) {
            this.errorContainer = errorContainer;
            this.retryButton = retryButton;
        }
    }

    public HoroscopeGenerationRevampBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        progressBar = root.findViewById(R.id.horo_progress);
        errorLayout = new ErrorLayout(root.findViewById(R.id.horo_error), root.findViewById(R.id.horo_retry));
        contentLayout = root.findViewById(R.id.horo_content);
        dateOfBirthLayout = root.findViewById(R.id.horo_date_layout);
        dateOfBirthText = root.findViewById(R.id.horo_date);
        birthTimeLayout = root.findViewById(R.id.horo_time_layout);
        birthTimeText = root.findViewById(R.id.horo_time);
        countryLayout = root.findViewById(R.id.horo_country_layout);
        countryText = root.findViewById(R.id.horo_country);
        stateText = root.findViewById(R.id.horo_state);
        cityText = root.findViewById(R.id.horo_city);
        chartStyleText = root.findViewById(R.id.horo_chart);
        generateButton = root.findViewById(R.id.horo_generate);
        resultText = root.findViewById(R.id.horo_result);
        menuContainer = root.findViewById(R.id.horo_menu);
        root.setTag(null);
        setRootTag(root);
    }
}
