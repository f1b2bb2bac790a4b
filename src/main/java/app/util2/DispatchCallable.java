/*
 * Callable that runs a task chosen by an integer type: type 0 checks whether the device is rooted,
 * using a RootDetector target, and returns a Boolean, while any other type throws. The checks run
 * in sequence and stop at the first one that finds a sign of root. A result already stored on the
 * detector is returned without running any check.
 */
package app.util2;

import android.os.Build;



import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchCallable implements Callable {
	public final int type;
	public final Object target;
	public DispatchCallable(final int type, final Object target) {
		this.type = type; this.target = target;
	}
	@Override
	public final Object call() throws
			IOException
			{
		// Type 0 runs root detection on a RootDetector target.
		switch (type) {
		case 0: {
			final RootDetector detector = (RootDetector) target;
			final Logger log = RootDetector.log;
			// A non-null rooted field cuts every check short; this method only reads that field
			// and never sets it.
			if (detector.rooted != null) {
				return detector.rooted;
			}


			final long startTime = System.currentTimeMillis();
				    try {
					    log.log('d', "isDeviceRooted start");
						// Builds signed with test keys are treated as rooted.
						if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
							return true;
						}
						if (RootDetector.hasSuBinary()) {
							return true;
						}
						if (RootDetector.hasWhichSu()) {
							return true;
						}

            File su = new File("/system/app/Superuser.apk");
            if (su.exists()) {
              return true;
						}
						if (RootDetector.hasSuperuserApp(detector.context)) {
							return true;
						}
						if (RootDetector.isDebuggableProp()) {
							return true;
						}
						if (RootDetector.hasWritableSystemDir()) {
							return true;
						}
						if (RootDetector.hasBusybox()) {
							return true;
						}
						try {
							// Loading this class succeeds only when the Xposed framework is
							// present on the device.
							Class.forName("de.robv.android.xposed.XposedBridge");
							return true;
						} catch (Exception ignored) {}
            return false;
					} catch (Exception ex) {
						log.logException('d', "isDeviceRooted failed", ex);
					} finally {
						// The finally block logs the elapsed time on every path, including the
						// early returns.
						final long endTime = System.currentTimeMillis();
						log.log('d', "isDeviceRooted end took %d ms", endTime - startTime);
					}

			return false;

		}
		default:
			throw new IllegalArgumentException("Unknown task type " + type);
		}
	}
}
