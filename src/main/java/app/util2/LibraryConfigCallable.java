package app.util2;

import app.storage.ConfigFileStore;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Library half of the merged DispatchCallable (Firebase remote config storage); waits on the
 * library copies. Reads a ConfigFileStore target.
 */
public final class LibraryConfigCallable implements Callable {
	public final Object target;

	public LibraryConfigCallable(final Object target) {
		this.target = target;
	}

	@Override
	public final Object call() throws IOException {
		final ConfigFileStore store = (ConfigFileStore) target;
		// Locks on the store so concurrent reads of the same file don't interleave.
		synchronized (store) {
			FileInputStream fis = null;
			try {
				fis = store.context.openFileInput(store.fileName);

				// The buffer is sized from available() and filled with a single read, so the
				// whole file is assumed readable in one call.
				int size = fis.available();
				byte[] buffer = new byte[size];
				fis.read(buffer, 0, size);
				final String json = new String(buffer, "UTF-8");

				return ConfigContainer.copyOf(new JSONObject(json));

			} catch (JSONException e) {

			} catch (FileNotFoundException e) {

			} finally {

				if (fis != null) {
					fis.close();
				}
			}
			// A missing file or malformed JSON both give null rather than an exception; other
			// IO errors still propagate after the stream is closed.
			return null;
		}
	}
}
