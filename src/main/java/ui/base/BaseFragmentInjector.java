/*
 * Static setters that fill the injectable fields of a BaseFragment2, one field per method. Because
 * the class is in the same package, it can write the protected fields as well as the public ones.
 * Each method does a plain assignment with no null check, so a null argument just leaves that
 * field null. The helper methods of BaseFragment2 that read context, loadingDialog and
 * networkBottomSheet depend on these setters having run first.
 */
package ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.AnalyticsManager;
import app.prefs.AlrelioPreferences;
public final class BaseFragmentInjector {
    public static void injectActivity(BaseFragment2 baseFragment2, Activity activity) {
        baseFragment2.activity = activity;
    }

    public static void injectAppConfig(BaseFragment2 baseFragment2, AnalyticsManager appConfig) {
        baseFragment2.appConfig = appConfig;
    }

    public static void injectNetworkBottomSheet(BaseFragment2 baseFragment2, BottomSheetDialog bottomSheetDialog) {
        baseFragment2.networkBottomSheet = bottomSheetDialog;
    }

    public static void injectContext(BaseFragment2 baseFragment2, Context context) {
        baseFragment2.context = context;
    }

    public static void injectRequestManager(BaseFragment2 baseFragment2, RequestManager requestManager) {
        baseFragment2.requestManager = requestManager;
    }

    public static void injectLoadingDialog(BaseFragment2 baseFragment2, Dialog dialog) {
        baseFragment2.loadingDialog = dialog;
    }

    public static void injectNetworkMonitor(BaseFragment2 baseFragment2, AlrelioPreferences networkMonitor) {
        baseFragment2.networkMonitor = networkMonitor;
    }
}
