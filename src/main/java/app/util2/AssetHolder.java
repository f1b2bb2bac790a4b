package app.util2;

import android.app.Application;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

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

	/** The text of an asset file, or null when it cannot be read. */
	public String get(String path) {
		if (assets == null) {
			return null;
		}
		try (InputStream in = assets.open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			log.logException('w', "Failed reading asset %s", e, path);
			return null;
		}
	}
}
