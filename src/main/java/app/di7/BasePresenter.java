package app.di7;

import android.content.Context;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.common.SdkAuthHelperKt;
import alrelio.base.sdk.data.models.Session;
import alrelio.base.sdk.util.ApiCallbacks;
import alrelio.base.sdk.util.NetworkUtils;
import app.velsaren.repo.VelsaRenRepository;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import scheduler.SchedulerProvider;

/**
 * Base of the diagnosis SDK's presenters: the SDK repository, the schedulers, the SDK view, its
 * preferences and the context; a failed request hides the progress and shows the answer's message.
 */
public abstract class BasePresenter implements ApiCallbacks {

    public VelsaRenRepository repository;
    public VelsaRenRepository mAlrelioRepository;
    public SchedulerProvider schedulerProvider;
    // Protected: Kotlin subclasses narrow it with a typed `view` property of their own.
    protected BaseView view;
    public BaseView baseView;
    public AlrelioPref alrelioPref;
    public AlrelioPref pref;
    public Context context;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public CompositeDisposable subscriptions = compositeDisposable;

    public BasePresenter(VelsaRenRepository repository, SchedulerProvider schedulerProvider, BaseView view,
                         AlrelioPref alrelioPref, Context context) {
        this.repository = this.mAlrelioRepository = repository;
        this.schedulerProvider = schedulerProvider;
        this.view = this.baseView = view;
        this.alrelioPref = this.pref = alrelioPref;
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        if (view == null) return;
        view.hideProgress();
        if (response != null && response.getMsg() != null) view.showToastMessage(response.getMsg(), false);
    }

    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> params) {
        if (view == null) return;
        view.hideProgress();
        if (t != null && t.getMessage() != null) view.showToastMessage(t.getMessage(), false);
    }

    @Override
    public void deleteSubscriberOnComplete(String tag, Disposable disposable) {
        compositeDisposable.delete(disposable);
    }

    /** Called when the screen starts; a presenter that has work to begin then overrides it. */
    public void onStart() {
    }

    /**
     * Asks the backend for a new session of this device; onSessionReady gets it, stored, or
     * onSessionFailure is told.
     */
    public void resumeSession() {
        HashMap<String, Object> body = new HashMap<>();
        String appName = alrelioPref.getRestClientAppName();
        if (appName != null) body.put("deviceSignature", SdkAuthHelperKt.getAppSignature(appName));
        compositeDisposable.add(NetworkUtils.makeNetworkCall("getSessionIdForDevice",
                repository.getSessionIdForDevice(body), schedulerProvider, new ApiCallbacks() {
                    @Override
                    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
                        Object data = response != null ? response.getData() : null;
                        if (data instanceof Session && ((Session) data).getSessionID() != null
                                && !((Session) data).getSessionID().isEmpty()) {
                            onSessionReady((Session) data);
                        } else {
                            onSessionFailure();
                        }
                    }

                    @Override
                    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
                        onSessionFailure();
                    }

                    @Override
                    public void onError(String tag, Throwable t, HashMap<String, Object> params) {
                        onSessionFailure();
                    }

                    @Override
                    public void deleteSubscriberOnComplete(String tag, Disposable disposable) {
                        compositeDisposable.delete(disposable);
                    }
                }, null));
    }

    /** Stores the new session for the requests that follow. */
    public void onSessionReady(Session session) {
        alrelioPref.putString("sessionID", session.getSessionID() != null ? session.getSessionID() : "");
        alrelioPref.putString("partnerName", session.getPartnerName() != null ? session.getPartnerName() : "");
    }

    /** No session could be had: the progress is hidden. */
    public void onSessionFailure() {
        if (view != null) view.hideProgress();
    }

    /** Drops the requests still running. */
    public void detach() {
        compositeDisposable.clear();
    }
}
