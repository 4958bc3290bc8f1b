package alrelio.base.sdk.util;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.net.HttpURLConnection;
import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import retrofit2.HttpException;
import scheduler.SchedulerProvider;

/**
 * Runs the diagnosis SDK's requests: on the io scheduler, answers on the main thread, an answer with
 * an expired-session code to onAuthExpired, a successful answer to onSuccess, an unsuccessful one
 * to onFailure, a failed request to onError (a 401 to onSessionExpired).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Disposable makeNetworkCall(final String tag, Observable observable, SchedulerProvider schedulerProvider,
                                             final ApiCallbacks callbacks, final HashMap<String, Object> params) {
        if (observable == null) {
            callbacks.onError(tag, new IllegalStateException("No request for " + tag), params);
            return Disposable.empty();
        }
        return (Disposable) observable.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(new DisposableObserver<AlrelioResponse>() {
                    @Override
                    public void onNext(AlrelioResponse response) {
                        if (AuthHashUtilsKt.isAuthSessionExpired(response)) {
                            callbacks.onAuthExpired();
                        } else if (response.isSuccess()) {
                            callbacks.onSuccess(tag, response, params);
                        } else {
                            callbacks.onFailure(tag, response, params);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException && ((HttpException) e).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            callbacks.onSessionExpired();
                            return;
                        }
                        callbacks.onError(tag, e, params);
                    }

                    @Override
                    public void onComplete() {
                        callbacks.deleteSubscriberOnComplete(tag, this);
                    }
                });
    }
}
