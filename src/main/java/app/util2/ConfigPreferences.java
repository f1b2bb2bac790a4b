/*
 * Opens the app-private SharedPreferences file named below once, at construction, and exposes it
 * for reading and writing settings.
 */
package app.util2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** Wraps the local {@link SharedPreferences} for this application. */
public final class ConfigPreferences {

	static final String SHARED_PREFS_FILE = "ClarisiteConfiguration.xml";

	public final SharedPreferences prefs;

	public ConfigPreferences(Application application) {
		prefs = application.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
	}
}
