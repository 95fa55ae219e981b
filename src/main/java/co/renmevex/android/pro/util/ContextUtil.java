/*
 * Reads install details from PackageManager for one fixed package name rather than for the calling
 * context's own package. Lookups are wrapped in Guava Optional so that callers get a default
 * instead of an exception.
 */
package co.renmevex.android.pro.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.common.base.Optional;

public class ContextUtil {

    private static final String TAG = ContextUtil.class.getSimpleName();

    private ContextUtil() {
    }

    public static Optional<PackageInfo> getPackageInfo(final Context context) {

        Optional<PackageInfo> pi = Optional.absent();
        final PackageManager packageManager = context.getPackageManager();

        try {
            // When that package is not installed, the NameNotFoundException is passed to Logger.w
            // and absent is returned.
            pi = Optional.fromNullable(packageManager.getPackageInfo("th.co.estatecorner.agent", 0));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "", e);
        }
        return pi;
    }

    public static long getAppFirstInstallTime(final Context context) {

        Optional<PackageInfo> oppi = getPackageInfo(context);

        Optional<Long> firstInstallTime = Optional.absent();
        if (oppi.isPresent()) {
            firstInstallTime = Optional.of(oppi.get().firstInstallTime);
        }
        // Returns 0 when the package info is absent.
        return firstInstallTime.or(0L);
    }

    @Deprecated
    public static String getAppVersionName() {
        // Returns a fixed literal; nothing is read from the installed package.
        return "2.0.4";
    }

    public static String getInstallerPackageName(final Context context) {
        final PackageManager pm = context.getPackageManager();
        String packageName = "th.co.estatecorner.agent";
        // Falls back to "unknown" when PackageManager reports no installer.
        return Optional.fromNullable(pm.getInstallerPackageName(packageName)).or("unknown");
    }

}
