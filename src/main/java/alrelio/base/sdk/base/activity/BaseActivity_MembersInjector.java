package alrelio.base.sdk.base.activity;

import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.data.AlrelioPref;

/**
 * Sets the fields BaseActivity takes from its dependency injector.
 */
public final class BaseActivity_MembersInjector {
  public static void injectContext(BaseActivity<?, ?, ?> instance, Context context) {
    instance.context = context;
  }

  public static void injectLoadingDialog(BaseActivity<?, ?, ?> instance, Dialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void injectDialog(BaseActivity<?, ?, ?> instance, Dialog dialog) {
    instance.dialog = dialog;
  }

  public static void injectAlrelioPref(BaseActivity<?, ?, ?> instance, AlrelioPref alrelioPref) {
    instance.alrelioPref = alrelioPref;
  }

  public static void injectGlide(BaseActivity<?, ?, ?> instance, RequestManager glide) {
    instance.glide = glide;
  }

  public static void injectAppContext(BaseActivity<?, ?, ?> instance, Context appContext) {
    instance.appContext = appContext;
  }
}
