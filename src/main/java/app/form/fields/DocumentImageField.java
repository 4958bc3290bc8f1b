/*
 * Shows a horizontal list of image attachments for one form field and reports them as the field's
 * value. wrapView builds the RecyclerView and its adapter through createAdapter, which subclasses
 * may replace; hasValidChildren, setValue, finalizeValues and the upload callback all read that
 * adapter, so they need wrapView to have run first. Adapter events for uploads and removals call
 * callback.onDone so the form can re-check itself. Validation asks for at least one file with a
 * path, or for no file with an empty path when all images are mandatory.
 */
package app.form.fields;

import app.di3.BaseActivity2;

import app.util.AttachFileUtilsKt;

import app.form.BaseFormField;
import app.form.FormActionListener;
import app.form.FormField;

import app.binding.ItemDevicePictureBinding;
import app.binding.DocumentImageFieldBinding;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import gallery.AttachFileAdapter;

/**
 * Single Image Field
 */
public class DocumentImageField extends BaseFormField<DocumentImageFieldBinding>
    implements AttachFileAdapter.Listener {

    // Base Activity
    protected BaseActivity2 baseActivity;

    // Glide for images
    protected RequestManager glide;

    // Attach File Adapter
    private AttachFileAdapter<ItemDevicePictureBinding> adapter;

    /**
     * Takes the activity rather than a plain Context because the Glide request manager comes from
     * its component, and the adapter is built with the activity.
     */
    public DocumentImageField(DeviceDetailField item, FormField parent, BaseActivity2 activity, FormActionListener callback, boolean mandatory, boolean editable) {
        super(item, parent, activity, R.layout.document_image_field, callback, mandatory, editable);

        this.baseActivity = activity;
        this.glide = activity.getBaseActivityComponent().getGlide();
    }

    /**
     * Returns true if all images are not empty, if at least one filePath is empty it returns false
     */
    private boolean areAllImagesPresent() {
        // Counts the files whose path is empty, synchronously on the calling thread via
        // blockingGet. Example: three files, one with an empty path, give 1 and the method returns
        // false; an empty list gives 0 and returns true.
        Long nonEmptyFiles = io.reactivex.rxjava3.core.Observable.fromIterable(adapter.getFiles())
                .filter((s) -> isFilePathEmpty(s))
                .count()
                .blockingGet();

        return nonEmptyFiles <= 0;
    }

    /**
     * Returns the default image list files for the attach file list
     */
    private List<AttachFile> loadDefaultImages() {
        // Builds one attachment per entry of the default_photos string array, in array order,
        // using each entry as the title.
        return io.reactivex.rxjava3.core.Observable.fromIterable(Arrays.asList(context.getResources().getStringArray(R.array.default_photos)))
                .map((String image) -> createAttachFile(image))
                .toList()
                .blockingGet();
    }

    private static boolean isFilePathEmpty(AttachFile s) throws Throwable {
        return TextUtils.isEmpty(s.getFilePath());
    }

    /**
     * Creates a attach file with the given value
     */
    private static AttachFile createAttachFile(String title) throws Throwable {
        return AttachFileUtilsKt.buildAttachFile(0, 12, "image", title, "", "", "", -1, "", 0);
    }

    /**
     * Setup the recycler view appearance
     */
    private void setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);

        // Horizontal list layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Set the attach file adapter
        adapter = createAdapter();
        // These two settings are applied after createAdapter, so they also reach adapters built by
        // subclass overrides.
        adapter.setDocServiceParam(detail.getDocServiceParam());
        adapter.setUseLocalFiles(detail.isLocalImage());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected boolean validateMandatory() {
        return hasValidChildren() && checkInputRules();
    }

    @Override
    protected boolean validateOptional() {
        return checkInputRules();
    }

    protected boolean checkInputRules() {
        return true;
    }

    /**
     * Returns the recycler view adapter for displaying the images
     */
    protected AttachFileAdapter<ItemDevicePictureBinding> createAdapter() {
        // Only the image-list document type starts with the default entries; otherwise the adapter
        // starts without them.
        if (detail.isDocumentTypeImageList()) {
            return new AttachFileAdapter<>(baseActivity, 0, this, glide, loadDefaultImages(),
                    detail.isAddedImgReadOnly(), detail.isLocalImage());
        }

        return new AttachFileAdapter<>(baseActivity, 0, this, glide,
                detail.isAddedImgReadOnly(), detail.isLocalImage());
    }

    @Override
    public void onFileAdded() {

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onFileUploaded(String qrCode, AttachFile file) {
        // Refresh the list and notify the form
        adapter.notifyDataSetChanged();

        callback.onDone();
    }

    @Override
    public void onFileRemoved(AttachFile file) {
        callback.onDone();
    }

    @Override
    public Integer getMaxCount() {
        return detail.getMaxImageUpload();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setValue(String field, Object value) {
        // Only a value for this field, with the name matched ignoring case, that is an ArrayList
        // replaces the adapter's files; the value goes on to the base class either way.
        if (field.equalsIgnoreCase(detail.getField()) && (value instanceof ArrayList)) {
            ArrayList<AttachFile> images = (ArrayList<AttachFile>) value;

            adapter.setFiles(images, false);
            adapter.notifyDataSetChanged();
        }

        super.setValue(field, value);
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> values) {
        // Puts the adapter's files that have a path under the field key on every call, regardless
        // of the readOnly and editable flags.
        values.put(detail.getField(), adapter.getFilesWithPath());
        return values;
    }

    @Override
    protected View wrapView(View view) {
        binding.descriptionText.setVisibility(TextUtils.isEmpty(detail.getFieldDescription()) ? View.GONE : View.VISIBLE);
        binding.descriptionText.setText(detail.getFieldDescription());

        // Must run before super.wrapView and before any validation, since the adapter field is
        // assigned only here.
        setupRecyclerView();

        return super.wrapView(view);
    }

    @Override
    protected void initView() {
        // Display header for the field
        if (!TextUtils.isEmpty(detail.getDisplayText())) {
            // A non-mandatory field gets the optional suffix; a mandatory one gets an empty
            // suffix, which leaves a trailing space, e.g. "Photos ".
            binding.titleText.setText(String.format("%s %s",
                    detail.getDisplayText(),
                    mandatory ? "" : context.getString(R.string.optional)));
        }
    }

    @Override
    protected boolean hasValidChildren() {
        // Check for all the images are present
        if (Boolean.TRUE.equals(detail.isAllImagesIsMandatory())) {
            return areAllImagesPresent();
        } else {
            return !adapter.getFilesWithPath().isEmpty();
        }
    }

    @Override
    protected void showError(boolean isVisible) {
        // Show the error message wrt the given message
        showMessage(detail.getValidationErrorMsg());
    }
}
