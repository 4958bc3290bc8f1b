package alrelio.base.sdk.base.activity;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.android.scopes.BaseSdkBaseActivityScope;
import scheduler.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;

/**
 * Dagger 2 Component for Base Activity class. It exposes the bare minimal dependencies injected into the parent class, such as
 * {@link android.content.Context} (both application and activity), {@link ReadDeviceUtils}, the scheduler provider,
 * preferences, dialogs and Glide. Further dependencies can be injected from the corresponding dependency injector.
 */

@BaseSdkBaseActivityScope
public interface BaseActivityComponent {
    /**
     * Qualified as the application context; it is a different object from getActivityContext,
     * which returns the activity.
     */
    @BaseSdkApplicationContext
    Context getContext();

    SchedulerProvider getSchedulerProvider();

    ReadDeviceUtils getReadDeviceUtils();

    AlrelioPref getAlrelioPref();

    /**
     * Scoped, so every consumer in one activity component gets the same activity instance.
     */
    AppCompatActivity getActivity();

    @BaseSdkBaseActivityContext
    Context getActivityContext();

    /**
     * Not scoped, so each request may build a new loading dialog.
     */
    @BaseSdkLoadingDialog
    Dialog loadindDialog();

    /**
     * Scoped, so the bottom sheet dialog is built once per activity component.
     */
    @BaseSdkBottomSheetDialog
    Dialog dialog();

    RequestManager getGlide();
}
