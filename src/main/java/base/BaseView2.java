package base;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The view side of the app's presenters: progress and short messages. Activities and fragments
 * implement it and hand it to their presenter.
 */
public interface BaseView2 {

    void showProgress();

    void hideProgress();

    void showToastMessage(String message, boolean isError);

    /** Hears a document upload to the document service. */
    interface UploadCallback extends UploadCallbackContract {
    }

    /** Hears a document upload by its stages. */
    interface UploadListener {
        void onUploadStarted();

        void onUploadSuccess(String fileName, String filePath, String fileUrl);

        void onUploadError();

        void onUploadFinished();
    }

    /** A view that a presenter asks to show a dialog: title, message, button, cancelable, action. */
    interface ActionCallback {
        default void showConfirmDialog(String title, String message, String buttonText, Boolean cancelable, Runnable action) {
        }
    }

    interface Callback extends ActionCallback {
    }

    /** A view that hands its bottom sheet to the dialogs shown on it. */
    interface BottomSheetHost {
        BottomSheetDialog getBottomSheet();
    }

    interface BottomSheetProvider {
        BottomSheetDialog getBottomSheetDialog();
    }
}
