/*
 * Shows a paged, searchable list of requests that match a search text, a set of filter chips and a
 * from/to day range, all taken from the launching intent. The integer flow extra decides which
 * presenter fetch runs and which row layout is used: trade-in, garmevo, pending garmevo, pay-later
 * transactions or consumer service requests. loadRequests resets to page one and starts a fetch.
 * The presenter answers through the show callbacks, which append to the backing list for the flow,
 * advance pageNumber and republish the whole list to the adapter, while loadMoreItems asks for the
 * next page. Search submits, IMEI scans, removed chips, swipe refresh and advanced search results
 * all end in loadRequests.
 */
package com.alrelio.threesixty.home.filteredrequest;

import app.feature.RequestListPresenter;
import app.feature.TradeInView;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;
import app.util.UserSession;

import gallery.ListItem;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import adapters.RecyclerAdapter;
import adapters.SearchableAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.base.adapter.TypeNotSupportedException;
import com.alrelio.threesixty.data.models.ExtraFilter;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.aggregatorDetails.AggregatorLoadingActivity;
import com.alrelio.threesixty.dmi.aggregatorDetails.MoreAggregatorDetailsActivity;
import com.alrelio.threesixty.dmi.customerDetails.CustomerDetailsActivity;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.model.PayJustRequestDetails;
import com.alrelio.threesixty.dmi.model.PayJustTransactionList;
import com.alrelio.threesixty.dmi.model.ProductSubCategory;
import com.alrelio.threesixty.dmi.orderSummary.OrderSummaryActivity;
import com.alrelio.threesixty.home.advancedsearch.AdvancedSearchActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivity;
import com.alrelio.threesixty.tradein.models.PendingGarmevoRequest;
import com.alrelio.threesixty.tradein.models.PendingGarmevoRequests;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.GarmevoRequests;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInRequests;
import com.alrelio.threesixty.tradein.garmevo.storeAproval.GarmevoApprovalActivity;
import com.alrelio.threesixty.tradein.tradeinInfo.TradeInInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.ui.input.ActivityLauncher;
import app.ui.viewholder.PendingGarmevoViewHolder;
import app.ui.viewholder.GarmevoViewHolder;
import app.ui.viewholder.ServiceRequestViewHolder;
import app.ui.viewholder.TradeInViewHolder;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import base.BaseView2;
import payjust.PayJustViewHolder;
import pagination.EndlessScrollListener;
import pagination.PaginatedView;
import decoration.SpacingItemDecoration;
import config.AppConstants;
import logging.Logger;
import tradein.helpers.TradeInHelper;

import app.binding.ItemGarmevoBinding;
import app.binding.AbstractProfileBinding;
import app.binding.CardSummaryBindingBase;
import app.binding.ItemPendingRequestBinding;
import app.binding.ItemPayjustTransactionHistoryBinding;
import bindings.FilterActivityBinding;
import app.binding.ImageButtonDataBinding;

import alrelio.scanner.sdk.Scanner;
import alrelio.scanner.sdk.ScannerCallback;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType;
import alrelio.scanner.sdk.model.ScannerParameters;
import alrelio.scanner.sdk.model.ScannerRequestFields;
import static alrelio.base.sdk.common.constants.ConstantsKt.IMEI_THRESHOLD_HIGHER;
import static alrelio.base.sdk.common.constants.ConstantsKt.IMEI_THRESHOLD_LOWER;
import static alrelio.scanner.sdk.ConstantsKt.FAILURE_CODE_TECHNICAL_ERROR;

/**
 * Serves as its own view for the presenter (createPresenter returns this), as the click listener
 * for the search bar buttons and filter chips, and as the swipe refresh listener.
 */
public class FilteredRequestResultActivity extends BaseActivity2 implements TradeInView, PaginatedView, ExtraFilterViewHolder.OnFilterClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Passed to ViewRequestActivity as the caller tag when a consumer service request row is
     * opened.
     */
    private static final String FILTERED_RESULT_ACTIVITY = "FilteredRequestResultActivity";
    /**
     * Used for every fetch, and detached in onDestroy when it is not null.
     */
    RequestListPresenter presenter;
    private FilterActivityBinding binding;
    private SearchableAdapter adapter;
    /**
     * There is one backing list per kind of row, and only the list for the current flow is filled.
     * Each show callback appends a page to its list and republishes the full list, wrapped with
     * its layout id.
     */
    private ArrayList<ConsumerServiceRequest> consumerRequests ;
    private List<TradeInDeviceDetails> tradeInRequests ;
    private List<GarmevoDeviceDetails> garmevoRequests ;
    private List<PendingGarmevoRequest> pendingGarmevoRequests ;
    private List<PayJustRequestDetails> payJustRequests ;
    /**
     * Trimmed search text sent with every fetch. It comes from the intent, from a submitted or
     * scanned search, or from the advanced search result.
     */
    private String searchQuery;
    private ExtraFilter fromDayFilter , toDayFilter;
    /**
     * Filter chips sent with every fetch. The list is changed in place by the advanced search
     * result and by chip removal, and the chip grid is rebuilt after each change.
     */
    private ArrayList<ExtraFilter> extraFilters;
    /**
     * The show callbacks set this to true when the page just fetched was the final one or the
     * response was null. isLastPage returns it unchanged, so true means paging has ended.
     */
    private boolean hasMorePages = false;
    private BindingAdapter<ExtraFilter, ImageButtonDataBinding> filterAdapter;
    /**
     * The next page to request. loadRequests resets it to 1, and the show callbacks advance it
     * after a response.
     */
    private int pageNumber = 1;
    /**
     * Read once from the intent and 0 when the extra is absent. It selects the fetch in
     * loadRequests and loadMoreItems, the analytics tagging of scans, the search hint and whether
     * the scan button appears.
     */
    private int flow;
    /**
     * Read from Hawk storage, with false as the fallback when unset. It changes how trade-in rows
     * react to taps and which list flow 13 shows.
     */
    private boolean isLiquidator = false;
    /**
     * Only consulted in flow 13. When the intent has none, it defaults to the view-all type name,
     * so the equals calls on it never meet null.
     */
    private String viewRequestType;

    /**
     * Builds the scanner request. It asks for the three identifier types that
     * onRetrievalOfUniqueIds chooses between, sets a 10 second timeout (TimeUnit turns 10 s into
     * 10000 ms) and turns off the review screen.
     */
    private ScannerParameters buildScannerParameters() {
        HashSet<ScannerRequestFields> requestFieldsList = new HashSet<>();
        requestFieldsList.add(new ScannerRequestFields(DeviceUniqueIdentifierType.IMEI1, false, false, ""));
        requestFieldsList.add(new ScannerRequestFields(DeviceUniqueIdentifierType.IMEI2, false, false, ""));
        requestFieldsList.add(new ScannerRequestFields(DeviceUniqueIdentifierType.SERIAL_NUMBER, false, true, ""));

        ScannerParameters scannerParameters = new ScannerParameters();
        scannerParameters.setRequestFieldsList(requestFieldsList);
        scannerParameters.setScanTimeoutInMillis(TimeUnit.SECONDS.toMillis(10));
        scannerParameters.setShowReviewScreen(false);
        return scannerParameters;
    }

    /**
     * Copies the day range values into the date fields. Both day filters must be non-null here,
     * because their values are read without checks.
     */
    private void bindFilterValues() {
        binding.fromDate.setText(fromDayFilter.getValue());
        binding.toDate.setText(toDayFilter.getValue());
    }

    /**
     * Must run before initView, which reads flow, extraFilters, searchQuery and viewRequestType.
     * The intent is validated first, and then each extra is read under the key createIntent wrote
     * it with.
     */
    private void readIntentExtras() {
        IntentExtras.validate(getIntent(), this);
        extraFilters = getIntent().getParcelableArrayListExtra(EXTRA_FILTERS);
        searchQuery = getIntent().getStringExtra(SEARCH_QUERY);
        fromDayFilter = getIntent().getParcelableExtra(FROM_DAY);
        toDayFilter = getIntent().getParcelableExtra(TO_DAY);
        flow = getIntent().getIntExtra("flow", 0);
        isLiquidator = FallbackValue.of((Boolean) Hawk.get("isLiquidator"), false).resolve();
        viewRequestType = getIntent().getStringExtra("viewRequestType");
        if(TextUtils.isEmpty(viewRequestType)){
            viewRequestType = GarmevoRequest.GarmevoRequestViewType.VIEW_ALL_REQUEST.name();
        }
    }

    /**
     * Creates every backing list and the multi-type adapter, attaches the adapter with a linear
     * layout and the endless scroll listener, then starts the first fetch. The lists must exist
     * before loadRequests, because it clears one of them.
     */
    private void setUpRecyclerView() {
        consumerRequests = new ArrayList<>() ;
        tradeInRequests = new ArrayList<>();
        garmevoRequests = new ArrayList<>();
        payJustRequests = new ArrayList<>();
        pendingGarmevoRequests = new ArrayList<>();
        // The view type of each row is its layout id, as passed to AppUtils.wrapWithIndex by the
        // show callbacks. Both factory methods switch on that id, so a new kind of row needs a
        // case in each, or TypeNotSupportedException is thrown.
        adapter = new RecyclerAdapter<>(screenContext, new RecyclerAdapter.ViewFactory() {
            @Override
            public ViewDataBinding getView(ViewGroup parent, int viewType) {
                ViewDataBinding binding ;
                switch (viewType) {
                    case R.layout.layout_consumer_request_detail:
                        binding = DataBindingUtil.inflate(LayoutInflater.from(screenContext), R.layout.layout_consumer_request_detail, parent, false);
                        break;
                    case R.layout.item_trade_in_requests:
                        binding = DataBindingUtil.inflate(LayoutInflater.from(screenContext), R.layout.item_trade_in_requests, parent, false);
                        break;
                    case R.layout.item_garmevo_request:
                        binding = DataBindingUtil.inflate(LayoutInflater.from(screenContext), R.layout.item_garmevo_request, parent, false);
                        break;
                    case R.layout.item_pending_garmevo:
                        binding = DataBindingUtil.inflate(LayoutInflater.from(screenContext), R.layout.item_pending_garmevo, parent, false);
                        break;
                    case R.layout.item_pay_just:
                        binding = DataBindingUtil.inflate(LayoutInflater.from(screenContext), R.layout.item_payjust_transaction_history, parent, false);
                        break;
                    default:
                        throw TypeNotSupportedException.create("Type not supported");
                }
                return binding;
            }

            @Override
            public AbstractBetterViewHolder getViewHolder(ViewDataBinding binding, int viewType) {
                AbstractBetterViewHolder holder;
                switch (viewType) {
                    case R.layout.layout_consumer_request_detail:
                        holder = new ServiceRequestViewHolder((AbstractProfileBinding) binding);
                        break;
                    case R.layout.item_trade_in_requests:
                        holder = new TradeInViewHolder((CardSummaryBindingBase) binding);
                        break;
                    case R.layout.item_garmevo_request:
                        holder = new GarmevoViewHolder((ItemGarmevoBinding) binding);
                        break;
                    case R.layout.item_pending_garmevo:
                        holder = new PendingGarmevoViewHolder((ItemPendingRequestBinding) binding);
                        break;
                    case R.layout.item_pay_just:
                        holder = new PayJustViewHolder((ItemPayjustTransactionHistoryBinding) binding);
                        break;
                    default:
                        throw TypeNotSupportedException.create("Type not supported");
                }
                return holder;
            }
        }).setLoadMoreEnabled(true).setEmptyViewEnabled(false)
                .setOnItemClickListener((position, data) -> {
                    this.onItemClicked(position, data);
                }).build();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(screenContext);
        binding.requestList.setLayoutManager(layoutManager);
        binding.requestList.setHasFixedSize(true);
        binding.requestList.setAdapter(adapter);
        AppUtils.applyImmersiveInsets(binding.requestList, binding.requestList);
        // This activity is passed in as the PaginatedView, whose isLoading, isLastPage and
        // loadMoreItems it implements below.
        binding.requestList.addOnScrollListener(new EndlessScrollListener(layoutManager, this, 30));

        loadRequests();
    }

    private void setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Lays the chips out in a grid whose span count is the usable width in pixels, so one span
     * equals one pixel and each chip takes its measured width. Example: a 1080 px screen at
     * density 3 gives 1080 - 60 = 1020 spans, so 300 px chips fit three to a row (900 spans) and
     * the fourth wraps. The method runs again after every filter change, because spans must be
     * remeasured and the adapter rebuilt.
     */
    private void setUpFilterChips() {
        int maxWidth = AppUtils.getScreenWidth() - AppUtils.dpToPixels(20.0F, screenContext);
        for(int i = 0 ; i< extraFilters.size(); i++){
            int measuredWidth = measureChipWidth(extraFilters.get(i).toString() , maxWidth);
            extraFilters.get(i).setSpan(measuredWidth);
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(screenContext, maxWidth);
        filterAdapter = createFilterAdapter(extraFilters);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Out-of-range positions get 0. A chip wider than the row is capped at maxWidth,
                // so it still fits on one row.
                if (extraFilters != null && position > -1 && extraFilters.size() - 1 >= position) {
                    Logger.debug("Item : " + new Gson().toJson(extraFilters.get(position)));
                    return Math.min(extraFilters.get(position).getSpan(), maxWidth);
                }
                return 0;
            }
        });
        binding.filterList.setLayoutManager(layoutManager);
        binding.filterList.setHasFixedSize(true);
        binding.filterList.setAdapter(filterAdapter);
        binding.filterList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Starts the scanner. On success, the chosen identifier is written into the search field and
     * searched at once.
     */
    private void startImeiScan() {
        Scanner.getInstance().startScanner(this, buildScannerParameters(), new ScannerCallback() {

            @Override
            public void onRetrievalOfUniqueIds(Set<DeviceUniqueIdentifier> deviceUniqueIdentifiers) {
                if (deviceUniqueIdentifiers != null) {
                    // Keys each identifier's value by its type name. Collectors.toMap throws
                    // IllegalStateException if two identifiers share a type name.
                    HashMap<String, String> resultMap = (HashMap<String, String>) deviceUniqueIdentifiers.stream().collect(Collectors.toMap(this::typeNameOf, DeviceUniqueIdentifier::getValue));
                    String deviceIdentifier;
                    // Prefers IMEI1, then IMEI2, then the serial number. Missing entries read as
                    // empty, so the result is an empty string when none came back.
                    if (!TextUtils.isEmpty(resultMap.getOrDefault(DeviceUniqueIdentifierType.IMEI1.getTypeName(), ""))) {
                        deviceIdentifier = resultMap.getOrDefault(DeviceUniqueIdentifierType.IMEI1.getTypeName(), "");
                    } else if (!TextUtils.isEmpty(resultMap.getOrDefault(DeviceUniqueIdentifierType.IMEI2.getTypeName(), ""))) {
                        deviceIdentifier = resultMap.getOrDefault(DeviceUniqueIdentifierType.IMEI2.getTypeName(), "");
                    } else {
                        deviceIdentifier = resultMap.getOrDefault(DeviceUniqueIdentifierType.SERIAL_NUMBER.getTypeName(), "");
                    }
                    if (flow == 8 || flow == 13 ||
                            flow == 14 || flow == 15){
                        TradeInHelper.trackLiquidatorEvent(analyticsManager, "quick_search_imei_scanned", appPreferences.getUserId(), UserSession.getUserType(), "scanned_imei", deviceIdentifier);
                    }
                    // Clearing the field and then appending leaves the cursor after the scanned
                    // text. The edit also fires the text watcher, which shows the submit button
                    // before submitSearch runs its checks.
                    binding.searchInput.setText("");
                    binding.searchInput.requestFocus();
                    binding.searchInput.append(deviceIdentifier);
                    submitSearch();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // Only technical errors produce a toast; other failure codes end silently.
                if (errorCode == FAILURE_CODE_TECHNICAL_ERROR) {
                    showToastMessage(screenContext.getString(R.string.some_unexpected_error), true);
                }
            }

            @Override
            public void sendAnalyticsEvent(String event, HashMap<String, Object> available) {
                // For flows 8, 13, 14 and 15, a trade_in flow tag is added before the scanner's
                // event is forwarded. A null map is forwarded without the tag.
                if (available != null) {
                    if (flow == 8 || flow == 13 ||
                            flow == 14 || flow == 15) {
                        available.put("flow", "trade_in");
                    }
                }
                analyticsManager.logEvent(event, available);

            }

            private String typeNameOf(DeviceUniqueIdentifier deviceUniqueIdentifier) {
                return deviceUniqueIdentifier.getType().getTypeName();
            }
        }, null, 0);
    }

    /**
     * The accepted lengths are AppConstants.IMEI_LENGTH, 15 and 16 characters.
     */
    private boolean isValidImei(String searchText) {
        // Only the length is compared. The only caller has already confirmed that the text is all
        // digits.
        return (searchText.length() == AppConstants.IMEI_LENGTH) || (searchText.length() == IMEI_THRESHOLD_LOWER) || (searchText.length() == IMEI_THRESHOLD_HIGHER);
    }

    private ExtraFilterViewHolder createFilterChip(ImageButtonDataBinding binding) {
        return new ExtraFilterViewHolder(binding, this);
    }

    /**
     * Applies the advanced search result only when it is OK and carries data. The filters and the
     * day range are replaced, the returned query is written into the field, and the empty view
     * covers the old rows. The chips are then rebuilt and a fresh page-one fetch starts.
     */
    private void onAdvancedSearchResult(ActivityResult result) {
        Intent returnVal = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && returnVal != null) {
            extraFilters.clear();
            extraFilters.addAll(returnVal.getParcelableArrayListExtra(EXTRA_FILTERS));
            fromDayFilter = returnVal.getParcelableExtra(FROM_DAY);
            toDayFilter = returnVal.getParcelableExtra(TO_DAY);
            searchQuery = returnVal.getStringExtra(SEARCH_QUERY);
            binding.searchInput.setText(searchQuery);
            setEmptyVisibility(true);
            setUpFilterChips();
            updateFilterChipsVisibility();
            filterAdapter.notifyDataSetChanged();
            bindFilterValues();
            loadRequests();
        }
    }

    /**
     * Opens the screen that fits the tapped row's data type. Rows that lack the ids a branch needs
     * do nothing when tapped.
     */
    private void onItemClicked(int position, Object data) {
        ListItem listItem = (ListItem) data;
        if(listItem.getData() instanceof ConsumerServiceRequest){
            ConsumerServiceRequest request = (ConsumerServiceRequest) listItem.getData();
            startActivity(ViewRequestActivity.createIntent(screenContext, FallbackValue.of(request.getConsumerServiceRequestID(), 0).resolve(), FILTERED_RESULT_ACTIVITY));
            overridePendingTransition(R.anim.slide_in_right, R.anim.fadein);
        }
        else if(listItem.getData() instanceof TradeInDeviceDetails){
            TradeInDeviceDetails request = (TradeInDeviceDetails) listItem.getData();
            if(request.getTradeInRequest()!=null){
                // Liquidators get an information dialog for auto-approved or returned devices. Any
                // other status starts a detail fetch rather than opening a screen directly.
                if(isLiquidator){
                    // A null status reads as empty, which falls through to the fetch branch.
                    String requestStatus = FallbackValue.of(request.getTradeInRequest().getStatus(), "").resolve();
                    if(requestStatus.equals("GARMEVO_AUTO_APPROVED")){
                        String garmevoMessage = screenContext.getString(R.string.garmevo_auto_approved_msg);
                        DialogUtils.showAlertDialog(bottomSheetDialog, this, screenContext.getString(R.string.trade_in_garmevo_request), garmevoMessage, () -> {
                        }, true);

                    } else if(requestStatus.equals("DEVICE_RETURNED")){
                        String garmevoMessage = screenContext.getString(R.string.device_returned_msg);
                        DialogUtils.showAlertDialog(bottomSheetDialog, this, screenContext.getString(R.string.trade_in_garmevo_request), garmevoMessage, () -> {
                        }, true);

                    } else {
                        // The result of this fetch is delivered to showGarmevoDetails, which opens
                        // model selection in flow 13.
                        presenter.fetchDeviceDetails(appPreferences.getUserId(), request.getTradeInRequest().getProductUniqueId(), request.getTradeInRequest().getCSRReferenceID());
                    }
                } else {
                    // Other users open the trade-in info screen only when the request id is
                    // present, and it receives the code of the request type.
                    if(request.getTradeInRequest().getTradeInRequestId()!=null){
                        startActivity(TradeInInfoActivity.createTradeInIntent(screenContext,
                                request.getTradeInRequest().getTradeInRequestId(),
                                TradeInHelper.getRequestTypeCode(request.getTradeInRequest().getTypeOfRequest(screenContext))
                        ));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.fadein);
                    }
                }
            }
        }
        else if(listItem.getData() instanceof GarmevoDeviceDetails){
            GarmevoDeviceDetails garmevoDetails = (GarmevoDeviceDetails) listItem.getData();
            if(garmevoDetails.getGarmevoRequest() !=null && garmevoDetails.getGarmevoRequest().getTradeInReferenceID()!=null){
                // Garmevo rows open trade-in info by reference id in flow 13, together with
                // whether the user is a liquidator.
                startActivity(TradeInInfoActivity.createReferenceIntent(screenContext,
                        garmevoDetails.getGarmevoRequest().getTradeInReferenceID(),
                        13,
                        isLiquidator));
                overridePendingTransition(R.anim.slide_in_right, R.anim.fadein);
            }
        }
        else if(listItem.getData() instanceof PendingGarmevoRequest){
            PendingGarmevoRequest garmevoRequest = (PendingGarmevoRequest) listItem.getData();
            if(garmevoRequest.getGarmevoRequestID()!=null){
                // The analytics event is logged first, then the approval screen opens with the
                // row's request and the current flow.
                TradeInHelper.trackLiquidatorEvent(analyticsManager, "garmevo_pending_aproval_request_opened",
                        appPreferences.getUserId(), UserSession.getUserType(), "pending_for_confirmation_request_opened", true);
                startActivity(GarmevoApprovalActivity.createIntent(screenContext, garmevoRequest, flow));
            }
        }
        else if(listItem.getData() instanceof PayJustRequestDetails){
            PayJustRequestDetails requestDetails = (PayJustRequestDetails) listItem.getData();
            // Only incomplete or submitted transactions that have a status, a state and an
            // application id can be resumed. Their status is compared case-insensitively with the
            // localized strings.
            if (requestDetails.getStatus() != null && requestDetails.getState() != null && requestDetails.getApplicationId() != null && (requestDetails.getStatus().equalsIgnoreCase(getString(R.string.status_incompleted_transaction)) || requestDetails.getStatus().equalsIgnoreCase(getString(R.string.status_submitted_transaction)))) {
                Intent intent = null;
                DmiDetails dmiDetails = new DmiDetails();
                dmiDetails.setApplicationId(requestDetails.getApplicationId());
                // The sub-category is attached only when its id is positive.
                if (requestDetails.getProductSubCategoryId() != null && requestDetails.getProductSubCategoryId() > 0)
                    dmiDetails.setSubCategory(new ProductSubCategory(requestDetails.getProductSubCategoryId()));

                // Without a source, the target depends on the state text. OTP or initiated states
                // go to customer details, consumer update or device validation states go to
                // aggregator details, and an eligibility check with a positive consumer id goes to
                // the aggregator loading screen. States are matched with contains, so the checks
                // run in this order and the first hit wins.
                if (requestDetails.getSource() == null) {
                    if (requestDetails.getState().contains(PayJustRequestDetails.PayJustState.REQUEST_OTP.getStateName())
                            || requestDetails.getState().contains(PayJustRequestDetails.PayJustState.TRANSACTION_INITIATED.getStateName()))
                        intent = CustomerDetailsActivity.newIntent(screenContext, dmiDetails);
                    else if (requestDetails.getState().contains(PayJustRequestDetails.PayJustState.UPDATE_CONSUMER_DETAILS.getStateName()) ||
                            requestDetails.getState().contains(PayJustRequestDetails.PayJustState.DEVICE_VALIDATION.getStateName()))
                        intent = MoreAggregatorDetailsActivity.createIntent(screenContext, dmiDetails);
                    else if (requestDetails.getState().contains(PayJustRequestDetails.PayJustState.CHECK_ELIGIBILITY.getStateName()) &&
                            requestDetails.getConsumerId() != null && requestDetails.getConsumerId() > 0) {
                        dmiDetails.setConsumerID(requestDetails.getConsumerId());
                        intent = AggregatorLoadingActivity.getStartIntent(screenContext, dmiDetails);
                    }
                } else if (requestDetails.getSource().equalsIgnoreCase("shopSe") && requestDetails.getState().contains(PayJustRequestDetails.PayJustState.PAYMENT_LINK_ORDER_SUMMARY.getStateName())
                        && !TextUtils.isEmpty(requestDetails.getEmailPaymentLink()) && requestDetails.getTotalCost() != null && requestDetails.getTotalCost() > 0) {
                    // A shopSe source resumes at the order summary. That needs the payment-link
                    // state, a non-empty email link and a positive total cost.
                    dmiDetails.setPaymentLink(requestDetails.getEmailPaymentLink());
                    dmiDetails.setTotalAmount(requestDetails.getTotalCost());
                    intent = OrderSummaryActivity.createIntent(screenContext, dmiDetails);
                }
                // When no case matched, intent stays null and the tap does nothing.
                if (intent != null) {
                    startActivity(IntentExtras.sanitize(intent));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.fadein);
                }
            }
        }
    }

    /**
     * Decoration callback for the filter chips. Spacing goes only on the right and bottom, which
     * leaves gaps between chips and between rows.
     */
    private static void setDecorationInsets(Rect outRect, int spacing) {
        outRect.right = spacing;
        outRect.bottom = spacing;
    }

    /**
     * Bus handler for consumerRequestUpdated events; payloads of other types are ignored.
     */
    private void onConsumerRequestUpdated(Object o) throws Throwable {
        Logger.debug(" ConsumerServiceRequest : " );
        if(o instanceof ConsumerServiceRequest){
            ConsumerServiceRequest request = (ConsumerServiceRequest) o;
            updateConsumerRequest(request);
        }
    }

    /**
     * Handles only the keyboard's search action. Returning false for other actions leaves them to
     * their default handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            submitSearch();
            return true;
        }
        return false;
    }

    /**
     * Finds the first row with the same service request id, copies the new status onto it and
     * republishes the whole list. A row whose id is null is compared as -1. Nothing happens before
     * the adapter and the lists exist.
     */
    private void updateConsumerRequest(ConsumerServiceRequest request) {
        if(consumerRequests!=null && adapter!=null) {
            for (ConsumerServiceRequest consumerRequest : consumerRequests) {
                if (FallbackValue.of(consumerRequest.getConsumerServiceRequestID(), -1).resolve()
                        .equals(request.getConsumerServiceRequestID())) {
                    Logger.debug("Consumer Service request : " + consumerRequest.getConsumerServiceRequestID());
                    consumerRequest.setStatus(request.getStatus());
                    adapter.publishResults(AppUtils.wrapWithIndex(R.layout.layout_consumer_request_detail, consumerRequests));
                    return;
                }
            }
        }
    }

    /**
     * The empty text and the list swap places. Callers show the empty view before a reload, so
     * stale rows stay hidden until results arrive.
     */
    private void setEmptyVisibility(boolean isVisible) {
        binding.emptyText.setVisibility(isVisible?View.VISIBLE:View.GONE);
        binding.requestList.setVisibility(isVisible?View.GONE:View.VISIBLE);
    }

    private void updateFilterChipsVisibility() {
        binding.filterList.setVisibility(extraFilters != null && !extraFilters.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches the buttons to the committed query. Clear shows only when a query exists, scan shows
     * only when there is none and the flow is not 17, and submit is hidden because the text has
     * just been committed.
     */
    private void updateSearchVisibility() {
        boolean isSearchEmpty = TextUtils.isEmpty(searchQuery);
        binding.clearSearch.setVisibility(!isSearchEmpty ? View.VISIBLE : View.GONE);
        binding.imeiScan.setVisibility(!isSearchEmpty || flow == 17 ? View.GONE : View.VISIBLE);
        binding.submit.setVisibility(View.GONE);
    }

    // Non-numeric text is accepted as is; numeric text must have an IMEI-like length
    private boolean isSearchInputValid(String searchText) {
        // Example: "ABC12" passes because it is not all digits, and empty text passes. A 16-digit
        // number passes, while a 10-digit number passes only if AppConstants.IMEI_LENGTH is 10.
        return TextUtils.isEmpty(searchText) || !TextUtils.isDigitsOnly(searchText) || isValidImei(searchText);
    }

    /**
     * Chip rows are bound with ExtraFilterViewHolder, which receives this activity as its click
     * listener and reports to onItemClick.
     */
    private BindingAdapter<ExtraFilter, ImageButtonDataBinding> createFilterAdapter(List<ExtraFilter> extraFilters) {
        return new AdapterBuilder<ExtraFilter, ImageButtonDataBinding>(screenContext, ExtraFilter.class, R.layout.item_filter_chip, this::createFilterChip)
                .setClickable(true).setItems(extraFilters).build();
    }

    /**
     * Inflates a detached chip, sets its label and measures it with an UNSPECIFIED width. That
     * mode yields the chip's natural width, so maxWidth does not bound it here, and the cap is
     * applied later in the span lookup.
     */
    public int measureChipWidth(String chip, int maxWidth) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View v = getLayoutInflater().inflate (R.layout.item_filter_chip, null);
        TextView label = v.findViewById(R.id.chipName);
        label.setText(chip);
        v.measure(widthMeasureSpec, heightMeasureSpec);
        return v.getMeasuredWidth();
    }
    /**
     * Intent keys shared by createIntent, readIntentExtras and the advanced search result.
     */
    private static final String EXTRA_FILTERS = "ExtraFilters";
    private static final String SEARCH_QUERY = "SearchQuery";
    private static final String FROM_DAY = "FromDay";
    private static final String TO_DAY = "ToDay";

    /**
     * Builds the launch intent, storing flow under the plain key "flow" that readIntentExtras
     * reads. With no viewRequestType extra, flow 13 falls back to the view-all list.
     */
    public static Intent createIntent(Context context, String searchQuery,
                                      ArrayList<ExtraFilter> filters,
                                      ExtraFilter fromDay, ExtraFilter toDay, int flow) {
        Intent intent = new Intent(context, FilteredRequestResultActivity.class);
        intent.putExtra(SEARCH_QUERY, searchQuery);
        intent.putExtra(EXTRA_FILTERS, filters);
        intent.putExtra(FROM_DAY, fromDay);
        intent.putExtra(TO_DAY, toDay);
        intent.putExtra("flow", flow);
        return IntentExtras.sanitize(intent);
    }

    /**
     * Same as createIntent, plus the view type that flow 13 uses to choose between the assigned,
     * pending-approval and garmevo lists.
     */
    public static Intent createIntentWithViewType(Context context, String searchQuery,
                                      ArrayList<ExtraFilter> filters,
                                      ExtraFilter fromDay, ExtraFilter toDay, int flow,
                                      String viewRequestType) {
        Intent intent = createIntent(context, searchQuery, filters, fromDay, toDay, flow);
        intent.putExtra("viewRequestType", viewRequestType);
        return IntentExtras.sanitize(intent);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void registerResultLauncher() {
        // Results that come back from AdvancedSearchActivity are handled by
        // onAdvancedSearchResult.
        resultLauncher.setCallback(this::onAdvancedSearchResult);
    }

    /**
     * Created with the activity instance, and registerResultLauncher gives it its callback during
     * onCreate.
     */
    private final ActivityLauncher<Intent, ActivityResult> resultLauncher = ActivityLauncher.create(this);

    /**
     * Sends the text currently in the field (not the committed query), the filters, the day range,
     * the flow and the view type to advanced search. Its result replaces all of them.
     */
    void openAdvancedSearch() {
        resultLauncher.launch(AdvancedSearchActivity.createIntent(screenContext, binding.searchInput
                .getText().toString().trim(), extraFilters, fromDayFilter, toDayFilter, true, flow, viewRequestType));
        overridePendingTransition(R.anim.bottom_up, R.anim.fadein);
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    /**
     * Emptying the field first makes searchQuery the empty string, so the reload fetches without a
     * search term.
     */
    void clearSearch() {
        binding.searchInput.setText("");
        searchQuery = binding.searchInput.getText().toString().trim()  ;
        loadRequests();
        binding.clearSearch.setVisibility(View.GONE);
    }

    /**
     * The order matters: the format check runs first, then the block check, and only then is the
     * query committed and page one reloaded. A rejected input keeps the previous query and list.
     */
    void submitSearch() {
        if(!isSearchInputValid(binding.searchInput.getText().toString().trim())){
            showToastMessage( getString(R.string.no_record), true);
            return;
        }
        if(IntentExtras.isBlocked(binding.searchInput.getText().toString().trim(), this))
            return;
        searchQuery = binding.searchInput.getText().toString().trim();
        setEmptyVisibility(true);
        loadRequests();
        updateSearchVisibility();
    }

    /**
     * Starts a fresh search. It resets to page 1, clears the backing list for the flow, sets the
     * toolbar title and calls the presenter, and the results arrive through a show callback. A
     * blocked query returns before the progress bar appears.
     */
    private void loadRequests() {
        pageNumber = 1;
        if (IntentExtras.isBlocked(searchQuery, this))
            return;
        setLoading(true);
        // Flows 8, 14 and 15 list trade-in requests, 13 lists garmevo or assigned requests
        // depending on viewRequestType, 17 lists pay-later transactions, and any other value lists
        // consumer service requests.
        if(flow == 8 || flow == 14 || flow == 15){
            TradeInHelper.trackTradeInEvent(analyticsManager, "trade_in_search", null, appPreferences.getUserId(), "filters_used", searchQuery);
            SystemBarInfoBuilder.setToolbarTitle(getString(R.string.requests_found)).setShowFaq(true);
            tradeInRequests.clear();
            presenter.fetchTradeInRequests(searchQuery, extraFilters, fromDayFilter, toDayFilter,pageNumber, false);
        } else if(flow == 13){
            // The assigned list is only for liquidators. Other users with that view type reach the
            // final else and get the garmevo list.
            if(isLiquidator && viewRequestType.equals(GarmevoRequest.GarmevoRequestViewType.VIEW_ASSIGN_REQUEST.name())){
                SystemBarInfoBuilder.setToolbarTitle(getString(R.string.assigned_home_requests)).setShowFaq(true);
                tradeInRequests.clear();
                presenter.fetchTradeInRequests(searchQuery, extraFilters, fromDayFilter, toDayFilter,pageNumber, true);
            } else if(viewRequestType.equals(GarmevoRequest.GarmevoRequestViewType.VIEW_GARMEVO_REQUEST.name())){
                SystemBarInfoBuilder.setToolbarTitle(getString(R.string.trade_in_garmevo_approval)).setShowFaq(true);
                pendingGarmevoRequests.clear();
                presenter.fetchPendingRequests(searchQuery, extraFilters, fromDayFilter, toDayFilter, pageNumber);
            } else {
                SystemBarInfoBuilder.setToolbarTitle(getString(R.string.requests_found)).setShowFaq(true);
                garmevoRequests.clear();
                presenter.fetchGarmevoRequests(searchQuery, extraFilters, fromDayFilter, toDayFilter, pageNumber);
            }
        } else if(flow == 17){
            SystemBarInfoBuilder.setToolbarTitle(getString(R.string.pending_pay_just));
            payJustRequests.clear();
            presenter.fetchTransactions(searchQuery, extraFilters, fromDayFilter, pageNumber);
        } else {
            SystemBarInfoBuilder.setToolbarTitle(getString(R.string.requests_found));
            consumerRequests.clear() ;
            presenter.fetchFilteredCsr(searchQuery, extraFilters, fromDayFilter, toDayFilter, pageNumber);
        }
        // Applies the toolbar title just set on the builder.
        refreshSystemBars();
    }

    @Override
    public void showTradeInRequests(TradeInRequests requests) {
        setLoading(false);
        binding.swipeRefresh.setRefreshing(false);
        hasMorePages = requests==null || FallbackValue.of(requests.getTotalPages(), 0).resolve() == pageNumber;
        pageNumber++;
        if (requests != null && requests.getTradeInRequests() != null && !requests.getTradeInRequests().isEmpty()) {
            tradeInRequests.addAll(requests.getTradeInRequests());
            adapter.publishResults(AppUtils.wrapWithIndex(R.layout.item_trade_in_requests, tradeInRequests));
            binding.loadMoreProgress.setVisibility(View.INVISIBLE);
        }
        binding.emptyText.setText(getString(R.string.no_tradein_request_yet));
        setEmptyVisibility(tradeInRequests.isEmpty());
    }

    @Override
    public void showGarmevoDetails(GarmevoDeviceDetails garmevoDetails) {
        TradeInHelper.trackLiquidatorEvent(analyticsManager, "garmevo_assigned_request_opened",
                appPreferences.getUserId(), UserSession.getUserType(), "assigned_request_opened", true);
        startActivity(IntentExtras.sanitize(NewSelectModelActivity.createGarmevoIntent(screenContext, garmevoDetails, 13)));
        overridePendingTransition(R.anim.slide_in_right, R.anim.fadein);
    }

    @Override
    public void showPendingRequotes(PendingGarmevoRequests pendingGarmevoRequests) {
        setLoading(false);
        binding.swipeRefresh.setRefreshing(false);
        // The page count here sits under the response's metadata, unlike the trade-in and garmevo
        // responses, which carry it at the top level.
        hasMorePages = pendingGarmevoRequests==null || FallbackValue.of(pendingGarmevoRequests.getMetaData().getNumberOfPages(), 0).resolve() == pageNumber;
        pageNumber++;
        // The parameter shadows the field of the same name, so the backing list is reached through
        // this.
        if (pendingGarmevoRequests != null && pendingGarmevoRequests.getPendingRequests() != null && !pendingGarmevoRequests.getPendingRequests().isEmpty()) {
            this.pendingGarmevoRequests.addAll(pendingGarmevoRequests.getPendingRequests());
            adapter.publishResults(AppUtils.wrapWithIndex(R.layout.item_pending_garmevo, this.pendingGarmevoRequests));
            binding.loadMoreProgress.setVisibility(View.INVISIBLE);
        }
        binding.emptyText.setText(getString(R.string.no_tradein_request_yet));
        setEmptyVisibility(this.pendingGarmevoRequests.isEmpty());
    }

    @Override
    public void showPayJustTransactions(PayJustTransactionList transactionList) {
        setLoading(false);
        binding.swipeRefresh.setRefreshing(false);
        hasMorePages = FallbackValue.of(transactionList.getPaginationData().getNumberOfPages(), 0).resolve() == pageNumber;
        pageNumber++;
        if (transactionList.getTransactionList() != null && !transactionList.getTransactionList().isEmpty()) {
            payJustRequests.addAll(transactionList.getTransactionList());
            adapter.publishResults(AppUtils.wrapWithIndex(R.layout.item_pay_just, payJustRequests));
            binding.loadMoreProgress.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyText.setText(getString(R.string.no_pay_just));
        }
        setEmptyVisibility(payJustRequests.isEmpty());
    }

    @Override
    public void showRequotes(GarmevoRequests garmevoRequests) {
        setLoading(false);
        binding.swipeRefresh.setRefreshing(false);
        hasMorePages = garmevoRequests==null || FallbackValue.of(garmevoRequests.getTotalPages(), 0).resolve() == pageNumber;
        pageNumber++;
        if (garmevoRequests != null && garmevoRequests.getGarmevoRequest() != null && !garmevoRequests.getGarmevoRequest().isEmpty()) {
            this.garmevoRequests.addAll(garmevoRequests.getGarmevoRequest());
            adapter.publishResults(AppUtils.wrapWithIndex(R.layout.item_garmevo_request, this.garmevoRequests));
            binding.loadMoreProgress.setVisibility(View.INVISIBLE);
        }
        binding.emptyText.setText(getString(R.string.no_tradein_request_yet));
        setEmptyVisibility(this.garmevoRequests.isEmpty());
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public boolean isLoading() {
        return binding.loadMoreProgress.getVisibility() == View.VISIBLE;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitleColorRes(R.color.themeBlack)
                .setToolbarColorRes(R.color.themePrimary).
                        setNavigationBarColorRes(R.color.white).
                        setNavigationIcon(R.drawable.ic_ab_back_alt)
                .build();
    }

    @Override
    public void showServiceRequests(List<ConsumerServiceRequest> serviceRequests) {
        setLoading(false);
        binding.swipeRefresh.setRefreshing(false);
        hasMorePages = serviceRequests==null || serviceRequests.size() < 30;
        if (serviceRequests != null && !serviceRequests.isEmpty()) {
            consumerRequests.addAll(serviceRequests);
            adapter.publishResults(AppUtils.wrapWithIndex(R.layout.layout_consumer_request_detail, consumerRequests));
            binding.loadMoreProgress.setVisibility(View.INVISIBLE);
            pageNumber++;
        }
        binding.emptyText.setText(getString(R.string.no_SR_yet));
        setEmptyVisibility(consumerRequests.isEmpty());

    }

    @Override
    public boolean isLastPage() {
        return hasMorePages;
    }

    /**
     * Connects the four search bar buttons to onClick, the keyboard search action to
     * onSearchEditorAction, and the text watcher below.
     */
    public void setUpListeners() {
        binding.submit.setOnClickListener(this);
        binding.clearSearch.setOnClickListener(this);
        binding.advanceFilter.setOnClickListener(this);
        binding.imeiScan.setOnClickListener(this);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isSearchEmpty = TextUtils.isEmpty(s);
                binding.submit.setVisibility(!isSearchEmpty ? View.VISIBLE : View.GONE);
                binding.imeiScan.setVisibility(!isSearchEmpty || flow == 17 ? View.GONE : View.VISIBLE);
                binding.clearSearch.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.searchInput.setOnEditorActionListener(this::onSearchEditorAction);
    }

    @Override
    public void onRefresh() {
        loadRequests();
    }

    public void setLoading(boolean isLoading) {
        // This is the progress bar for page-one loads; paging uses loadMoreProgress instead.
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        extraFilters.remove(position);
        setUpFilterChips();
        updateFilterChipsVisibility();
        setEmptyVisibility(true);
        loadRequests();
    }

    @Override
    public void showError(String message) {
        setLoading(false);
        binding.swipeRefresh.setRefreshing(false);
        binding.loadMoreProgress.setVisibility(View.INVISIBLE);
        // A non-empty message replaces the empty text, and otherwise a generic toast is shown. In
        // both cases the empty view replaces the list.
        if(message !=null && !TextUtils.isEmpty(message))
           binding.emptyText.setText(message);
        else
           showToastMessage(screenContext.getString(R.string.some_unexpected_error), true);
        setEmptyVisibility(true);
    }

    @Override
    public void showEmpty() {
        showToastMessage(getString(R.string.no_record), true);
    }

    @Override
    public void loadMoreItems() {
        // Fetches pageNumber, which the last show callback has already advanced. Unlike
        // loadRequests, it keeps the existing list and the toolbar title.
        binding.loadMoreProgress.setVisibility(View.VISIBLE);
        // Paging repeats the flow branching of loadRequests.
        if(flow == 8 || flow == 14 || flow == 15)
            presenter.fetchTradeInRequests(searchQuery, extraFilters, fromDayFilter, toDayFilter, pageNumber, false);
        else if(flow == 13) {
            if(isLiquidator && viewRequestType.equals(GarmevoRequest.GarmevoRequestViewType.VIEW_ASSIGN_REQUEST.name()))
                presenter.fetchTradeInRequests(searchQuery, extraFilters, fromDayFilter, toDayFilter, pageNumber, true);
            else if(viewRequestType.equals(GarmevoRequest.GarmevoRequestViewType.VIEW_GARMEVO_REQUEST.name()))
                presenter.fetchPendingRequests(searchQuery, extraFilters, fromDayFilter, toDayFilter, pageNumber);
            else
                presenter.fetchGarmevoRequests(searchQuery, extraFilters, fromDayFilter, toDayFilter, pageNumber);
        }
        else if(flow == 17)
            presenter.fetchTransactions(searchQuery, extraFilters, fromDayFilter, pageNumber);
        else
            presenter.fetchFilteredCsr(searchQuery, extraFilters, fromDayFilter, toDayFilter, pageNumber);
    }

    @Override
    public void hideProgress() {
        // Dismisses the shared bottom sheet dialog only when it exists and is showing.
        if(bottomSheetDialog !=null && bottomSheetDialog.isShowing())
            bottomSheetDialog.dismiss();
    }

    public void initView() {
        // The order matters. Listeners are attached before the query is written into the field, so
        // the watcher fires and briefly shows submit, and updateSearchVisibility then resets the
        // buttons for a committed query. The chips and the list come last, and setUpRecyclerView
        // starts the first load.
        setUpListeners();
        setUpRefresh();
        bindFilterValues();
        if(flow == 17){
            binding.searchInput.setHint(getString(R.string.search_trans_id));
        } else if(flow == 13 && !(isLiquidator && viewRequestType.equals(GarmevoRequest.GarmevoRequestViewType.VIEW_ASSIGN_REQUEST.name()))){
            // The requote lists search by IMEI alone; a liquidator's assigned trade-ins also by name and mobile.
            binding.searchInput.setHint(getString(R.string.imei_hint));
        }
        binding.searchInput.setText((CharSequence) FallbackValue.of(searchQuery, "").resolve());
        updateSearchVisibility();
        setUpFilterChips();
        updateFilterChipsVisibility();
        setUpRecyclerView();
    }

    @Override
    public void showLoadMoreProgress(boolean isLoading) {
        binding.loadMoreProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fadein, R.anim.bottom_down);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Ids with no matching case fall into the default case and do nothing.
        switch (v.getId()) {
            default:
                break;
            case R.id.advanceFilter:
                openAdvancedSearch();
                break;
            case R.id.submit:
                submitSearch();
                break;
            case R.id.clearSearch:
                clearSearch();
                break;
            case R.id.imeiScan:
                startImeiScan();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before initView uses it, and readIntentExtras must run before
        // initView, which starts the first fetch through setUpRecyclerView. The chip decoration,
        // the bus subscription and the result callback are attached afterwards.
        super.onCreate(savedInstanceState);

        binding = (FilterActivityBinding) findBinding(R.layout.filter_activity);
        SystemBarInfoBuilder.setToolbarTitle(getString(R.string.title_filtered_request_result));
        refreshSystemBars();
        readIntentExtras();
        initView();

        binding.filterList.addItemDecoration(new SpacingItemDecoration(screenContext, R.dimen.standard_gap,
                FilteredRequestResultActivity::setDecorationInsets));
        // Service request status changes posted on the bus update matching rows in place.
        RxBus2.subscribe("consumerRequestUpdated", this, this::onConsumerRequestUpdated);
        registerResultLauncher();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class teardown runs.
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showProgress() {
        // Shows the shared bottom sheet dialog only when it exists and is hidden.
        if(bottomSheetDialog !=null && !bottomSheetDialog.isShowing())
            bottomSheetDialog.show();
    }

    @Override
    public void showToastMessage(String message, boolean isLong) {
        // Passes Toast.LENGTH_LONG as the duration and forwards isLong as a separate argument.
        alrelioToast(message, Toast.LENGTH_LONG, isLong);
    }
}
