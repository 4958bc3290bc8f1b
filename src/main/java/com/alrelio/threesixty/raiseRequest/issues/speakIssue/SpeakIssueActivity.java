/*
 * Records a voice note of up to 30 seconds for an issue, plays it back, and returns it to the
 * caller, uploading it first when it is new. readIntent copies the passed voice into originalVoice
 * and currentVoice. initView then either loads that voice and measures it or, when editing is
 * allowed, creates a fresh file name, path and AttachFile through the presenter. The buttons route
 * through onClick: record and play request audio permission with startRecording or startPlayback
 * as the callback, and the stop button ends whichever is running. The player, recorder, path, name
 * and duration are static fields shared by every step, and both submit and back end in
 * onAttachSuccess, which returns the voice with result code 51.
 */
package com.alrelio.threesixty.raiseRequest.issues.speakIssue;

import app.util.IntentExtras;
import app.util.PermissionHelper;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.AttachFileKt;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocServiceUploadDocType;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import databinding.ActivitySpeakIssueBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import attach.audio.AudioAttachPresenter;
import attach.audio.AudioAttachView;
import base.BaseView2;
import logging.Logger;
import config.AppConstants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SpeakIssueActivity extends BaseActivity2 implements AudioAttachView, View.OnClickListener {

    private ActivitySpeakIssueBinding binding;
    /**
     * Set from outside by SpeakIssueActivity_MembersInjector; it creates the audio AttachFile and
     * uploads it.
     */
    AudioAttachPresenter presenter;
    /**
     * Being static, the player and recorder outlive one activity instance; each stop path nulls
     * them after release, so later null checks see nothing running.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaRecorder mediaRecorder;
    private int consumerServiceRequestId;
    private ObjectAnimator progressAnimator;
    private CountDownTimer recordTimer, playbackTimer;
    private boolean readOnly, pushed;
    /**
     * originalVoice is what the caller passed; currentVoice starts as that same object and is
     * replaced when a new recording is created, which is what isVoiceUnchanged detects.
     */
    private AttachFile currentVoice, originalVoice;
    private static String recordingName;
    private static String filePath;
    /**
     * True once a voice exists to play, whether loaded or finished, and false while the microphone
     * is still capturing.
     */
    private boolean recording;
    private boolean playing;
    /**
     * Written by measureDuration; if measuring fails it keeps the previous value.
     */
    private static long durationMillis;

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getCustomView() {
        // Returns this activity, which implements AudioAttachView.
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099689)
                .build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(2131953205), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String s, boolean isSuccess) {
        alrelioToast(s, Toast.LENGTH_SHORT, isSuccess);
    }

    public void initView() {
        setupToolbar();
        // An existing voice opens ready to play; with none, an editable screen prepares a fresh
        // file and shows the record button, and a read-only screen with no voice sets neither
        // state.
        if (hasValidVoiceFile()) {
            loadExistingVoice();
            measureDuration();
            showIdleState();
        } else if (!readOnly) {
            createNewRecording();
            showRecordedState();
        }
        // Runs after the state is chosen because it reads recording: the actions layout shows only
        // when a voice exists and editing is allowed.
        updateRecordVisibility();
        setClickListeners();
    }

    @SuppressLint("AnimatorKeep")
    private void updateRecordVisibility() {
        boolean showRecord = recording && !readOnly;
        binding.layoutActions.setVisibility(showRecord ? View.VISIBLE : View.GONE);
    }

    private void setupToolbar() {
        String title = readOnly ? getString(2131952531) : getString(2131953276);
        SystemBarInfoBuilder
                .setToolbarTitle(title)
                .setNavigationIcon(pushed ? 2131231181 : 2131231198);
        refreshSystemBars();
    }

    /**
     * A voice counts as present when its remote path is an http URL or, failing that, when its
     * local path is non-empty; a null voice has none.
     */
    private boolean hasValidVoiceFile() {
        if (currentVoice != null) {
            if (AttachFileKt.isValidHttpUrl(currentVoice.getFilePath())) {
                return true;
            } else return !TextUtils.isEmpty(currentVoice.getLocalFilePath());
        }
        return false;
    }

    private void loadExistingVoice() {
        recording = true;
        recordingName = currentVoice.getFileName();
        // The remote URL wins over a local path when both are set, matching the order in
        // hasValidVoiceFile.
        if (AttachFileKt.isValidHttpUrl(currentVoice.getFilePath())) {
            filePath = currentVoice.getFilePath();
        } else if (!TextUtils.isEmpty(currentVoice.getLocalFilePath())) {
            filePath = currentVoice.getLocalFilePath();
        }
    }

    private void createNewRecording() {
        recording = false;
        // The timestamp pattern adds 14 digits to the second, so names differ only for recordings
        // made in different seconds.
        recordingName = "Recording_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
        filePath = appPreferences.getMediaFilePath(recordingName + ".ogg", "MediaVault");
        // The AttachFile is created before anything is recorded, so submit has an object to upload
        // once the file is filled.
        currentVoice = presenter.createAudioFile(recordingName, filePath, consumerServiceRequestId);
        resetTimerText();
    }

    private void showRecordedState() {
        binding.btnRecord.setVisibility(View.VISIBLE);
        binding.btnPlay.setVisibility(View.GONE);
        binding.btnStop.setVisibility(View.GONE);
        binding.tvMessage.setText(2131953884);
    }

    private void showIdleState() {
        binding.btnRecord.setVisibility(View.GONE);
        binding.btnPlay.setVisibility(View.VISIBLE);
        binding.btnStop.setVisibility(View.GONE);
        binding.tvMessage.setText(2131953883);
    }

    private void showPlaybackState() {
        binding.btnRecord.setVisibility(View.GONE);
        binding.btnPlay.setVisibility(View.GONE);
        binding.btnStop.setVisibility(View.VISIBLE);
        binding.tvMessage.setText(2131953885);
    }

    private void resetTimerText() {
        // Shows 30, the same limit that startRecordTimer counts down from and the record animation
        // spans.
        setTimerText(String.valueOf(30L));
    }

    // Reads the length of the current file into durationMillis and shows it in seconds
    private void measureDuration() {
        // A temporary player is prepared only to read the length, then released so playback can
        // create its own.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            durationMillis = mediaPlayer.getDuration();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IOException ioe) {
            mediaPlayer.release();
            mediaPlayer = null;
            Logger.log("Exception in measuring recorded time : " + ioe.getMessage());
        }
        // Example: 45300 ms shows as 45, because integer division drops the fraction.
        setTimerText(String.valueOf(durationMillis / 1000));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id to clear, submit, play, record or the stop toggle;
        // any other id does nothing.
        switch (view.getId()) {
            case 2131361948:
                clearVoice();
                break;
            case 2131362003:
                submitVoice();
                break;
            case 2131362681:
                onPlayClick();
                break;
            case 2131362691:
                requestRecordPermission();
                break;
            case 2131362695:
                toggleRecording();
                break;
            default:
                break;
        }
    }

    private void onPlayClick() {
        // Play is ignored until a voice exists and while playback is already running.
        if (recording && !playing) {
            requestPlayPermission();
        }
    }

    private void requestPlayPermission() {
        // startPlayback is handed to PermissionHelper as the callback of the audio permission
        // request instead of being called directly.
        PermissionHelper.requestPermissions(this,
                AppConstants.AUDIO_PERMISSIONS,
                this::startPlayback,
                bottomSheetDialog);
    }

    private void requestRecordPermission() {
        PermissionHelper.requestPermissions(this,
                AppConstants.AUDIO_PERMISSIONS,
                this::startRecording,
                bottomSheetDialog);
    }

    /**
     * While capturing, recording is still false, so this branch ends the capture; once a voice
     * exists, the same button only stops playback.
     */
    private void toggleRecording() {
        if (!recording) {
            finishRecording();
            updateRecordVisibility();
        } else {
            if (playing) stopPlayer();
        }
    }

    private void submitVoice() {
        Logger.log("Submit voice");
        if (playing) stopPlayer();
        // Submitting with no voice does nothing and leaves the screen open.
        if (!hasValidVoiceFile()) return;
        // An unchanged voice is returned without uploading it again.
        if (isVoiceUnchanged()) {
            onAttachSuccess();
        } else {
            showProgress();
            submitAttachment();
        }
    }

    private void submitAttachment() {
        // A positive request id tags the upload with that id; otherwise it is tagged with the user
        // id under the UserID key.
        if (consumerServiceRequestId > 0) {
            currentVoice.setDocServiceParam(new DocServiceParam(String.valueOf(consumerServiceRequestId),
                    "ConsumerServiceRequestID",
                    DocServiceUploadDocType.TYPE_CSR_DOC.getDocType(),
                    "Issue"));
        } else {
            currentVoice.setDocServiceParam(new DocServiceParam(String.valueOf(appPreferences.getUserId()),
                    "UserID",
                    DocServiceUploadDocType.TYPE_CSR_DOC.getDocType(),
                    "Issue"));
        }
        presenter.uploadAudioFile(context, currentVoice);
    }

    private boolean isVoiceUnchanged() {
        // Reference comparison: a different object with equal content still counts as changed.
        return currentVoice == originalVoice;
    }

    private void clearVoice() {
        Logger.log("Clear voice");
        // Playback is stopped before the state is wiped, so the player is released while its path
        // is still known.
        if (playing) stopPlayer();
        resetState();
        showRecordedState();
        updateRecordVisibility();
    }

    private void resetState() {
        recording = false;
        currentVoice = null;
        originalVoice = null;
        recordingName = "";
        filePath = "";
        resetTimerText();
        // Runs last and replaces the blank name and path with a fresh file and AttachFile;
        // originalVoice stays null, so a later submit uploads.
        createNewRecording();
    }

    private void finishRecording() {
        try {
            setControlsVisible(true);
            resetProgress();
            cancelRecordTimer();
            // The recorder is stopped and the file closed before measureDuration below reads its
            // length.
            stopRecorder();
            // Marking that a voice exists switches the toggle button to stopping playback and
            // shows the actions layout.
            this.recording = true;
            showIdleState();
            updateRecordVisibility();
            measureDuration();
        } catch (Exception e) {
            Logger.log(e.getLocalizedMessage());
        }
    }

    private void stopPlayer() {
        try {
            setControlsVisible(true);
            resetProgress();
            cancelPlaybackTimer();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            this.playing = false;
            showIdleState();
            // Measuring again puts the full length back in the timer text after playback.
            measureDuration();
        } catch (Exception e) {
            Logger.log(e.getLocalizedMessage());
        }
    }

    private void stopRecorder() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception e) {
            Logger.log("Exception : " + e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void cancelPlaybackTimer() {
        if (playbackTimer != null) playbackTimer.cancel();
    }

    private void cancelRecordTimer() {
        if (recordTimer != null) recordTimer.cancel();
    }

    private void animateProgressFromDuration(long durationMs) {
        binding.progressBar.setProgress(0.0F);
        // Targets a full ring (1) and runs it over durationMs through animateProgress.
        binding.progressBar.setMarkerProgress(1);
        animateProgress(binding.progressBar, null, 1, durationMs);
        binding.progressBar.setMarkerProgress(1);
    }

    private static void updateProgress(HoloCircularProgressBar progressBar, ValueAnimator animation) {
        progressBar.setProgress((float) animation.getAnimatedValue());
    }

    private void resetProgress() {
        if (progressAnimator != null) {
            // Zero duration makes cancel and end jump straight to the finish, where the listener
            // sets progress to its target; the two lines below then reset it to zero.
            progressAnimator.setDuration(0);
            progressAnimator.cancel();
            progressAnimator.end();
        }
        binding.progressBar.setProgress(0);
        binding.progressBar.setMarkerProgress(0);
    }

    // Counts the elapsed playback seconds up from zero
    private void startPlaybackTimer() {
        playbackTimer = new CountDownTimer(durationMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: a 12400 ms clip rounds to 12 s; a tick with 9400 ms left shows 12 - 9 =
                // 3 seconds elapsed.
                setTimerText(String.valueOf(Math.round(getRecordDuration() / 1000.0) - (millisUntilFinished / 1000)));
            }

            public void onFinish() {
                stopPlayer();
            }
        }.start();
    }

    private void startPlayback() {
        // Measured again so that durationMillis matches the file before it sizes the timer and the
        // animation.
        measureDuration();
        showPlaybackState();
        setControlsVisible(false);
        // A failed prepare releases the player and returns to the idle state without starting the
        // animation or timer.
        if (filePath != null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                Logger.log(e.getLocalizedMessage());
                cancelPlaybackTimer();
                resetProgress();
                mediaPlayer.release();
                mediaPlayer = null;
                stopPlayer();
                return;
            }
            // The animation and timer start only once the player has started, and both are sized
            // by the measured duration.
            animateProgressFromDuration(getRecordDuration());
            startPlaybackTimer();
            this.playing = true;
        }
    }

    private static long getRecordDuration() {
        return durationMillis;
    }

    private void startRecording() {
        resetTimerText();
        // The play-state layout is reused while recording, so the stop button ends a capture
        // through toggleRecording.
        showPlaybackState();
        setControlsVisible(false);
        // A recorder failure releases the recorder and returns to the record state without
        // starting the timer.
        if (recordingName != null && filePath != null) {
            try {
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFile(filePath);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException | IllegalStateException ioe) {
                resetProgress();
                cancelRecordTimer();
                Logger.log(ioe.getLocalizedMessage());
                mediaRecorder.release();
                mediaRecorder = null;
                setControlsVisible(true);
                showRecordedState();
                return;
            }
            // The ring fills over the same 30 seconds as the record timer.
            animateProgressFromDuration(30000L);
            startRecordTimer();
        }
    }

    private void setControlsVisible(boolean visible) {
        if (visible) {
            binding.layoutControls.setVisibility(View.VISIBLE);
            binding.layoutProgress.setVisibility(View.GONE);
        } else {
            binding.layoutControls.setVisibility(View.GONE);
            binding.layoutProgress.setVisibility(View.VISIBLE);
        }
    }

    // Recording stops on its own after 30 seconds
    private void startRecordTimer() {
        recordTimer = new CountDownTimer(30000L, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks show whole seconds left, counting down from 30; onFinish runs the same
                // finishRecording path as pressing stop.
                setTimerText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                finishRecording();
            }
        }.start();
    }

    private void setTimerText(String time) {
        binding.tvTimer.setText(time);
    }

    @SuppressLint("AnimatorKeep")
    private void animateProgress(HoloCircularProgressBar progressBar, Animator.AnimatorListener endListener, float progressTo, long duration) {
        // Animates the bar's progress property to progressTo; the listener pins that final value
        // on cancel or end, so an interrupted run still lands there.
        progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progressTo);
        progressAnimator.setDuration(duration);
        progressAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                progressBar.setProgress(progressTo);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(progressTo);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        if (endListener != null) {
            progressAnimator.addListener(endListener);
        }
        progressAnimator.reverse();
        progressAnimator.addUpdateListener(animation -> {
            updateProgress(progressBar, animation);
        });
        progressBar.setMarkerProgress(progressTo);
        progressAnimator.start();
    }

    public void setClickListeners() {
        binding.btnRecord.setOnClickListener(this);
        binding.btnPlay.setOnClickListener(this);
        binding.btnStop.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySpeakIssueBinding) bindContentView(2131558532);
        readIntent();
        initView();
    }

    public static Intent newIntent(Context context, int consumerServiceRequestId, AttachFile attachFile, boolean readOnly, boolean pushed) {
        Intent intent = new Intent(context, SpeakIssueActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestId);
        intent.putExtra("IssueVoice", attachFile);
        intent.putExtra("IsReadOnly", readOnly);
        intent.putExtra("isPushed", pushed);
        return IntentExtras.prepareIntent(intent);
    }

    private void readIntent() {
        Intent intent = getIntent();
        IntentExtras.validateIntent(intent, this);
        consumerServiceRequestId = intent.getIntExtra("ConsumerServiceRequestID", -1);
        // Null when the caller passed no voice; hasValidVoiceFile then reports none.
        originalVoice = intent.getParcelableExtra("IssueVoice");
        readOnly = intent.getBooleanExtra("IsReadOnly", false);
        // pushed defaults to true when the extra is missing, readOnly to false.
        pushed = intent.getBooleanExtra("isPushed", true);
        currentVoice = originalVoice;
    }

    @Override
    public void onAttachSuccess() {
        Intent intent = new Intent();
        intent.putExtra("IssueVoice", currentVoice);
        IntentExtras.prepareIntent(intent);
        // Result code 51 carries currentVoice for both submit and back.
        setResult(51, intent);
        finish();
        overridePendingTransition(2130772034, pushed ? 2130771999 : 2130772032);
    }

    @Override
    public void onBackPressed() {
        if (playing) stopPlayer();
        else {
            // When not playing, any capture timer and recorder are stopped; both calls do nothing
            // if nothing is running.
            cancelRecordTimer();
            stopRecorder();
        }
        // Back drops any new recording by returning the original voice, which may be null.
        currentVoice = originalVoice;
        onAttachSuccess();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
