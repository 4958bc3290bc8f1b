/*
 * Lets the user pick files for one consumer service request in a two-column grid and upload them
 * through the injected presenter. After onViewCreated reads the request id from the arguments, the
 * presenter is asked for document types and answers with showDocumentTypes, which creates the grid
 * adapter once and attaches it. The adapter reports changes through the DocumentActions callbacks,
 * and onDocumentsChanged shows the upload button only when all files are complete. The button
 * hands the adapter's files with paths to the presenter, and showUploadedDocuments then pops this
 * screen off the back stack.
 */
package app.uploaddocs;

import app.documents.model.DocumentListEntry;
import base.BaseView2;
import app.binding.FragmentUploadDocumentsBinding;
import ui.base.BaseFragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocServiceUploadDocType;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.UploadDocsImageAdapter;
import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.ViewAndUploadDocumentActivity;
import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.UploadDocsView;
import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.UploadDocsPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di6.ActivityComponent;

public class UploadDocsFragment extends BaseFragment2 implements UploadDocsView, UploadDocsImageAdapter.DocumentActions {

    /**
     * Set by applyComponent or by UploadDocsFragmentInjector; readArguments calls it, so it has to
     * be injected by then.
     */
    @Inject
    UploadDocsPresenter presenter;

    /**
     * Request id from the arguments, 0 when absent; only a positive id gives the adapter doc
     * service params.
     */
    private int consumerServiceRequestId;

    private UploadDocsImageAdapter adapter;

    private FragmentUploadDocumentsBinding binding;
    /**
     * Types last delivered by the presenter; a later null or empty delivery leaves the previous
     * value in place.
     */
    private List<DocumentListEntry> documents;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_documents, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }

    /**
     * Only asks for types; the grid is built when the presenter answers in showDocumentTypes.
     */
    public void initView() {
        presenter.loadDocumentTypes();
    }

    public void setupClickListeners() {
        binding.actionButton.setOnClickListener(this::onUploadClicked);
    }

    @Override
    protected void applyComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 createModule() {
        return this;
    }

    @Override
    public void onFileUploaded(String filePath, AttachFile attachFile) {

    }

    @Override
    public void showUploadedDocuments(ArrayList<AttachFile> attachFiles) {
        // Upload finished: the screen removes itself by popping the parent back stack.
        onBackPressed();
    }

    @Override
    public List<DocumentListEntry> getDocumentTypes() {
        // Returns an empty list before any types arrive, so callers never get null.
        return documents == null ? new ArrayList<>() : documents;
    }

    @Override
    public void onFileAdded() {

    }

    @Override
    public void onFileRemoved(AttachFile attachFile) {

    }

    @Override
    public void onDocumentsChanged() {
        updateEmptyState();
    }

    @Override
    public void showDocumentTypes(List<DocumentListEntry> documents) {
        // A null or empty result keeps earlier types, but the layout and adapter are set up either
        // way.
        if (documents != null && !documents.isEmpty()) {
            this.documents = documents;
        }
        setupLayoutManager();
        bindAdapter();
    }

    private void bindAdapter() {
        // Created only on the first call, so a repeat delivery of types reattaches the same
        // adapter and keeps its state.
        if (adapter == null) {
            adapter = createAdapter();
        }
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Factory that stores the id under the same key readArguments reads.
     */
    public static UploadDocsFragment newInstance(int consumerServiceRequestId) {

        Bundle args = new Bundle();
        args.putInt("ConsumerServiceRequestID", consumerServiceRequestId);

        UploadDocsFragment fragment = new UploadDocsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates the adapter for listing and uploading images. Sets the doc service params when a request id is present.
     */
    private UploadDocsImageAdapter createAdapter() {

        // The host is cast to ViewAndUploadDocumentActivity, and this fragment receives the
        // adapter's DocumentActions callbacks.
        UploadDocsImageAdapter adapter = new UploadDocsImageAdapter(
                (ViewAndUploadDocumentActivity) getActivity(),
                0,
                this,
                requestManager
        );

        if (consumerServiceRequestId > 0) {
            adapter.setDocServiceParam(new DocServiceParam(
                    String.valueOf(consumerServiceRequestId),
                    "ConsumerServiceRequestID",
                    DocServiceUploadDocType.TYPE_CSR_DOC.getDocType(),
                    "CSRDocument"
            ));
        }

        // Source type for request document uploads.
        adapter.setSourceType(4);

        return adapter;
    }

    private void readArguments() {

        Bundle arguments = getArguments();
        // Without arguments only a toast appears; types are never loaded and the button gets no
        // listener.
        if (arguments == null) {
            showToastMessage(getString(R.string.something_went_wrong), true);
            return;
        }

        this.consumerServiceRequestId = arguments.getInt("ConsumerServiceRequestID", 0);

        // Initialize view.
        initView();

        // Setup click listeners.
        setupClickListeners();
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    private void onUploadClicked(View view) {

        // A missing adapter or a null or empty file list makes the click do nothing, so the
        // presenter never gets an empty upload.
        if(adapter == null || adapter.getFilesWithPath() == null || adapter.getFilesWithPath().size() <= 0){
            return;
        }

        presenter.uploadDocuments(consumerServiceRequestId, adapter.getFilesWithPath());
    }

    private void updateEmptyState() {
        // Called from onDocumentsChanged; the button stays hidden while allFilesComplete is false.
        binding.actionButton.setVisibility(this.adapter.allFilesComplete() ? View.VISIBLE : View.GONE);
    }

    private void setupLayoutManager() {
        // Two columns per row in the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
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
    public void showToastMessage(String message, boolean status) {
        alrelioToast(message, Toast.LENGTH_SHORT, status);
    }

    @Override
    public boolean onBackPressed() {

        // When not attached there is no parent manager to pop, so false is returned without
        // touching the back stack.
        if (!isAdded()) {return false;}

        FragmentManager fm = getParentFragmentManager();

        // Pops synchronously and returns whether an entry was actually removed.
        return fm.popBackStackImmediate();
    }

    @Override
    public Integer getMaxCount() {
        return null;
    }
}
