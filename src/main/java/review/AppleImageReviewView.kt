package review

import base.BaseView2

/**
 * The review screen of the images captured for Apple's diagnostics.
 */
interface AppleImageReviewView : BaseView2 {
    fun onImagesUploadSuccess()

    fun onDiagnosticStatus(status: String, diagnosisUuid: String, showCosmetic: Boolean)

    /** An error the user may retry with [retryAction] ("uploadImages" or the status check). */
    fun onReviewPageError(errorMessage: String, retryAction: String)

    /** An error that ends the Apple diagnostics: the flow goes on with the questions. */
    fun showErrorMessage(errorMessage: String)

    /** Hides the progress shown while the images upload. */
    fun dismissUploadDialog()
}
