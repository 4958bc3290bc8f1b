/*
 * Supplies the activity-scoped objects exposed by BaseActivityComponent: the wrapped activity as
 * itself and as a context, a loading dialog, a bottom-sheet dialog and a ReadDeviceUtils instance.
 * The dialog type is chosen from a stored preference, and the loading dialog is built for whatever
 * activity is passed in.
 */
package alrelio.base.sdk.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import res.LayoutRes;
import res.StyleRes;

import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.android.scopes.BaseSdkBaseActivityScope;
import alrelio.base.sdk.common.dialog.BottomsheetReplacementDialog;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;

/**
 * Module class for dependencies specific to {@link BaseActivityComponent}.
 */
public class BaseActivityModule {
    private final AppCompatActivity activity;

    public BaseActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @BaseSdkBaseActivityScope
    public AppCompatActivity activity() {
        return activity;
    }

    @BaseSdkBaseActivityContext
    public Context activityContext() {
        return activity;
    }

    @BaseSdkLoadingDialog
    public Dialog loadingDialog(AppCompatActivity activity) {
        // Styled loading dialog with its own layout; its cancelable flag is set later by
        // showLoadingDialog.
        Dialog dialog = new Dialog(activity, StyleRes.loadingDialogStyle);
        dialog.setContentView(LayoutRes.loadingDialog);
        // Touches outside never close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @BaseSdkBottomSheetDialog
    @BaseSdkBaseActivityScope
    public Dialog getDialog(AlrelioPref pref) {
        // A missing or empty stored name, or any other value, yields a styled BottomSheetDialog;
        // only one exact name selects BottomsheetReplacementDialog.
        String rest_client_app_name = pref.getString("rest_client_app_name");
        if (!TextUtils.isEmpty(rest_client_app_name) && rest_client_app_name.equals("OnePlus")) {
            return new BottomsheetReplacementDialog(activity);
        } else {
            return new BottomSheetDialog(activity, StyleRes.bottomSheetStyle);
        }
    }

    @BaseSdkBaseActivityScope
    public ReadDeviceUtils getReadDeviceUtils(AlrelioPref pref) {
        // Built from the wrapped activity and the given preferences.
        return ReadDeviceUtils.getInstance(activity, pref);
    }

}
