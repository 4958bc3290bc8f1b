/*
 * Shows the documents attached to one consumer service request as a divided vertical list, with a
 * button that opens the upload screen for the same request. newInstance stores the request id in
 * the arguments, and onViewCreated reads it back before it sets up the list, asks the injected
 * presenter for documents and wires the button, so nothing loads when the arguments are missing.
 * The presenter answers through showExistingDocuments or showNoDocuments, which switch between the
 * list and the empty text. Each row is bound by a DocumentViewHolder built with the fragment's
 * request manager and host activity.
 */
package app.uploaddocs;

import app.util.FragmentHelper;
import adapter.AdapterBuilder;
import app.documents.model.UploadedDocuments;
import app.di3.BaseActivity2;
import base.BaseView2;
import ui.base.BaseFragment2;
import adapter.BindingAdapter;
import app.binding.FragmentDocumentsBinding;
import app.binding.ItemViewDocumentBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.ExistingDocsView;
import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.UploadDocsPresenter;

import java.util.List;

import javax.inject.Inject;

import app.di6.ActivityComponent;

public class DocumentListFragment extends BaseFragment2 implements ExistingDocsView {


    /**
     * Set by applyComponent or by DocumentListFragmentInjector; readArguments calls it, so it has
     * to be injected by then.
     */
    @Inject
    UploadDocsPresenter presenter;

    private FragmentDocumentsBinding binding;
    /**
     * Request id read from the arguments, 0 when the key is absent; it is sent to the presenter
     * and passed on to the upload screen.
     */
    private int requestId;

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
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
        return super.onBackPressed();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is kept because later callbacks reach the recycler view, empty text and
        // action button through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_documents, container, false);
        return binding.getRoot();
    }

    /**
     * The layout manager is installed before documents are requested, so a result arriving in
     * showExistingDocuments lands on a configured list.
     */
    public void initView() {
        setupRecyclerView();
        requestDocuments();
        setupClickListeners();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All further setup depends on the arguments, so a fragment made without newInstance only
        // shows an error toast.
        readArguments();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip relayout.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(
                activity,
                LinearLayoutManager.VERTICAL
        ));
    }

    /**
     * Factory that stores the id under the same key readArguments reads.
     */
    public static DocumentListFragment newInstance(int consumerServiceRequestId) {

        Bundle args = new Bundle();
        args.putInt("ConsumerServiceRequestID", consumerServiceRequestId);

        DocumentListFragment fragment = new DocumentListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private BindingAdapter<UploadedDocuments, ItemViewDocumentBinding> createAdapter(
            List<UploadedDocuments> uploadedDocuments
    ) {

        // A new adapter is built for every result; stable ids are on and each row comes from
        // createViewHolder.
        return new AdapterBuilder<>(
                context,
                UploadedDocuments.class,
                R.layout.item_view_document,
                this::createViewHolder
        ).setHasStableIds(true)
                .setItems(uploadedDocuments)
                .build();
    }

    private void requestDocuments() {
        presenter.loadDocumentsByRequestId(requestId);
    }

    private void readArguments() {

        Bundle arguments = getArguments();
        // With no arguments the view is never initialised: no list setup, no load and no button
        // listener.
        if (arguments == null) {
            showToastMessage(getString(R.string.something_went_wrong), true);
            return;
        }

        this.requestId = arguments.getInt("ConsumerServiceRequestID", 0);

        // Initialize view.
        initView();
    }

    private DocumentViewHolder createViewHolder(ItemViewDocumentBinding binding) {
        // The host is cast to BaseActivity2 because the holder launches viewers and dialogs
        // through it.
        return new DocumentViewHolder(binding, requestManager, (BaseActivity2) getActivity());
    }

    public void setupClickListeners() {
        binding.actionButton.setOnClickListener(this::openUploadScreen);
    }

    private void openUploadScreen(View view) {
        // Opens UploadDocsFragment through FragmentHelper for the same request id.
        FragmentHelper.addFragment(this, UploadDocsFragment.newInstance(requestId), true);
    }

    @Override
    public void showExistingDocuments(List<UploadedDocuments> documents) {
        // The empty text is hidden and a fresh adapter replaces any earlier one instead of
        // updating it.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.GONE);

        BindingAdapter<UploadedDocuments, ItemViewDocumentBinding> adapter = createAdapter(documents);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showNoDocuments() {
        // Mirror of showExistingDocuments: the empty text is shown and the list is hidden.
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }
}
