/*
 * Previews a recorded video from the fragment arguments and lets the user submit it, retake it or
 * play it full screen. onViewCreated reads the parameters and DocumentDetails, turns the local
 * path into a File and then calls initView, which draws the first frame as a thumbnail and wires
 * three click targets. Submit hands the details and file to the host QuadaRexVideoCaptureActivity.
 * Retake removes this fragment and recreates the host, and preview opens VideoPlayerActivity. Each
 * action logs its own analytics event before acting, and onResume closes the screen with a message
 * when no file could be built.
 */
package review

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.databinding.ServFragmentVideoBinding
import resourceids.LayoutIds
import resourceids.StringRes
import di.DaggerActivityDependencyInjector
import shared.AppStrings
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import java.io.File
import kotlin.jvm.JvmField
import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.activity.BaseViewModule
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.fragment.BaseFragment
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoCaptureActivity
import alrelio.consumer.mirrortestsdk.velsaren.video.VideoPlayerActivity

class QuadaRexVideoFragment : BaseFragment<Any, BaseDependencyInjectorComponent, ServFragmentVideoBinding>(), BaseView {

    /**
     * Inject dependencies
     */
    @JvmField
    var readDeviceUtils : ReadDeviceUtils? = null

    /**
     * This is null only when documentDetails or its localFilePath is null; a File is built without
     * checking that it exists on disk.
     */
    private var videoFile: File? = null
    private var velsaRenParameters: VelsaRenParameters? = null
    private var documentDetails: DocumentDetails? = null

    /**
     * Dependency initialisation for Dagger
     * @param activityComponent
     * @param viewModule
     */
    override fun initialiseDependencyInjector(
        activityComponent: Any?,
        viewModule: BaseViewModule?
    ): BaseDependencyInjectorComponent {
        return DaggerActivityDependencyInjector.builder()
            .baseViewModule(viewModule)
            .baseActivityComponent(activityComponent as BaseActivityComponent?)
            .build()
    }

    /**
     * Injects dependencies initiated by initialiseDependencyInjector()
     * @param dependencyInjectorComponent
     */
    override fun callDependencyInjector(dependencyInjectorComponent: BaseDependencyInjectorComponent?) {
        val component = dependencyInjectorComponent as DependencyInjectorComponent?
        component?.injectDependencies(this)
    }

    override fun getFragmentLayoutId(): Int {
        return LayoutIds.fragment_two_device_video
    }

    override fun getSystemBarsInfo(): SystemBarInfo? {
        return null
    }

    override fun showProgress() {
        showLoadingDialog(getString(StringRes.please_wait), false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun initView() {
        // Glide's frame() takes a time in microseconds, so DEFAULT_STATE 0 selects the first
        // frame. No thumbnail is requested when there is no file.
        videoFile?.also { video ->
            glide
                .load(video)
                .frame(DEFAULT_STATE.toLong())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.shapeImageView)
        }

        binding.rootLayout.setOnClickListener { onPreviewClicked(it) }

        binding.firstButton.setOnClickListener { onSubmitClicked(it) }

        binding.secondButton.setOnClickListener { onRetakeClicked(it) }

        // This is logged on every initView call, with no extra properties.
        AnalyticsTracker.trackEvent(
            readDeviceUtils,
            alrelioPref,
            AnalyticsEvent.EVENT_TDD_VIDEO_REVIEW,
            hashMapOf(),
            velsaRenParameters
        )
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun showToastMessage(message: String?, shouldFinish: Boolean) {
        alrelioToast(message, Toast.LENGTH_LONG, shouldFinish)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parameters and details are read before the File is derived and before initView, which
        // depends on both.
        velsaRenParameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("crackedDetectionParameters", VelsaRenParameters::class.java)
        }else{
            arguments?.getParcelable("crackedDetectionParameters")
        }
        documentDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("documentDetails", DocumentDetails::class.java)

        } else {
            arguments?.getParcelable("documentDetails")
        }
        videoFile = documentDetails?.localFilePath?.let { videoPath ->
            File(videoPath)
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, not once. It passes true as the finish flag, the same
        // argument showToastMessage forwards as shouldFinish.
        if (videoFile == null) {
            alrelioToast(getString(AppStrings.video_file_missing), Toast.LENGTH_LONG, true)
        }
    }

    private fun onRetakeClicked(view: View?) {
        AnalyticsTracker.trackEvent(
            readDeviceUtils,
            alrelioPref,
            AnalyticsEvent.EVENT_TDD_VIDEO_REPEATED,
            hashMapOf(),
            velsaRenParameters
        )
        // The fragment is removed first, with commitAllowingStateLoss so the transaction is
        // accepted even after state has been saved; recreate() then rebuilds the activity for a
        // new recording.
        activity?.apply {
            supportFragmentManager.beginTransaction().remove(this@QuadaRexVideoFragment)
                .commitAllowingStateLoss()
            recreate()
        }
    }

    private fun onPreviewClicked(view: View) {
        // Without a path nothing happens, not even the event. The player receives the raw path
        // together with the key videoSourceFile.
        documentDetails?.localFilePath?.also { videoPath ->
            AnalyticsTracker.trackEvent(
                readDeviceUtils,
                alrelioPref,
                AnalyticsEvent.EVENT_TDD_VIDEO_RECORD_PREVIEW,
                hashMapOf(),
                velsaRenParameters
            )
            startActivity(
                VideoPlayerActivity.getCallingIntent(
                    context,
                    videoPath,
                    "videoSourceFile"
                )
            )
        }
    }

    /**
     * The host must be a QuadaRexVideoCaptureActivity, since this cast is unchecked.
     * documentDetails and videoFile are forwarded as they are, possibly null.
     */
    private fun onSubmitClicked(view: View?) {
        AnalyticsTracker.trackEvent(
            readDeviceUtils,
            alrelioPref,
            AnalyticsEvent.EVENT_TDD_VIDEO_SUBMIT,
            hashMapOf(),
            velsaRenParameters
        )

        (activity as QuadaRexVideoCaptureActivity).onImageCaptured(
            documentDetails = documentDetails,
            videoFile = videoFile
        )
    }

    companion object {
        /**
         * This is the frame time, in microseconds, used for the thumbnail.
         */
        const val DEFAULT_STATE = 0
    }
}
