package viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import java.util.Observable;

/**
 * Texts of an input dialog (the typed text, the message above it, the button label) and its
 * clicks, which go to the observing screen as the clicked view.
 */
public class InputDialogViewModel extends Observable {
    public final ObservableField<String> inputText = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableField<String> buttonText = new ObservableField<>();

    public void onClick(View view) {
        setChanged();
        notifyObservers(view);
    }
}
