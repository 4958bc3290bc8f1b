/*
 * Runs the intro screen of the QuadaRex detection flow: onCreate reads the detection parameters
 * from the intent, logs the open event, sets media volume and builds the view with the action
 * button disabled. On each resume, after the permission check, the config is fetched once;
 * onConfigLoaded merges the local and fetched configs and applyConfig fills the instruction list,
 * shows the video thumbnail and downloads the detection models one by one. Only after the last
 * download is the action button enabled; it starts QuadaRexDetectionActivity with the parameters
 * and config. Both exit paths report to the Alrelio completion callback and finish.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.FakePhoneDataFetcher
import app.databinding.ServItemTwoDeviceInstructionBinding
import app.databinding.ListScreenBaseBinding
import app.di7.BaseAlrelioActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import velsaren.modeldownload.DetectionModel
import velsaren.modeldownload.ModelDetector
import velsaren.presentation.VelsaRenView
import velsaren.presentation.TddItemViewHolder
import velsaren.presentation.getFlowMessage
import velsaren.presenter.CrackConfigLoader
import velsaren.presenter.createExitSheet
import velsaren.presenter.showErrorSheet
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
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.video.VideoPlayerActivity
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import res.AnimRes
import res.ArrayRes
import res.ColorRes
import res.DrawableRes
import res.LayoutIds
import res.StringRes

class QuadaRexIntroActivity : BaseAlrelioActivity<ViewDataBinding>(), VelsaRenView {

    companion object {
        /**
         * Fallback request code passed to the completion callback when Alrelio has no request
         * code.
         */
        const val DEFAULT_CODE = 0
    }

    var detectionParameters: VelsaRenParameters? = null
    var quadaRexConfig: QuadaRexConfig? = null
    var instructionAdapter: BindingAdapter<String, ServItemTwoDeviceInstructionBinding>? = null
    /**
     * Holds the error sheet shown when no config could be resolved, despite the name.
     */
    var loadingDialog: Dialog? = null

    @JvmField
    var readDeviceUtils: ReadDeviceUtils? = null

    /**
     * This set is consumed by downloadModelsSequentially, which removes each model as it starts,
     * so after one full run it is empty and a later run completes at once.
     */
    val requiredModels = mutableSetOf(
        DetectionModel.PHONE_DETECTION,
        DetectionModel.PHONE_SIDE_DETECTION
    )

    override fun getLayoutId(): Int = LayoutIds.activity_two_device_intro

    override fun initView() {
        val binding = binding as ListScreenBaseBinding
        binding.container.visibility = View.VISIBLE
        binding.actionButton.isEnabled = false
        binding.toolbar.llToolbar.hide()
        binding.toolbar.tvTitle.show()
        // Placeholder art until applyConfig swaps in the play icon or hides this view.
        glide.load(DrawableRes.ic_play_placeholder).into(binding.secondaryImage)
        binding.toolbar.tvTitle.text = getFlowMessage(context, detectionParameters)
        binding.toolbar.backButton.setOnClickListener { onBackClicked() }

        instructionAdapter = AdapterBuilder(
            context,
            String::class.java,
            TddItemViewHolder.LAYOUT_ID,
            ::createItemViewHolder
        )
            .setClickable(false)
            .buildRecyclerViewAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = instructionAdapter
        binding.recyclerView.isNestedScrollingEnabled = false

        // Only the ASSET_BASED flow gets the flow-specific label; a null parameters object falls
        // to the default text.
        binding.actionButton.text = if (detectionParameters?.addDeviceDiagnosisFlow == AddDeviceDiagnosisFlow.ASSET_BASED) {
            context.getString(StringRes.action_button_flow_text)
        } else {
            context.getString(StringRes.action_button_default_text)
        }

        binding.actionButton.setOnClickListener { startQuadaRexDetection() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged before detectionParameters is read and before any config exists, so this event
        // carries neither parameters nor the override flag.
        trackEvent(AnalyticsEvent.EVENT_TDD_OPENED, HashMap())

        detectionParameters = intent?.getParcelableExtraCompat(
            "crackedDetectionParameters",
            VelsaRenParameters::class.java
        )

        // TextUtils.isEmpty is true for both null and "", so a missing preference or a missing
        // token both trigger the background fetch.
        if (TextUtils.isEmpty(alrelioPref?.getString("deviceToken"))) {
            Alrelio.instance?.analyticsHelper?.let {
                val voluntaryData = HashMap<String, Any?>()
                // Runs on the IO dispatcher, passing the launched coroutine's scope to the
                // fetcher.
                CoroutineScope(Dispatchers.IO).launch { FakePhoneDataFetcher(voluntaryData, it, null)(this) }
            }
        }

        // Raise media volume to 70% of the maximum for the detection sounds
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // (The truncation in the next two lines) e.g. a maximum of 15 gives 15 * 0.7 = 10.5, which
        // toInt truncates to 10.
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val newVolume = (maxVolume * 0.7).toInt()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND)

        // Called last because the title and button label depend on detectionParameters read above.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to this screen, so the config load is handed over as the
        // callback here and guarded inside loadConfigIfMissing against fetching again.
        PermissionUtils.checkPermissionInOnResume(this, MIRROR_TEST_PERMISSIONS, ::loadConfigIfMissing)
    }

    override fun onBackPressed() {
        createExitSheet(this, ::abortWithUserExit)
    }

    override fun showProgress() {
        showLoadingDialog(getString(StringRes.loading_message), false)
    }

    override fun getBaseView(): BaseView = this

    override fun getSystemBarsInfo(): SystemBarInfo {
        return systemBarInfoBuilder
            .setToolbarColorRes(ColorRes.intro_bar_color)
            .setNavigationBarColorRes(ColorRes.intro_bar_color)
            .setDisableBaseToolbar(true)
            .build()
    }

    override fun showToastMessage(msg: String, isSuccess: Boolean) {
        this.alrelioToast(msg, Toast.LENGTH_LONG, isSuccess)
    }

    override fun callDependencyInjector(dependencyInjector: BaseDependencyInjectorComponent) {
        (dependencyInjector as DependencyInjectorComponent).injectDependencies(this)
    }

    private fun loadConfigIfMissing() {
        // Once a config is applied, later resumes skip the fetch.
        if (quadaRexConfig != null) {
            return
        }

        // The loader's analytics go through trackEvent so they gain the override flag once a
        // config exists.
        CrackConfigLoader(detectionParameters) { eventName, payload ->
            trackEvent(eventName, payload)
        }.fetchConfig(::onConfigLoaded)
    }

    // Local config wins; missing crop rectangles and video URL are taken from the loaded config
    private fun onConfigLoaded(remoteConfig: QuadaRexConfig?) {
        // apply mutates the chosen object: with a local tddConfig, its null crop rectangles are
        // filled from the fetched config; with no local config the fetched one is used and the
        // assignments leave it unchanged. The video URL is filled only when introData itself is
        // non-null.
        val resolvedConfig = (detectionParameters?.tddConfig ?: remoteConfig)?.apply {
            cropRectangles = cropRectangles ?: remoteConfig?.cropRectangles
            introData?.videoURL = introData?.videoURL ?: remoteConfig?.introData?.videoURL
        }

        if (resolvedConfig != null) {
            applyConfig(resolvedConfig)
        } else {
            // The loading dialog is closed before the error sheet replaces it in the same field.
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
            loadingDialog = showErrorSheet(this, ::abortWithInvalidConfig)
        }
    }

    fun applyConfig(config: QuadaRexConfig) {
        quadaRexConfig = config

        val binding = binding as ListScreenBaseBinding
        binding.recyclerView.show()
        // Instructions come from the config, or from the bundled default array when the config has
        // none.
        instructionAdapter?.publishItems(
            quadaRexConfig?.introData?.instructions?.toList()
                ?: resources.getStringArray(ArrayRes.default_tdd_instructions).toList()
        )

        // The button stays disabled until every required model has been attempted.
        downloadModelsSequentially(requiredModels) {
            showInstructionsReady()
        }

        val videoSourceUrl = quadaRexConfig?.introData?.videoURL
        if (!videoSourceUrl.isNullOrEmpty()) {
            // Play icon overlays the thumbnail; frame(0L) below renders the video's first frame as
            // that thumbnail.
            glide.load(DrawableRes.ic_play).into(binding.secondaryImage)
            glide.load(videoSourceUrl)
                .frame(0L)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.primaryImage)
            binding.primaryImage.setOnClickListener { playInstructionVideo(videoSourceUrl) }
        } else {
            binding.secondaryImage.hide()
        }
    }

    /**
     * Hides the loading container and enables the button; called only from the final step of the
     * model downloads.
     */
    private fun showInstructionsReady() {
        val binding = binding as ListScreenBaseBinding
        binding.container.visibility = View.GONE
        binding.actionButton.isEnabled = true
    }

    // Downloads the models one after another, then calls onComplete
    fun downloadModelsSequentially(
        models: MutableSet<DetectionModel>,
        onComplete: () -> Unit
    ) {
        // Base case of the recursion: reached once all models have been taken from the set.
        if (models.isEmpty()) {
            onComplete()
            return
        }

        val currentModel = models.firstOrNull()
        // Removing before downloading means each model is attempted once per run, even when its
        // download fails.
        models.remove(currentModel)

        currentModel?.let {
            val eventData = HashMap<String, Any?>()
            eventData["tf_lite_model_name"] = it.modelName
            eventData["status"] = "start"
            trackEvent(AnalyticsEvent.EVENT_TDD_MODEL_DOWNLOAD, eventData)
        }

        // The next download starts only from this callback, so downloads never overlap; a failed
        // download is logged as "failed" and the chain still moves on, e.g. two models give start,
        // complete or failed, start, complete or failed, then onComplete.
        ModelDetector(context, currentModel!!, alrelioPref).downloadModel { success, _ ->
            currentModel?.let {
                val eventData = HashMap<String, Any?>()
                eventData["tf_lite_model_name"] = it.modelName
                eventData["status"] = if (success) "complete" else "failed"
                trackEvent(AnalyticsEvent.EVENT_TDD_MODEL_DOWNLOAD, eventData)
            }
            downloadModelsSequentially(models, onComplete)
        }
    }

    private fun createItemViewHolder(view: ViewDataBinding): TddItemViewHolder = TddItemViewHolder(view as ServItemTwoDeviceInstructionBinding)

    /**
     * Routes the toolbar back button through the same exit sheet as the system back press.
     */
    private fun onBackClicked() {
        onBackPressed()
    }

    private fun abortWithInvalidConfig() {
        trackEvent(
            AnalyticsEvent.EVENT_TDD_ABORTED,
            hashMapOf("tdd_abort_reason" to "invalid_config")
        )
        // Reports completion with code 405 and no result data, passing through Alrelio's extras
        // and request code.
        Alrelio.instance?.onCompletionCallback?.onComplete(
            405,
            null,
            null,
            null,
            Alrelio.instance?.extras,
            Alrelio.instance?.requestCode ?: DEFAULT_CODE
        )
        finish()
        // Leaves with a slide-down exit, mirroring the slide-up used when the detection screen
        // opens.
        overridePendingTransition(AnimRes.none, AnimRes.bottom_down)
    }

    /**
     * Same reporting and exit as abortWithInvalidConfig; only the abort reason in the event
     * differs.
     */
    private fun abortWithUserExit() {
        trackEvent(
            AnalyticsEvent.EVENT_TDD_ABORTED,
            hashMapOf("tdd_abort_reason" to "user_exit")
        )
        Alrelio.instance?.onCompletionCallback?.onComplete(
            405,
            null,
            null,
            null,
            Alrelio.instance?.extras,
            Alrelio.instance?.requestCode ?: DEFAULT_CODE
        )
        finish()
        overridePendingTransition(AnimRes.none, AnimRes.bottom_down)
    }

    private fun startQuadaRexDetection() {
        trackEvent(AnalyticsEvent.EVENT_TDD_STARTED, HashMap())
        val intent = Intent(context, QuadaRexDetectionActivity::class.java)
        // Reuses the same extra key that onCreate reads here, and adds the resolved config.
        intent.putExtra("crackedDetectionParameters", detectionParameters)
        intent.putExtra("TDDConfig", quadaRexConfig)
        startActivity(intent)
        overridePendingTransition(AnimRes.bottom_up, AnimRes.none)
    }

    /**
     * Opens the video player for the intro video chosen in applyConfig, logging the play event
     * first.
     */
    private fun playInstructionVideo(videoSourceUrl: String) {
        trackEvent(AnalyticsEvent.EVENT_TDD_PLAY_INSTRUCTION_VIDEO, HashMap())
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("VideoSource", "videoSourceUrl")
        intent.putExtra("VideoPath", videoSourceUrl)
        startActivity(intent)
    }

    /**
     * The manual override flag is added only after quadaRexConfig is set, so events tracked
     * before the config loads do not carry it.
     */
    fun trackEvent(eventName: AnalyticsEvent, eventData: HashMap<String, Any?>) {
        // Writes into the caller's map, so the map passed in is changed as well.
        quadaRexConfig?.manualOverride?.let {
            eventData["tdd_manual_override"] = it
        }
        // detectionParameters is null for any event tracked before onCreate reads the intent.
        AnalyticsTracker.trackEvent(readDeviceUtils, alrelioPref, eventName, eventData, detectionParameters)
    }
}
