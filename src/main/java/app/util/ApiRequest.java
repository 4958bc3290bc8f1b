package app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

import app.api.ResponseListener;
import disposables.CompositeDisposable;
import disposables.Disposable;
import logging.Logger;
import retrofit2.HttpException;
import scheduling.SchedulerProvider2;
import streams.Observable;

public class ApiRequest {

  public static Disposable request(final String tag,
                                   Observable observable,
                                   SchedulerProvider2 schedulerProvider,
                                   final ResponseListener listener) {
    return execute(tag, observable, schedulerProvider, listener, null);
  }


  public static Disposable execute(final String tag,
                                   Observable observable,
                                   SchedulerProvider2 schedulerProvider,
                                   final ResponseListener listener,
                                   final HashMap<String, Object> params) {
    // Subscribes on the provider's subscribe scheduler and delivers callbacks on its observe
    // scheduler.
    return (Disposable) observable.subscribeOn(schedulerProvider.subscribeScheduler())
        .observeOn(schedulerProvider.observeScheduler())
        .subscribeWith(new io.reactivex.rxjava3.subscribers.a_2<AlrelioResponse>() {

          @Override
          public void onNext(@io.reactivex.rxjava3.annotations.NonNull AlrelioResponse response) {
            // A successful response with null data goes to a separate callback so listeners need
            // not null-check data.
            if (response.isSuccess()) {
              if (response.getData() == null) {
                listener.onSuccessWithNullData(tag, response, params);
              } else {
                listener.onSuccess(tag, response, params);
              }
            } else {
              // The error code "sys1008" is treated as an expired session and skips onFailure and
              // the tag and params.
              if (!TextUtils.isEmpty(response.getErrorCode()) &&
                  response.getErrorCode().equals("sys1008")) {
                listener.onSessionExpired(response.getMsg());
              } else {
                listener.onFailure(tag, response, params);
              }
            }
          }

          @Override
          public void onComplete() {
            // Passes this subscriber so the listener can drop it once the stream completes.
            listener.deleteSubscriberOnComplete(tag, this);
          }

          @Override
          public void onError(@NonNull Throwable e) {
            if (e instanceof HttpException) {
              HttpException he = (HttpException) e;

              // HTTP 401 counts as an expired session with an empty message; onError is not called
              // and nothing is logged.
              if (he.code() == 401) {
                listener.onSessionExpired("");
                return;
              }
            }

            listener.onError(tag, e, params);

            // Logged after the listener runs, so a listener that throws skips the log.
            if (e.getMessage() != null) {
              Logger.d(e.getMessage());
            }
          }
        });
  }


  /**
   * Clears the given composite, if any, before starting the request.
   */
  public static Disposable executeAndDismiss(final String tag,
                                             Observable observable,
                                             SchedulerProvider2 schedulerProvider,
                                             final ResponseListener listener,
                                             final HashMap<String, Object> params,
                                             final CompositeDisposable composite) {
    // Clearing disposes the composite's earlier requests but leaves it usable; the new request is
    // not added to it.
    if (composite != null) {
      composite.clear();
    }

    return execute(tag, observable, schedulerProvider, listener, params);
  }

  /**
   * Same as executeAndDismiss, without extra params.
   * */
  public static Disposable requestWithCallbackHook(final String tag,
                                             Observable observable,
                                             SchedulerProvider2 schedulerProvider,
                                             final ResponseListener listener,
                                             final CompositeDisposable composite) {
    return executeAndDismiss(tag, observable, schedulerProvider, listener, null, composite);
  }


  /**
   * Base listener with no-op defaults; subclasses still have to supply the success callbacks.
   */
  public static abstract class ApiCallbackAdapter implements ResponseListener {

    @Override
    public void onError(String requestCode, Throwable e, @Nullable HashMap<String, Object> params) {
      if (e != null && e.getMessage() != null) {
        Logger.d(e.getMessage());
      }
    }

    @Override
    public void onSessionExpired(String message) {}

    @Override
    public void onFailure(String requestCode, AlrelioResponse<?> response, @Nullable HashMap<String, Object> params) {}

    @Override
    public void deleteSubscriberOnComplete(String tag, Disposable disposable) {}

  }
}
