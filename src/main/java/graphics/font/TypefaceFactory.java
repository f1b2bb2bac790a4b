/*
 * Builds Typeface objects by writing font bytes to a temporary cache file, loading it with
 * Typeface.createFromFile and deleting the file. It also picks the font entry closest to a
 * requested style. Any failure yields null, from no temp file being available to an unchecked
 * exception while loading.
 */
package graphics.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceFactory {

    public TypefaceFactory() {
        new ConcurrentHashMap<>();
    }

    public interface FontAttributes<T> {
        int getWeight(T font);
        boolean isItalic(T font);
    }

    /**
     * The target weight is 400 for regular or 700 for bold. The score is twice the weight gap plus
     * 1 for an italic mismatch; the lowest score wins, and ties keep the earlier entry. For
     * example, BOLD|ITALIC scores (400, italic) at 600 and (700, upright) at 1, so it picks the
     * latter. An empty array returns null.
     */
    public static <T> T findBestMatch(T[] fonts, int style, FontAttributes<T> getter) {
        int weight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean italic = (style & Typeface.ITALIC) != 0;
        T bestFont = null;
        int bestScore = Integer.MAX_VALUE;

        for (T font : fonts) {
            int score = Math.abs(getter.getWeight(font) - weight) * 2 + (getter.isItalic(font) != italic ? 1 : 0);
            if (bestFont == null || bestScore > score) {
                bestFont = font;
                bestScore = score;
            }
        }
        return bestFont;
    }

    public Typeface createFromStream(Context context, InputStream data) {
        File tempFile = FontFileUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }

        try {
            if (FontFileUtils.writeStreamToFile(tempFile, data)) {
                // The return value is computed before finally runs, and the temp file is deleted
                // on every path.
                return Typeface.createFromFile(tempFile.getPath());
            }
        } catch (RuntimeException ignored) {

        } finally {
            tempFile.delete();
        }
        return null;
    }

    public Typeface createFromResource(Context context, Resources resources, int id, String cacheId, int style) {
        File tempFile = FontFileUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }

        try {
            // A failed resource lookup throws an unchecked exception, which lands in the catch
            // below and yields null.
            if (FontFileUtils.copyResourceToFile(tempFile, resources, id)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
        } catch (RuntimeException ignored) {

        } finally {
            tempFile.delete();
        }
        return null;
    }

    public FontInfo findBestFont(int style, FontInfo[] entries) {
        // Passes PlatformRegistry as the FontAttributes reader for the entries.
        return findBestMatch(entries, style, new PlatformRegistry());
    }

    public Typeface createFromFontArray(Context context, @NonNull FontInfo[] entries, int style) {
        throw null;
    }

    public Typeface createFromFontInfo(Context context, FontFamilyFilesResourceEntry request, Resources resources, int style) {
        throw null;
    }
}
