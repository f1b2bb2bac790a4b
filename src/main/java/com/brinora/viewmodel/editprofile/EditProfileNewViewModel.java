package com.brinora.viewmodel.editprofile;

/** The edit-profile screen's state that its layout binds to. */
public class EditProfileNewViewModel {
}
