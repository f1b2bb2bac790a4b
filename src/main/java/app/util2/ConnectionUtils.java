package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network connection: 0 none, 1 mobile, 3 WiFi, 4 other.
 */
public final class ConnectionUtils {

    public static int getConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 3;
            case ConnectivityManager.TYPE_MOBILE:
                return 1;
            default:
                return 4;
        }
    }

    public static String getConnectionSubType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? null : info.getSubtypeName();
    }

    public static String connectionTypeToString(int type) {
        switch (type) {
            case 1:
                return "mobile";
            case 3:
                return "wifi";
            case 4:
                return "other";
            default:
                return "none";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
