/*
 * Exposes the objects shared within one activity scope: the application and activity contexts, the
 * current AppCompatActivity, preferences, repository, image loading, schedulers, device-reading
 * utilities and two Dialog instances. Both dialogs share one Java type, and so do both contexts,
 * so only their qualifier annotations tell them apart.
 */
package alrelio.consumer.mirrortestsdk.android;

import app.velsaren.repo.VelsaRenRepository;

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

@BaseSdkBaseActivityScope
public interface BaseActivityComponent {

    @BaseSdkApplicationContext
    Context getContext();
    AppCompatActivity getActivity();
    AlrelioPref getAlrelioPref();

    VelsaRenRepository getRemoteDataSource();
    RequestManager getGlide();

    SchedulerProvider getSchedulerProvider();
    ReadDeviceUtils getReadDeviceUtils();

    /**
     * This is the loading dialog, which differs from the bottom-sheet dialog below only by its
     * qualifier.
     */
    @BaseSdkLoadingDialog
    Dialog loadindDialog();

    @BaseSdkBottomSheetDialog
    Dialog dialog();

    @BaseSdkBaseActivityContext
    Context activityContext();
}
