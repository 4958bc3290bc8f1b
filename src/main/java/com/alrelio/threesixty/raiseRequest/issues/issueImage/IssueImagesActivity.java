/*
 * Shows a grid of image attachments for an issue, lets the user add or remove them through
 * AttachFileAdapter, and hands the final list back to the caller. newIntent packs the request id,
 * the starting list and the read-only and pushed flags under the same keys that readIntent unpacks
 * after onCreate binds the layout. initView then builds the toolbar, the Done button and the grid.
 * The adapter's callbacks add to or remove from the shared images list and refresh the Done
 * button. Both Done and back end the screen through finishWithResult, which returns RESULT_OK with
 * the current list.
 */
package com.alrelio.threesixty.raiseRequest.issues.issueImage;

import app.util.AppUtils;
import app.util.IntentExtras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import databinding.ActivityIssueImagesBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocServiceUploadDocType;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import gallery.AttachFileAdapter;
import base.BaseView2;
import java.util.ArrayList;

public class IssueImagesActivity extends BaseActivity2 implements AttachFileAdapter.Listener {

    private ActivityIssueImagesBinding binding;
    private AttachFileAdapter adapter;
    private ArrayList<AttachFile> images;
    /**
     * Holds -1 when the launching intent carries no id; setupRecycler then ties uploads to the
     * user id instead.
     */
    private int consumerServiceRequestId;
    /**
     * readOnly hides Done and is passed on to the adapter; pushed chooses the navigation icon and
     * the exit animation.
     */
    private boolean readOnly, pushed;
    private static String toolbarTitle = "Upload Images";

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getCustomView() {
        return null;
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

    private void onDoneClick(View view) {
      finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The list goes back as it stands after every add and remove, including images the caller
        // passed in.
        intent.putExtra("IssueImages", images);
        IntentExtras.prepareIntent(intent);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // The pushed flag read from the intent chooses between two exit animations.
        overridePendingTransition(2130772034, pushed ? 2130771999 : 2130772032);
    }

    public static Intent newIntent(Context context, int consumerServiceRequestId, ArrayList<AttachFile> attachFileArrayList, boolean readOnly, boolean pushed) {
        Intent intent = new Intent(context, IssueImagesActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestId);
        intent.putParcelableArrayListExtra("IssueImages", attachFileArrayList);
        intent.putExtra("IsReadOnly", readOnly);
        intent.putExtra("isPushed", pushed);
        return IntentExtras.prepareIntent(intent);
    }

    private void readIntent() {
        Intent intent = getIntent();
        IntentExtras.validateIntent(intent, this);
        consumerServiceRequestId = intent.getIntExtra("ConsumerServiceRequestID", -1);
        // Null when the caller passed no list; initView swaps null for an empty list before
        // anything reads it.
        images = intent.getParcelableArrayListExtra("IssueImages");
        readOnly = intent.getBooleanExtra("IsReadOnly", false);
        // pushed defaults to true when the extra is missing, while readOnly defaults to false.
        pushed = intent.getBooleanExtra("isPushed", true);
    }

    @Override
    public void onFileUploaded(String fileID, AttachFile attachFile) {
        // Each uploaded file is stamped with this screen's request id, which may be the -1
        // default, before it joins the list.
        attachFile.setConsumerServiceRequestId(consumerServiceRequestId);
        addFile(attachFile);
    }

    @Override
    public void onFileAdded() {
        updateDoneVisibility();
    }

    @Override
    public void onFileRemoved(AttachFile attachFile) {
        // The adapter's own list may be the same instance as images; this removes from images
        // directly and then updates Done visibility.
        images.remove(attachFile);
        updateDoneVisibility();
    }

    @Override
    public Integer getMaxCount() {
        return null;
    }

    public void initView() {
        setupToolbar();
        // Only a first setting: setupRecycler ends with updateDoneVisibility, which also hides
        // Done while the list is empty.
        binding.btnDone.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // images must be non-null before setupRecycler runs, because updateDoneVisibility calls
        // isEmpty on it.
        if (images == null) {
            images = new ArrayList<>();
        }
        setupRecycler();
    }

    private void setupToolbar() {
        String title = readOnly ? getString(2131952649) : getString(2131954035);
        SystemBarInfoBuilder
                .setToolbarTitle(title)
                .setNavigationIcon(pushed ? 2131231181 : 2131231198);
        refreshSystemBars();
        setListeners();
    }

    private void setListeners() {
        binding.btnDone.setOnClickListener(this::onDoneClick);
    }

    private void setupRecycler() {
        adapter = new AttachFileAdapter<>(this, 0, this, glide, readOnly, true);
        // A positive id ties uploads to the service request; zero or the -1 default ties them to
        // the user id under the UserID key.
        if (consumerServiceRequestId > 0) {
            adapter.setDocServiceParam(new DocServiceParam(String.valueOf(consumerServiceRequestId),
                    "ConsumerServiceRequestID",
                    DocServiceUploadDocType.TYPE_CSR_DOC.getDocType(),
                    "Issue"));
        } else {
            adapter.setDocServiceParam(new DocServiceParam(String.valueOf(appPreferences.getUserId()),
                    "UserID",
                    DocServiceUploadDocType.TYPE_CSR_DOC.getDocType(),
                    "Issue"));
        }
        if (images != null) {
            adapter.setFiles(images, false);
        }
        // The span count is the usable width in pixels, so each item spans a third or half of it
        int width = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(2131165224);
        GridLayoutManager layoutManager = new GridLayoutManager(context, width);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Example: a usable width of 1000 px gives 1000 spans; on a phone each item takes
                // 500, two per row, and on a tablet 333, three per row filling 999 spans.
                return width / (AppUtils.isTabletDevice(IssueImagesActivity.this.context) ? 3 : 2);
            }
        });
        binding.rvImages.setLayoutManager(layoutManager);
        binding.rvImages.setAdapter(adapter);
        updateDoneVisibility();
    }

    private void updateDoneVisibility() {
        // Done shows only when editing is allowed and at least one image is in the list.
        binding.btnDone.setVisibility(!readOnly && !images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
      // Back is handled like Done, so the caller gets RESULT_OK and the current list rather than a
      // cancelled result.
      finishWithResult();
    }

    public void addFile(AttachFile voice) {
        images.add(voice);
        updateDoneVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityIssueImagesBinding) bindContentView(2131558481);
        readIntent();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        toolbarTitle = readOnly ? "View Images" : toolbarTitle;
    }
}
