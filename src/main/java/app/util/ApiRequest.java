/*
 * Subscribes an Observable of responses on the schedulers of a SchedulerProvider and turns each
 * outcome into a ResponseListener call, passing along the caller's tag and optional params map.
 * Every public entry point ends in the five-argument execute, which builds the observer; the
 * others differ only in how they pick schedulers, whether they clear a CompositeDisposable or
 * RequestContext first, and whether they add the returned Disposable to a composite. Overloads
 * taking a view, a composite or an Object pass it to schedulers, which uses it as the provider
 * only if it is one and otherwise builds a new default provider. ApiCallbackAdapter gives
 * listeners log-only or empty defaults for the failure and completion callbacks.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.net.HttpURLConnection;
import java.util.HashMap;

import app.api.ResponseListener;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import logging.Logger;
import retrofit2.HttpException;
import scheduler.SchedulerProvider;
import io.reactivex.rxjava3.core.Observable;

public class ApiRequest {

  /**
   * Shortest form: no params, so the listener receives null for them on every callback.
   */
  public static Disposable request(final String tag,
                                   Observable observable,
                                   SchedulerProvider schedulerProvider,
                                   final ResponseListener listener) {
    return execute(tag, observable, schedulerProvider, listener, null);
  }


  /**
   * subscribeWith returns the observer itself, a DisposableObserver and so a Disposable, hence the
   * cast; disposing it cancels the request and stops any further listener calls.
   */
  public static Disposable execute(final String tag,
                                   Observable observable,
                                   SchedulerProvider schedulerProvider,
                                   final ResponseListener listener,
                                   final HashMap<String, Object> params) {
    // subscribeOn picks where the upstream request runs, while observeOn moves every callback
    // below onto the observe scheduler, so all listener calls happen there.
    return (Disposable) observable.subscribeOn(schedulerProvider.subscribeScheduler())
        .observeOn(schedulerProvider.observeScheduler())
        .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<AlrelioResponse>() {

          @Override
          public void onNext(@io.reactivex.rxjava3.annotations.NonNull AlrelioResponse response) {
            // Success with null data gets its own callback, so onSuccess is only reached when
            // getData is non-null.
            if (response.isSuccess()) {
              if (response.getData() == null) {
                listener.onSuccessWithNullData(tag, response, params);
              } else {
                listener.onSuccess(tag, response, params);
              }
            } else {
              // An unsuccessful response with error code sys1008 goes to onSessionExpired with the
              // server message and skips onFailure; the isEmpty check keeps equals from running on
              // a null code.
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
            // The observer passes itself so the listener can match this subscription to its tag;
            // in RxJava onComplete never follows onError, so this runs only on normal completion.
            listener.deleteSubscriberOnComplete(tag, this);
          }

          @Override
          public void onError(@NonNull Throwable e) {
            if (e instanceof HttpException) {
              HttpException he = (HttpException) e;

              // An HTTP 401 is treated as an expired session with an empty message and returns
              // early, so onError is not called and nothing is logged.
              if (he.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                listener.onSessionExpired("");
                return;
              }
            }

            // Every other throwable, including HTTP errors other than 401, reaches onError, and
            // its message is logged only when non-null.
            listener.onError(tag, e, params);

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
                                             SchedulerProvider schedulerProvider,
                                             final ResponseListener listener,
                                             final HashMap<String, Object> params,
                                             final CompositeDisposable composite) {
    // clear disposes the composite's earlier subscriptions but leaves the composite usable; the
    // new request is not added to it here.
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
                                             SchedulerProvider schedulerProvider,
                                             final ResponseListener listener,
                                             final CompositeDisposable composite) {
    return executeAndDismiss(tag, observable, schedulerProvider, listener, null, composite);
  }


  /**
   * The forms the presenters call: with the presenter's view, or its composite, where the
   * schedulers go (the default schedulers are used then; a composite also keeps the request).
   */
  private static SchedulerProvider schedulers(Object schedulerOrView) {
    // For example, a CompositeDisposable or a view that is not a provider gets a fresh default
    // SchedulerProvider.
    return schedulerOrView instanceof SchedulerProvider ? (SchedulerProvider) schedulerOrView : new SchedulerProvider();
  }

  /**
   * Adds the Disposable only when the holder is a CompositeDisposable, so a provider or any other
   * object leaves the request untracked; the Disposable is returned either way.
   */
  private static Disposable kept(Object holder, Disposable disposable) {
    if (holder instanceof CompositeDisposable) ((CompositeDisposable) holder).add(disposable);
    return disposable;
  }

  public static Disposable request(String tag, Observable observable, base.BaseView2 view, ResponseListener listener) {
    return execute(tag, observable, schedulers(view), listener, null);
  }

  /**
   * The composite gets default schedulers and keeps the request, so clearing or disposing the
   * composite later cancels it.
   */
  public static Disposable request(String tag, Observable observable, CompositeDisposable composite, ResponseListener listener) {
    return kept(composite, execute(tag, observable, schedulers(composite), listener, null));
  }

  public static Disposable execute(String tag, Observable observable, base.BaseView2 view, ResponseListener listener,
                                   HashMap<String, Object> params) {
    return execute(tag, observable, schedulers(view), listener, params);
  }

  /**
   * Accepts a SchedulerProvider, whose schedulers are used, or a CompositeDisposable, which gets
   * default schedulers and keeps the request; any other object only gets default schedulers.
   */
  public static Disposable create(String tag, Observable observable, Object schedulerOrView, ResponseListener listener) {
    return kept(schedulerOrView, execute(tag, observable, schedulers(schedulerOrView), listener, null));
  }

  public static Disposable call(String tag, Observable observable, Object schedulerOrView, ResponseListener listener) {
    return create(tag, observable, schedulerOrView, listener);
  }

  public static Disposable createWithParams(String tag, Observable observable, Object schedulerOrView, ResponseListener listener,
                                            HashMap<String, Object> params) {
    return kept(schedulerOrView, execute(tag, observable, schedulers(schedulerOrView), listener, params));
  }

  /**
   * requestWithExtras and executeWithExtras below both pass straight through to createWithParams.
   */
  public static Disposable requestWithExtras(String tag, Observable observable, Object schedulerOrView, ResponseListener listener,
                                             HashMap<String, Object> params) {
    return createWithParams(tag, observable, schedulerOrView, listener, params);
  }

  public static Disposable executeWithExtras(String tag, Observable observable, Object schedulerOrView, ResponseListener listener,
                                             HashMap<String, Object> params) {
    return createWithParams(tag, observable, schedulerOrView, listener, params);
  }

  /**
   * The view only picks the schedulers; the composite is cleared before the request starts and the
   * new request is not added to it.
   */
  public static Disposable requestWithCallbackHook(String tag, Observable observable, base.BaseView2 view,
                                                   ResponseListener listener, CompositeDisposable composite) {
    return requestWithCallbackHook(tag, observable, schedulers(view), listener, composite);
  }

  public static Disposable requestDisposable(String tag, Observable observable, SchedulerProvider schedulerProvider,
                                             ResponseListener listener, CompositeDisposable composite) {
    return requestWithCallbackHook(tag, observable, schedulerProvider, listener, composite);
  }

  public static Disposable callWithCallbackHook(String tag, Observable observable, SchedulerProvider schedulerProvider,
                                                ResponseListener listener, CompositeDisposable composite) {
    return requestWithCallbackHook(tag, observable, schedulerProvider, listener, composite);
  }


  /**
   * Same as requestWithCallbackHook, with a use case's request context in place of the composite:
   * the context's earlier requests are dropped first.
   */
  public static Disposable requestWithCallbackHook(final String tag,
                                             Observable observable,
                                             SchedulerProvider schedulerProvider,
                                             final ResponseListener listener,
                                             final app.usecase.RequestContext context) {
    // After the context is cleared, the new Disposable is only returned to the caller and is not
    // handed to the context.
    if (context != null) {
      context.clear();
    }
    return execute(tag, observable, schedulerProvider, listener, null);
  }


  /**
   * Failure paths default to doing nothing or logging, so an expired session or a failed response
   * goes unnoticed unless a subclass overrides these.
   */
  public static abstract class ApiCallbackAdapter implements ResponseListener {

    @Override
    public void onError(String requestCode, Throwable e, @Nullable HashMap<String, Object> params) {
      // Checks both the throwable and its message for null before logging.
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
