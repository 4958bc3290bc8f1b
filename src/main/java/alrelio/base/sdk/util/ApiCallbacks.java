package alrelio.base.sdk.util;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The callbacks of a request made through NetworkUtils.makeNetworkCall, each with its tag and params.
 */
public interface ApiCallbacks {

    void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params);

    void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params);

    void onError(String tag, Throwable t, HashMap<String, Object> params);

    void deleteSubscriberOnComplete(String tag, Disposable disposable);

    /** The answer says the auth session expired (AuthHashUtils.isAuthSessionExpired). */
    default void onAuthExpired() {
    }

    /** The request was refused as unauthorised (HTTP 401). */
    default void onSessionExpired() {
    }
}
