/*
 * Runs one camera capture step. It reads the capture and document-service parameters from the
 * launching intent and waits for permissions, then sets up the views and starts the camera. Each
 * tap takes one picture, converts it and may compress it, then hands it to the presenter to be
 * saved. The presenter's save callback may upload the image and advances captureCount. The
 * capturing flag ignores new taps until that callback runs, and reaching the maximum count runs
 * the done action by itself. Done either finishes at once with the presenter's valid results or,
 * while uploads are pending, waits for onAllDocumentsUploaded.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import androidx.databinding.ViewDataBinding
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Size
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.ImageProxy
import app.databinding.CameraPreviewBaseBinding
import basesdk.AppStrings
import velsaren.presentation.CameraCapturePresenter
import velsaren.presentation.CameraCaptureView
import kotlin.jvm.JvmField
import logging.Logger
import mirrortest.ColorRes
import mirrortest.DrawableRes
import mirrortest.LayoutIds
import mirrortest.RawRes
import mirrortest.StringRes
import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.constants.MIRROR_TEST_PERMISSIONS
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.PermissionUtils
import alrelio.base.sdk.util.drawable
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.base.sdk.util.getVibrator
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.notDead
import alrelio.base.sdk.util.runOnStart
import alrelio.base.sdk.util.show
import alrelio.base.sdk.util.vibrateCompat
import alrelio.consumer.mirrortestsdk.android.AbstractCameraXActivity
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.convertToBitmap
import alrelio.consumer.mirrortestsdk.velsaren.models.CameraCaptureParameter
import alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.util.showNewBottomSheetDialog

class CameraCaptureActivity : AbstractCameraXActivity<ViewDataBinding>(), CameraCaptureView {

    /**
     * Counts images whose save callback has run; it names each image (namePrefix plus count) and
     * drives the step text and the minimum and maximum checks.
     */
    private var captureCount = 0
    /**
     * Set only by the done action; onAllDocumentsUploaded finishes the activity only when this is
     * true, so uploads that end before done is pressed leave the screen open.
     */
    private var submitRequested = false
    override var captureParameter: CameraCaptureParameter? = null
    override var docServiceParam: DocServiceParam? = null

    private var productUniqueId: String? = null
    private var referenceId: String? = null
    /**
     * Read from the intent in onCreate, where getIntExtra also falls back to 10;
     * requiredImageCount reports it.
     */
    private var uploadSizeLimit: Int? = 10
    /**
     * True from a capture tap until that image's save callback runs, so taps in between do
     * nothing.
     */
    private var capturing: Boolean = false

    @JvmField
    var presenter: CameraCapturePresenter? = null
    private var vibrator: Vibrator? = null
    private var bottomSheetDialog: Dialog? = null

    public override fun callDependencyInjector(component: BaseDependencyInjectorComponent) {
        (component as DependencyInjectorComponent).injectDependencies(this)
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun handleAnalysisResult(
        keyName: String,
        result: Any,
        bitmap: Bitmap?,
        imageInSize: Size?,
        fps: Float?
    ) {
    }

    override fun getLayoutId(): Int = LayoutIds.camera_preview_base

    /**
     * The base toolbar is disabled because the layout brings its own toolbar with the back button
     * and step texts.
     */
    override fun getSystemBarsInfo(): SystemBarInfo = systemBarInfoBuilder.setToolbarColorRes(ColorRes.toolbarColor)
            .setDisableBaseToolbar(true).build()

    /**
     * Fills the toolbar and buttons from captureParameter, so onCreate must have read the
     * parameter before the permission callback calls this.
     */
    override fun initView() {
        (binding as CameraPreviewBaseBinding).run {
            progressBar.progress = 0
            toolbar.backButton.setOnClickListener(onBackClicked(this@CameraCaptureActivity))
            indeterminateProgressBar.visibility = View.GONE
            captureText.text = captureParameter?.instruction
            toolbar.tvStepNumber.text = captureParameter?.titleId ?: ""
            // A null or empty step name hides the view instead of leaving a blank line.
            if (captureParameter?.titleStepName.isNullOrEmpty()) {
                toolbar.tvTitleStepName.visibility = View.GONE
            } else {
                toolbar.tvTitleStepName.text = captureParameter?.titleStepName ?: ""
            }
            toolbar.tvTitleStepDesc.text = captureParameter?.titleStepDescPrefix ?: ""
            captureButton.setOnClickListener(this@CameraCaptureActivity.onCaptureButtonClicked())
            doneButton.setOnClickListener(onDoneClicked())
            // Sets done-button visibility and the step text for the current count, which is 0 on
            // first entry.
            updateStepText(captureCount)
        }
    }

    override fun onUploadFailure() {
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * Ignored unless done was pressed; the finish is handed to runOnStart.
     */
    override fun onAllDocumentsUploaded() {
        if (submitRequested) {
            runOnStart(this) {
                finishWithResults()
            }
        }
    }

    fun onBackClicked(activity: CameraCaptureActivity): (v: View) -> Unit = {
        activity.onBackPressed()
    }

    /**
     * Back never exits directly: it asks for confirmation in a bottom sheet, and only the negative
     * button runs cancelAndFinishAffinity.
     */
    override fun onBackPressed() {
        showNewBottomSheetDialog(
            this,
            title = getString(StringRes.diy_warning),
            message = getString(StringRes.exit_diy_msg),
            icon = null,
            image = null,
            positiveText = getString(AppStrings.yes),
            negativeText = getString(StringRes.no),
            positiveAction = { Unit },
            negativeAction = Runnable(cancelAndFinishAffinity(this))
        )
    }

    fun cancelAndFinishAffinity(activity: CameraCaptureActivity): () -> Unit = {
        activity.run {
            setResult(RESULT_CANCELED)
            // finishAffinity closes this activity and the ones below it in the same task, with
            // RESULT_CANCELED set as this one's result.
            finishAffinity()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captureParameter = intent?.getParcelableExtraCompat<CameraCaptureParameter>(
            "cameraCaptureParameters",
            CameraCaptureParameter::class.java
        )
        docServiceParam =
            intent?.getParcelableExtraCompat<DocServiceParam>(
                "docServiceParameters",
                DocServiceParam::class.java
            )
        productUniqueId = intent?.getStringExtra("ProductUniqueID")
        referenceId = intent?.getStringExtra("ReferenceID")
        uploadSizeLimit = intent?.getIntExtra("docServiceUploadSizeLimit", 10)
        // Shown before the permission check; onPermissionGranted dismisses it when the intent
        // already carried a reference id.
        showLoadingDialog(getString(StringRes.please_wait), false)
        PermissionUtils.checkPermissionInOnResume(
            this,
            MIRROR_TEST_PERMISSIONS,
            onPermissionGranted(this)
        )
    }

    fun onPermissionGranted(activity: CameraCaptureActivity): () -> Unit = {
        activity.run {
            // A non-empty reference id skips loading and only dismisses the dialog; otherwise the
            // presenter shows progress and runs loadCaptureData, and onSessionCreated can store a
            // reference id later.
            referenceId?.takeIf { it.isNotEmpty() }?.run {
                dismissLoadingDialog()
            } ?: run {
                presenter?.run {
                    cameraView?.showProgress()
                    loadCaptureData()
                }
            }
            // View setup and camera start run after the branch in both cases.
            initView()
            startCameraSafely()
        }
    }

    override fun onCameraReady() = updateRequiredImageCountPlaceholder()

    fun updateRequiredImageCountPlaceholder() {
        setPlaceholderView((binding as CameraPreviewBaseBinding?)?.placeholderView)
    }

    /** Shows requiredImageCount, which holds the document service's upload size limit (MB), under its label. */
    private fun setPlaceholderView(view: TextView?) {
        view?.text = requiredImageCount.toString()
    }

    override val requiredImageCount: Int
        get() = uploadSizeLimit ?: 10

    override fun onDestroy() {
        // Clears the presenter's subscriptions, stops the camera and cancels any running vibration
        // before the base teardown.
        presenter?.subscriptions?.clear()
        stopCamera()
        vibrator?.let {
            it.cancel()
            vibrator = null
        }
        super.onDestroy()
    }

    fun onCaptureButtonClicked(): (v: View) -> Unit =
        { it: View ->
            // Check if capturing
            if (!capturing) {
                capturing = true
                // Update the visibility of the binding elements.
                (binding as CameraPreviewBaseBinding).run {
                    doneButton.visibility = View.GONE
                    captureButton.background =
                        this@CameraCaptureActivity.drawable(DrawableRes.capture_button_red_circle)
                }
                // Play the camera shutter sound.
                MediaPlayer.create(this, RawRes.camera_shutterclick)?.apply { setOnCompletionListener { it.release() } }?.start()
                // start progress animation
                startProgressAnimation()
                // Capture the image.
                onCaptureFinished()
            }
        }

    override fun onCaptureFinished() {
        Logger.debug("In captureImage")
        // The captured frame is delivered to onImageReady.
        takePicture(false, ::onImageReady)
    }

    /**
     * Shows the done button once the minimum capture count is reached and updates the step text.
     */
    private fun updateStepText(captureCount: Int) {
        with(binding as CameraPreviewBaseBinding) {
            doneButton.visibility =
                if (captureCount < captureParameter?.minCaptureCount ?: 0) View.GONE else View.VISIBLE
            val s: String = captureParameter?.titleStepDescPrefix ?: "Image Capture"

            // Shows the number of the next image: with no prefix and a count of 0 the text reads
            // "Image Capture 1".
            toolbar.tvTitleStepDesc.text = String.format("%s %d", s, captureCount + 1)
        }
    }

    /**
     * Stores the reference id of the upload session.
     * @param referenceID reference id of the session
     */
    override fun onSessionCreated(referenceID: String) {
        referenceId = referenceID
    }

    private fun onImageReady(image: ImageProxy) {
        // Processing updates views, so it is posted to the UI thread.
        runOnUiThread { processCapturedImage(image) }
    }

    private fun processCapturedImage(image: ImageProxy) {
        val bitmap = image.convertToBitmap()
        val uploadImage = captureParameter?.uploadImage == true
        saveCapturedBitmap(bitmap, uploadImage)
        // Closed after conversion so CameraX can reuse the buffer for the next capture.
        image.close()
    }

    /**
     * Vibrates, compresses the captured bitmap if a compressor is set and hands it to the presenter to be saved.
     */
    fun saveCapturedBitmap(bitmap: Bitmap?, uploadImage: Boolean) {
        //get vibrator
        vibrator = getVibrator(context)
        vibrator?.run {
            // Check if device supports vibration
            if (hasVibrator()) {
                // Vibrate for 100 milliseconds
                vibrateCompat(100, 100)
            }
        }
        val pref = alrelioPref
        // The intent's product unique id is written to preferences only when none is stored yet,
        // so an existing value is kept.
        val puId = pref.getProductUniqueID("") ?: ""
        if (puId.isEmpty() && !productUniqueId.isNullOrEmpty()) {
            pref.setProductUniqueID(productUniqueId)
        }
        // Compression runs only when a compressor is set and the bitmap is non-null; otherwise the
        // original bitmap is used.
        val compressedBitmap = Alrelio.bitmapCompressor?.run {
            bitmap?.run { compressBitmap(this) }
        }
        val finalBitmap = compressedBitmap ?: bitmap
        // The name is namePrefix plus the count before this save; for example, prefix "Front" and
        // count 2 give "Front2".
        val imageType = String.format("%s%d", captureParameter?.namePrefix ?: "", captureCount)
        val imageSaved = { imagePath: String ->
            uploadCapturedImage(uploadImage, finalBitmap, imageType, imagePath)
        }
        // The presenter calls imageSaved with the saved path, and that callback does the upload
        // and the counter update.
        presenter?.saveCapturedImagePath(finalBitmap, imageType, imageSaved)
    }

    /**
     * Uploads a saved image to docService when required and updates the capture display.
     *
     * @param bitmap    Image that has been successfully captured.
     * @param imgType   The type sent with the image during upload.
     * @param imagePath Path of the saved image
     */
    private fun uploadCapturedImage(
        uploadImage: Boolean,
        bitmap: Bitmap?,
        imgType: String,
        imagePath: String
    ) {
        if (uploadImage) {
            val refId = referenceId
            // Without a reference id the upload is skipped, but the capture still counts.
            if (refId != null) {
                presenter?.uploadToDocService(
                    imagePath,
                    refId,
                    imgType
                )
            }
        }
        // update display
        updateStepText(++captureCount)
        capturing = false
        with(binding as CameraPreviewBaseBinding) {
            captureButton.background =
                this@CameraCaptureActivity.drawable(DrawableRes.capture_button_red_circle_grey)
            // Reaching maximumCaptureCount (5 when unset) runs the done action directly, even
            // while the done button is hidden.
            if (captureCount >= (captureParameter?.maximumCaptureCount ?: 5)) {
                doneButton.callOnClick()
            }
        }
    }

    /**
     * Plays the step animation in the toolbar, then shows the step number again.
     */
    private fun startProgressAnimation() {
        with(binding as CameraPreviewBaseBinding) {
            toolbar.tvAnimation.progress = 0f
            toolbar.tvStepNumber.hide()
            toolbar.tvAnimation.show()
            val progressBarAnimation3 =
                ValueAnimator.ofFloat(0.27f, 1.00f).setDuration(1000)
            progressBarAnimation3.addUpdateListener { updateListener: ValueAnimator ->
                toolbar.tvAnimation.progress = updateListener.animatedValue as Float
            }
            if (toolbar.tvAnimation.progress == 0.0f) progressBarAnimation3.start() else toolbar.tvAnimation.progress =
                0f
            // After the same 1000 ms the animation view is hidden and the step number is shown
            // again.
            Handler(Looper.getMainLooper()).postDelayed({
                toolbar.tvAnimation.hide()
                toolbar.tvStepNumber.show()
            }, 1000)
        }
    }

    /**
     * When the user is done capturing, then user can press the doneButton to end the capture sequence. doneButton only visible if [CameraCaptureParameter.minCaptureCount] (or more) images have been captured.
     */
    private fun onDoneClicked(): (v: View) -> Unit {
        return {
            submitRequested = true
            // The camera stops as soon as done runs, so no further captures can be taken.
            stopCamera()
            // With uploads on and any result still lacking documentDetails, a bottom sheet is
            // shown and finishing waits for onAllDocumentsUploaded; because the test is against
            // false, a missing presenter or results map also counts as pending.
            if (captureParameter?.uploadImage == true &&
                presenter?.captureResults?.values?.any {
                    it.documentDetails == null
                } != false
            ) {
                bottomSheetDialog =
                    showNewBottomSheetDialog(
                        this,
                        getString(StringRes.upload_in_progress),
                        getString(StringRes.image_uploading_message),
                        DrawableRes.ic_network_0889bd_bd_private_mode,
                        RawRes.error,
                        null,
                        null,
                        null,
                        null)
            } else {
                finishWithResults()
            }
        }
    }

    /**
     * Set the results of this activity in an Intent, and end the activity.
     */
    private fun finishWithResults() {
        bottomSheetDialog?.let {
            // The upload sheet from the done action is dismissed only when notDead allows it and
            // the sheet is still showing.
            if (notDead(this)) {
                if (it.isShowing) it.dismiss()
            }
        }
        val resultData =
            Intent().putExtra("cameraCaptureImages", presenter?.getValidCaptureResults())
        setResult(RESULT_OK, resultData)
        finish()
    }

    override fun showToastMessage(msg: String?, isError: Boolean) {
        alrelioToast(msg, Toast.LENGTH_SHORT, isError)
    }

    override fun showMessage2(result: String?) {
    }

    override fun getCameraDetails(): CameraXInitDetails {
        return CameraXInitDetails(null, false, (binding as CameraPreviewBaseBinding?)?.previewView, false)
    }

    override fun showProgress() {
        // Reuses the loading dialog, this time with the session-starting message.
        showLoadingDialog(getString(AppStrings.initiating_session), false)
    }

}
