// Stand-in for CameraX's Recorder (androidx.camera:camera-video): there is no camera or encoder here. A recording
// writes what the back camera's lens sees (ProcessCameraProvider.lens), one JPEG frame each half second, to its
// output file; stopped, it is finalised with that file, or with no valid data when the lens saw nothing. Its
// listener gets the Start and Finalize events as CameraX's does.
package androidx.camera.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.lifecycle.ProcessCameraProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Recorder implements VideoOutput {

    private static final long FRAME_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PendingRecording pending;
    private ByteArrayOutputStream clip;
    private int frames;
    private long started;

    private Recorder() {
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        request.willNotProvideSurface();
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
        return new PendingRecording(context, this, options);
    }

    Recording start(PendingRecording pendingRecording) {
        pending = pendingRecording;
        clip = new ByteArrayOutputStream();
        frames = 0;
        started = android.os.SystemClock.elapsedRealtime();
        Recording recording = Recording.from(pendingRecording, 1);
        send(VideoRecordEvent.start(pendingRecording.getOutputOptions(), stats()));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap seen = ProcessCameraProvider.lens;
                if (seen != null) {
                    seen.compress(Bitmap.CompressFormat.JPEG, 80, clip);
                    frames++;
                }
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }, FRAME_INTERVAL_MS);
        return recording;
    }

    void stop(Recording recording, int error, Throwable cause) {
        handler.removeCallbacksAndMessages(null);
        OutputOptions options = pending.getOutputOptions();
        File file = ((FileOutputOptions) options).getFile();
        if (frames == 0) {
            send(VideoRecordEvent.finalizeWithError(options, stats(), OutputResults.of(Uri.EMPTY),
                    VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA, new IllegalStateException("Nothing was recorded")));
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            clip.writeTo(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        send(VideoRecordEvent.finalize(options, stats(), OutputResults.of(Uri.fromFile(file))));
    }

    void pause(Recording recording) {
    }

    void resume(Recording recording) {
    }

    void mute(Recording recording, boolean muted) {
    }

    private RecordingStats stats() {
        return RecordingStats.of((android.os.SystemClock.elapsedRealtime() - started) * 1_000_000L, clip.size(),
                AudioStats.of(AudioStats.AUDIO_STATE_DISABLED, null, AudioStats.AUDIO_AMPLITUDE_NONE, 0));
    }

    private void send(VideoRecordEvent event) {
        pending.getListenerExecutor().execute(() -> pending.getEventListener().accept(event));
    }

    public static final class Builder {
        public Builder setQualitySelector(QualitySelector qualitySelector) {
            return this;
        }

        public Recorder build() {
            return new Recorder();
        }
    }
}
