/*
 * Full-screen player for a single video, given by URL or local path and shown in a VideoView with
 * a MediaController. onCreate binds the layout, and readIntentAndInit closes the screen when the
 * path is empty. Otherwise initView sets the video source, shows a progress dialog and waits for
 * the prepared callback, which starts playback and hides the dialog. createIntent builds the
 * matching intent, and a download button appears only when the caller allowed it.
 */
package com.alrelio.threesixty.common.ImageUtility;

import app.util.IntentExtras;
import app.util.AppUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFileKt;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.io.File;

import app.binding.VideoBannerBindingBase;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
public class ShowVideoActivity extends BaseActivity2 implements BaseView2 {

    private VideoBannerBindingBase binding;
    private String videoPath;
    private boolean downloadable;

    /**
     * Creates an intent that starts this activity.
     *
     * @param context        Host class or the context to be used.
     * @param videoPath      Video Path to be loaded
     * @param isDownloadable Whether the video may be saved.
     * @return an intent with extras to start this activity.
     */
    public static Intent createIntent(
            @NonNull Context context, @NonNull String videoPath, boolean isDownloadable) {
        Intent intent = new Intent(context, ShowVideoActivity.class);
        // Stored under the "image" key, which readIntentAndInit reads back as the video path.
        intent.putExtra("image", videoPath);
        intent.putExtra("IsDownloadable", isDownloadable);
        return IntentExtras.prepareIntent(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        bindClickListeners();
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(binding.videoView);

        // show option to save video anyway
        if(downloadable){
            binding.btnDownload.setVisibility(View.VISIBLE);
        }

        binding.videoView.setMediaController(mediaController);
        binding.videoView.setClickable(false);
        // Touches are consumed and only show the controller, since the view itself is not
        // clickable.
        binding.videoView.setOnTouchListener((v, event) -> {
            mediaController.show();
            return true;
        });

        // when trying to play a file from the server
        if (AttachFileKt.isValidHttpUrl(videoPath)) {
            // A URI that fails to set closes the screen before any progress dialog is shown.
            try {
                binding.videoView.setVideoURI(Uri.parse(videoPath));
            } catch (Exception e) {
                showToastMessage(
                        getString(R.string.no_video_selected), true);
                finish();
                return;
            }
        }

        // when trying to play a file from device
        else {
            File file = new File(videoPath);
            // A missing local file closes the screen without a message.
            if (!file.exists()) {
                finish();
                return;
            }

            binding.videoView.setVideoURI(Uri.fromFile(file));
        }

        // The dialog stays up until onVideoPrepared, registered next, starts the video and hides
        // it.
        showProgress();
        binding.videoView.setOnPreparedListener(this::onVideoPrepared);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_stable, R.anim.anim_down_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (VideoBannerBindingBase) bindContentView(R.layout.activity_show_video);
        // Slides in on open; onBackPressed uses the matching exit animation.
        overridePendingTransition(R.anim.anim_down_in, R.anim.anim_stable);
        readIntentAndInit();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void readIntentAndInit() {
        IntentExtras.readIntent(getIntent(), this);
        videoPath = getIntent().getStringExtra("image");
        downloadable = getIntent().getBooleanExtra("IsDownloadable", false);
        // Covers both an absent extra, which is null, and an empty string.
        if (TextUtils.isEmpty(videoPath)) {
            showToastMessage(getString(R.string.no_video_selected), true);
            finish();
        } else {
            initView();
        }
    }

    /**
     * To listen all click and assign our interface for click.
     */
    public void bindClickListeners() {
        binding.btnBack.setOnClickListener(view -> onBackButtonClicked(view));
        binding.btnDownload.setOnClickListener(view -> onSaveButtonClicked(view));
    }

    /**
     * On back button clicked
     *
     * @param view view which is clicked.
     */
    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void onSaveButtonClicked(View view) {
        saveVideo();
    }

    private void saveVideo() {
        // Does nothing when the base activity's screenContext is null.
        if (this.screenContext != null) {
            if (!TextUtils.isEmpty(this.videoPath)) {
                // The file name is "mp4", the time in milliseconds and ".mp4", so a time of 123 ms
                // gives mp4123.mp4.
                AppUtils.startDownload(
                        this, videoPath, "mp4" + System.currentTimeMillis() + ".mp4");

            } else {
                showToastMessage(getString(R.string.no_image_selected), true);
            }
        }
    }

    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        binding.videoView.start();
        hideProgress();
    }

    @Override
    public void showToastMessage(String message, boolean isFailure) {
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        // Returns no presenter; this screen only plays and downloads the video.
        return null;
    }

    @Override
    protected boolean isToolbarShown() {
        return false;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(R.color.colorBlackBackground)
                .setNavigationBarColorRes(R.color.colorBlackBackground)
                .setDisableBaseToolbar(true)
                .build();
    }
}
