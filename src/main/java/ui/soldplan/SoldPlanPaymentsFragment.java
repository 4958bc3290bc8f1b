/*
 * Shows the payment history of one sold plan in pages of five, loaded as the list scrolls.
 * initView resets the list, the next page number and the last-page flag, prepares the adapter and
 * requests the first page. showPaymentDetails, the presenter callback, appends each page, advances
 * the page number and refreshes the list. Further pages come through the PaginatedView methods
 * handed to EndlessScrollListener: loadMoreItems requests the next page, isLoading reads the
 * progress bar and isLastPage reads the flag.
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

import app.binding.InfoGridBinding;
import app.binding.FragmentPaymentDetailsBindingBase;

import app.di3.BaseActivity2;

import app.di6.ActivityComponent;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.PartnerDetails;
import com.alrelio.threesixty.data.models.SoldPlanPaymentDetail;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import app.plan.PaymentDetailsView;
import app.plan.SoldPlanPresenter;

import app.payments.PaymentDetailViewHolder;

import base.BaseView2;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import pagination.EndlessScrollListener;
import pagination.PaginatedView;

import ui.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class SoldPlanPaymentsFragment extends BaseFragment2 implements PaymentDetailsView, PaginatedView {

    SoldPlanPresenter presenter;

    private FragmentPaymentDetailsBindingBase binding;

    private long soldPlanId;

    private String paymentFrequency;

    /**
     * Set from each response; once true, isLastPage reports the end.
     */
    private boolean lastPageLoaded = false;

    /**
     * Number of the next page to request, starting at 1.
     */
    private int currentPage = 1;

    private final int pageSize = 5;

    /**
     * All pages received so far; initView replaces it with an empty list.
     */
    private List<SoldPlanPaymentDetail> payments;

    private PartnerDetails partnerDetails;

    private BindingAdapter<SoldPlanPaymentDetail, InfoGridBinding> adapter;

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            soldPlanId = args.getLong("SoldPlanID");
            paymentFrequency = args.getString("PaymentFrequency");
            partnerDetails = args.getParcelable("partnerDetails");
            // Arguments are read before initView, which needs the frequency and partner details
            // for the adapter.
            if(soldPlanId > 0) {
                initView();
            }
        }
    }

    private void setupAdapter() {
        if (getActivity() == null)
            return;

        // Without a frequency or partner details, no adapter or scroll listener is set up, yet
        // pages are still requested and appended to payments.
        if(paymentFrequency == null || paymentFrequency.isEmpty() || partnerDetails == null)
            return;

        adapter = new AdapterBuilder<>(context, SoldPlanPaymentDetail.class, R.layout.payment_details_info_grid, this::createPaymentViewModel).setEnabled(true)
                .setItems(payments).build();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        AppUtils.applyImmersiveInsets(binding.recyclerView, binding.recyclerView);

        // The listener gets this fragment as the PaginatedView, together with the same page size
        // used for requests.
        final EndlessScrollListener endlessScrollListener = new EndlessScrollListener(linearLayoutManager, this, pageSize);
        binding.recyclerView.addOnScrollListener(endlessScrollListener);
    }

    private PaymentDetailViewHolder createPaymentViewModel(InfoGridBinding binding) {
        // Upfront mode is chosen by a case-insensitive match on "UPFRONT"; the checks in
        // setupAdapter keep both fields non-null here.
        return new PaymentDetailViewHolder((BaseActivity2) getActivity(), binding, paymentFrequency.equalsIgnoreCase("UPFRONT"), partnerDetails.getPartnerName());
    }

    public static SoldPlanPaymentsFragment newInstance(long soldPlanId, String paymentFrequency, PartnerDetails partnerDetails) {
        SoldPlanPaymentsFragment fragment = new SoldPlanPaymentsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("SoldPlanID", soldPlanId);
        bundle.putString("PaymentFrequency", paymentFrequency);
        bundle.putParcelable("partnerDetails", partnerDetails);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showPaymentDetails(List<SoldPlanPaymentDetail> soldPlanPaymentDetails, int currentPage, int totalPage) {
        if (getActivity() == null)
            return;
        // Hiding the bar also clears the loading state that isLoading reports.
        binding.progressBar.setVisibility(View.GONE);
        // The last-page test compares the total against the page field before it is advanced.
        // Example: with 3 pages, the responses leave the flag false, false, then true, and the
        // field at 2, 3, then 4.
        lastPageLoaded = (totalPage == this.currentPage);
        this.currentPage++;

        if (soldPlanPaymentDetails != null && !soldPlanPaymentDetails.isEmpty()) {
            payments.addAll(soldPlanPaymentDetails);
            if (adapter != null)
                adapter.resetAllItems(payments);
        }

        // The empty state reflects everything received so far, so an empty later page keeps the
        // list shown.
        setEmptyState(payments.isEmpty());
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

    /*** implementation of Presenter - View communication ***/

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isErrorMessage) {
        alrelioToast(message, Toast.LENGTH_SHORT,isErrorMessage);
    }

    public void initView() {
        payments = new ArrayList<>();
        currentPage = 1;
        lastPageLoaded = false;
        // A new adapter is built only when none exists or the recycler view holds a different one.
        if(adapter == null || binding.recyclerView.getAdapter() != adapter)
            setupAdapter();
        // payments was just replaced with an empty list, so the first page is always requested
        // here.
        if(payments.isEmpty()) {
            loadPage();
        }
    }

    @Override
    public void loadMoreItems() {
        // Showing the bar marks a load in progress; the first page, requested from initView, does
        // not show it.
        binding.progressBar.setVisibility(View.VISIBLE);
        loadPage();
    }

    @Override
    public boolean isLoading() {
        // The progress bar doubles as the loading flag.
        return binding.progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isLastPage() {
        return lastPageLoaded;
    }

    private void loadPage() {
        presenter.fetchPaymentDetails(soldPlanId, currentPage, pageSize);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        binding = DataBindingUtil.inflate(inflater, R.layout.info_grid_2, container, false);
        return binding.getRoot();
    }

    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            binding.recyclerView.setVisibility(View.GONE);
            // titleText serves as the empty-state message.
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
        }
    }
}
