package app.api;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The callbacks of a request made through ApiRequest, each with the request's tag and params.
 */
public interface ResponseListener {

    void onSuccess(String tag, AlrelioResponse<?> response, HashMap<String, Object> params);

    /** A successful answer without data. */
    void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> params);

    /** The backend answered without success. */
    void onFailure(String tag, AlrelioResponse<?> response, HashMap<String, Object> params);

    /** The request failed before an answer came. */
    void onError(String tag, Throwable e, HashMap<String, Object> params);

    /** The backend answered "sys1008" or HTTP 401. */
    void onSessionExpired(String message);

    void deleteSubscriberOnComplete(String tag, Disposable disposable);
}
