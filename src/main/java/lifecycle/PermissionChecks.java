package lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Permission checks: at run time from API 23 on, by the installed package's permissions before.
 */
public final class PermissionChecks {
    public static final Logger logger = LoggerFactory.getLogger(PermissionChecks.class);

    public static final class Modern implements PermissionChecker {
        public Context context;

        @Override
        public boolean hasPermission(String permission) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static final class Legacy implements PermissionChecker {
        public Context context;

        @Override
        public boolean hasPermission(String permission) {
            return context.getPackageManager().checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
        }
    }
}
