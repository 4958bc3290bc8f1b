/*
 * Runs the intro screen of the crack-detection test: it shows the instructions, loads the device
 * characteristics and a crack config through the presenter, checks that the app version is
 * supported and makes sure the phone detection model is on disk before the start button is
 * enabled. The usual chain is onResume → checkPermissions → loadDeviceInfo →
 * onDeviceCharacteristicsLoaded → requestCrackConfig → fetchCrackDConfig → onCrackConfigLoaded →
 * checkMinVersion → handleModelState, and each network reply comes back through the VelsaRenView
 * callbacks. Model downloads go through DownloadManager. Their state is shared by
 * myDownloadReference, the "IsStillDownloading" preference and the onDownloadComplete receiver.
 * setLoading keeps the start button disabled while anything is still pending. The start button
 * then opens either the back panel diagnosis or the camera screen, and results are reported to
 * Alrelio.instance when the user goes back or finishWithResult runs.
 */
package alrelio.consumer.mirrortestsdk.velsaren.intro

import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.di7.BaseAlrelioActivity
import baseres.AppStrings
import baseres.BaseDrawables
import bindings.CrackScreenIntroBinding
import app.databinding.ServItemIntroBinding
import velsaren.CrackScreenIntroPresenter
import velsaren.VelsaRenView
import introscreen.InstructionViewHolder
import velsaren.IntroTimeoutTimer
import logging.Logger as AppLogger
import mirrorres.AnimRes
import mirrorres.ColorRes
import mirrorres.DrawableRes
import mirrorres.LayoutIds
import mirrorres.StringRes
import velsaren.modeldownload.CrackModelDownloader
import velsaren.modeldownload.ModelUtils

import java.io.File

import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.fragment.FragmentInteractor
import adapter.AdapterBuilder
import adapter.BindingAdapter
import alrelio.base.sdk.base.fragment.ScreenAttentionConfirmFragment
import alrelio.base.sdk.common.constants.MIRROR_TEST_PERMISSIONS
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.PermissionUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.changeStatusWrtDiagnosis
import alrelio.base.sdk.util.getInstructions
import alrelio.base.sdk.util.notDead
import alrelio.base.sdk.util.showBottomsheet
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenType
import alrelio.consumer.mirrortestsdk.velsaren.startAnimatingIfNotLowRam
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio

/**
 * Implements VelsaRenView, so loading state, toasts and the device and config results loaded by
 * the presenter all land on this activity.
 */
class CrackScreenIntroActivity : BaseAlrelioActivity<CrackScreenIntroBinding>(), VelsaRenView {
    /**
     * Null until callDependencyInjector has run. Every use goes through ?., so without a presenter
     * the network requests are skipped.
     */
    @JvmField
    var presenter: CrackScreenIntroPresenter? = null
    @JvmField
    var readDeviceUtils: ReadDeviceUtils? = null
    /**
     * Read from the "crackedDetectionParameters" extra in onCreate and forwarded to analytics and
     * to the next activity. handleModelState does nothing while it is null.
     */
    var velsaRenParameters: VelsaRenParameters? = null
    /**
     * Comes from the "isBackPanel" extra (default false) and picks the title, image, default
     * instructions and target activity. It is null only when there is no intent.
     */
    private var isBackPanel: Boolean? = null
    private var modelLoader: CrackModelDownloader? = null
    private var crackDConfig: CrackDConfig? = null
    private var deviceCharacteristics: DeviceCharacteristics? = null
    /**
     * DownloadManager id of the model download that this instance enqueued. 0 means nothing is
     * enqueued, or the last download failed, and startModelDownload only enqueues while it is 0.
     */
    private var myDownloadReference: Long = 0
    /**
     * Set by requestCrackConfig and cleared only in onCrackConfigLoaded, so repeated onResume or
     * network-change calls do not start a second config request while one is in flight.
     */
    private var configRequested = false
    /**
     * Started in startModelDownload. Every setLoading call cancels it, and so does onDestroy.
     */
    var timer: IntroTimeoutTimer? = null
    /**
     * Holds the last unsupported-version sheet so loadDeviceInfo can dismiss it before the config
     * is checked again.
     */
    private var versionErrorDialog: Dialog? = null
    private var instructionsAdapter: BindingAdapter<String, ServItemIntroBinding>? =
        null

    override fun getBaseView(): BaseView = this

    override fun getLayoutId(): Int = LayoutIds.SCREEN_INTRO

    override fun getSystemBarsInfo(): SystemBarInfo = systemBarInfoBuilder
        .setToolbarTitleRes(AppStrings.CRACK_DETECTION_TITLE)
        .setToolbarTitleColorRes(ColorRes.white)
        .setToolbarColorRes(ColorRes.black)
        .setNavigationBarColorRes(ColorRes.navigation_bar)
        .setNavigationIcon(BaseDrawables.ic_back)
        .build()

    /**
     * Called from onCreate after the extras are read, because the title, image and default
     * instructions all depend on isBackPanel.
     */
    override fun initView() {
        AnalyticsTracker.trackEvent(
            readDeviceUtils, alrelioPref,
            AnalyticsEvent.EVENT_SCREEN_START,
            HashMap<String, Any?>(), velsaRenParameters
        )

        // Sets the music stream to 70% of its maximum before anything is spoken. For example, a
        // maximum of 15 gives 15 * 0.7 = 10.5, which toInt truncates to 10.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxSoundVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            (maxSoundVolume * 0.7).toInt(),
            AudioManager.FLAG_PLAY_SOUND
        )

        binding?.textScreenName?.setText(if (isBackPanel == true) StringRes.SCREEN_TYPE_BACK_PANEL else StringRes.SCREEN_TYPE_PHONE)
        if (isBackPanel == true) {
            binding?.mirrorMainImage?.setImageResource(DrawableRes.ic_back_panel)
        } else {
            binding?.mirrorMainImage?.setImageResource(DrawableRes.mirror_screen_intro)
            binding?.mirrorMainImage?.startAnimatingIfNotLowRam()
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Starts with the default instructions for the screen type. onCrackConfigLoaded later
        // replaces them through publishItems.
        instructionsAdapter =
            AdapterBuilder<String, ServItemIntroBinding>(
                context,
                String::class.java,
                InstructionViewHolder.LAYOUT_ID,
                ::createInstructionViewHolder
            )
                .setItems(getInstructions(isBackPanel, context))
                .setClickable(false)
                .buildRecyclerViewAdapter()
        binding?.recyclerView?.setNestedScrollingEnabled(false)
        binding?.recyclerView?.setAdapter(instructionsAdapter)
        // Keeps the start button disabled until the model file is found or a download succeeds.
        setLoading(true)
        // Register the receiver using ContextCompat
        ContextCompat.registerReceiver(
            context,
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Reads the extras before initView so the view setup sees the real isBackPanel value.
     * currentInstance is published only after the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        velsaRenParameters = intent?.let {
            // From API 33 the typed getParcelableExtra overload is used. Older versions fall back
            // to the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("crackedDetectionParameters", VelsaRenParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<VelsaRenParameters>("crackedDetectionParameters")
            }
        }
        isBackPanel = intent?.getBooleanExtra("isBackPanel", false)

        initView()
        currentInstance = this
    }

    override fun callDependencyInjector(injectorComponent: BaseDependencyInjectorComponent) {
        (injectorComponent as DependencyInjectorComponent).injectDependencies(this)
    }

    /**
     * Only btnStart is handled here. Any other view passed in is ignored.
     */
    fun onClick(view: View) {
        when (view) {
            binding?.btnStart -> checkPermissionAndStart()
        }
    }

    /**
     * Runs on every resume and network change. loadDeviceInfo is called from the permission
     * helper's callback.
     */
    fun checkPermissions() {
        PermissionUtils.checkPermissionInOnResume(
            this, MIRROR_TEST_PERMISSIONS
        ) {
            loadDeviceInfo()
        }
    }

    /**
     * DownloadManager broadcasts completions for every download, so only the id stored in
     * myDownloadReference is acted on. A missing id extra reads as -1, which never matches.
     */
    private val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // check if the broadcast message is for our Enqueued download
            val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (myDownloadReference == referenceId) {
                val successful = isDownloadSuccessful(referenceId)
                AnalyticsTracker.trackEvent(
                    readDeviceUtils, alrelioPref,
                    AnalyticsEvent.EVENT_SCREEN_MODEL,
                    hashMapOf<String, Any?>("successful" to successful), velsaRenParameters
                )
                // On success the loader is hidden. On failure the reference is reset to 0 so a
                // later startModelDownload can enqueue again, while the loader stays visible.
                if (successful) setLoading(false) else myDownloadReference = 0
                alrelioPref.putBoolean("IsStillDownloading", false)
            }
        }
    }

    /**
     * Looks up the download's row and treats any status except STATUS_FAILED as success, including
     * pending or running. A missing row or missing status column returns false.
     */
    private fun isDownloadSuccessful(referenceId: Long): Boolean {
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.query(DownloadManager.Query().setFilterById(referenceId))?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                return index >= 0 && cursor.getInt(index) != DownloadManager.STATUS_FAILED
            }
        }
        return false
    }

    /**
     * The OR of the three status flags matches any download in one of those states. The query is
     * not limited to the model download, so an unrelated pending download also returns true.
     */
    private fun isDownloadPending(): Boolean {
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterByStatus(
            DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED
        )
        return downloadManager.query(query)?.use { it.count > 0 } ?: false
    }

    override fun showProgress() {
        showLoadingDialog("", false)
    }

    override fun onPause() {
        super.onPause()
        stopSpeaking()
    }

    /**
     * Re-runs the permission check and data chain each time the screen returns. loadDeviceInfo
     * skips the device request once characteristics are known.
     */
    override fun onResume() {
        super.onResume()
        checkPermissions()
    }

    /**
     * Used by the start button. startDetection runs only from the permission helper's callback.
     */
    fun checkPermissionAndStart() {
        PermissionUtils.checkPermissionInRun(
            this@CrackScreenIntroActivity, MIRROR_TEST_PERMISSIONS
        ) {
            startDetection()
        }
    }

    /**
     * On the first call it requests device info keyed by "Brand" and "Model", and
     * onDeviceCharacteristicsLoaded continues from there. On later calls it goes straight to the
     * config request.
     */
    fun loadDeviceInfo() {
        if (deviceCharacteristics == null) {
            presenter?.let { presenter ->
                presenter.view.setLoading(true)
                val deviceInfo = HashMap<String, Any?>()
                deviceInfo["Brand"] = ReadDeviceUtils.getInstance(
                    presenter.view as CrackScreenIntroActivity,
                    presenter.alrelioPref
                ).deviceBrand
                deviceInfo["Model"] = ReadDeviceUtils.getInstance(
                    presenter.view,
                    presenter.alrelioPref
                ).deviceModel
                presenter.compositeDisposable.add(
                    NetworkUtils.makeNetworkCall(
                        "getDeviceInfo",
                        presenter.repository.getDeviceInfo(deviceInfo),
                        presenter.schedulerProvider,
                        presenter,
                        null
                    )
                )
            }
        } else {
            // The version check runs again when the new config arrives and shows a fresh sheet if
            // needed, so the old sheet is dismissed first.
            if (versionErrorDialog != null && versionErrorDialog?.isShowing == true) {
                versionErrorDialog?.dismiss()
            }
            requestCrackConfig()
        }
    }

    /**
     * Passes fetchCrackDConfig to runNetworkDependentTask at most once until a config arrives.
     */
    fun requestCrackConfig() {
        if (!configRequested) {
            configRequested = true
            runNetworkDependentTask({ fetchCrackDConfig() }, null)
        }
    }

    fun fetchCrackDConfig() {
        presenter?.let { presenter ->
            presenter.view.setLoading(true)
            presenter.compositeDisposable.add(
                NetworkUtils.makeNetworkCall(
                    "fetchCrackDConfig",
                    presenter.repository.getCrackDConfig(),
                    presenter.schedulerProvider,
                    presenter,
                    null
                )
            )
        }
    }

    /**
     * A null result is replaced by a non-foldable default, so later foldable checks and the
     * forwarded extra always have a value and loadDeviceInfo will not fetch again. The config is
     * requested whether or not the fold attention screen is shown.
     */
    override fun onDeviceCharacteristicsLoaded(device: DeviceCharacteristics?) {
        deviceCharacteristics = device
        if (device == null) {
            deviceCharacteristics = DeviceCharacteristics().apply { foldable = false }
        }
        if (deviceCharacteristics?.foldable == true) {
            showAttentionFragment(ScreenAttentionConfirmFragment.INSTRUCTION_SCREEN, object : FragmentInteractor {
                override fun onButtonClick(clicked: Boolean) {
                    dismissFoldDialogs()
                }
            })
        }
        requestCrackConfig()
    }

    /**
     * Clearing configRequested lets a later loadDeviceInfo fetch the config again. Everything
     * inside the lambda runs only when checkMinVersion accepts the version.
     */
    override fun onCrackConfigLoaded(config: CrackDConfig) {
        crackDConfig = config
        configRequested = false
        checkMinVersion(config) {
            // Prefer the instructions from the config, else fall back to the defaults
            val instructions = if (!config.intructions.isNullOrEmpty()) {
                config.intructions as ArrayList<String?>
            } else {
                getInstructions(
                    isBackPanel, context
                )
            }
            // Config instructions win when present. Otherwise the same defaults as initView are
            // republished.
            instructionsAdapter?.publishItems(instructions)

            // Each non-null instruction is spoken in list order, and only while notDead(this)
            // holds.
            if (notDead(this) && instructions.isNotEmpty()) {

                for (instruction in instructions) {
                    if (instruction != null) {
                        say(instruction)
                    }
                }
            }

            // Passing 0 as the second argument always takes the download branch of
            // handleModelState.
            handleModelState(false, 0)
        }
    }

    /**
     * The callback runs only when minVersionSupported is exactly true. For null or false it shows
     * a sheet instead, so instructions are not updated and no model download starts. The config's
     * title and description are used when non-empty. Otherwise the string resources are formatted
     * with the app label.
     */
    fun checkMinVersion(config: CrackDConfig, function: (() -> Unit)?) {
        // Continue only if this app version is still supported
        if (config.minVersionSupported == true) {
            function?.invoke()
        } else {
            val appName =
                context.applicationInfo.loadLabel(context.packageManager).toString()
            val title =
                if (!config.minVersionErrorTitle.isNullOrEmpty()) {
                    config.minVersionErrorTitle.toString()
                } else {
                    String.format(
                        getString(StringRes.MIN_VERSION_ERROR_TITLE),
                        appName
                    )
                }

            val description =
                if (!config.minVersionErrorDescription.isNullOrEmpty()) {
                    config.minVersionErrorDescription.toString()
                } else {
                    String.format(
                        getString(StringRes.MIN_VERSION_ERROR_DESCRIPTION),
                        appName
                    )
                }

            versionErrorDialog = showBottomsheet(
                context,
                title,
                description,
                getString(StringRes.UPDATE_APP),
                { openPlayStore() },
                false
            )
        }
    }

    /**
     * Tries the market: URI first. If no activity handles it, the same package id is opened as a
     * web store URL. That second call is not wrapped in a try.
     */
    fun openPlayStore() {
        try {
            val appPackageName = context.packageName
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                )
            )
        }
    }

    /**
     * Requires velsaRenParameters to be set. isDownloaded 0 shows the loader and starts the
     * downloader, which is created once and reused. isDownloaded 1 together with isModelDownloaded
     * true hides the loader. isDownloaded 1 with false changes nothing.
     */
    fun handleModelState(isModelDownloaded: Boolean, isDownloaded: Int) {
        if (velsaRenParameters != null) {
            if (isDownloaded == 0) {
                setLoading(true)

                if (modelLoader == null) {
                    modelLoader = CrackModelDownloader(this)
                }
                modelLoader?.downloadModel(alrelioPref)

            } else if (isModelDownloaded && isDownloaded == 1) setLoading(false)
        }
    }

    /**
     * A null screenBrightnessValue becomes -1, which means no brightness is required. When a level
     * is configured and the app cannot write system settings, the settings page opens and
     * detection does not start, so the user has to press start again.
     */
    fun startDetection() {
        val deviceBrightnessLevel = crackDConfig?.screenBrightnessValue ?: -1
        if (deviceBrightnessLevel != -1 && !Settings.System.canWrite(context)) {
            AppLogger.log("setBrightness: ACTION_MANAGE_WRITE_SETTINGS")
            try {
                startActivity(
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(
                        Uri.parse("package:${context.packageName}")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                AppLogger.log("Activity Not Found Exception")
            }
        } else {
            AnalyticsTracker.trackEvent(
                readDeviceUtils, alrelioPref,
                AnalyticsEvent.EVENT_SCREEN_INTRO_BUTTON,
                HashMap<String, Any?>(), velsaRenParameters
            )

            val intent: Intent = if (isBackPanel == true) {
                Intent(this, BackPanelDiagnosisActivity::class.java).apply {
                    putExtra("crackedDetectionParameters", velsaRenParameters)
                    putExtra("crackDConfig", crackDConfig)
                    putExtra("deviceCharacteristics", deviceCharacteristics)
                }
            } else {
                Intent(this, VelsaRenCameraXActivity::class.java).apply {
                    putExtra("crackedDetectionParameters", velsaRenParameters)
                    putExtra("crackDConfig", crackDConfig)
                    putExtra("deviceCharacteristics", deviceCharacteristics)
                }
            }
            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the launched
            // activity. This screen itself is not finished here.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            overridePendingTransition(AnimRes.push_left_in, AnimRes.push_left_out)
        }
    }

    /**
     * When shouldReDownloadModel is false, this starts the timeout timer and checks for the phone
     * model file, enqueuing a download only when the file is missing and no download is already
     * tracked. When it is true, it only forwards isModelDownloaded to handleModelState with state
     * 1.
     */
    fun startModelDownload(
        isModelDownloaded: Boolean,
        shouldReDownloadModel: Boolean
    ) {
        if (!shouldReDownloadModel) {
            // If the model file already exists, setLoading(false) below cancels this timer right
            // away.
            timer = IntroTimeoutTimer(this).also { it.start() }
            alrelioPref.putBoolean("DownloadFromStorage", true)

            // The config flag forces a fresh copy: both model files are deleted, so the existence
            // check below fails and a new download is enqueued.
            if (crackDConfig?.shouldReDownloadModel == true) {
                val filePhoneDetection =
                    File(ModelUtils.getModelPathForType(context, "phone_detection"))
                val fileFingerDetection =
                    File(ModelUtils.getModelPathForType(context, "finger_detection"))
                if (filePhoneDetection.exists()) {
                    filePhoneDetection.delete()
                }

                if (fileFingerDetection.exists()) {
                    fileFingerDetection.delete()
                }
            }

            val filePhoneDetection =
                File(ModelUtils.getModelPathForType(context, "phone_detection"))
            val isModelFileExists = filePhoneDetection.exists() // Check if the file exists
            // If the model file is already there, stop loading
            if (isModelFileExists) {
                setLoading(false)
            } else {
                // A reference of 0 means nothing was enqueued by this instance, and the stored
                // "IsStillDownloading" flag covers a download started earlier that is still pending
                // in the download manager, so the model is never enqueued twice.
                if (myDownloadReference == 0L && (!alrelioPref.getBoolean("IsStillDownloading") || !isDownloadPending())) {

                    // The config's phoneDModelUrl is used when present. Otherwise a fixed URL is
                    // used.
                    val url =
                        crackDConfig?.phoneDModelUrl
                            ?: "https://firebasestorage.googleapis.com/v0/b/models-bucket.example/o/phone_detection.tflite?alt=media&token=DOWNLOAD_TOKEN"
                    // Storing the id lets onDownloadComplete recognise this download's broadcast.
                    // The preference flag written next covers later instances of the screen.
                    myDownloadReference =
                        ModelUtils.enqueuePhoneModelDownload(
                            url,
                            this, this
                        )
                    alrelioPref.putBoolean(
                        "IsStillDownloading",
                        true
                    )
                }
            }
        } else {
            handleModelState(isModelDownloaded, 1)
        }
    }

    /**
     * Each call cancels the timeout timer, whether loading is turned on or off. The start button
     * is enabled only when loading is false.
     */
    override fun setLoading(loading: Boolean) {
        timer?.cancel()
        binding?.imgLoader?.visibility = if (loading) View.VISIBLE else View.GONE
        binding?.btnStart?.isEnabled = !loading
        binding?.tvLoading?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showToastMessage(toastMessage: String, show: Boolean) {
        alrelioToast(toastMessage, Toast.LENGTH_LONG, show)
    }

    /**
     * Reports the fixed status 405 with MirrorTest set to 0 and the fold result bundle to the
     * completion callback, then closes the screen.
     */
    override fun onBackPressed() {
        AnalyticsTracker.trackEvent(
            readDeviceUtils, alrelioPref, AnalyticsEvent.EVENT_SCREEN_USER_BACK_PRESSED,
            HashMap<String, Any?>(), velsaRenParameters
        )

        val resultMap = hashMapOf<String, Any>().apply {
            put("MirrorTest", 0)
        }
        Alrelio.instance?.onCompletionCallback?.onComplete(
            405,
            "",
            "",
            resultMap,
            buildResultBundle(),
            Alrelio.instance?.requestCode ?: 0
        )
        finish()
        overridePendingTransition(AnimRes.push_left_out, AnimRes.push_right_out)
    }

    /**
     * Retries the permission and data chain after a connectivity change. The configRequested guard
     * prevents a duplicate config request.
     */
    override fun onNetworkChanged() {
        super.onNetworkChanged()
        checkPermissions()
    }

    /**
     * Disposes the presenter's pending network calls, stops the timer and unregisters the receiver
     * registered in initView before clearing currentInstance.
     */
    override fun onDestroy() {
        presenter?.compositeDisposable?.dispose()
        timer?.cancel()
        timer = null
        unregisterReceiver(onDownloadComplete)
        currentInstance = null
        stopSpeaking()

        super.onDestroy()
    }

    /**
     * Fills the bundle only for foldable devices, choosing the stored fold and/or cover result by
     * screen type. Any other case returns an empty bundle.
     */
    fun buildResultBundle(): Bundle {
        return Bundle().apply {
            if (deviceCharacteristics?.foldable == true) {
                when (velsaRenParameters?.screenType) {
                    ScreenType.ALL_SCREEN -> {
                        putInt(
                            "foldScreenDiagnosisResult",
                            alrelioPref.getInt("foldScreenDiagnosisResult")
                        )
                        putInt(
                            "coverScreenDiagnosisResult",
                            alrelioPref.getInt("coverScreenDiagnosisResult")
                        )
                    }

                    ScreenType.COVER_SCREEN ->
                        putInt("coverScreenDiagnosisResult", alrelioPref.getInt("coverScreenDiagnosisResult"))

                    ScreenType.FOLD_SCREEN ->
                        putInt("foldScreenDiagnosisResult", alrelioPref.getInt("foldScreenDiagnosisResult"))

                    else -> {}
                }
            }
        }
    }

    /**
     * The raw status, message and data go to the callback as they are, while MirrorTest holds the
     * status mapped by changeStatusWrtDiagnosis.
     */
    fun finishWithResult(status: Int, message: String?, data: String?) {
        val resultMap = hashMapOf<String, Any>()
        resultMap["MirrorTest"] = changeStatusWrtDiagnosis(status)
        Alrelio.instance?.onCompletionCallback?.onComplete(
            status,
            message,
            data,
            resultMap,
            buildResultBundle(),
            Alrelio.instance?.requestCode ?: 0
        )
        finish()
    }

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it points to the screen created most
         * recently.
         */
        var currentInstance: CrackScreenIntroActivity? = null

        /**
         * Passed to AdapterBuilder as the factory for each item row. The cast relies on the item
         * layout producing a ServItemIntroBinding.
         */
        private fun createInstructionViewHolder(binding: ViewDataBinding) =
            InstructionViewHolder(binding as ServItemIntroBinding)
    }
}
