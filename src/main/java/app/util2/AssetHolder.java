package app.util2;

import android.app.Application;
import android.content.res.AssetManager;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Caches a reference to the application {@link AssetManager}.
 */
public final class AssetHolder {

	public static final Logger log = LoggerFactory.getLogger(AssetHolder.class);

	public AssetManager assets;

	public AssetHolder(Application application) {
			// A null application leaves assets null.
			if (application != null) {
					assets = application.getAssets();

			}
	}
}
