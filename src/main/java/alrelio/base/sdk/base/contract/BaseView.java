/*
 * Contract a screen implements to report token expiry, show toasts and progress, and set up its
 * view, plus an image-upload callback.
 */
package alrelio.base.sdk.base.contract;

import android.content.Context;

public interface BaseView {
    void accessTokenExpired();

    void showToastMessage(String msg, boolean isDurationLong);

    void showProgress();

    void hideProgress();

    void initView();

    public interface UploadImage {
        void updateImageAfterUpload(String fileUrl, String fileLabel);

        Context getAppContext();
    }
}
