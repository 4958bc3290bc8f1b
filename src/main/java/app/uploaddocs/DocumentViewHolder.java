/*
 * Binds one uploaded document to a list row and decides what tapping it opens. bind fills the text
 * fields, formats the update time, loads a thumbnail through the Glide request manager and
 * attaches a click handler only when the document has a type. On click the type picks the first
 * matching branch: images open an image viewer, pdf or txt a dialog, video the video screen, audio
 * SpeakIssueActivity, and any other type starts a download. The host activity is used to launch
 * screens, look up strings and format dates.
 */
package app.uploaddocs;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.util.DateUtils;
import app.util.AppUtils;
import app.util.AttachFileUtilsKt;
import app.util.FallbackValue;

import app.documents.model.UploadedDocuments;

import app.di3.BaseActivity2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.common.ImageUtility.ShowVideoActivity;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.DocType;
import com.alrelio.threesixty.raiseRequest.issues.speakIssue.SpeakIssueActivity;

import io.reactivex.rxjava3.core.Observable;

import app.binding.ItemViewDocumentBinding;

import app.document.AlertDialogBuilder;
class DocumentViewHolder extends AbstractBetterViewHolder<UploadedDocuments, ItemViewDocumentBinding> {

    /**
     * Host used to launch viewers, show dialogs, start downloads and format the date.
     */
    private final BaseActivity2 activity;
    /**
     * Glide request manager supplied by the fragment; loads go through it so a row's pending load
     * can be cleared.
     */
    private final RequestManager requestManager;

    DocumentViewHolder(ItemViewDocumentBinding binding,
                       RequestManager manager,
                       BaseActivity2 activity) {

        super(binding);
        this.activity = activity;
        this.requestManager = manager;

    }

    @Override
    public void bind(UploadedDocuments uploadedDocuments, int i) {
        binding.tag.setText(FallbackValue.of(uploadedDocuments.getTag(), "-").resolve());
        binding.userType.setText(FallbackValue.of(uploadedDocuments.getUserType(), "-").resolve());
        binding.actionStatus.setText(FallbackValue.of(uploadedDocuments.getActionStatus(), "-").resolve());
        binding.type.setText(FallbackValue.of(uploadedDocuments.getType(), "-").resolve());

        // A null or empty date shows "-"; otherwise a timestamp with milliseconds and a numeric
        // zone offset is reformatted to day, short month, year and 12-hour time.
        if (TextUtils.isEmpty(uploadedDocuments.getUpdatedDate())) {
            binding.updatedDate.setText("-");
        } else {
            String date = DateUtils.formatDate(
                    uploadedDocuments.getUpdatedDate(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    "dd MMM yyyy  hh:mm a",
                    activity
            );
            binding.updatedDate.setText(date);
        }

        // Runs for every row, including rows without a type, where it clears the thumbnail.
        loadThumbnail(uploadedDocuments);

        // Rows with no type get no click handler, because onItemClicked calls toLowerCase on the
        // type. Any listener left over from an earlier item is removed.
        if (uploadedDocuments.getType() != null &&
                !TextUtils.isEmpty(uploadedDocuments.getType())) {
            binding.container.setOnClickListener(view -> onItemClicked(uploadedDocuments, view));
        } else {
            binding.container.setOnClickListener(null);
        }
    }

    /**
     * Copies only tag, path, name and type, which is what the image and audio viewers are given.
     */
    private AttachFile toAttachFile(UploadedDocuments document) {

        AttachFile file = new AttachFile();
        file.setTag(document.getTag());
        file.setFilePath(document.getFilePath());
        file.setFileName(document.getFileName());
        file.setType(document.getType());
        return file;
    }

    /**
     * Matching is case-insensitive because the type is lower-cased first, e.g. "OGG" becomes "ogg"
     * and matches; blockingGet returns at once since the source is a fixed array. A null type
     * would throw, so callers check for it first.
     */
    private boolean isAudio(String type) {
        return Observable.fromArray(new String[]{
                "ogg", "ogx", "aac", "audio"
        }).contains(type.toLowerCase()).blockingGet();
    }

    /**
     * E.g. "JPG" lower-cases to "jpg" and returns true, while "gif" returns false.
     */
    private boolean isImage(String type) {
        return Observable.fromArray(new String[]{
                "png", "jpeg", "jpg", "image"
        }).contains(type.toLowerCase()).blockingGet();
    }

    /**
     * "m4a" matches here, and since isVideo is tested before isAudio, such files open in the video
     * screen.
     */
    private boolean isVideo(String type) {
        return Observable.fromArray(new String[]{
                "m4a", "mp4", "video"
        }).contains(type.toLowerCase()).blockingGet();
    }

    /**
     * Only reached from the listener set in bind, so the type is non-empty. Branches are tried in
     * order image, pdf or txt, video, audio, then download, and the first match wins.
     */
    private void onItemClicked(UploadedDocuments document, View view) {
        if (isImage(document.getType())) {
            AttachFile attachFile = toAttachFile(document);
            activity.launch(AttachFileUtilsKt.createShowImageIntent(attachFile, 0, activity, true, false));
        } else if (document.getType().equalsIgnoreCase(DocType.TYPE_PDF.getType())
                || document.getType().equalsIgnoreCase("txt")) {
            // pdf is compared with DocType.TYPE_PDF's string and txt literally, both ignoring
            // case; the dialog is built on the file path and tag.
            new AlertDialogBuilder(
                    activity,
                    document.getFilePath(),
                    document.getTag(),
                    true,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false
            ).show();
        } else if (isVideo(document.getType())) {
            activity.startActivity(
                    ShowVideoActivity.createIntent(
                            activity,
                            document.getFilePath(),
                            false
                    )
            );
        } else if (isAudio(document.getType())) {
            // Audio reuses SpeakIssueActivity, given the document wrapped as an AttachFile.
            AttachFile attachFile = toAttachFile(document);
            activity.startActivity(
                    SpeakIssueActivity.newIntent(
                            activity,
                            0,
                            attachFile,
                            true,
                            false
                    )
            );
        } else {
            // Any other type is downloaded; with a null or empty file name the click does nothing.
            String fileName = document.getFileName();
            if (fileName != null && !TextUtils.isEmpty(fileName)) {
                // The alias keeps everything after the first slash, e.g. "docs/report.xlsx" gives
                // "report.xlsx"; a name without a slash is kept whole because indexOf returns -1
                // and the substring starts at 0.
                String fileAlias = fileName.substring(fileName.indexOf("/") + 1);
                AppUtils.startDownload(activity, document.getFilePath(), fileAlias);
                AppUtils.showToast(activity, activity.getString(R.string.download_started), Toast.LENGTH_LONG, false);
            }
        }
    }

    /**
     * Image types load the file path itself, every other type loads a fixed drawable resource, and
     * both share the same placeholder and error drawables.
     */
    private void loadThumbnail(UploadedDocuments document) {

        // With no type or path, any pending load is cancelled and the thumbnail view is cleared.
        if (document == null
                || document.getType() == null
                || TextUtils.isEmpty(document.getType())
                || document.getFilePath() == null
                || TextUtils.isEmpty(document.getFilePath())) {
            requestManager.clear(binding.thumbnail);
            binding.thumbnail.setImageDrawable(null);
            return;
        }

        if (isImage(document.getType())) {

            requestManager
                    .load(document.getFilePath())
                    .placeholder(2131231314)
                    .error(2131231452)
                    .into(binding.thumbnail);

        } else {

            requestManager
                    .load(2131231415)
                    .placeholder(2131231314)
                    .error(2131231452)
                    .into(binding.thumbnail);
        }

    }
}
