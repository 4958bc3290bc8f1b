/*
 * Declares the objects available to a screen: the application and activity contexts, Glide,
 * schedulers, the BaseView and its module, the AppCompatActivity, device utilities, two dialogs
 * and preferences. Qualifier annotations are the only way to tell apart members that share a type,
 * such as the two Contexts and the two Dialogs.
 */
package alrelio.base.sdk.android;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.contract.BaseView;
import scheduler.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;

public interface BaseDependencyInjectorComponent {

    @BaseSdkApplicationContext
    Context getContext();

    /**
     * Both Context members share a type, so only these qualifiers tell them apart.
     */
    @BaseSdkBaseActivityContext
    Context getActivityContext();

    RequestManager getGlide();

    SchedulerProvider getSchedulerProvider();

    BaseView baseView();

    BaseViewModule baseViewModule();

    AppCompatActivity getActivity();

    ReadDeviceUtils getReadDeviceUtils();

    /**
     * The loading dialog and the bottom-sheet dialog are both plain Dialog, so the qualifier
     * chooses which one is provided.
     */
    @BaseSdkLoadingDialog
    Dialog loadindDialog();

    @BaseSdkBottomSheetDialog
    Dialog dialog();

    AlrelioPref getAlrelioPref();

}
