package analytics;

import io.reactivex.rxjava3.disposables.Disposable;

import alrelio.base.sdk.util.ApiCallbacks;

/**
 * Callbacks of a request whose subscription its caller does not keep, so there is nothing to
 * release when it completes.
 */
public interface ServifyCallback extends ApiCallbacks {

    @Override
    default void deleteSubscriberOnComplete(String tag, Disposable disposable) {
    }
}
