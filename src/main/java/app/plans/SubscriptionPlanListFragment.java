/*
 * Shows sold subscription plans for a filter from the fragment arguments, 30 per page.
 * onViewCreated reads the filter and calls initView, which resets the list and page, builds the
 * adapter and scroll listener, and requests page 1 with the subscription flag added. The scroll
 * listener calls loadMoreItems for later pages. Each showSoldPlans call appends the page, hands
 * the whole list to the adapter, updates lastPage and advances page.
 */
package app.plans;

import app.util.AppUtils;

import app.normeVio.PlanListListener;
import app.normeVio.NormeVioPresenter;
import app.normeVio.SoldPlansView;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.data.models.PlanDetail;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.PlanItemBinding;
import app.binding.FragmentPlanListBinding;

import app.di6.ActivityComponent;
import app.di3.BaseActivity2;
import ui.base.BaseFragment2;
import base.BaseView2;
import app.items.PlanItemViewModel;
import pagination.EndlessScrollListener;
import pagination.PaginatedView;

public class SubscriptionPlanListFragment extends BaseFragment2 implements
        SoldPlansView , PaginatedView {

    private BindingAdapter<PlanDetail, PlanItemBinding> adapter;
    private FragmentPlanListBinding binding;
    private HashMap<String, Object> filterMap;
    /**
     * Handed to the adapter at setup; showSoldPlans appends each page here, and initView replaces
     * it with a new empty list.
     */
    private List<PlanDetail> plans;
    private boolean lastPage = false;
    /**
     * Next page to request, starting at 1; showSoldPlans increments it after every response.
     */
    private int page = 1;
    /**
     * Set only through newInstance, not the argument bundle, so showSoldPlans checks it for null.
     */
    private PlanListListener listener;

    /**
     * Package-private so the injector class in this package can assign it.
     */
    NormeVioPresenter presenter;

    private void readArguments() {
        // With no arguments or no filter, nothing is fetched and the list stays empty.
        if (getArguments() != null) {
            filterMap = (HashMap<String, Object>) getArguments().getSerializable("ExtraFilter");
            if (filterMap != null)
                initView();
        }
    }

    private void setupRecyclerView() {
        if (getActivity() == null) return;
        adapter = new AdapterBuilder<PlanDetail, PlanItemBinding>(context, PlanDetail.class, 2131558791, this::createItemViewModel)
                .setPaginated(true)
                .setItems(plans)
                .build();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        AppUtils.applyImmersiveInsets(binding.recyclerView, binding.recyclerView);
        // 30 matches the page size that fetchSubscriptionPlans requests.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager, this, 30));
    }

    private PlanItemViewModel createItemViewModel(PlanItemBinding itemBinding) {
        return new PlanItemViewModel(itemBinding, (BaseActivity2) getActivity());
    }

    public static SubscriptionPlanListFragment newInstance(HashMap<String, Object> filterMap,
                                                           PlanListListener listener) {
        SubscriptionPlanListFragment fragment = new SubscriptionPlanListFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        // Stored under ExtraFilter, the key readArguments reads back.
        args.putSerializable("ExtraFilter", filterMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLoading() {
        // True from loadMoreItems showing the loading view until showSoldPlans hides it.
        return binding.loadingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isLastPage() {
        return lastPage;
    }

    public void fetchSubscriptionPlans() {
        // Works on a copy so the flag never enters filterMap, which every later page request
        // copies again.
        HashMap<String, Object> filter = new HashMap<>(filterMap);
        filter.put("getSubscriptionData", true);
        presenter.fetchSoldPlanCustomers(filter, page, 30);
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
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558647, container, false);
        return binding.getRoot();
    }

    @Override
    protected BaseView2 createModule() {
        return this;
    }

    @Override
    public void loadMoreItems() {
        binding.loadingView.setVisibility(View.VISIBLE);
        fetchSubscriptionPlans();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean isSuccess) {
        alrelioToast(message, Toast.LENGTH_SHORT, isSuccess);
    }

    @Override
    public void showEmptyState() {
        if (getActivity() == null) return;
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.emptyText.setText(getActivity().getString(2131952938));
    }


    public void initView() {
        // A fresh list and page 1 let the first showSoldPlans response report the count to the
        // listener.
        plans = new ArrayList<>();
        page = 1;
        setupRecyclerView();
        fetchSubscriptionPlans();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }

    @Override
    public void showSoldPlans(List<PlanDetail> planDetails, int totalPlans, int count) {
        binding.loadingView.setVisibility(View.GONE);

        // An empty page after earlier pages keeps the list shown; the empty message appears only
        // when nothing has loaded.
        if (planDetails == null || planDetails.isEmpty()) {
            if (plans.isEmpty())
                showEmptyState();
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            plans.addAll(planDetails);

            adapter.resetAllItems(plans);
        }
        // Only the first page reports the count to the listener
        if (listener != null && page == 1)
            listener.setPagination(count, 1);
        // lastPage becomes true only when totalPlans equals the page just received: totalPlans 2
        // and page 2 give true, and page moves on to 3.
        lastPage = (totalPlans == page);
        page++;
    }

}
