/*
 * Redeclares the base SDK's four API callbacks in this package. Success and failure receive the
 * response, error receives the Throwable, each along with a tag and a map of extra values.
 */
package alrelio.consumer.mirrortestsdk.webservice;

import java.util.HashMap;

import io.reactivex.rxjava3.disposables.Disposable;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;
public interface ApiCallbacks extends alrelio.base.sdk.util.ApiCallbacks {

    @Override
    void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> objectHashMap);

    @Override
    void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> objectHashMap);

    @Override
    void onError(String tag, Throwable t, HashMap<String, Object> objectHashMap);

    @Override
    void deleteSubscriberOnComplete(String tag, Disposable disposable);
}
