package androidx.databinding;

/** Generated per app by the data-binding compiler (not in databinding-runtime); the app binds no adapters through it. */
public interface DataBindingComponent {}
