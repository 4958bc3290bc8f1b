/*
 * Assigns an UploadDocsFragment's package-private presenter field directly, bypassing the activity
 * component.
 */
package app.uploaddocs;

import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.UploadDocsPresenter;

public final class UploadDocsFragmentInjector {

    public static void injectPresenter(UploadDocsFragment instance, UploadDocsPresenter presenter) {
        instance.presenter = presenter;
    }
}
