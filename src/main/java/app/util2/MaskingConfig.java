/*
 * Converts masking modes between names and numeric levels using the maps in ScreenRules, and falls
 * back to a caller default when a name is empty or unknown. It also pulls string sets out of
 * loosely typed config values.
 */
package app.util2;

import app.config.ScreenRules;
import app.config2.RemoteConfig;
import app.snapshot.view.ViewMapFunction;
import app.snapshot.view.ViewPredicate;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import logging.Logger;
import logging.LoggerFactory;

public final class MaskingConfig {

	public static final Logger log = LoggerFactory.getLogger(MaskingConfig.class);
	public final static MaskingConfig instance = new MaskingConfig();

	public static Integer getMaskingModeOrDefault(RemoteConfig config, Integer defaultValue) {

		Object modeObject = config.get("mode");
		log.log('d', "DefaultMaskingMode = %s", (Object) modeObject);
		// String.valueOf turns a missing value into the text "null", so a missing mode passes the
		// emptiness check and is settled by the name lookup instead.
		String valueString = String.valueOf(modeObject);

		return parseMaskingMode(valueString, defaultValue);
	}

	public static Integer parseMaskingMode(String value, Integer defaultValue) {
		if (TextUtils.isEmpty(value)) {
			log.log('w', "Failed to getMaskingMode with empty value");
			return defaultValue;
		}

		final Integer parsedValue = (Integer) ScreenRules.levelsByName.get(value);
		if (parsedValue == null) {
			log.log('w', "Failed to getMaskingMode with %s value", value);
			return defaultValue;
		}

		return parsedValue;
	}

	public static Set<?> toStringSetOrNull(Object obj) {
		if (obj instanceof Collection<?>) {
			final Collection<?> objectCollection = (Collection<?>) obj;
			// Only the first element is inspected; an empty collection, or one whose first element
			// is not a String, yields null.
			if (!objectCollection.isEmpty() && objectCollection.iterator().next() instanceof String) {
				// unchecked, there's no way to verify this since Java erases the generic type during
				// runtime.
				return filterStrings(objectCollection);
			}
		}
		return null;
	}

	@TargetApi(Build.VERSION_CODES.N)
	public static Set<String> filterStrings(Collection<?> originals) {
		if (originals != null) {
			// Streams need API level 24, which the TargetApi annotation marks; Collectors.toSet
			// builds a new set, so duplicates merge.
			return (Set) originals
					.stream()
					.map(new ViewMapFunction(1))
					.filter(new ViewPredicate(1))
					.collect(Collectors.toSet());
		}
		return Collections.<String>emptySet();
	}

	public static String getModeName(int mode) {
		// A level missing from namesByLevel falls back to the name input.
		String modeName = "input";
		if (ScreenRules.namesByLevel.containsKey(mode)) {
			modeName = (String) ScreenRules.namesByLevel.get(mode);
		}
		return modeName;
	}
}
