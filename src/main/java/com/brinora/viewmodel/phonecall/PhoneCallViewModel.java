package com.brinora.viewmodel.phonecall;

import android.view.View;

import androidx.databinding.ObservableField;

import java.util.Observable;

/**
 * Texts of the phone popups (make a call, view the number) and their clicks, which go to the
 * observing dialog as the clicked view.
 */
public class PhoneCallViewModel extends Observable {
    public final ObservableField<String> primaryContactText = new ObservableField<>();
    public final ObservableField<String> secondaryContactText = new ObservableField<>();
    public final ObservableField<String> callQuestionText = new ObservableField<>();
    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> phoneLeftText = new ObservableField<>();
    public final ObservableField<String> phoneViewedText = new ObservableField<>();
    public final ObservableField<String> refreshText = new ObservableField<>();

    public void handleClick(View view) {
        setChanged();
        notifyObservers(view);
    }
}
