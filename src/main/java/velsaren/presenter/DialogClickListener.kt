/*
 * Handles the two buttons of a presenter's dialog: the first requests an upload URL for the image
 * file, and the second closes the dialog and reports a failure.
 */
package velsaren.presenter

import android.app.Dialog
import alrelio.base.sdk.common.dialog.AlrelioDialog
import alrelio.base.sdk.common.dialog.AlrelioDialogClick
import alrelio.base.sdk.util.NetworkUtils

class DialogClickListener(val presenter: VelsaRenPresenter) : AlrelioDialogClick() {
    override fun buttonOneClick(dialogInstance: Dialog) {
        AlrelioDialog.with(presenter.context).dismiss()
        presenter.apply {
            view.showProgress()

            // A missing image file sends empty Key and file values, and the presenter is passed as
            // the callback target of this getStorageUrl call.
            NetworkUtils.makeNetworkCall("getStorageUrl",alrelioRepository.getUploadUrl(
                hashMapOf("Key" to (imageFile?.name ?: ""), "file" to (imageFile?.path ?: ""), "Type" to "image", "id" to 0)
            ), schedulerProvider, presenter, null)
        }
    }

    override fun buttonTwoClick(dialogInstance: Dialog) {
        AlrelioDialog.with(presenter.context).dismiss()
        presenter.showFailure("")
    }
}
