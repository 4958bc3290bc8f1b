/*
 * Assigns a DocumentListFragment's package-private presenter field directly, bypassing the
 * activity component.
 */
package app.uploaddocs;

import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.UploadDocsPresenter;

public final class DocumentListFragmentInjector {

    public static void injectPresenter(DocumentListFragment instance, UploadDocsPresenter presenter) {
        instance.presenter = presenter;
    }
}
