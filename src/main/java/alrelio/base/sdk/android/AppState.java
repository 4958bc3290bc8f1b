package alrelio.base.sdk.android;

import android.content.Context;

import res.AppStrings;

/**
 * The SDK's network state: 1 online, 2 unstable, 3 offline, as the screens read it.
 */
public final class AppState {
    private static int appState = 1;

    private AppState() {
    }

    public static int getAppState() {
        return appState;
    }

    public static void setIsOnline(boolean online) {
        appState = online ? 1 : 3;
    }

    public static boolean isAppOnline() {
        return appState == 1;
    }

    // The SDK never works in an offline mode of its own.
    public static boolean isOfflineActiveInApp() {
        return false;
    }

    public static boolean isOfflineActive(boolean isOfflineActive) {
        return isOfflineActive || isOfflineActiveInApp();
    }

    // Empty while online, so the status footer stays hidden.
    public static String getAppStateMessage(Context context) {
        return appState == 3 ? context.getString(AppStrings.offlineMessage) : "";
    }

    // No state image is shown.
    public static int getStateImage() {
        return 0;
    }
}
