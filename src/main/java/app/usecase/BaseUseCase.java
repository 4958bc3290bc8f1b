package app.usecase;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import app.di3.BaseActivity2;

/**
 * Base of the use cases: the progress of the screen they run for, and the failures that the
 * screen handles itself (an expired session, which sends the user back to log in).
 */
public abstract class BaseUseCase extends RequestContext {

    private static final String SESSION_EXPIRED = "sys1008";

    protected BaseUseCase(RequestContext requestContext) {
        super(requestContext);
    }

    public void showProgress(BaseActivity2 activity) {
        if (activity != null && !activity.isFinishing()) activity.showLoadingDialog("", false);
    }

    public void hideProgress(BaseActivity2 activity) {
        if (activity != null) activity.dismissLoadingDialog();
    }

    public void progress(BaseActivity2 activity) {
        showProgress(activity);
    }

    public void prepareRequest(BaseActivity2 activity) {
        showProgress(activity);
    }

    public void showLoader(BaseActivity2 activity) {
        showProgress(activity);
    }

    public void complete(BaseActivity2 activity) {
        hideProgress(activity);
    }

    public void hideLoader(BaseActivity2 activity) {
        hideProgress(activity);
    }

    public void dismissProgress(BaseActivity2 activity) {
        hideProgress(activity);
    }

    public void showLoading(BaseActivity2 activity) {
        showProgress(activity);
    }

    public void hideLoading(BaseActivity2 activity) {
        hideProgress(activity);
    }

    /**
     * True when the failure is an expired session: the progress is hidden and the screen goes back
     * to log in; the caller then shows nothing more.
     */
    public boolean handleFailure(AlrelioResponse<?> response, BaseActivity2 activity) {
        if (response == null || activity == null || !SESSION_EXPIRED.equals(response.getErrorCode())) {
            return false;
        }
        hideProgress(activity);
        activity.onSessionExpired(response.getMsg());
        return true;
    }

    public boolean shouldHandleFailure(AlrelioResponse<?> response, BaseActivity2 activity) {
        return handleFailure(response, activity);
    }

    public boolean handleErrorResponse(AlrelioResponse<?> response, BaseActivity2 activity) {
        return handleFailure(response, activity);
    }

    public boolean handleResponseError(AlrelioResponse<?> response, BaseActivity2 activity) {
        return handleFailure(response, activity);
    }

    public boolean handleCommonFailure(AlrelioResponse<?> response, BaseActivity2 activity) {
        return handleFailure(response, activity);
    }
}
