package com.brinora.data.database;

import android.content.Context;

/** Opens the typed settings file for a context. */
public class SharedPreferenceDataNew {
    public static SharedPreferenceDataNewkt sharedDataContextFile(Context context) {
        return new SharedPreferenceDataNewkt(context);
    }
}
