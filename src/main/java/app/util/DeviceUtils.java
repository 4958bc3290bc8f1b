package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.List;

import app.permissions.PermissionRequester;

/**
 * Checks of the device the app runs on: rooted or not, supported or not, online or not, and the
 * state of the app's runtime permissions.
 */
public final class DeviceUtils {

    /** All runtime permissions are granted. */
    public static final int PERMISSIONS_GRANTED = 1;
    /** Some are missing and may still be asked for. */
    public static final int PERMISSIONS_MISSING = 2;
    /** Some were refused for good: only the app settings can grant them now. */
    public static final int PERMISSIONS_DENIED_FOREVER = 3;

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su",
            "/system/app/Superuser.apk", "/system/app/SuperSU.apk"
    };

    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser",
            "com.thirdparty.superuser", "com.yellowes.su"
    };

    private DeviceUtils() {
    }

    /**
     * True on a rooted device: a build signed with test keys, an su binary or a superuser app
     * installed.
     */
    public static boolean isDeviceCompromised(Context context) {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        PackageManager pm = context.getPackageManager();
        for (String name : ROOT_PACKAGES) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /** The app supports Android 7.0 (API 24) and later. */
    public static boolean isDeviceSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** PERMISSIONS_GRANTED, PERMISSIONS_MISSING or PERMISSIONS_DENIED_FOREVER. */
    public static int getPermissionState(Activity activity) {
        List<String> missing = PermissionRequester.missingPermissions(activity);
        if (missing.isEmpty()) return PERMISSIONS_GRANTED;
        if (PermissionRequester.wasAsked(activity)) {
            for (String permission : missing) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return PERMISSIONS_DENIED_FOREVER;
                }
            }
        }
        return PERMISSIONS_MISSING;
    }
}
