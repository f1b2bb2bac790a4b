package app.helpers;

import Z2.t_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import java.io.IOException;

/**
 * Library callbacks once merged into AppHelpers, one interface each: a db-open retry handler, a
 * min-sdk version extractor, a no-op deferred handler and a report-file JSON parser.
 */
public final class LibraryCallbacks implements O.i_2.b_2, t_2.a_2, R5.f_2.a_2, x5.a_2.a_3, i5.a_2.a_3 {
    @Override
    public Object apply_2(final Object o) {
        // Always throws, wrapping the cause as a database-open timeout.
        Throwable th = (Throwable) o;
        // Reads the static field so that its class gets initialized.
        P2.c_2 staticField = t_2.f;
        throw new a3.a_2("Timed out while trying to open db.", th);
    }

    @Override
    public void b(final x5.b_2 provider) {
    }

    @Override
    public String a(final Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String sapplicationInfo = "";
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info
        // both give an empty string.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            sapplicationInfo = String.valueOf(applicationInfo.minSdkVersion);
        }
        return sapplicationInfo;
    }

    @Override
    public  Object c(
            final JsonReader jsonReader) throws IOException {
        s5.d_2 instance = i5.a_2.a;
        // Reads an object with required fields filename and contents and skips unknown fields; the
        // order of the fields does not matter.
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while(jsonReader.hasNext()) {
            switch(jsonReader.nextName()) {
                case "filename":
                    filename = jsonReader.nextString();
                    if(filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                case "contents":
                    // Flag value 2 is Base64.NO_WRAP, so the input is decoded as a single line
                    // with no line breaks.
                    contents = Base64.decode(jsonReader.nextString(), 2);
                    if(contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        jsonReader.endObject();
        // Both fields must be present; the error lists every missing name, for example "Missing
        // required properties: filename contents".
        if(filename != null && contents != null) {
            return new h5.g_2(filename, contents);
        }

        StringBuilder missing = new StringBuilder();
        if(filename == null) {
            missing.append(" filename");
        }

        if(contents == null) {
            missing.append(" contents");
        }

        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
