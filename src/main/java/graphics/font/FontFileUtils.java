/*
 * Stages and reads font files: data from a raw resource or stream is copied into a uniquely named
 * empty file in the app cache directory, and a content URI is mapped read-only into memory.
 * Failures come back as false or null rather than as exceptions, and streams opened here are
 * closed through closeQuietly.
 */
package graphics.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {

    /**
     * Accepts null and swallows close errors, so finally blocks keep their original result.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {

        }
    }

    public static boolean copyResourceToFile(@NonNull File file, @NonNull Resources resources, int resourceId) {
        InputStream in = null;
        try {
            in = resources.openRawResource(resourceId);
            return writeStreamToFile(file, in);
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean writeStreamToFile(@NonNull File file, @NonNull InputStream inputStream) {
        FileOutputStream out = null;
        // Disk writes are permitted only for this copy; the previous policy is restored in
        // finally.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            // Existing content is overwritten. The caller still owns the input stream and must
            // close it.
            out = new FileOutputStream(file, false);
            int read;
            byte[] buffer = new byte[1024];
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.getMessage();
            return false;
        } finally {
            closeQuietly(out);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static File createTempFontFile(@NonNull Context context) {
        File dir = context.getCacheDir();
        if (dir == null) {
            return null;
        }

        // For example, pid 1234 and tid 56 yield .font1234-56-0, then .font1234-56-1, and so on.
        String fileName = ".font" + Process.myPid() + "-" + Process.myTid() + "-";

        for (int i = 0; i < 100; i++) {
            File file = new File(dir, fileName + i);
            try {
                // False means the name already exists, so the next suffix is tried; after 100
                // attempts the result is null.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {

            }
        }
        return null;
    }

    public static MappedByteBuffer mapFontFile(@NonNull Context context, @NonNull Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();

        try (ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel fc = fis.getChannel();
                long size = fc.size();
                // Maps the whole file. The mapping stays valid after the try blocks close the
                // channel and the descriptor.
                return fc.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException ignored) {
            return null;
        }
    }

}
