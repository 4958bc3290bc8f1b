/*
 * Records a video with the Camera API and MediaRecorder, then lets the user replay it, retake it
 * or return it to the caller. onCreate picks size and duration caps and a CamcorderProfile from
 * the stored app config, and initView registers the activity as the SurfaceHolder callback. Once
 * the surface exists the preview starts, and surfaceChanged configures it and prepares a recorder.
 * The record button toggles between startRecordingSession and stopRecording through the shared
 * recording flag. A stop, whether from a tap or from the recorder reaching a cap, swaps the live
 * surface for playback of videoFile.
 */
package com.alrelio.threesixty.common.ImageUtility;

import app.util.FallbackValue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Config;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.binding.VideoPlayerDataBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import logging.Logger;

public class RecordVideoActivity extends BaseActivity2 implements View.OnClickListener,
        SurfaceHolder.Callback {
    private VideoPlayerDataBinding binding;
    /**
     * True between recorder.start() and the next stop or view reset; toggleRecording reads it to
     * choose start or stop, and surfaceChanged skips reconfiguration while it is set.
     */
    boolean recording = false;
    /**
     * Gates camera use in the surface callbacks and in startRecording.
     */
    boolean cameraEnabled = true;
    /**
     * Lets surfaceChanged stop a running preview before it changes camera parameters.
     */
    boolean previewStarted = false;
    private MediaRecorder recorder;
    private SurfaceHolder surfaceHolder;
    private CamcorderProfile camcorderProfile;
    private Camera camera;
    private File videoFile;
    /**
     * Default caps, replaced by the config's video values when present; the recorder receives them
     * converted to bytes and milliseconds.
     */
    private int maxFileSizeMb = 100;
    private int maxDurationSec = 120;

    private File createOutputFile(String extension) throws IOException {
        // The name is a yyyyMMddHHmmss timestamp, then 0 or 1 from rounding Math.random(), then
        // the extension: 14 digits, one more digit and, for example, .mp4.
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date())
                + Math.round(Math.random()) + extension;
        // Kept in the field because showPlayback and returnVideoResult later read the same file.
        videoFile = new File(
                appPreferences.getFilePath(name, "Acme"));

        Logger.debug("File path : " + videoFile.getAbsolutePath());
        Logger.debug("File exists : " + videoFile.exists());
        //noinspection ResultOfMethodCallIgnored
        videoFile.createNewFile();
        return videoFile;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        // Returns no presenter; the activity drives the camera and recorder itself.
        return null;
    }

    @Override
    protected boolean isToolbarShown() {
        return false;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarColorRes(R.color.colorBlack)
                .setNavigationBarColorRes(R.color.colorBlack)
                .setDisableBaseToolbar(true).build();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_stable, R.anim.anim_slide_out_down);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        overridePendingTransition(R.anim.anim_stable, R.anim.anim_slide_out_down);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids route to the same toggle, which picks start or stop from the recording
            // flag.
            case R.id.record_start:
            case R.id.record_stop:
                toggleRecording();
                break;
            case R.id.retake:
                onRetakeClicked();
                break;
            case R.id.use_it:
                returnVideoResult();
                break;
            case R.id.bottomText:
                closeActivity();
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (VideoPlayerDataBinding) bindContentView(R.layout.activity_video_recorder);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 480P is the fallback; the config can raise it only to a profile that the device reports
        // through hasProfile.
        camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        // A missing config or video section leaves the duration, size and quality defaults
        // unchanged.
        Config config = Hawk.get("appConfig");
        if (config != null && config.getVideoConfig() != null) {
            if (config.getVideoConfig().getMaxLength() != null)
                maxDurationSec = config.getVideoConfig().getMaxLength();

            if (config.getVideoConfig().getMaxFileSize() != null) {
                maxFileSizeMb = config.getVideoConfig().getMaxFileSize();
                // Also handed to ImageUtilityActivity through its static setter, so that class
                // receives the same size limit.
                ImageUtilityActivity.setMaxVideoSizeMb(maxFileSizeMb);
            }

            // A switch on a null String throws NullPointerException, so the quality must be
            // non-null here; any value other than 720P or 1080P keeps the 480P profile.
            String quality = FallbackValue.of(config.getVideoConfig().getQuality(), "").resolve();
            switch (quality) {
                case "720P":
                    if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P))
                        camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
                    break;
                case "1080P":
                    if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P))
                        camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
                    break;
                default:
            }
        }

        binding.surfaceView.setClickable(false);
        binding.videoView.setClickable(false);
        initView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.info("surfaceCreated");
        if (cameraEnabled) {
            camera = Camera.open();
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                previewStarted = true;
            } catch (IOException e) {
                // A failed preview setup is only logged, and previewStarted keeps its earlier
                // value.
                if (e.getMessage() != null) {
                    Logger.info(e.getMessage());
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
                               int height) {
        Logger.info("surfaceChanged");
        // Skipped while recording, so a surface change does not reconfigure a camera the recorder
        // holds.
        if (!recording && cameraEnabled) {
            if (previewStarted) {
                camera.stopPreview();
            }

            // Preview size and frame rate always come from the 480P profile, even when onCreate
            // chose 720P or 1080P for recording.
            CamcorderProfile cp = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewSize(cp.videoFrameWidth, cp.videoFrameHeight);

                parameters.setPreviewFrameRate(cp.videoFrameRate);

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

                camera.setParameters(parameters);

                camera.setPreviewDisplay(surfaceHolder);
                // Rotates the preview 90 degrees; startRecording sets the same orientation hint on
                // the recorded file.
                camera.setDisplayOrientation(90);

                camera.startPreview();
                previewStarted = true;
            } catch (IOException e) {
                if (e.getMessage() != null) {
                    Logger.error(e.getMessage());
                }
            }
            // Prepares a recorder as soon as the preview runs, so a later tap only has to call
            // start().
            startRecording();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.info("surfaceDestroyed");
        // Releases the recorder and the camera together; the next surfaceCreated opens the camera
        // again.
        recording = false;
        recorder.release();
        previewStarted = false;
        camera.release();
    }

    /**
     * Only configures and prepares a recorder; startRecordingSession calls start(). MediaRecorder
     * needs this order: sources, then profile, then output settings, then prepare.
     */
    private void startRecording() {
        if (recorder != null) {
            // A recorder from an earlier surface change is released before a new one replaces it.
            recorder.release();
        }
        recorder = new MediaRecorder();
        recorder.setOrientationHint(90);
        recorder.setPreviewDisplay(surfaceHolder.getSurface());

        if (cameraEnabled) {
            // The camera must be unlocked before MediaRecorder can take it over through setCamera.
            camera.unlock();
            recorder.setCamera(camera);
        }

        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        recorder.setProfile(camcorderProfile);

        // The extension follows the profile's container: THREE_GPP gives .3gp, any other format
        // .mp4.
        String ext = (camcorderProfile.fileFormat ==
                MediaRecorder.OutputFormat.THREE_GPP) ? ".3gp" : ".mp4";

        try {
            // Megabytes to bytes in long arithmetic: the default 100 gives 104,857,600 bytes.
            recorder.setMaxFileSize((long) maxFileSizeMb * 1024 * 1024);
            recorder.setOutputFile(createOutputFile(ext).getAbsolutePath());

            // Seconds to milliseconds: the default 120 gives 120000.
            recorder.setMaxDuration(maxDurationSec * 1000);

            recorder.setOnInfoListener((mr, what, extra) -> this.onRecorderInfo(mr, what, extra));
            recorder.prepare();
        } catch (IOException | IllegalStateException exc) {
            Logger.info("Couldn't create file" + exc.getLocalizedMessage());
            finish();
        }
    }

    private void onRecorderInfo(MediaRecorder mr, int what, int extra) {
        // Either cap ends the take: stopRecording switches to playback, and the toast tells the
        // user why.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            stopRecording();
            alrelioToast(getString(R.string.group_capture_max_limit_reached),
                    Toast.LENGTH_LONG, false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupPlayer() {
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(mediaController);
        binding.videoView.setClickable(false);
        // Touches are consumed and only reveal the controls, since the view itself is not
        // clickable.
        binding.videoView.setOnTouchListener((v, event) -> {
            mediaController.show();
            return true;
        });
    }

    private void setupClickListeners() {
        binding.btnCapture.setOnClickListener(this);
        binding.btnRecord.setOnClickListener(this);

        binding.btnRetake.setOnClickListener(this);
        binding.btnUseIt.setOnClickListener(this);

        binding.btnCancel.setOnClickListener(this);
        binding.btnBack.setOnClickListener(view -> onBackButtonClicked(view));
    }

    private void initView() {
        surfaceHolder = binding.surfaceView.getHolder();
        resetViews();
        // The callback is added after resetViews has made the surface visible; camera setup waits
        // for surfaceCreated.
        surfaceHolder.addCallback(this);

        setupPlayer();
        setupClickListeners();
    }

    /**
     * On back button clicked
     *
     * @param view view which is clicked.
     */
    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void closeActivity() {
        finish();
    }

    private void returnVideoResult() {
        Intent intent = new Intent();
        // File is Serializable, so the caller reads this extra with getSerializableExtra;
        // videoFile stays null until createOutputFile has run.
        intent.putExtra("video", videoFile);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onRetakeClicked() {
        // Restores only the recording views and flag; the video file and the recorder are left as
        // they are.
        resetViews();
    }

    private void toggleRecording() {
        if (recording) {
            stopRecording();
        } else {
            startRecordingSession();
        }
    }

    private void startRecordingSession() {
        // The recorder is null until startRecording has run, so a tap before the surface is ready
        // does nothing.
        if (recorder != null) {
            recording = true;
            recorder.start();

            binding.btnRecord.setImageResource(R.drawable.ic_record_stop);
            binding.btnRecord.setVisibility(View.VISIBLE);
            Logger.info("Recording Started");
        }
    }

    private void stopRecording() {
        if (recorder != null) {
            recording = false;
            try {
                // MediaRecorder.stop() throws RuntimeException when no valid data was recorded,
                // for example right after start; the error is logged and playback still shows.
                recorder.stop();
            } catch (RuntimeException runtimeException) {
                if (runtimeException.getMessage() != null) {
                    Logger.error(runtimeException.getMessage());
                }
            }

            showPlayback();
            Logger.info("Recording Stopped");
        }
    }

    private void resetViews() {
        binding.layoutPlaybackActions.setVisibility(View.GONE);
        binding.videoView.setVisibility(View.GONE);

        binding.surfaceView.setVisibility(View.VISIBLE);

        binding.btnRecord.setImageResource(R.drawable.ic_record_start);
        binding.btnRecord.setVisibility(View.VISIBLE);
        recording = false;
    }

    private void showPlayback() {
        // videoFile is null only if no output file was created, in which case the recording views
        // return.
        if (videoFile != null) {
            binding.layoutPlaybackActions.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoView.setVideoURI(Uri.fromFile(videoFile));
            binding.videoView.start();

            binding.surfaceView.setVisibility(View.GONE);
            binding.btnRecord.setVisibility(View.GONE);
        } else {
            resetViews();
        }
    }
}
