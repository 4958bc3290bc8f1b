package app.usecase;

import java.util.HashMap;

import app.api.ResponseListener;
import app.di3.BaseActivity2;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A request a screen hands work to: handle runs it for the screen and reports to the listener.
 * The requests it starts are kept with its parent context when it has one, else with itself.
 */
public abstract class RequestContext {

    private final RequestContext parent;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /** Where the requests started here are kept: the parent context, or this one. */
    protected final RequestContext requestContext;

    protected RequestContext(RequestContext parent) {
        this.parent = parent;
        this.requestContext = parent != null ? parent : this;
    }

    public void handle(HashMap<String, Object> params, BaseActivity2 activity, ResponseListener listener) {
        execute(params, activity, listener);
    }

    public void execute(HashMap<String, Object> params, BaseActivity2 activity, ResponseListener listener) {
    }

    public void add(Disposable disposable) {
        if (disposable == null) return;
        if (parent != null) parent.add(disposable);
        else disposables.add(disposable);
    }

    public void addSubscription(Disposable disposable) {
        add(disposable);
    }

    public void addDisposable(Disposable disposable) {
        add(disposable);
    }

    /** Drops the requests still running. */
    public void clear() {
        disposables.clear();
    }
}
