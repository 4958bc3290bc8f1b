package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for the app's runtime permissions: the dangerous ones its manifest requests. The result
 * (all granted or not) is always delivered later on the main thread, never during the call.
 */
public final class PermissionRequester {

    /** Hears whether every permission is granted. */
    public interface Listener {
        void onResult(boolean granted);
    }

    private final Activity activity;
    private boolean ask;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    /** Whether to ask for the permissions that are missing, or only to check them. */
    public PermissionRequester ensure(boolean ask) {
        this.ask = ask;
        return this;
    }

    public void subscribe(Listener listener) {
        List<String> missing = missingPermissions(activity);
        Handler main = new Handler(Looper.getMainLooper());
        if (missing.isEmpty() || !ask || !(activity instanceof ComponentActivity)) {
            boolean granted = missing.isEmpty();
            main.post(() -> listener.onResult(granted));
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "startupPermissions", new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> results) -> {
                    launcher[0].unregister();
                    activity.getSharedPreferences("alrelio_permissions", Context.MODE_PRIVATE)
                            .edit().putBoolean("asked", true).apply();
                    boolean granted = !results.containsValue(false);
                    main.post(() -> listener.onResult(granted));
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    /** The dangerous permissions of the manifest that are not granted yet. */
    public static List<String> missingPermissions(Context context) {
        List<String> missing = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) return missing;
            for (String permission : info.requestedPermissions) {
                if (isDangerous(pm, permission)
                        && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always there.
        }
        return missing;
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the user has answered the startup permission request before. */
    public static boolean wasAsked(Context context) {
        return context.getSharedPreferences("alrelio_permissions", Context.MODE_PRIVATE).getBoolean("asked", false);
    }
}
