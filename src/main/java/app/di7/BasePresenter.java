package app.di7;

import android.content.Context;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ApiCallbacks;
import app.velsaren.repo.VelsaRenRepository;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import scheduler.SchedulerProvider2;

/**
 * Base of the diagnosis SDK's presenters: the SDK repository, the schedulers, the SDK view, its
 * preferences and the context; a failed request hides the progress and shows the answer's message.
 */
public abstract class BasePresenter implements ApiCallbacks {

    public VelsaRenRepository repository;
    public VelsaRenRepository mAlrelioRepository;
    public SchedulerProvider2 schedulerProvider;
    public BaseView view;
    public BaseView baseView;
    public AlrelioPref alrelioPref;
    public AlrelioPref pref;
    public Context context;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public CompositeDisposable subscriptions = compositeDisposable;

    public BasePresenter(VelsaRenRepository repository, SchedulerProvider2 schedulerProvider, BaseView view,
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

    /** Drops the requests still running. */
    public void detach() {
        compositeDisposable.clear();
    }
}
