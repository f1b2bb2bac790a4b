package app.form;

import android.view.View;

/** Receives the clicks of a form layout (its save button). */
public interface FormClickHandler {
    void onClick(View view);
}
