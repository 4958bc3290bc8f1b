/*
 * Shows one row per attached file and lets the user give each file a document type, picked from a
 * searchable bottom sheet or typed as free text, then reports whether every file is fully
 * described. UploadViewHolder binds each row and writes edits into the AttachFile at the row's
 * current adapter position in the inherited file list. After each edit it calls
 * listener2.onDocumentsChanged, so the host can call allFilesComplete again. The shared dialog
 * field is rebuilt and then shown on each tap of the type label. The document types are read from
 * the listener on every bind and every tap, so a changed list shows up on the next one.
 */
package com.alrelio.threesixty.requestFulfilment.viewanduploaddocs;

import app.di3.BaseActivity2;

import app.util.DialogUtils;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import gallery.AttachFileAdapter;

import adapter.BindingAdapter;
import adapter.AdapterBuilder;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ImageCardLayout;

import app.binding.ItemUploadDocumentBinding;

import app.documents.model.DocumentListEntry;

import app.viewholders.DownloadViewHolder;

import io.reactivex.rxjava3.core.Observable;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.DocType;

import java.io.File;
import java.util.List;

public class UploadDocsImageAdapter<VB extends ViewDataBinding> extends AttachFileAdapter<VB> {

    /**
     * Host callbacks beyond the base Listener; getDocumentTypes is called several times per bind
     * and on each label tap, and a null list would throw at the size() call.
     */
    public interface DocumentActions extends Listener {
        void onDocumentsChanged();

        List<DocumentListEntry> getDocumentTypes();

    }

    /**
     * The same object is passed to super; keeping it with this narrower type lets rows call the
     * DocumentActions methods.
     */
    private final DocumentActions listener2;

    /**
     * Shared by all rows: createDocTypeDialog replaces it on each label tap, and showDocTypeDialog
     * then hands it to the bottom sheet.
     */
    private BindingAdapter<DocumentListEntry, ImageCardLayout> dialog;
    private final RequestManager requestManager;


    public UploadDocsImageAdapter(BaseActivity2 activity, int maxFileSize, DocumentActions listener2, RequestManager requestManager) {
        super(activity, maxFileSize, listener2, requestManager, false, true);
        this.requestManager = requestManager;
        this.listener2 = listener2;

    }

    /**
     * Decides per bind whether a row shows the tappable type label (types offered) or the
     * free-text field (no types).
     */
    private boolean hasDocumentTypes() {
        return listener2.getDocumentTypes().size() > 0;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing value counts too; e.g. tag "Invoice"
     * with a filePath set but an empty localFilePath is incomplete.
     */
    private static boolean isIncomplete(AttachFile file) {
        return TextUtils.isEmpty(file.getTag()) || TextUtils.isEmpty(file.getFilePath()) || TextUtils.isEmpty(file.getLocalFilePath());
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractBetterViewHolder<AttachFile, VB> holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates UploadViewHolder.
        UploadViewHolder viewHolder = (UploadViewHolder) holder;
        viewHolder.bind(files.get(position), position);
    }

    @Override
    public AbstractBetterViewHolder<AttachFile, VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemUploadDocumentBinding binding = ItemUploadDocumentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The binding is always an ItemUploadDocumentBinding, whatever VB is; the unchecked casts rely on
        // that.
        return (AbstractBetterViewHolder<AttachFile, VB>) new UploadViewHolder((VB) binding);
    }

    /**
     * An inner class, so each row reaches the activity, listener2, dialog, requestManager and the
     * base adapter's helpers.
     */
    class UploadViewHolder extends AbstractBetterViewHolder<AttachFile, VB> {

        private final ItemUploadDocumentBinding binding;

        /**
         * Kept so the next bind of this recycled row can detach it; without that, watchers would
         * pile up and each keystroke would write and notify several times.
         */
        private TextWatcher textWatcher;

        UploadViewHolder(@NonNull VB binding) {
            super(binding);
            this.binding = (ItemUploadDocumentBinding) binding;
        }

        /**
         * Tapping the middle area of a pending row passes the file to the base adapter's pickFile.
         */
        private void onRemoveClick(AttachFile attachFile, View view) {
            pickFile(attachFile);
        }

        private void onClearClick(View view) {
            clearFile();
        }

        private void onDocTypeLabelClick(View view) {
            onPaymentModeClick();
        }

        /**
         * The picker lists only DocumentListEntry items, so the cast holds; the sheet is closed
         * after the choice is applied.
         */
        private void onDocTypeSelected(int position, Object item) {
            applyDocType((DocumentListEntry) item);
            activity.bottomSheet.dismiss();
        }

        private void applyDocType(DocumentListEntry item) {
            // -1 means the row is no longer bound to a position; get(-1) would throw, so the
            // choice is dropped.
            if (getAdapterPosition() == -1) return;
            AttachFile attachFile = getFiles().get(getAdapterPosition());


            binding.counterText.setText(item.getDocumentName());
            // Compares the chosen name, ignoring case, with a string resource; on a match the
            // free-text field is shown and its text, not the type name, becomes the tag.
            boolean isOtherOptionSelected = activity.getString(2131953004).equalsIgnoreCase(item.getDocumentName());
            binding.editText.setVisibility(isOtherOptionSelected ? View.VISIBLE : View.GONE);

            attachFile.setDocumentCode(item.getDocumentCode());
            // E.g. picking "Invoice" (no match) gives tag "Invoice"; on a match the tag is the
            // current field text trimmed, possibly "", which keeps the file incomplete until the
            // user types.
            String tag = isOtherOptionSelected ? binding.editText.getText().toString() : binding.counterText.getText().toString();
            attachFile.setTag(tag.trim());

            listener2.onDocumentsChanged();

        }

        /**
         * This runs on every bind; the previous TextWatcher is replaced, and the current one writes
         * to whatever file the row currently holds.
         */
        private void setupListeners() {
            // setOnClickListener replaces the previous bind's handlers, so only the watcher needs
            // explicit removal.
            binding.menuIcon.setOnClickListener(v -> onClearClick(v));
            binding.counterText.setOnClickListener(v -> onDocTypeLabelClick(v));
            if (textWatcher != null) {
                binding.editText.removeTextChangedListener(textWatcher);
            }
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // As in applyDocType, a detached row reports -1 and is skipped.
                    if (getAdapterPosition() == -1) return;
                    AttachFile attachFile = getFiles().get(getAdapterPosition());
                    attachFile.setTag(s.toString().trim());
                    // The end drawable shows only for non-blank text: "  " trims to "" and shows
                    // none.
                    binding.editText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            s.toString().trim().length() > 0 ? 2131231000 : 0,
                            0);
                    listener2.onDocumentsChanged();

                }
            };
            binding.editText.addTextChangedListener(textWatcher);
        }

        /**
         * Removes the row's file through the base adapter by its local path, then tells the host
         * the set changed.
         */
        public void clearFile() {
            if (getAdapterPosition() == -1) return;
            AttachFile item = getFiles().get(getAdapterPosition());
            removeByPath(item.getLocalFilePath());
            listener2.onDocumentsChanged();

        }

        /**
         * Fetches the types afresh on each tap; the picker must be built before it is shown
         * because showDocTypeDialog reads the shared dialog field.
         */
        public void onPaymentModeClick() {
            List<DocumentListEntry> documentTypes = listener2.getDocumentTypes();
            createDocTypeDialog(documentTypes);
            showDocTypeDialog(documentTypes);
        }

        private void createDocTypeDialog(List<DocumentListEntry> documentTypeList) {
            // Rows come from createPicker, search is on, and a selection goes to
            // onDocTypeSelected.
            dialog = new AdapterBuilder<DocumentListEntry, ImageCardLayout>(activity.getBaseContext(), DocumentListEntry.class, 2131558782, UploadViewHolder::createPicker)
                    .setSearchEnabled(true)
                    .setOnItemSelectedListener(this::onDocTypeSelected)
                    .setItems(documentTypeList)
                    .build();
        }

        private void showDocTypeDialog(List<DocumentListEntry> docTypeList) {
            DialogUtils.showRecyclerSheet(
                    activity.bottomSheet,
                    activity,
                    activity.getString(2131953443),
                    "",
                    dialog,
                    null);
        }

        private void loadThumbnail(AttachFile item) {
            // Nothing is loaded when the type or local path is missing.
            if (item == null || item.getType() == null || item.getLocalFilePath() == null) {
                return;
            }
            // Files whose type contains the image type load from the local file; all others load a
            // fixed drawable resource, with the same placeholder, error image and listener.
            if (item.getType().contains(DocType.TYPE_IMAGE.getType())) {
                requestManager.load(new File(item.getLocalFilePath()))
                        .placeholder(2131231314)
                        .error(2131231452)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure the thumbnail is hidden and the row returns to its
                                // pending look with a clickable middle area; returning false lets
                                // Glide still apply the error drawable.
                                binding.clearIcon.setVisibility(View.GONE);
                                binding.topLayout.setVisibility(View.VISIBLE);
                                binding.middleLayout.setClickable(true);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded drawable on the view
                                // itself.
                                binding.clearIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                return false;
                            }
                        }).into(binding.clearIcon);


            } else {
                requestManager.load(2131231415)
                        .placeholder(2131231314)
                        .error(2131231452)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                binding.clearIcon.setVisibility(View.GONE);
                                binding.topLayout.setVisibility(View.VISIBLE);
                                binding.middleLayout.setClickable(true);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                binding.clearIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                return false;
                            }
                        })
                        .into(binding.clearIcon);
            }

        }

        private static DownloadViewHolder createPicker(ImageCardLayout itemView) {
            return new DownloadViewHolder(itemView, false);
        }

        @Override
        public void bind(AttachFile item, int position) {

            // Null or empty tags become "", so the field is never given null.
            String tag = !TextUtils.isEmpty(item.getTag()) ? item.getTag() : "";

            binding.editText.setText("");

            binding.editText.setText(tag);
            // The label shows a placeholder string resource until the file has a tag.
            binding.counterText.setText(TextUtils.isEmpty(item.getTag()) ? activity.getString(2131953443) : item.getTag());
            // Exactly one of label and field is visible, both chosen from hasDocumentTypes.
            binding.counterText.setVisibility(hasDocumentTypes() ? View.VISIBLE : View.GONE);
            binding.editText.setVisibility(hasDocumentTypes() ? View.GONE : View.VISIBLE);

            // Pending rows hide the thumbnail and spinner and show the top layout, whose middle
            // area opens the file picker.
            if (isPendingUpload(item)) {
                binding.clearIcon.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.VISIBLE);
                binding.middleLayout.setClickable(true);
                binding.middleLayout.setOnClickListener(v -> onRemoveClick(item, v));
                binding.circularProgressIndicator.setVisibility(View.GONE);

            } else {
                // Uploading rows show only the spinner and are not clickable; the early return
                // skips the thumbnail, the enabled state and setupListeners for this bind.
                binding.clearIcon.setVisibility(item.isUploading() ? View.GONE : View.VISIBLE);
                binding.circularProgressIndicator.setVisibility(item.isUploading() ? View.VISIBLE : View.GONE);
                binding.topLayout.setVisibility(View.GONE);
                binding.middleLayout.setClickable(false);
                itemView.setClickable(!item.isUploading());
                if (item.isUploading()) {
                    return;
                }

                loadThumbnail(item);

            }

            // Ready once either path is set: e.g. only a local path gives true, enabling the
            // inputs and showing the clear icon.
            boolean isStatusReady = !TextUtils.isEmpty(item.getFilePath()) || !TextUtils.isEmpty(item.getLocalFilePath());

            binding.counterText.setEnabled(isStatusReady);
            binding.editText.setEnabled(isStatusReady);
            binding.menuIcon.setVisibility(isStatusReady ? View.VISIBLE : View.GONE);
            // Attached after the setText calls above, so the new watcher is not fired by the bind
            // itself.
            setupListeners();
        }

    }

    /**
     * True only when there is at least one file with a path and none of them is incomplete; e.g.
     * two files, one with an empty tag, give a count of 1 and so false, and an empty list gives
     * false.
     */
    public boolean allFilesComplete() {
        return getFilesWithPath() != null && getFilesWithPath().size() > 0 &&
                Observable.fromIterable(getFilesWithPath())
                        .filter(UploadDocsImageAdapter::isIncomplete)
                        .count().blockingGet() == 0;

    }


}
