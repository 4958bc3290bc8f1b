/*
 * Builds its layout in onCreate from the BottomSheetInfo given at construction: the image, the
 * title and each of the two buttons appear only when the info supplies them, and the confirm-style
 * flag changes both the empty-image case and the confirm button's look. A BottomSheetBehavior
 * callback answers any drag, collapse or hide by setting the sheet back to expanded. Each click
 * handler dismisses first, then deletes the image file, then notifies the listener. Because the
 * handlers read the listener field at click time, setListener works before or after the dialog is
 * shown.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.common.bottomSheet.models.BottomSheetInfo;

import java.io.File;

import app.binding.ImageDialogBinding;

/**
 * Presents a bottom-sheet with an optional image, a title and up to two buttons.
 *<p>
 * Clicking a button dismisses the sheet. If a listener is set, the local image file of the
 * bottom-sheet info (if any) is deleted and the listener receives the info's tag.
 * </p>
 * */
public class ImageBottomSheetDialog extends BottomSheetDialog {
    private final ImageBottomSheetDialog dialog;
    private final Context context;
    private final BottomSheetInfo info;
    /**
     * Assigned in onCreate before the callback that reads it is registered.
     */
    private BottomSheetBehavior behavior;
    private BottomSheetBehavior.BottomSheetCallback slideCallback;
    private ActionListener listener;
    /**
     * With no image path, makes the image area show placeholder text instead of hiding it; it also
     * restyles a confirm button that has text.
     */
    private final boolean isConfirmStyle;

    /**
     * Receives the tag of the bottom-sheet info when one of the buttons is clicked.
     */
    public interface ActionListener {
        void onConfirm(Object tag);

        void onCancel(Object tag);
    }

    public ImageBottomSheetDialog(Context context, BottomSheetInfo info, boolean isConfirmStyle) {
        super(context);
        this.dialog = this;
        this.context = context;
        this.info = info;
        this.isConfirmStyle = isConfirmStyle;
    }

    private void setupBehaviorCallback() {
        slideCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging, collapsed and hidden all snap back to expanded; other states, such as
                // settling, pass through unchanged.
                if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED
                        || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };
    }

    private void onConfirmClicked(View view) {
        dialog.dismiss();
        if (listener != null) {
            // delete the local image file of the bottom sheet.
            if (info.getImagePath() != null && !info.getImagePath().isEmpty()) {
                new File(info.getImagePath()).delete();
            }
            // dismiss has already been called, so the listener runs after the sheet has been asked
            // to close.
            listener.onConfirm(info.getTag());
        }
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
        if (listener != null) {
            // Cancel does the same file cleanup as confirm before notifying.
            if (info.getImagePath() != null && !info.getImagePath().isEmpty()) {
                new File(info.getImagePath()).delete();
            }
            listener.onCancel(info.getTag());
        }
    }


    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageDialogBinding binding = ImageDialogBinding.inflate(LayoutInflater.from(context));
        AppUtils.setupDialogView(dialog, binding.getRoot());
        if (getWindow() != null) {
            // Stretches the window to full size on both axes; getWindow can return null, hence the
            // check.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The behavior comes from the root's parent, so this must follow setupDialogView, which
        // attaches the root, and must precede building and registering the callback.
        behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        setupBehaviorCallback();
        behavior.addBottomSheetCallback(slideCallback);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        // A path whose bitmap loads is shown center-cropped, and a path whose bitmap comes back
        // null hides the image and its container; with no path, both are hidden too unless in
        // confirm style, which keeps the area and sets the placeholder text.
        if (!TextUtils.isEmpty(info.getImagePath())) {
            Bitmap bitmap = AppUtils.loadScaledBitmap(info.getImagePath(), 720);
            if (bitmap != null) {
                binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.imageView.setImageBitmap(bitmap);
            } else {
                binding.imageView.setVisibility(View.GONE);
                binding.imageContainer.setVisibility(View.GONE);
            }
        } else {
            if (isConfirmStyle) {
                binding.placeholderText.setText(context.getString(2131951737));
            } else {
                binding.imageView.setVisibility(View.GONE);
                binding.imageContainer.setVisibility(View.GONE);
            }
        }

        // The title, like the cancel button below, is hidden when its text is null or empty.
        if (!TextUtils.isEmpty(info.getTitle())) {
            binding.titleText.setText(info.getTitle());
        } else {
            binding.titleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getConfirmText())) {
            binding.confirmButton.setText(info.getConfirmText());
            // Confirm style changes only the confirm button, and only when that button has text;
            // the cancel button keeps its layout style.
            if (isConfirmStyle) {
                binding.confirmButton.setBackground(ContextCompat.getDrawable(context, 2131099721));
                binding.confirmButton.setTextColor(ContextCompat.getColor(context, 2131101136));
            }
        } else {
            binding.confirmButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getCancelText())) {
            binding.cancelButton.setText(info.getCancelText());
        } else {
            binding.cancelButton.setVisibility(View.GONE);
        }
    }
}
