/*
 * Shows the intro screen for a two-device video check and gates its Start button until setup is
 * done. onCreate reads the parameters from the intent, logs an opened event, may start a device
 * data fetch, sets the music volume and builds the views with Start disabled. Each onResume checks
 * permissions and then loads the config once. onConfigLoaded merges it with the config in the
 * parameters, and showConfig fills the instruction list and video thumbnail, then downloads
 * pending models one by one before enabling Start. Start opens the capture screen with the
 * parameters and config; the two abort paths both report code 405 to the Alrelio callback and
 * finish.
 */
package alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo

import app.quadarex.ui.QuadaRexViewHolder
import app.databinding.ImageTextBinding
import app.databinding.ActivityTwoDeviceVideoIntroBinding
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker
import app.analytics.FakePhoneDataFetcher
import velsaren.modeldownload.DetectionModel
import velsaren.modeldownload.ModelDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import resources.AnimRes
import resources.ColorRes
import resources.DrawableRes
import resources.LayoutIds
import resources.StringRes
import app.di7.BaseAlrelioActivity
import velsaren.presenter.CrackConfigLoader
import velsaren.presenter.createExitSheet
import velsaren.presenter.showErrorSheet

import android.app.Dialog
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import adapter.AdapterBuilder
import adapter.BindingAdapter
import alrelio.base.sdk.common.constants.MIRROR_TEST_PERMISSIONS
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.PermissionUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.show
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.video.VideoPlayerActivity
import alrelio.consumer.mirrortestsdk.data.models.IconInstructions
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio

/**
 * Implements BaseView so getBaseView returns this activity, and showProgress and showToastMessage
 * route to the base activity's loading dialog and toast helpers.
 */
class QuadaRexVideoIntroActivity : BaseAlrelioActivity<ActivityTwoDeviceVideoIntroBinding>(),
    BaseView {
    @Inject
    @JvmField
    var readDeviceUtils: ReadDeviceUtils? = null
    /**
     * Set once in onCreate and null when the extra is missing; it goes to the config loader, every
     * analytics event and the capture screen.
     */
    private var velsaRenParameters: VelsaRenParameters? = null
    /**
     * Stays null until showConfig runs, and loadConfig uses that null as its only guard against
     * fetching again.
     */
    private var quadaRexConfig: QuadaRexConfig? = null
    private var instructionAdapter: BindingAdapter<IconInstructions, ImageTextBinding>? =
        null
    /**
     * Insertion order sets the download order and duplicates are dropped; downloadPendingModels
     * empties the set as it goes.
     */
    private val pendingModels: LinkedHashSet<DetectionModel> =
        LinkedHashSet()
    /**
     * Holds the error sheet from showErrorSheet so an open one can be dismissed before another
     * replaces it.
     */
    private var loadingDialog: Dialog? = null

    /**
     * The cast assumes the injector passed in is this module's DependencyInjectorComponent; any
     * other type throws ClassCastException.
     */
    override fun callDependencyInjector(dependencyInjectorComponent: BaseDependencyInjectorComponent) {
        (dependencyInjectorComponent as DependencyInjectorComponent).injectDependencies(this)
    }

    override fun getBaseView(): BaseView {
        return this@QuadaRexVideoIntroActivity
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activityQuadaRexVideoIntro
    }

    override fun getSystemBarsInfo(): SystemBarInfo {
        return systemBarInfoBuilder
            .setToolbarColorRes(ColorRes.systemBarColor)
            .setNavigationBarColorRes(ColorRes.systemBarColor)
            .setDisableBaseToolbar(true)
            .build()
    }

    /**
     * Start remains disabled and the progress view visible until showPendingLoaded runs at the end
     * of the model downloads.
     */
    override fun initView() {
        binding.progressView.visibility = View.VISIBLE
        binding.btnStart.isEnabled = false
        // The placeholder stays until showConfig swaps in the play icon or hides the image when
        // there is no video URL.
        glide.load(DrawableRes.placeholderIcon)
            .into(binding.ivPlay)

        binding.toolbar.secondaryImage.hide()
        binding.toolbar.primaryImage.setOnClickListener { onCloseClicked(it) }

        // The adapter starts empty; showConfig publishes the instructions once a config is known.
        instructionAdapter =
            AdapterBuilder<IconInstructions, ImageTextBinding>(
                context,
                IconInstructions::class.java,
                QuadaRexViewHolder.TDV_IMAGETEXT_RESID
            ) {
                createViewHolder(
                    it
                )
            }
                .setClickable(false)
                .buildRecyclerViewAdapter()

        binding.rvInstructions.layoutManager = LinearLayoutManager(context)
        binding.rvInstructions.adapter = instructionAdapter
        binding.rvInstructions.isNestedScrollingEnabled = false

        binding.btnStart.setOnClickListener { onStartClicked(it) }
    }

    /**
     * Back does not finish directly; the exit sheet's callback runs onBackAborted, which reports
     * and closes.
     */
    override fun onBackPressed() {
        createExitSheet(this@QuadaRexVideoIntroActivity) { onBackAborted() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This key must match the one QuadaRexVideoCaptureActivity is given in onStartClicked,
        // since the same parameters are passed on.
        velsaRenParameters = intent?.getParcelableExtraCompat<VelsaRenParameters>("crackedDetectionParameters", VelsaRenParameters::class.java)

        val eventData = hashMapOf<String, Any?>()

        trackAnalyticsEvent(AnalyticsEvent.EVENT_TDD_VIDEO_OPENED, eventData)
        // Only when no device token is stored and an analytics helper exists is the fetcher
        // launched on the IO dispatcher.
        val token = alrelioPref?.getString("deviceToken")
        if (TextUtils.isEmpty(token)) {
            val ph: AnalyticsHelper? = Alrelio.instance?.analyticsHelper
            if (ph != null) {
                val eventData = hashMapOf<String, Any?>()

                val taskData = FakePhoneDataFetcher(eventData, ph, null)

                CoroutineScope(Dispatchers.IO).launch { taskData(this) }
            }
        }

        // The value read is the stream maximum, so the music volume is set to 70% of it,
        // truncated: a maximum of 15 gives 10.5, set as 10.
        val am = context.getSystemService(AUDIO_SERVICE) as AudioManager
        val currentVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        am.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            (currentVolume * .7).toInt(),
            AudioManager.FLAG_PLAY_SOUND
        )

        initView()
    }

    /**
     * Runs on every resume, including returns from the capture or video player screens, but
     * loadConfig fetches only while no config is stored.
     */
    override fun onResume() {
        super.onResume()
        PermissionUtils.checkPermissionInOnResume(
            this@QuadaRexVideoIntroActivity,
            MIRROR_TEST_PERMISSIONS
        ) {
            loadConfig()
        }
    }

    override fun showProgress() {
        showLoadingDialog(getString(StringRes.loadingMessage), false)
    }

    override fun showToastMessage(message: String, isBackNavigation: Boolean) {
        alrelioToast(message, Toast.LENGTH_LONG, isBackNavigation)
    }

    /**
     * The cast assumes the layout named by TDV_IMAGETEXT_RESID inflates an ImageTextBinding.
     */
    private fun createViewHolder(binding: ViewDataBinding): QuadaRexViewHolder {
        return QuadaRexViewHolder(glide, binding as ImageTextBinding)
    }

    /**
     * Same report and exit as onInvalidConfigAbort, differing only in the abort reason sent to
     * analytics.
     */
    private fun onBackAborted() {
        val eventData = hashMapOf<String, Any?>(
            "tdd_abort_reason" to "user_exit"
        )
        trackAnalyticsEvent(AnalyticsEvent.EVENT_TDD_VIDEO_ABORTED, eventData)

        // Both abort paths report code 405 with no result data, and requestCode falls back to 0
        // when no Alrelio instance exists.
        Alrelio.instance
            ?.onCompletionCallback
            ?.onComplete(
                405,
                null, null,
                null,
                Alrelio.instance?.extras, Alrelio.instance?.requestCode ?: 0
            )
        finish()
        overridePendingTransition(AnimRes.hold, AnimRes.closeExit)
    }

    private fun onCloseClicked(v: View) {
        onBackPressed()
    }

    /**
     * The player receives the URL through the VideoPath extra.
     */
    private fun onVideoTapped(videoSourceUrl: String?, v: View) {
        val eventData = hashMapOf<String, Any?>()

        trackAnalyticsEvent(AnalyticsEvent.EVENT_TDD_VIDEO_PLAY_INSTRUCTION_VIDEO, eventData)

        val inent = Intent(context, VideoPlayerActivity::class.java)
        inent.putExtra("VideoSource", "videoSourceUrl")
        inent.putExtra("VideoPath", videoSourceUrl)
        startActivity(inent)
    }

    private fun loadConfig() {
        // quadaRexConfig is only set in showConfig, so a failed or invalid load leaves it null
        // and a later resume tries again.
        if (quadaRexConfig == null) {
            val cracker = CrackConfigLoader(velsaRenParameters, this::trackAnalyticsEvent)
            cracker.fetchConfig {
                onConfigLoaded(it)
            }
        }
    }

    /**
     * Reached only after showPendingLoaded, which runs after showConfig has stored quadaRexConfig.
     * This screen is not finished, so backing out of capture returns here.
     */
    private fun onStartClicked(v: View) {
        val eventData = hashMapOf<String, Any?>()

        trackAnalyticsEvent(AnalyticsEvent.EVENT_TDD_VIDEO_STARTED, eventData)

        val intent = Intent(context, QuadaRexVideoCaptureActivity::class.java)
        intent.putExtra("crackedDetectionParameters", velsaRenParameters)
        intent.putExtra("TDDConfig", quadaRexConfig)
        startActivity(intent)
        overridePendingTransition(AnimRes.openEnter, AnimRes.hold)
    }

    /**
     * If both the parameters' config and the loaded one are null, the error sheet is shown
     * instead.
     */
    private fun onConfigLoaded(config: QuadaRexConfig?) {
        // The config passed in the parameters wins; missing parts are taken from the loaded one.
        val velsaRenParameterConfig = velsaRenParameters?.tddConfig ?: config
        // apply changes the object from the parameters in place, so the merged values stay on
        // velsaRenParameters.tddConfig as well. For example, if the parameters have no
        // cropRectangles but the loaded config has two, the parameters' config now holds those
        // two.
        val finalConfig = velsaRenParameterConfig?.apply {
            cropRectangles = cropRectangles ?: config?.cropRectangles
            // Merging the URL needs introData on the parameters' config: if that introData is
            // null, the safe calls skip the line and the loaded URL is not taken, even when
            // present.
            introData?.videoURL = introData?.videoURL ?: config?.introData?.videoURL
        }
        if (finalConfig != null) showConfig(finalConfig) else {
            // Closes any sheet still open so two never stack.
            if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
            loadingDialog = showErrorSheet(this) { onInvalidConfigAbort() }
        }
    }

    private fun onInvalidConfigAbort() {
        val eventData = hashMapOf<String, Any?>(
            "tdd_abort_reason" to "invalid_config"
        )
        trackAnalyticsEvent(AnalyticsEvent.EVENT_TDD_VIDEO_ABORTED, eventData)

        Alrelio.instance
            ?.onCompletionCallback
            ?.onComplete(
                405,
                null, null,
                null,
                Alrelio.instance?.extras, Alrelio.instance?.requestCode ?: 0
            )
        finish()

        overridePendingTransition(AnimRes.hold, AnimRes.closeExit)
    }

    /**
     * Runs as the onComplete of downloadPendingModels, whether or not each download succeeded.
     */
    private fun showPendingLoaded() {
        binding.progressView.visibility = View.GONE
        binding.btnStart.isEnabled = true
    }

    private fun showConfig(v: QuadaRexConfig) {
        quadaRexConfig = v
        binding.rvInstructions.show()

        // Overlay text is shown only when non-empty; otherwise the view keeps its layout
        // visibility.
        v.introData?.thumbnailOverlayText?.let {
            if (it.isNotEmpty()) {
                binding.tvThumbnailInstruction.text = it
                binding.tvThumbnailInstruction.show()
            }
        }

        val theseInstructions = quadaRexConfig?.introData?.iconInstructions?.toList()

        val adapter = instructionAdapter
        // With no instructions, the title is hidden and the list stays empty.
        if (theseInstructions != null && adapter != null) adapter.publishItems(theseInstructions)
        else {
            Logger.logMessage("Unable to fetch instructions")
            binding.tvInstructionTitle.hide()
        }

        // Enabling Start waits for this chain; with an empty set it happens at once.
        downloadPendingModels(pendingModels) { showPendingLoaded() }

        val uri: String? = quadaRexConfig?.introData?.videoURL
        // Without a URL the play icon is hidden and the thumbnail gets no click listener.
        if (uri != null && uri.isNotEmpty()) {

            glide.load(DrawableRes.playIcon)
                .into(binding.ivPlay)

            // frame(0L) asks for the video's first frame as the thumbnail; DiskCacheStrategy.ALL
            // caches both the source and the decoded image.
            glide
                .load(uri)
                .frame(0L)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(binding.ivThumbnail)

            binding.ivThumbnail.setOnClickListener {
                onVideoTapped(uri, it)
            }
        } else binding.ivPlay.hide()
    }

    // Downloads the models one at a time, then calls onComplete.
    private fun downloadPendingModels(
        models: MutableSet<DetectionModel>,
        onComplete: () -> Unit
    ) {
        // Downloads chain through onModelDownloaded back into this method, so only one runs at a
        // time; this empty check ends the chain. For a set of A and B: A starts, its result is
        // logged, B starts, its result is logged, then the set is empty and onComplete runs.
        if (models.isEmpty()) {
            onComplete()
            return
        }

        val model = models.firstOrNull()
        // The model leaves the set before its download begins, so a failed one is not tried again.
        models.remove(model)
        if (model != null) {
            val eventData = hashMapOf<String, Any?>("tf_lite_model_name" to model.modelName, "status" to "start")
            trackAnalyticsEvent(AnalyticsEvent.EVENT_TDD_VIDEO_MODEL_DOWNLOAD, eventData)
        }
        val modelDetector =
            ModelDetector(
                context,
                model!!,
                alrelioPref
            )
        // The callback carries the same set and onComplete forward so the next call picks the
        // following model.
        modelDetector.downloadModel { success: Boolean?, message: String? ->
            onModelDownloaded(model, models, onComplete, success, message)
        }
    }

    private fun onModelDownloaded(
        model: DetectionModel?,
        models: MutableSet<DetectionModel>,
        onComplete: () -> Unit,
        success: Boolean?,
        message: String?
    ) {
        // A null success counts as failed.
        val status = if (success == true) "complete" else "failed"
        if (model != null) {
            val eventData = hashMapOf<String, Any?>("tf_lite_model_name" to model.modelName, "status" to status)
            trackAnalyticsEvent(AnalyticsEvent.EVENT_TDD_VIDEO_MODEL_DOWNLOAD, eventData)
        }
        // The chain continues after a failure too, so Start is enabled even if a model did not
        // download.
        downloadPendingModels(models, onComplete)
    }

    /**
     * Every event carries the injected device utils, preferences and parameters; the config loader
     * also reports through this method via the function reference passed in loadConfig.
     */
    private fun trackAnalyticsEvent(eventName: AnalyticsEvent, eventData: HashMap<String, Any?>) {
        AnalyticsTracker.trackEvent(
            readDeviceUtils,
            alrelioPref,
            eventName,
            eventData,
            velsaRenParameters
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
