package alrelio.consumer.mirrortestsdk.velsaren.video

import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.databinding.VideoPlayerBinding
import app.di7.BaseAlrelioActivity
import common.LayoutIds
import java.io.File

/**
 * Plays one video: an instruction video from its URL ("videoSourceUrl") or a recorded clip from
 * its file ("videoSourceFile"). The play button starts and pauses it.
 */
class VideoPlayerActivity : BaseAlrelioActivity<VideoPlayerBinding>(), BaseView {

    private var videoPath: String? = null
    private var videoSource: String? = null

    override fun callDependencyInjector(component: BaseDependencyInjectorComponent) {
        (component as DependencyInjectorComponent).injectDependencies(this)
    }

    override fun getBaseView(): BaseView = this

    override fun getLayoutId(): Int = LayoutIds.activity_video_player

    override fun getSystemBarsInfo(): SystemBarInfo = systemBarInfoBuilder
        .setDisableBaseToolbar(true)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoSource = intent?.getStringExtra("VideoSource")
        videoPath = intent?.getStringExtra("VideoPath")
        initView()
    }

    override fun initView() {
        val videoView = binding?.videoView ?: return
        val path = videoPath
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        if (videoSource == "videoSourceFile") videoView.setVideoURI(Uri.fromFile(File(path)))
        else videoView.setVideoURI(Uri.parse(path))
        videoView.setOnCompletionListener { binding?.playButton?.visibility = View.VISIBLE }
        videoView.setOnErrorListener { _, _, _ ->
            showToastMessage(getString(com.alrelio.threesixty.R.string.message_error_occured), true)
            true
        }
        binding?.playButton?.setOnClickListener { togglePlayback() }
        binding?.playerContainer?.setOnClickListener { togglePlayback() }
        videoView.start()
        binding?.playButton?.visibility = View.GONE
    }

    private fun togglePlayback() {
        val videoView = binding?.videoView ?: return
        if (videoView.isPlaying) {
            videoView.pause()
            binding?.playButton?.visibility = View.VISIBLE
        } else {
            videoView.start()
            binding?.playButton?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.videoView?.pause()
    }

    override fun showProgress() {
        showLoadingDialog("", false)
    }

    override fun showToastMessage(message: String?, isLong: Boolean) {
        alrelioToast(message, Toast.LENGTH_LONG, isLong)
    }

    companion object {
        @JvmStatic
        fun getCallingIntent(context: Context, videoPath: String, videoSource: String): Intent =
            Intent(context, VideoPlayerActivity::class.java)
                .putExtra("VideoPath", videoPath)
                .putExtra("VideoSource", videoSource)
    }
}
