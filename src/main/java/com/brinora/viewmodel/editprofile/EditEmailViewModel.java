package com.brinora.viewmodel.editprofile;

import java.util.Observable;

/** The edit-e-mail screen's state; its submit button notifies the observing screen. */
public class EditEmailViewModel extends Observable {

    public void submit() {
        setChanged();
        notifyObservers();
    }
}
