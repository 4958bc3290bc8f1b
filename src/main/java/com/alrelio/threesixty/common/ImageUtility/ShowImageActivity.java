/*
 * Full-screen viewer for one image, given by URL or file path in the intent and loaded with Glide
 * while a progress view shows. onCreate binds the layout, and initView reads the extras that
 * decide the buttons: read-only hides delete, and a loaded read-only remote image shows save,
 * which starts a download. Delete sets a "delete" result and, depending on the intent's type, asks
 * the injected ImagePresenter to archive, remove or delete the document; the presenter then calls
 * onImageDeleted to finish. Back, done and close return a "close" result instead.
 */
package com.alrelio.threesixty.common.ImageUtility;

import app.util.AppUtils;
import contract.ImageUtilityView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFileKt;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.io.File;

import app.binding.ProgressImageBindingBase;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
public class ShowImageActivity extends BaseActivity2 implements ImageUtilityView, View.OnClickListener {
    /**
     * Assigned from outside through ShowImageActivityMembersInjector, not created here;
     * onDeleteClicked needs it set.
     */
    ImagePresenter presenter;
    private ProgressImageBindingBase binding;
    private String imagePath = "";
    /**
     * Intent values passed straight to the presenter; missing extras give 0 for id and rank and -1
     * for the type, which matches no delete case.
     */
    private int documentId;
    private int documentRank;
    private int actionType;
    private String documentType;
    /**
     * readOnly hides delete and, with localFile false, allows save; localFile also makes delete
     * finish the screen right away.
     */
    private boolean readOnly;
    private boolean localFile;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        // The activity itself serves as the BaseView2.
        return this;
    }

    @Override
    protected boolean isToolbarShown() {
        return false;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(R.color.colorToolbarBg)
                .setNavigationBarColorRes(R.color.colorToolbarBg)
                .setDisableBaseToolbar(true).build();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isFailure) {
        alrelioToast(message, Toast.LENGTH_LONG, isFailure);
    }

    public void initView() {

        // Extras are read first because every visibility decision below depends on them.
        readIntentExtras();

        bindClickListeners();

        binding.btnCancel.setVisibility(readOnly ? View.GONE : View.VISIBLE);

        // A null or empty path loads nothing, so neither Glide listener runs and the action row is
        // never recomputed.
        if (!TextUtils.isEmpty(imagePath)) {
            RequestBuilder<Drawable> picGlideRequest;
            // Values accepted by isValidHttpUrl load as a URL string; any other path is loaded as
            // a File.
            if (AttachFileKt.isValidHttpUrl(imagePath)) {
                picGlideRequest = glide.load(imagePath)
                        .placeholder(createPlaceholder());
            } else {
                File file = new File(imagePath);
                picGlideRequest = glide.load(file)
                        .placeholder(createPlaceholder());
            }

            picGlideRequest
                    .listener(createImageListener())
                    .into(binding.ivImage);
        }

    }

    /**
     * Both callbacks hide the progress view and then recompute the action row; returning false
     * lets Glide still update the target itself.
     */
    private RequestListener<Drawable> createImageListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                binding.progressView.getRoot().setVisibility(View.GONE);
                updateControlsVisibility();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model,
                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The loaded image replaces the progress view.
                binding.progressView.getRoot().setVisibility(View.GONE);
                // Save shows only for read-only images not stored locally: readOnly true with
                // localFile false shows it, and every other combination hides it.
                binding.btnSave.setVisibility(readOnly && !localFile ?
                        View.VISIBLE : View.GONE);
                updateControlsVisibility();
                return false;
            }
        };
    }

    /**
     * A drawable that draws nothing and reports itself translucent, used as a blank placeholder
     * while Glide loads.
     */
    private Drawable createPlaceholder() {
        return new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {

            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    private void updateControlsVisibility() {
        // The row hides only when both buttons are hidden; for example, read-only with a local
        // file hides save and delete, so the whole row goes.
        boolean actionsHidden = binding.btnSave.getVisibility() != View.VISIBLE &&
                binding.btnCancel.getVisibility() != View.VISIBLE;

        binding.layoutActions.setVisibility(actionsHidden ? View.GONE : View.VISIBLE);
    }

    private void onDeleteClicked() {
        // The result is set before any deletion, so it is already in place when finish() runs,
        // either here or later from onImageDeleted.
        Intent intent = new Intent();
        intent.putExtra("image", imagePath);
        intent.putExtra("action", "delete");
        setResult(RESULT_OK, intent);
        // finish() does not return, so for local files the switch below still runs after the
        // screen starts closing.
        if (localFile) {
            finish();
        }
        // The type extra chooses the presenter call: 0 archives, 1 removes without an API call,
        // and 2 deletes remotely; any other value, including the default -1, only sets the result.
        switch (actionType) {
            case 0:
                deleteWithRank();
                break;
            case 1:
                deleteLocalDocument();
                break;
            case 2:
                deleteRemoteDocument();
                break;
        }
    }

    /** The stored image is gone: the caller gets the "delete" result set on the click. */
    @Override
    public void onImageDeleted() {
        finish();
    }

    private void deleteRemoteDocument() {
        presenter.deleteRemote(documentId, documentType, documentRank);
    }

    private void deleteWithRank() {
        presenter.archiveImage(documentId, documentType, documentRank);
    }

    private void deleteLocalDocument() {
        presenter.removeLocal(documentId, documentType, documentRank);
    }

    @Override
    public void onBackPressed() {
        // Reports a "close" result with the same image path, so callers can tell it apart from a
        // deletion.
        Intent intent = new Intent();
        intent.putExtra("image", imagePath);
        intent.putExtra("action", "close");
        setResult(RESULT_OK, intent);
        // finishAfterTransition runs any shared-element exit transition before finishing, in place
        // of super.onBackPressed().
        ActivityCompat.finishAfterTransition(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveImage();
                break;
            case R.id.btn_cancel:
                onDeleteClicked();
                break;
            // Done and close act like back and return the "close" result.
            case R.id.btn_done:
            case R.id.btn_close:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ProgressImageBindingBase) bindContentView(R.layout.activity_show_image);
        initView();
    }

    private void saveImage() {
        // screenContext comes from the base activity; when it is null, the tap does nothing.
        if (screenContext != null) {
            if (!TextUtils.isEmpty(imagePath)) {
                // The file name is "jpg", the current time in milliseconds and ".jpg", so a time
                // of 123 ms gives jpg123.jpg.
                AppUtils.startDownload(
                        this, imagePath, "jpg" + System.currentTimeMillis() + ".jpg");
            } else {
                showToastMessage(getString(R.string.no_image_selected), true);
            }
        }
    }

    /**
     * To listen all click and assign our interface for click.
     */
    public void bindClickListeners() {
        binding.btnDone.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // May be null when the extra is absent; the isEmpty check in initView covers that
            // case.
            imagePath = intent.getStringExtra("image");
            documentId = intent.getIntExtra("docID", 0);
            documentRank = intent.getIntExtra("documentRank", 0);
            actionType = intent.getIntExtra("type", -1);
            documentType = intent.getStringExtra("documentType");
            readOnly = intent.getBooleanExtra("IsReadOnly", false);
            // Both flags default to false, so a screen opened without them allows delete and hides
            // save.
            localFile = intent.getBooleanExtra("IsLocale", false);
        }
    }
}
