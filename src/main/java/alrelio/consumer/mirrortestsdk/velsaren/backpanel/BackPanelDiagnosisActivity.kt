/*
 * Runs a camera check of a phone's back panel: timed animations and spoken prompts guide the user,
 * the "PhoneAnalyser" frame results tell them whether the device fills enough of the view, and a
 * capture is rejected if the phone moved or else uploaded with sensor readings as a multipart
 * request. Launch extras supply thresholds (CrackDConfig) and ids (VelsaRenParameters), and the
 * injected presenter turns error codes into dialogs and reports results back through the
 * DiagnosisView methods. Capture state is set in initView and restored to the same values by
 * resetState, so a retry starts from scratch. Sensors feed state only between onResume and
 * onPause.
 */
package alrelio.consumer.mirrortestsdk.velsaren.backpanel

import app.analytics.RetrofitHolder
import androidx.databinding.ViewDataBinding
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.ImageProxy
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import org.json.JSONObject
import app.velsaren.ui.BackPanelDiagnosisInteractor
import app.velsaren.ui.DiagnosisPresenter
import app.velsaren.ui.DiagnosisView
import app.velsaren.ui.MotionLayoutListener
import app.databinding.BackPanelFragment
import logging.Logger
import res.ColorRes
import res.LayoutIds
import res.RawRes
import res.StringRes
import res.ViewIds
import velsaren.presenter.ErrorDialogFragment
import velsaren.presenter.StatusListener
import velsaren.presenter.ResultDialogFragment
import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.fragment.ScreenAttentionInstructionFragment
import alrelio.base.sdk.common.constants.MANDATORY_TEST_SKIP_CRACK_DETECTION
import alrelio.base.sdk.common.constants.MAX_ACCELERATION_ALLOWED
import alrelio.base.sdk.common.constants.SKIP_CRACK_DETECTION
import alrelio.base.sdk.common.customViews.Tooltip
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.getVibrator
import alrelio.base.sdk.util.vibrateCompat
import alrelio.consumer.mirrortestsdk.android.AbstractCameraXActivity
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.getPictureBitmapFromBytes
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue

/**
 * Serves as the presenter's DiagnosisView and as the SensorEventListener for the accelerometer and
 * light sensor registered in onResume.
 */
class BackPanelDiagnosisActivity : AbstractCameraXActivity<ViewDataBinding>(), DiagnosisView, SensorEventListener {

    /**
     * Filled by callDependencyInjector and nullable, so every use is a safe call; while it is
     * null, back presses and shake rejections show nothing and no upload is sent.
     */
    @Inject
    @JvmField
    var presenter: DiagnosisPresenter? = null

    private var vibrator: Vibrator? = null
    /**
     * Latch that copies the first accelerometer reading after captureDone turns true into
     * accelStart; resetState clears it so the next capture records a new baseline.
     */
    private var startCaptured = false
    /**
     * Two slots: index 0 holds the newest lux reading and index 1 the one before, so the low-light
     * warning needs two low readings in a row.
     */
    private var lightSensorValues: FloatArray? = null
    /**
     * Baseline reading compared per axis with accelCurrent in processCapturedImage; its three
     * zeros from initView or resetState stand until the latch fills it.
     */
    private var accelStart: FloatArray? = null
    private var accelCurrent: FloatArray? = null
    private var pictureBitmap: Bitmap? = null
    /**
     * Latest frame bitmap from the PhoneAnalyser; it is uploaded instead of the full picture when
     * config.shouldUploadCroppedImage is true.
     */
    private var analyserBitmap: Bitmap? = null
    private var diagnosisUuid: String? = null
    /**
     * Set through showMessage2; while it is not empty, the status line shows it instead of the
     * distance hints.
     */
    private var mirrorTestId: String = ""
    /**
     * Makes the spoken "hold steady" prompt play once per activity instance; resetState does not
     * clear it.
     */
    private var firstDistanceWarning = true

    private var config: CrackDConfig? = null
    private var velsaRenParameters: VelsaRenParameters? = null

    /**
     * Sensor and device strings collected at capture and sent as the JSON data part; resetState
     * swaps in a new map so values from an earlier attempt are not sent again.
     */
    private var requestParams: HashMap<String, String?>? = null

    public override fun getLayoutId() = LayoutIds.activity_back_panel_diagnosis

    /**
     * Makes repeated taps on the capture button start only one focusAndCapture until resetState
     * clears the flag.
     */
    private var isCapturing = false

    /**
     * The cast throws ClassCastException if any component other than DependencyInjectorComponent
     * is passed in.
     */
    override fun callDependencyInjector(injectorComponent: BaseDependencyInjectorComponent) {
        (injectorComponent as DependencyInjectorComponent).injectDependencies(this)
    }

    /**
     * Called from onCreate after the intent extras are read, so config is already in place when
     * sensor and analyser callbacks start using its thresholds.
     */
    override fun initView() {
        requestParams = HashMap()
        captureDone = false
        isCapturing = false
        analyserBitmap = null
        accelStart = FloatArray(3)
        accelCurrent = FloatArray(3)
        lightSensorValues = FloatArray(2)
        startCaptured = false

        (binding as BackPanelFragment?)?.introMotionLayout?.let {
            it.setTransitionListener(MotionLayoutListener(it))
        }
        (binding as BackPanelFragment?)?.guideMotionLayout?.let {
            it.setTransitionListener(MotionLayoutListener(it))
        }

        // Starts camera setup; once it is ready, onCameraReady plays the intro animation to its
        // end.
        startCameraSafely()

        (binding as BackPanelFragment).fabCapture.setOnClickListener {
            if (!isCapturing) {
                isCapturing = true
                focusAndCapture(null, null)
            }
        }

        (binding as BackPanelFragment?)?.ivHelp?.setOnClickListener {
            // Clears any half-finished capture first, so the tooltip never appears on top of a
            // capture in progress.
            resetState()
            Tooltip(
                it, getString(StringRes.back_panel_instruction),
                ContextCompat.getColor(it.context, ColorRes.tooltip_background)
            ).show()
        }

        // The tag "AttentionInstruction" must match the findFragmentByTag lookup in the first
        // timer, or the fragment would never be dismissed.
        ScreenAttentionInstructionFragment.newInstance(ScreenAttentionInstructionFragment.BACK_PANEL_INSTRUCTION_SCREEN)
            .show(supportFragmentManager, "AttentionInstruction")

        // Two chained 5 s timers: the first dismisses the instruction fragment and speaks the
        // instruction, then starts the second, which hides the intro and plays the guide
        // animation; the guide therefore shows about 10 s after initView. Ticks are ignored.
        attentionTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                dismissDialog(supportFragmentManager.findFragmentByTag("AttentionInstruction"))
                say(getString(StringRes.back_panel_instruction))

                // Reassigning the field to the second timer lets onDestroy cancel whichever timer
                // is still pending.
                attentionTimer = object : CountDownTimer(5000, 3000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        (binding as BackPanelFragment?)?.introMotionLayout?.visibility = View.GONE
                        ((binding as BackPanelFragment?)?.guideMotionLayout as MotionLayout).transitionToEnd()
                    }
                }
                attentionTimer?.start()
            }
        }
        attentionTimer?.start()
    }

    private var attentionTimer: CountDownTimer? = null

    /**
     * A null result is stored as an empty string, which brings back the distance hints in
     * updateDistanceIndicator.
     */
    override fun showMessage2(result: String?) {
        mirrorTestId = result.orEmpty()
    }

    /**
     * Each extra is read with the typed getParcelableExtra overload on TIRAMISU and newer and with
     * the untyped one below that; a missing extra leaves the field null, and later code then uses
     * its ?: defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            velsaRenParameters =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        "crackedDetectionParameters",
                        VelsaRenParameters::class.java
                    )
                } else {
                    intent.getParcelableExtra("crackedDetectionParameters")
                }
            config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "crackDConfig",
                    CrackDConfig::class.java
                )
            } else {
                intent.getParcelableExtra("crackDConfig")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "deviceCharacteristics",
                    DeviceCharacteristics::class.java
                )
            } else {
                intent.getParcelableExtra<DeviceCharacteristics>("deviceCharacteristics")
            }
        }

        initView()
    }

    /**
     * super is never called, so back never closes the screen directly; the presenter gets the
     * mandatory-skip code when setMirrorTestCompulsory is true and the ordinary skip code
     * otherwise.
     */
    override fun onBackPressed() {
        if (velsaRenParameters != null) {
            if (velsaRenParameters!!.setMirrorTestCompulsory) {
                presenter?.showErrorForCode(MANDATORY_TEST_SKIP_CRACK_DETECTION, "")
                return
            }
        }
        presenter?.showErrorForCode(SKIP_CRACK_DETECTION, "")
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // The values are copied so that later events cannot change the stored reading.
            accelCurrent = event.values.copyOf()
            Logger.log("onSensorChanged: Acccelerometer ${accelCurrent!![0]},${accelCurrent!![1]},${accelCurrent!![2]}")
            // The baseline is taken from the first accelerometer event after captureDone becomes
            // true, and only once until startCaptured is cleared.
            if (captureDone && !startCaptured) {
                startCaptured = true
                accelStart = event.values.copyOf()
            }
        }

        // Light readings are ignored once a capture is done, so the warning can only appear while
        // framing.
        if (!captureDone) {
            if (event.sensor.type == Sensor.TYPE_LIGHT) {
                // Shifts the old newest reading into slot 1 before storing the new one in slot 0.
                lightSensorValues?.set(1, lightSensorValues?.get(0) ?: 0F)
                lightSensorValues?.set(0, event.values[0])
                if (lightSensorValues != null) {
                    Logger.log("onSensorChanged: Light sensor ${lightSensorValues!![0]},${lightSensorValues!![1]}")
                    // Defaults to 4 without a configured minimum. For example, readings 3 then 2
                    // are both below 4 and show the warning, while 3 then 5 do not; nothing here
                    // hides the warning again.
                    val minLightSensor = config?.lightThresholdMin ?: 4
                    if (lightSensorValues!![0] < minLightSensor && lightSensorValues!![1] < minLightSensor) {
                        (binding as BackPanelFragment?)?.tvStatus?.visibility = View.VISIBLE
                        (binding as BackPanelFragment?)?.tvStatus?.text = getString(StringRes.low_light_warning)
                    }
                }
            }
        }
    }

    /**
     * Starts the issue chain only when the list has at least one entry, passing the total count
     * and one shared iterator.
     */
    override fun showUserInstructions(mirrorTestId: String?, issuesList: ArrayList<ScreenDIssue>?) {
        if (issuesList != null) {
            val issueCount = issuesList.size
            val issuesListIterator = issuesList.iterator()
            if (issuesListIterator.hasNext()) {
                showErrorScreen(mirrorTestId, issueCount, issuesListIterator)
            }
        }
    }


    fun resetState() {
        setTestDone(false)
        hideProgress()
        requestParams = HashMap()
        captureDone = false
        isCapturing = false
        analyserBitmap = null
        accelStart = FloatArray(3)
        accelCurrent = FloatArray(3)
        lightSensorValues = FloatArray(2)
        startCaptured = false
    }

    /**
     * Shows one ErrorDialogFragment per issue. The iterator is shared across the recursive calls,
     * so each "next" action advances to the following issue.
     */
    fun showErrorScreen(mirrorTestId: String?, issueCount: Int, issue: Iterator<ScreenDIssue>) {
        var issueCount1 = issueCount
        if (issue.hasNext()) {
            val params: MutableMap<String, Any?> = HashMap()
            val issueReq: ScreenDIssue = issue.next()
            params["issue_id"] = issueReq.issueTypeId
            params["issue_name"] = issueReq.issueHeader
            params["mirror_test_id"] = mirrorTestId

            val callback = object : StatusListener {
                override fun onStatusChanged(action: Int) {
                    when (action) {
                        // Actions 0 and 1 end the chain and return the screen to a fresh capture
                        // state.
                        0, 1 -> {
                            hideProgress()
                            resetState()
                        }
                        // Action 2 opens the next issue only if one remains, and lowers the count
                        // first so the next dialog's flag is correct.
                        2 -> {
                            if (issue.hasNext()) {
                                issueCount1--
                                showErrorScreen(mirrorTestId, issueCount1, issue)
                            }
                        }
                    }
                }

            }

            val args = Bundle().apply {
                // Example: with 3 issues the first two dialogs get true (counts 3 and 2) and the
                // third gets false (count 1), so the last dialog shows no next option.
                putBoolean("ArgIsNextAvailable", issueCount1 > 1)
            }
            val newFragment = ErrorDialogFragment().apply {
                arguments = args
                this.glide = this@BackPanelDiagnosisActivity.glide
                this.issue = issueReq
                this.listener = callback
            }
            newFragment.show(supportFragmentManager, "ErrorScreen")
        }
    }

    /**
     * Builds a non-cancelable bottom sheet from the given texts; empty texts hide their views.
     */
    override fun showErrorDialog(
        bottomSheetId: Int,
        title: String,
        description: String,
        buttonLeft: String,
        buttonRight: String,
        errorCode: Int,
        runnable: Runnable?
    ) {

        val errorDetails: MutableMap<String, Any?> = HashMap()
        errorDetails["bottom_sheet_id"] = bottomSheetId
        errorDetails["mirror_test_id"] = ""

        val contentView = LayoutInflater.from(context).inflate(LayoutIds.bottom_sheet_error, null, false)
        val tvTitle = contentView.findViewById<TextView>(ViewIds.tv_title)!!
        val tvRecommendation = contentView.findViewById<LinearLayout>(ViewIds.ll_recommendation)!!

        tvTitle.text = title
        // Error code 200 replaces the title with the recommendation block.
        if (errorCode == 200) {
            tvTitle.visibility = View.GONE
            tvRecommendation.visibility = View.VISIBLE
        }

        val tvDescription = contentView.findViewById<TextView>(ViewIds.tv_description)!!
        tvDescription.text = description

        val tvRetry = contentView.findViewById<Button>(ViewIds.btn_retry)!!
        tvRetry.text = buttonRight

        val btnStartNow = contentView.findViewById<Button>(ViewIds.btn_skip)!!
        btnStartNow.text = buttonLeft

        val ic = contentView.findViewById<ImageView>(ViewIds.iv_icon)!!
        val tvProgress = contentView.findViewById<TextView>(ViewIds.tv_progress)!!
        ic.visibility = View.GONE
        tvProgress.visibility = View.GONE

        tvDescription.visibility = if (TextUtils.isEmpty(description)) View.GONE else
            View.VISIBLE
        tvRetry.visibility = if (TextUtils.isEmpty(buttonRight)) View.GONE else View.VISIBLE
        btnStartNow.visibility = if (TextUtils.isEmpty(buttonLeft)) View.GONE else View.VISIBLE

        // The left button closes the dialog and finishes the activity.
        btnStartNow.setOnClickListener {
            dismissErrorDialog(
                it
            )
        }
        // With a null runnable and an empty token, onErrorButtonClick takes its branch that resets
        // the screen for another capture.
        tvRetry.setOnClickListener {
            onErrorButtonClick(
                it,
                null,
                "",
                errorCode
            )
        }

        // Kept in the shared dialog field so onErrorButtonClick, dismissErrorDialog and onDestroy
        // can dismiss it.
        dialog = BottomSheetDialog(context)

        val window = dialog!!.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        (dialog as Dialog).setContentView(contentView)
        (dialog as Dialog).setCancelable(false)
        (dialog as Dialog).setCanceledOnTouchOutside(false)
        // Shown only when the progress overlay exists and is not showing; if the binding or
        // overlay is null, null == false is false and the sheet is built but not shown.
        if (!isFinishing && (binding as BackPanelFragment?)?.progressOverlay?.isShown == false) {
            (dialog as Dialog).show()
        }
    }

    /**
     * The presenter reads this same map back during the upload, so fields must be filled before
     * the request body is built.
     */
    override fun getRequestParams(): HashMap<String, String?>? {
        return requestParams
    }

    override fun getBaseView(): BaseView = this

    override fun getSystemBarsInfo(): SystemBarInfo = SystemBarInfo.Builder(context)
        .setToolbarColorRes(ColorRes.screen_background)
        .setNavigationBarColorRes(ColorRes.screen_background)
        .setDisableBaseToolbar(true)
        .build()

    override fun getVelsaRenParameters(): VelsaRenParameters? {
        return velsaRenParameters
    }

    /**
     * Keeps the progress overlay up behind the result dialog, plays the capture beep, and hands
     * the outcome to a ResultDialogFragment through a BackPanelDiagnosisInteractor.
     */
    override fun showMirrorTestResult(success: Boolean, message: String?) {
        showProgress()

        val successParams: MutableMap<String, Any?> = HashMap()
        successParams["mirror_test_id"] = message
        successParams["successful"] = success

        val mp = MediaPlayer.create(this, RawRes.capture_beep)
        // MediaPlayer.create returns null on failure, hence the safe calls; the player is released
        // after it finishes playing.
        mp?.setOnCompletionListener { it.release() }
        mp?.start()
        val newResultDialogFragment = ResultDialogFragment.newInstance(
            success, BackPanelDiagnosisInteractor(
                this,
                success,
                message
            )
        )
        newResultDialogFragment.show(supportFragmentManager, "ResultScreen")
    }

    override fun showErrorMessage(message: String) {
        showToastMessage(message, false)
    }

    override fun saveDiagnosisUuid(uuid: String?) {
        this.diagnosisUuid = uuid
    }

    /**
     * The picture callback is moved to the UI thread because processCapturedImage changes views
     * and shows dialogs.
     */
    override fun onCaptureFinished() {
        Logger.log("In captureImage")
        takePicture(false) { image ->
            runOnUiThread { processCapturedImage(image) }
        }
    }

    // Rejects the shot when the phone moved too much, otherwise uploads it for classification
    private fun processCapturedImage(image: ImageProxy) {
        if (accelStart != null && accelCurrent != null) {
            val shakeThreshold = config?.shakeThreshold ?: MAX_ACCELERATION_ALLOWED
            Logger.log("onSensorChanged: Start Image capturing ${accelStart!![0]}, ${accelStart!![1]},${accelStart!![2]}")
            Logger.log("onSensorChanged: End Image capturing ${accelCurrent!![0]}, ${accelCurrent!![1]},${accelCurrent!![2]}")
            // Absolute values are compared per axis, so sign flips do not count. Example with
            // threshold 1.5: start x 9.6 and current x 7.8 differ by 1.8, so the shot is rejected
            // with code 1; start -9.6 and current 9.6 differ by 0.
            if (abs(abs(accelStart!![0]) - abs(accelCurrent!![0])) > shakeThreshold ||
                abs(abs(accelStart!![1]) - abs(accelCurrent!![1])) > shakeThreshold ||
                abs(abs(accelStart!![2]) - abs(accelCurrent!![2])) > shakeThreshold
            ) {
                presenter?.showErrorForCode(1, "")
                // The ImageProxy is closed before returning so the camera can deliver later
                // frames.
                image.close()
                return
            }
        }

        // Copies the whole plane-0 buffer, up to its capacity, into a byte array and decodes that
        // into the full picture bitmap.
        val buffer: ByteBuffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)
        pictureBitmap = getPictureBitmapFromBytes(bytes.clone())

        if (requestParams != null) {
            // These strings become the JSON data part built below from getRequestParams.
            requestParams!!["LightSensor"] = lightSensorValues?.get(0)?.toString()
            requestParams!!["AccelerometerSensorCurrent"] =
                "${accelCurrent!![0]}, ${accelCurrent!![1]},${accelCurrent!![2]}"
            requestParams!!["AccelerometerSensorStart"] =
                "${accelStart!![0]}, ${accelStart!![1]},${accelStart!![2]}"
            requestParams!!["DeviceModel"] = Build.MODEL
            requestParams!!["DeviceManufacturer"] = Build.MANUFACTURER
            requestParams!!["source"] = alrelioPref.restClientAppName
        }
        // Closed only after the bytes are copied, since the buffer belongs to the proxy.
        image.close()
        showProgress()

        vibrator = getVibrator(context)
        if (vibrator != null && vibrator!!.hasVibrator()) {
            if (vibrator != null) {
                vibrator!!.vibrateCompat(100, 100)
            }
        }
        MediaPlayer.create(this, RawRes.capture_beep)?.run { setOnCompletionListener { it.release() }; start() }

        val diagnosisPresenter = presenter
        if (diagnosisPresenter != null) {
            // Uses the analyser frame when cropped upload is configured, otherwise the decoded
            // picture; either can be null.
            val bitmap = if (config?.shouldUploadCroppedImage == true) analyserBitmap else pictureBitmap
            // Name is "BackPanel" plus a 14-digit timestamp plus 0 or 1 from rounding
            // Math.random(); it ends with a digit, so ".png" is always appended.
            var fileName = "BackPanel" + SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date()) +
                Math.random().roundToInt()
            if (!fileName.endsWith(".png")) {
                fileName += ".png"
            }
            // The bitmap is saved under "Vendor/CrackD" through preferences; when no path comes
            // back, presenter.imageFile is left unchanged.
            val savedPath = if (bitmap != null && fileName.isNotEmpty()) {
                diagnosisPresenter.alrelioPref?.putImage("Vendor/CrackD", fileName, bitmap)
            } else {
                ""
            }
            if (!savedPath.isNullOrEmpty()) {
                diagnosisPresenter.imageFile = File(savedPath)
            }
            // The file is sent as the form field "file" under the generated name; with no image
            // file no request is made.
            val filePart = diagnosisPresenter.imageFile
                ?.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                ?.let { MultipartBody.Part.createFormData("file", fileName, it) }

            if (filePart != null) {
                val api = diagnosisPresenter.mAlrelioRepository
                val authHeader = diagnosisPresenter.context.getString(StringRes.crackd_api_header)
                // Falls back to an empty map, which serializes to an empty JSON object.
                val requestMap = diagnosisPresenter.view.getRequestParams() ?: HashMap()
                Logger.log("JSON Data: " + JSONObject(requestMap))
                val dataBody = JSONObject(requestMap).toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val frameBody = "(0.0, 0.0, 375.0, 667.0)".toRequestBody("text/plain".toMediaTypeOrNull())
                // Missing parameters or ids are sent as "0".
                val consumerIdBody = (diagnosisPresenter.view.getVelsaRenParameters()?.consumerID ?: "0")
                    .toRequestBody("text/plain".toMediaTypeOrNull())
                val productUniqueIdBody =
                    (diagnosisPresenter.view.getVelsaRenParameters()?.productUniqueId ?: "0")
                        .toRequestBody("text/plain".toMediaTypeOrNull())
                val quanoLioIdBody =
                    (diagnosisPresenter.view.getVelsaRenParameters()?.quanoLioID ?: "0")
                        .toRequestBody("text/plain".toMediaTypeOrNull())
                val source = diagnosisPresenter.alrelioPref?.restClientAppName ?: ""
                val call = api.crackDetectImage(
                    authHeader,
                    RetrofitHolder.crackDBackPanelUrl,
                    filePart,
                    dataBody,
                    frameBody,
                    consumerIdBody,
                    productUniqueIdBody,
                    quanoLioIdBody,
                    source.toRequestBody("text/plain".toMediaTypeOrNull())
                )
                // Passes the tag, the call, the presenter's scheduler provider and the presenter
                // itself; the extra map carries shouldPushToDiagnosis under the key
                // CheckDiagnosisRequired.
                NetworkUtils.makeNetworkCall(
                    "backPanelDiagnosis",
                    call,
                    diagnosisPresenter.schedulerProvider,
                    diagnosisPresenter,
                    hashMapOf(
                        "CheckDiagnosisRequired" to
                            diagnosisPresenter.view.getVelsaRenParameters()?.shouldPushToDiagnosis
                    )
                )
            }
        }
    }

    /**
     * Any error sheet's left button finishes the activity.
     */
    private fun dismissErrorDialog(view: View) {
        dialog?.dismiss()
        finish()
    }

    /**
     * A runnable takes priority; otherwise an empty token resets the screen for another capture,
     * and a non-empty one finishes with that token as the mirror test id.
     */
    private fun onErrorButtonClick(view: View, runnable: Runnable?, token: String, errorCode: Int) {
        dialog?.dismiss()
        if (runnable != null) {
            runnable.run()
        } else {
            if (TextUtils.isEmpty(token)) {
                hideProgress()
                stopSpeaking()
                resetState()
            } else {
                finishWithStatus(errorCode, token)
            }
        }
    }

    /**
     * Only "PhoneAnalyser" results are handled, matching the key registered in getCameraDetails;
     * the frame bitmap is stored even when the result is not a RectF.
     */
    override fun handleAnalysisResult(
        analyzerKey: String,
        result: Any,
        bitmap: Bitmap?,
        resolution: Size?,
        batteryLevel: Float?
    ) {
        if (analyzerKey.contentEquals("PhoneAnalyser")) {
            analyserBitmap = bitmap
            if (result is RectF) {
                val rect = result

                // Box area over frame pixel area gives the share of the view. Example: a 400x600
                // box in a 640x480 frame is 240000/307200, about 0.78.
                val area = (rect.bottom - rect.top) * (rect.right - rect.left)
                // Without a resolution the divisor is 0, giving Infinity for a non-empty box and
                // NaN for an empty one.
                val size = resolution?.width?.times(resolution.height) ?: 0
                val totalArea = size.toFloat()

                // The same ratio goes to all four corners; each call also rewrites the status text
                // and vibrates when the ratio is above the threshold.
                updateDistanceIndicator(area / totalArea, (binding as BackPanelFragment?)?.ivTopLeft)
                updateDistanceIndicator(area / totalArea, (binding as BackPanelFragment?)?.ivTopRight)
                updateDistanceIndicator(area / totalArea, (binding as BackPanelFragment?)?.ivBottomLeft)
                updateDistanceIndicator(area / totalArea, (binding as BackPanelFragment?)?.ivBottomRight)
            }
        }
    }

    /**
     * The threshold defaults to 0 without config, so any positive share counts as in range. A NaN
     * share fails every comparison, so the corners take the background colour and the text reads
     * "phone not detected".
     */
    fun updateDistanceIndicator(percentAreaOccupied: Float, textView: ImageView?) {
        if (textView != null) {
            textView.setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (percentAreaOccupied > (config?.backPanelDistanceThresh
                            ?: 0F)
                    ) ColorRes.indicator_in_range else ColorRes.screen_background
                ),
                PorterDuff.Mode.SRC_IN
            )
        }

        (binding as BackPanelFragment?)?.tvStatus?.let { tv ->
            tv.text = if (mirrorTestId.isEmpty()) {
                // Text picks a prompt: NaN means no phone, above the threshold asks the user to
                // hold steady, and anything else asks them to move closer.
                getString(
                    if (!percentAreaOccupied.isNaN()) {
                        if (percentAreaOccupied > (config?.backPanelDistanceThresh
                                ?: 0F)
                        ) {
                            StringRes.hold_phone_steady
                        } else {
                            StringRes.move_phone_closer
                        }
                    } else {
                        StringRes.phone_not_detected
                    }
                )
            } else {
                mirrorTestId
            }
        }
        if (percentAreaOccupied > (config?.backPanelDistanceThresh
                ?: 0F)
        ) {
            vibrator = getVibrator(context)
            if (vibrator != null && vibrator!!.hasVibrator()) {
                if (vibrator != null) {
                    vibrator!!.vibrateCompat(100, 100)
                }
            }
            // The spoken prompt plays on the first in-range frame only, while vibration repeats on
            // every in-range call.
            if (firstDistanceWarning) {
                firstDistanceWarning = false
                say(getString(StringRes.hold_phone_steady))
            }
        }

    }

    /**
     * Registers the single "PhoneAnalyser" key and binds the preview to previewView.
     */
    override fun getCameraDetails(): AbstractCameraXActivity.CameraXInitDetails {
        return AbstractCameraXActivity.CameraXInitDetails(
            arrayListOf("PhoneAnalyser"),
            false,
            (binding as BackPanelFragment?)?.previewView,
            false
        )
    }

    override fun showToastMessage(message: String?, showSuccess: Boolean) {
        alrelioToast(message, Toast.LENGTH_LONG, showSuccess)
    }

    override fun onCameraReady() {
        ((binding as BackPanelFragment?)?.introMotionLayout as MotionLayout).transitionToEnd()
    }

    /**
     * Hiding the capture button while the overlay is up stops a new capture from starting during
     * an upload.
     */
    override fun showProgress() {
        (binding as BackPanelFragment?)?.progressOverlay?.visibility = View.VISIBLE
        (binding as BackPanelFragment?)?.fabCapture?.visibility = View.GONE
    }

    override fun hideProgress() {
        (binding as BackPanelFragment?)?.progressOverlay?.visibility = View.GONE
        (binding as BackPanelFragment?)?.fabCapture?.visibility = View.VISIBLE
    }

    /**
     * Hands the status, uuid (empty if none) and id to the running CrackScreenIntroActivity; the
     * activity finishes only when that instance exists.
     */
    fun finishWithStatus(status: Int, mirrorTestId: String) {
        val params: MutableMap<String, Any?> = HashMap()
        params["uuid"] = diagnosisUuid
        params["mirror_test_id"] = mirrorTestId
        params["status_code"] = status
        CrackScreenIntroActivity.currentInstance?.let {
            it.finishWithResult(
                status,
                diagnosisUuid ?: "",
                mirrorTestId
            )
            finish()
        }
    }

    /**
     * Resets state, deletes the "Vendor/CrackD" directory, stops the camera, vibrator and timer,
     * and dismisses a visible dialog before super.onDestroy.
     */
    override fun onDestroy() {
        resetState()
        File("Vendor/CrackD").deleteRecursively()
        stopCamera()
        if (vibrator != null) {
            vibrator!!.cancel()
            vibrator = null
        }
        attentionTimer?.cancel()
        attentionTimer = null
        dialog?.let { mDialog ->
            if (mDialog.isShowing) {
                mDialog.dismiss()
                dialog = null
            }
        }
        super.onDestroy()
    }

    /**
     * Unregistering from every sensor stops readings from changing capture state while the screen
     * is in the background.
     */
    override fun onPause() {
        super.onPause()
        stopSpeaking()
        (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(this)
    }

    /**
     * Keeps the screen on during the test.
     */
    public override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The level check and the light warning read these two sensors while the screen is in front.
        (getSystemService(SENSOR_SERVICE) as SensorManager).run {
            // A sensor the device lacks is skipped; without an accelerometer the arrays keep their
            // zeros, and without a light sensor no warning appears.
            listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT).forEach { type ->
                getDefaultSensor(type)?.let { registerListener(this@BackPanelDiagnosisActivity, it, SensorManager.SENSOR_DELAY_NORMAL) }
            }
        }
    }

    companion object {
        const val DEFAULT_ISSUE_ID = 0
    }
}
