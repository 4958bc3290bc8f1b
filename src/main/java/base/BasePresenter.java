package base;

import android.content.Context;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

import analytics.AnalyticsManager;
import app.api.ResponseListener;
import app.tradein.repository.AlrelioRepository;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import scheduler.SchedulerProvider;
import ui.base.BaseFragment2;

/**
 * Base of the app's presenters: it holds the repository, the schedulers, the view and the context,
 * keeps the requests it starts so that detach can drop them, and answers the request callbacks
 * that a presenter does not handle itself: a failure or an error hides the progress and shows
 * the backend's message (or a general one), an expired session goes back to log in.
 * Presenters name the same objects in several ways; the fields below hold the same instances.
 */
public abstract class BasePresenter implements ResponseListener {

    public AlrelioRepository alrelioRepository;
    public AlrelioRepository repository;
    public AlrelioRepository remoteDataSource;
    public AlrelioRepository requestBodies;
    public AlrelioRepository RequestBodies;
    public SchedulerProvider schedulerProvider;
    public BaseView2 baseView;
    /** The view under the names some presenters hand it to ApiRequest by. */
    public BaseView2 callback, listener, requestCallback, requestListener, requestContext;
    public Context context;
    /** The context under the name some presenters read it by. */
    public Context appResources;
    public Context AppResources;
    public AnalyticsManager analyticsManager;
    public CompositeDisposable subscriptions = new CompositeDisposable();
    public CompositeDisposable compositeDisposable = subscriptions;
    public CompositeDisposable disposables = subscriptions;
    public CompositeDisposable Subscriptions = subscriptions;

    public BasePresenter(AlrelioRepository alrelioRepository, SchedulerProvider schedulerProvider,
                         BaseView2 baseView, Context context) {
        this.alrelioRepository = this.repository = this.remoteDataSource = this.requestBodies = this.RequestBodies = alrelioRepository;
        this.schedulerProvider = schedulerProvider;
        this.baseView = this.callback = this.listener = this.requestCallback = this.requestListener = this.requestContext = baseView;
        this.context = this.appResources = this.AppResources = context;
    }

    public BasePresenter(AlrelioRepository alrelioRepository, SchedulerProvider schedulerProvider,
                         BaseView2 baseView, Context context, AnalyticsManager analyticsManager) {
        this(alrelioRepository, schedulerProvider, baseView, context);
        this.analyticsManager = analyticsManager;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public void showProgress() {
        if (baseView != null) baseView.showProgress();
    }

    public void hideProgress() {
        if (baseView != null) baseView.hideProgress();
    }

    /** Hides the progress and shows the answer's message, or a general one. */
    public void handleFailure(AlrelioResponse<?> response) {
        hideProgress();
        if (baseView == null) return;
        String message = response != null && response.getMsg() != null && !response.getMsg().isEmpty()
                ? response.getMsg() : getString(R.string.message_error_occured);
        baseView.showToastMessage(message, true);
    }

    public void handleError(AlrelioResponse<?> response) {
        handleFailure(response);
    }

    public void handleErrorResponse(AlrelioResponse<?> response) {
        handleFailure(response);
    }

    public void handleResponse(AlrelioResponse<?> response) {
        handleFailure(response);
    }

    /** Hides the progress; the answer's message is shown only when showMessage is set. */
    public void handleFailure(boolean showMessage, AlrelioResponse<?> response) {
        if (showMessage) handleFailure(response);
        else hideProgress();
    }

    public void handleResponse(boolean showMessage, AlrelioResponse<?> response) {
        handleFailure(showMessage, response);
    }

    public void handleError(boolean showMessage, AlrelioResponse<?> response) {
        handleFailure(showMessage, response);
    }

    /**
     * True when the answer is an expired session ("sys1008"): the screen goes back to log in and
     * the caller shows nothing more. The sheet and retry of the callers are theirs to use otherwise.
     */
    public boolean handleFailure(AlrelioResponse<?> response, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        if (response == null || !"sys1008".equals(response.getErrorCode())) return false;
        onSessionExpired(response.getMsg());
        return true;
    }

    public boolean handleErrorResponse(AlrelioResponse<?> response, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        return handleFailure(response, sheet);
    }

    public boolean handleErrorResponse(AlrelioResponse<?> response, com.google.android.material.bottomsheet.BottomSheetDialog sheet, Runnable retry) {
        return handleFailure(response, sheet);
    }

    public boolean handleCommonError(AlrelioResponse<?> response, Object sheetOrContext) {
        return handleFailure(response, null);
    }

    @Override
    public void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
        hideProgress();
    }

    @Override
    public void onFailure(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
        handleFailure(response);
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        handleFailure(null);
    }

    /** Hands the expiry to the screen, which goes back to log in. */
    @Override
    public void onSessionExpired(String message) {
        hideProgress();
        if (baseView instanceof app.di3.BaseActivity2) {
            ((app.di3.BaseActivity2) baseView).onSessionExpired(message);
        } else if (baseView instanceof BaseFragment2) {
            ((BaseFragment2) baseView).onSessionExpired(message);
        } else if (context instanceof app.di3.BaseActivity2) {
            ((app.di3.BaseActivity2) context).onSessionExpired(message);
        }
    }

    @Override
    public void deleteSubscriberOnComplete(String tag, Disposable disposable) {
        subscriptions.delete(disposable);
    }

    /** Drops the requests still running; called when the screen goes. */
    public void detach() {
        subscriptions.clear();
    }

    public void detachView() {
        detach();
    }
}
