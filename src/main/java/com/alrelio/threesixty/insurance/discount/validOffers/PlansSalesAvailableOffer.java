/*
 * Shows a paged list of plan discount offers for the partner service location stored in Hawk under
 * "SelectedServiceLocation", narrowed by device details picked in SelectDeviceConfigActivity.
 * initView builds the empty offers list and its adapter, and requests page 1 only when a location
 * is stored. fetchOffers adds location and pagination keys and calls AvailableOffersRequest. Each
 * successful page goes to addOffers, which appends it and advances currentPage. Scrolling calls
 * loadMoreItems with the saved pageFilters, while a device pick, a chip click or clear-filters
 * goes through reloadOffers, which first resets the list, the page and the saved filters. The
 * visibility of loadMoreProgress doubles as the loading flag.
 */
package com.alrelio.threesixty.insurance.discount.validOffers;

import app.util.IntentExtras;
import app.util.ApiRequest;
import app.util.FallbackValue;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.ExtraFilter;
import com.alrelio.threesixty.data.models.PlanDiscountOffers;
import com.alrelio.threesixty.data.models.PlanDiscounts;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.filteredrequest.ExtraFilterViewHolder;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.selectdevice.SelectDeviceConfigActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityPlansSalesAvailableOfferBinding;
import app.binding.ImageButtonDataBinding;
import app.binding.SubCategoryItemData;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.payment.AvailableOffersRequest;
import base.BaseView2;
import pagination.PaginatedView;
import pagination.EndlessScrollListener;
import app.ui.adapters.PlanDiscountOfferBinder;

/**
 * Acts as its own PaginatedView for EndlessScrollListener and as the click listener for every chip
 * in the filter list.
 */
public class PlansSalesAvailableOffer extends BaseActivity2 implements PaginatedView, ExtraFilterViewHolder.OnFilterClickListener {
    private ActivityPlansSalesAvailableOfferBinding binding;
    private BindingAdapter<PlanDiscountOffers, SubCategoryItemData> adapter;

    private MileLioDetails mileLioDetails;
    /**
     * Backing list handed to the offers adapter through setItems; reloadOffers clears it,
     * addOffers appends to it and then resets the adapter from it.
     */
    private List<PlanDiscountOffers> offers;
    /**
     * Chips shown in filterRecyclerView, rebuilt by buildFilterMap from mileLioDetails in step
     * with the request keys it returns.
     */
    private ArrayList<ExtraFilter> activeFilters;
    private ServiceLocation serviceLocation;
    /**
     * Device filter keys used for page 1 of the current query and reused by loadMoreItems for
     * later pages; it holds no location or pagination keys.
     */
    private HashMap<String, Object> pageFilters = new HashMap<>();

    private boolean isLastPage = false;
    /**
     * The page the next request asks for: it starts at 1 and addOffers moves it on after each
     * loaded page.
     */
    private int currentPage = 1;

    /**
     * Device picker opened from onAddDeviceClicked; its result replaces mileLioDetails and
     * rebuilds both the chips and the request filters.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only RESULT_OK (-1) with a returned MileLioDetails triggers a reload; a
                // cancelled picker keeps the current offers and filters.
                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() != null) {
                        this.mileLioDetails = result.getData().getParcelableExtra("mileLioDetails");
                        if (this.mileLioDetails != null) {
                            reloadOffers(buildFilterMap());
                        }
                    }
                }
            }
    );
    /**
     * Restarts the query from page 1. filterMap is copied into pageFilters before fetchOffers runs
     * because fetchOffers adds location, getPlanDiscounts and pagination keys to filterMap itself,
     * so the copy keeps only the device keys. currentPage must be reset before the call, since
     * fetchOffers reads it for the pagination block.
     */
    private void reloadOffers(HashMap<String, Object> filterMap) {
        offers.clear();
        currentPage = 1;
        pageFilters = new HashMap<>(filterMap);
        fetchOffers(filterMap);
        // The chip strip is shown and its adapter rebuilt only when chips exist, so clearing every
        // filter hides it.
        if (activeFilters != null && !activeFilters.isEmpty()) {
            binding.filterLayout.setVisibility(View.VISIBLE);
            setupFilterList();
        } else {
            binding.filterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Offer cards are not clickable; the adapter is built over the offers list, and new items
     * reach the screen through resetAllItems in addOffers.
     */
    private void setupOffersList() {
        adapter = new AdapterBuilder<>(screenContext, PlanDiscountOffers.class, R.layout.layout_compsite_plan_discount, PlansSalesAvailableOffer::createOfferHolder)
                .setClickable(false)
                .setItems(offers)
                .build();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.offersRecyclerView.setLayoutManager(layoutManager);
        binding.offersRecyclerView.setHasFixedSize(true);
        binding.offersRecyclerView.setAdapter(adapter);
        // The threshold 10 matches itemsPerPage in fetchOffers; the listener asks isLoading and
        // isLastPage before calling loadMoreItems.
        binding.offersRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this, 10));
    }

    private void bindClickListeners() {
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.toolbar.actionButton.setOnClickListener(this::onAddDeviceClicked);
        binding.selectDevice.setOnClickListener(this::onSelectDeviceClicked);
        binding.clearFilters.setOnClickListener(this::onClearFiltersClicked);
    }

    /**
     * Exactly one of the empty view and the list is visible at a time.
     */
    private void showEmptyState(boolean visible) {
        binding.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.offersRecyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPlansSalesAvailableOfferBinding) bindContentView(2131558505);
        initFromIntent();
    }

    /**
     * Clears and refills activeFilters from mileLioDetails, one chip per non-null sub-category,
     * brand and product, in that order. Requires mileLioDetails to be non-null. A missing
     * display name gives a chip with empty text, which onItemClick can then only match against an
     * empty name.
     */
    private HashMap<String, Object> buildFilterMap() {
        activeFilters.clear();
        HashMap<String, Object> params = new HashMap<>();
        if (mileLioDetails.getSubCategory() != null) {
            // reloadOffers sets this visibility again right afterwards, based on whether any chip
            // was added.
            binding.filterLayout.setVisibility(View.VISIBLE);
            activeFilters.add(new ExtraFilter("", FallbackValue.of(mileLioDetails.getSubCategory().getProductSubCategory(), "").resolve(), "", 0));
            // Each non-null part adds its id under ProductSubCategoryID, BrandID or ProductID; a
            // null part sends no key, so the request is not narrowed by it.
            params.put("ProductSubCategoryID", mileLioDetails.getSubCategory().getProductSubCategoryId());
        }
        if (mileLioDetails.getBrand() != null) {
            activeFilters.add(new ExtraFilter("", FallbackValue.of(mileLioDetails.getBrand().getBrandName(), "").resolve(), "", 0));

            params.put("BrandID", mileLioDetails.getBrand().getBrandId());
        }
        if (mileLioDetails.getProduct() != null) {
            activeFilters.add(new ExtraFilter("", FallbackValue.of(mileLioDetails.getProduct().getProductName(), "").resolve(), "", 0));
            params.put("ProductID", mileLioDetails.getProduct().getProductId());
        }
        return params;
    }

    /**
     * Mutates and sends params: with a stored location it adds the partner location, partner id
     * and state code, then always adds getPlanDiscounts and a nested pagination block.
     */
    private void fetchOffers(HashMap<String, Object> params) {
        if (serviceLocation!= null) {
            params.put("PartnerServiceLocationID", serviceLocation.getPartnerServiceLocationID());
            params.put("PartnerID", serviceLocation.getPartnerID());
            params.put("PartnerLocationStateCode", serviceLocation.getStateCode());
        }

        params.put("getPlanDiscounts", true);

        // Example: once page 1 has loaded, addOffers has moved currentPage to 2, so the next
        // scroll request sends currentPage 2 with itemsPerPage 10.
        HashMap<String, Object> paginationParams = new HashMap<>();
        paginationParams.put("itemsPerPage", 10);
        paginationParams.put("currentPage", currentPage);
        params.put("pagination", paginationParams);

        AvailableOffersRequest useCase = new AvailableOffersRequest(null);
        useCase.execute(params, this, new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccess(String message, AlrelioResponse<?> response, HashMap<String, Object> params) {
                PlanDiscounts data = (PlanDiscounts) response.getData();
                // A response lacking data or pagination info leaves the list and the spinner as
                // they are.
                if (data != null && data.getPagination()!=null) {

                    // A missing page count falls back to 1, which makes the page just loaded the
                    // last one.
                    addOffers(data.getPlanDiscountOffers(), FallbackValue.of(data.getPagination().getMaxPages(), 1).resolve());
                }
            }
            @Override
            public void onSuccessWithNullData(String message, AlrelioResponse<?> response, HashMap<String, Object> params) {
                // No data ends the load: the spinner is hidden, and the empty view appears only
                // when nothing was loaded before, so an empty later page keeps the earlier offers
                // on screen.
                binding.loadMoreProgress.setVisibility(View.GONE);
                showEmptyState(offers.isEmpty());
            }
        });
    }

    /**
     * Adds the common extras that initFromIntent reads back through readCommonExtras.
     */
    public static Intent createIntent(Context context) {
        return IntentExtras.addCommonExtras(new Intent(context, PlansSalesAvailableOffer.class));
    }

    private void initFromIntent() {
        IntentExtras.readCommonExtras(getIntent(), this);
        initView();
    }

    private void setupToolbar() {
        binding.toolbar.titleText.setText(getString(2131951778));
        binding.toolbar.actionButton.setImageResource(2131231013);
        binding.toolbar.actionButton.setVisibility(View.VISIBLE);
        binding.toolbar.secondaryButton.setVisibility(View.GONE);
    }

    /**
     * offers and activeFilters must exist before setupOffersList hands offers to the adapter and
     * before any fetch appends to it.
     */
    private void initView() {
        setupToolbar();
        offers = new ArrayList<>();
        activeFilters=new ArrayList<>();
        setupOffersList();
        // The value SelectPartnerServiceLocationActivity stores when its confirm button is
        // pressed.
        serviceLocation= (ServiceLocation) Hawk.get("SelectedServiceLocation");
        if(serviceLocation!=null){
            binding.locationText.setVisibility(View.VISIBLE);
            // The location is shown through its toString, after the localized partner_location
            // label.
            binding.locationText.setText(String.format("%s: %s",getString(R.string.partner_location),serviceLocation));
            // Without a stored location page 1 is not requested here; a later device pick or chip
            // change still fetches, only without location keys.
            fetchOffers(new HashMap<>());
        }
        bindClickListeners();
    }

    private void setupFilterList() {
        // Chips are laid out in two vertical staggered columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // A local adapter over activeFilters, separate from the offers adapter field; each
        // reloadOffers that has chips replaces it with a new one.
        BindingAdapter adapter = new AdapterBuilder<>(screenContext, ExtraFilter.class, R.layout.layout_filter_margin_edt, this::createFilterHolder)
                .setClickable(true)
                .setItems(activeFilters)
                .build();
        binding.filterRecyclerView.setLayoutManager(layoutManager);
        binding.filterRecyclerView.setHasFixedSize(true);
        binding.filterRecyclerView.setAdapter(adapter);
    }

    /**
     * Each chip holder reports clicks to onItemClick with the chip's position.
     */
    private ExtraFilterViewHolder createFilterHolder(ImageButtonDataBinding binding) {
        return new ExtraFilterViewHolder(binding, this);
    }
    private static PlanDiscountOfferBinder createOfferHolder(SubCategoryItemData holder) {
        return new PlanDiscountOfferBinder(holder, true);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onAddDeviceClicked(View view) {
        // Launched through resultLauncher so that the returned details reload the offers; the
        // picker starts from a fresh MileLioDetails.
        resultLauncher.launch(SelectDeviceConfigActivity.createIntentWithDiscount(this, new MileLioDetails(),true));
        overridePendingTransition(2130771997, 2130772034);
    }

    private void onSelectDeviceClicked(View view) {
        MileLioDetails details =new MileLioDetails();
        details.setFlow(1);
        // Started with startActivity and flow 1, so no result comes back here and the offers are
        // not reloaded from this path.
        startActivity(SelectDeviceConfigActivity.createIntent(this,details));
        overridePendingTransition(2130771997, 2130772034);
    }

    private void onClearFiltersClicked(View view) {
        activeFilters.clear();
        // mileLioDetails is kept; only the chips and the request filters are dropped, and the list
        // reloads from page 1 without device keys.
        reloadOffers(new HashMap<>());
    }


    /**
     * Example: with maxPage 3, loading page 3 sets isLastPage and moves currentPage to 4. An empty
     * page still advances currentPage.
     */
    private void addOffers(List<PlanDiscountOffers> newOffers,int maxPage) {
        binding.loadMoreProgress.setVisibility(View.GONE);
        // the last page is reached once the page just loaded equals the reported page count
        this.isLastPage = maxPage == currentPage;
        this.currentPage++;
        if (newOffers != null && !newOffers.isEmpty()) {
            offers.addAll(newOffers);
            // The adapter is reset with the whole accumulated list, not only the new page.
            adapter.resetAllItems(offers);
            binding.loadMoreProgress.setVisibility(View.GONE);
        }
        showEmptyState(offers==null||offers.isEmpty());
    }


    /**
     * Adds an exit transition after the default back handling; the toolbar back button goes
     * through here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130772032);
    }

    @Override
    protected BaseView2 getBaseView() {
        return null;
    }
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * The base toolbar is disabled because the layout carries its own toolbar with back and action
     * buttons.
     */
    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * Only loadMoreItems shows the spinner, and only addOffers and onSuccessWithNullData hide it,
     * so these paths alone decide isLoading.
     */
    @Override
    public boolean isLoading() {
        return binding.loadMoreProgress.getVisibility() == View.VISIBLE;
    }

    @Override
    public void loadMoreItems() {
        // Showing the spinner first makes isLoading true, so the scroll listener does not ask for
        // the same page again while this request runs.
        binding.loadMoreProgress.setVisibility(View.VISIBLE);
        // Next pages are fetched with a copy of the filters used for the first page, plus
        // location and pagination keys.
        fetchOffers(new HashMap<>(pageFilters));
    }

    /**
     * Nulls the first part of mileLioDetails, checked as sub-category, then brand, then product,
     * whose name equals the clicked chip's String.valueOf text, then rebuilds the chips and
     * filters. Example: a chip matching the brand name clears the brand, and buildFilterMap then
     * returns only the sub-category and product ids.
     */
    @Override
    public void onItemClick(int position) {
        String filter=  String.valueOf(activeFilters.get(position));
        if(mileLioDetails.getSubCategory()!=null&&filter.equals(mileLioDetails.getSubCategory().getProductSubCategory())){
            mileLioDetails.setSubCategory(null);
        }else if(mileLioDetails.getBrand()!=null&&filter.equals(mileLioDetails.getBrand().getBrandName())){
            mileLioDetails.setBrand(null);
        }else if(mileLioDetails.getProduct()!=null&&filter.equals(mileLioDetails.getProduct().getProductName())){
            mileLioDetails.setProduct(null);
        }
        // mileLioDetails is dereferenced above, so only the buildFilterMap branch is reached
        // here.
        reloadOffers(mileLioDetails==null?new HashMap<>():buildFilterMap());
    }
}
