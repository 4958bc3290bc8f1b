/*
 * Lists the documents of one sold plan, identified by an id passed through newInstance.
 * onViewCreated reads the id, and when it is positive, initView either shows a list kept from
 * before or asks the presenter to fetch the documents. showDocuments is the presenter's callback:
 * it stores the list, drops the adapter, rebuilds the recycler view and switches between the list
 * and the empty view. Tapping an item opens a message dialog with its URL and display text.
 */
package ui.soldplan;

import app.util.AppUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDocumentBindingBase;
import app.binding.RecyclerPanelBase;

import app.di6.ActivityComponent;

import app.plan.DocumentsView;
import app.plan.SoldPlanPresenter;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SoldPlanDocuments;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import app.payments.DocumentViewHolder;

import base.BaseView2;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import ui.base.BaseFragment2;

import java.util.List;

public class SoldPlanDocumentsFragment extends BaseFragment2 implements DocumentsView {

    SoldPlanPresenter presenter;

    private RecyclerPanelBase binding;

    /**
     * Zero when the argument is missing, since getLong then returns 0.
     */
    private long soldPlanId;

    /**
     * Kept across view recreation on the same instance, which lets initView skip a new fetch.
     */
    private List<SoldPlanDocuments> documents;

    private BindingAdapter<SoldPlanDocuments, ItemDocumentBindingBase> adapter;

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            soldPlanId = args.getLong("SoldPlanID");
            // A zero or negative id loads nothing.
            if(soldPlanId > 0) {
                initView();
            }
        }
    }

    private DocumentViewHolder createDocumentViewHolder(ItemDocumentBindingBase binding) {
        return new DocumentViewHolder(getActivity(), binding);
    }

    private void onDocumentClicked(int position, SoldPlanDocuments documents) {
        // Hands the document's URL and display text to a message dialog.
        AppUtils.showMessageDialog(context, documents.getDocumentURL(), documents.getDocumentDisplayText());
    }

    public static SoldPlanDocumentsFragment newInstance(long soldPlanId) {
        SoldPlanDocumentsFragment fragment = new SoldPlanDocumentsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("SoldPlanID", soldPlanId);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setupRecyclerView() {
        if (getActivity() == null)
            return;
        // The adapter is built only when missing; showDocuments clears it for a new list. Any other
        // call only re-attaches it to the recycler view, so it keeps the list it was created with.
        if(adapter == null) {

            adapter = new AdapterBuilder<SoldPlanDocuments, ItemDocumentBindingBase>(context, SoldPlanDocuments.class, R.layout.item_document,
                    viewBinding -> createDocumentViewHolder(viewBinding)).setEnabled(true).setItems(documents)
                .setOnItemClickListener((position, item) -> onDocumentClicked(position, item)).build();
        }

        RecyclerView recyclerView = binding.recyclerView;
        // A new layout manager is attached on every call, while the adapter may be reused.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        AppUtils.applyImmersiveInsets(recyclerView, recyclerView);
    }


    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    @Override
    protected void applyComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createModule() {
        return this;
    }

    /**
     * implementation of Presenter - View communication ***
     */

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToastMessage(String message, boolean isErrorMessage) {
        alrelioToast(message, Toast.LENGTH_SHORT,isErrorMessage);
    }

    public void initView() {
        // A null or empty list triggers a fetch; a non-empty one is shown again without a request.
        if (documents != null && !documents.isEmpty()) {
            setupRecyclerView();
        } else {
            presenter.fetchDocuments(soldPlanId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        binding = DataBindingUtil.inflate(inflater, R.layout.faculty, container, false);
        return binding.getRoot();
    }

    @Override
    public void showDocuments(List<SoldPlanDocuments> documents) {
        this.documents = documents;
        // Clearing the adapter forces setupRecyclerView to build one around the new list. The
        // empty state is set afterwards and still runs when the activity is gone and no adapter
        // was built. Example: an empty list builds an adapter with no items and shows the empty
        // view.
        adapter = null;
        setupRecyclerView();
        boolean isEmpty = documents == null || documents.isEmpty();
        showEmptyState(isEmpty);
    }
}
