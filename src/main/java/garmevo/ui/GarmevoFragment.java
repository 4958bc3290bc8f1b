/*
 * Implements the GarmevoView callbacks that update counters, dialogs and progress, while its own
 * click, refresh, filter and scanner handlers start the work. initView fetches requotes and
 * counters and wires the listeners. updateDashboardRights later sets isLiquidator, which decides
 * what showGarmevoMatrix writes into binding.A, and fetches again for liquidators. A search needs
 * a filter first: onItemSelected stores selectedFilterType and enables binding.a, and submitSearch
 * sends its text as an IMEI or an i360 id. When details already carry a request,
 * openGarmevoDetails offers to proceed or retry, and a retry marks the request NOT_TRADED_IN
 * before the search runs again.
 */
package garmevo.ui;

import app.util.IntentExtras;
import app.util.UserSession;
import app.util.DateUtils;
import app.util.AppUtils;
import app.util.ApiRequest;
import app.util.FallbackValue;
import app.util.DialogUtils;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import bindings.FragmentRequoteBinding;
import app.binding.BrandItemData;
import app.features.AppFeature;
import app.tradein4.TradeInRequestUpdater;
import tradein.helpers.TradeInHelper;

import ui.base.BaseFragment2;

import base.BaseView2;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.data.models.ExtraFilter;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
import com.alrelio.threesixty.tradein.models.DashBoardRightsRes;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoMatrix;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import alrelio.scanner.sdk.Scanner;
import alrelio.scanner.sdk.ScannerCallback;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType;
import alrelio.scanner.sdk.model.ScannerParameters;
import alrelio.scanner.sdk.model.ScannerRequestFields;
import static alrelio.scanner.sdk.ConstantsKt.FAILURE_CODE_TECHNICAL_ERROR;

/**
 * Garmevo dashboard. It shows counters, lets the user search requotes by IMEI or i360 id, and
 * scans an IMEI with the camera.
 */
public class GarmevoFragment extends BaseFragment2
    implements GarmevoView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseView2.ActionCallback {

    /**
     * Assigned in createView; every method that touches the views assumes createView has already
     * run.
     */
    private FragmentRequoteBinding binding;

    /**
     * Filled from outside the class by GarmevoFragmentInjector. initView, submitSearch and
     * fetchRequotes all call it, so it must be set before onViewCreated runs initView.
     */
    GarmevoPresenter presenter;

    /**
     * False until updateDashboardRights reads the role. It chooses the counter shown in binding.A,
     * the text of binding.z and the flag sent with the assigned-requests tracking event.
     */
    private boolean isLiquidator = false;

    /**
     * Built on first use by showFilterDialog and reused afterwards, so the selection set in
     * onItemSelected persists between openings.
     */
    private BindingAdapter<String, BrandItemData> modelSelector;
    /**
     * Null until a filter is picked. It then holds the chosen item's text, which submitSearch
     * compares with the two string resources to decide how to search.
     */
    private String selectedFilterType;

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches by view id, and an id not listed here does nothing. Only the
        // assigned-requests case records an analytics event before opening its list.
        switch (v.getId()) {
            case R.id.layoutViewAllRequest: {
                openRequestList(GarmevoRequest.GarmevoRequestViewType.VIEW_ALL_REQUEST.name());
                break;
            }
            case R.id.layoutViewAssignedRequest: {
                TradeInHelper.trackLiquidatorEvent(
                        appConfig,
                        "garmevo_view_assigned_trade_in_requests",
                        networkMonitor.getUserId(),
                        isLiquidator,
                        "view_assigned_trade_in_requests",
                        true
                );
                openRequestList(GarmevoRequest.GarmevoRequestViewType.VIEW_ASSIGN_REQUEST.name());
                break;
            }
            case R.id.tv_help: {
                openHelp();
                break;
            }
            case R.id.layoutFilter: {
                showFilterDialog();
                break;
            }
            case R.id.button_search: {
                submitSearch();
                break;
            }
            case R.id.button_scanID: {
                startScanner();
                break;
            }
        }
    }

    public static GarmevoFragment newInstance() {
        return new GarmevoFragment();
    }

    /**
     * With single selection and dismiss on select, each tap replaces the previous choice and
     * closes the list. The listener receives the tapped position and item.
     */
    private BindingAdapter<String, BrandItemData> createFilterSelector(List<String> items) {
        modelSelector = new AdapterBuilder<String, BrandItemData>(context,
                           null, R.layout.item_brand,
                            FilterItemHolder::new)
                .setMultiSelect(false)
                .setDismissOnSelect(true)
                .setOnItemSelectedListener(this::onItemSelected)
                .setItems(items)
                .build();

        return modelSelector;
    }

    /**
     * The tapped name becomes the only selected entry, the sheet closes, binding.a is cleared and
     * enabled, and the name is stored. For example, picking the IMEI filter makes
     * selectedFilterType equal the tradein_filter_by_imei string, so submitSearch later sends the
     * text as the IMEI with a null i360 id.
     */
    private void onItemSelected(int position, Object filterName) {
        List<String> filters = new ArrayList<>();
        filters.add((String) filterName);
        modelSelector.setSelected(filters);
        networkBottomSheet.dismiss();
        resetSearchField(filterName.toString());
        selectedFilterType = filterName.toString();
    }

    @Override
    public void onRefresh() {
        // Within this class, only showGarmevoMatrix sets refreshing back to false, once fresh
        // counters arrive.
        binding.C.setRefreshing(true);
        fetchRequotes();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument is false, so the inflated root is not attached to the container here;
        // the returned root becomes the fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_garmevo, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs binding, which createView has set by this point, as well as the injected
        // presenter.
        initView();
    }

    @Override
    public void updateDashboardRights(DashBoardRightsRes dashBoardRightsRes) {
        // Skips the whole update when the fragment is not attached, because the update reads
        // context and writes to the views.
        if (isAdded()) {
            UserSession.saveRoleFlags(dashBoardRightsRes);
            isLiquidator = FallbackValue.of(Hawk.<Boolean>get("isLiquidator"), false).resolve();
            // A liquidator sees binding.w and not binding.n, and every other user sees the
            // reverse; binding.z gets the requotes title or the view-details title to match.
            binding.w.setVisibility(isLiquidator ? View.VISIBLE : View.GONE);
            binding.n.setVisibility(isLiquidator ? View.GONE : View.VISIBLE);
            binding.z.setText(context.getString(isLiquidator ? R.string.tradein_requotes : R.string.garmevo_view_details_title));
            // The counters may have come before the role: a liquidator's are fetched again, for their assigned requests.
            if (isLiquidator) fetchRequotes();
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public com.google.android.material.bottomsheet.BottomSheetDialog getBottomSheet() {
        return networkBottomSheet;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void openGarmevoDetails(GarmevoDeviceDetails garmevoDeviceDetails) {
        // Nothing opens once the fragment has no activity, because each branch starts an activity
        // or shows a dialog on it.
        if (getActivity() == null) {
            return;
        }
        // There are three outcomes. With no request, model selection opens. A request whose status
        // matches PENDING_FOR_CONFIRMATION, ignoring case, only shows a no-price notice. Any other
        // status asks whether to proceed at the old price or retry through retryGarmevo.
        if (garmevoDeviceDetails.getGarmevoRequest() == null) {
            getActivity().startActivity(NewSelectModelActivity.createGarmevoIntent(context, garmevoDeviceDetails, 13));
            getActivity().overridePendingTransition(2130771997, R.anim.push_out_right_quick);
        } else {
            if (garmevoDeviceDetails.getGarmevoRequest().getStatus().equalsIgnoreCase("PENDING_FOR_CONFIRMATION")) {
                DialogUtils.showStatusDialog(
                            networkBottomSheet,
                            getActivity(),
                            0,
                            context.getString(R.string.tradein_no_price),
                            "",
                            context.getString(R.string.tradein_no_price_message),
                            context.getString(R.string.close),
                            true,
                            null
                    );
                // Returning here keeps the confirm dialog below from opening after the status
                // notice.
                return;
            }

            // The first action opens the request according to its status; the second goes through
            // retryGarmevo, which updates the request before searching again.
            DialogUtils.showConfirmDialog(
                    networkBottomSheet,
                    getActivity(),
                    "",
                    TradeInHelper.getGarmevoAmountText(garmevoDeviceDetails, (BaseActivity2) getActivity()),
                    getString(R.string.proceed_with_old_price),
                    getString(R.string.garmevo),
                    true,
                    () -> openDeviceDetails(garmevoDeviceDetails),
                    () -> retryGarmevo(garmevoDeviceDetails),
                    null
            );
        }
    }

    private void openDeviceDetails(GarmevoDeviceDetails details) {
        // TradeInHelper chooses the destination from the request's status; the cast requires the
        // host activity to be a BaseActivity2.
        TradeInHelper.navigateByGarmevoStatus(details, (BaseActivity2) getActivity());
    }

    private void submitSearch() {
        // Empty text means there is nothing to search. With no filter picked, the method also ends
        // without sending a request.
        if(TextUtils.isEmpty(binding.a.getText().toString()))
            return;

        if(!TextUtils.isEmpty(selectedFilterType)){
            if(IntentExtras.isAlreadySelected(selectedFilterType, activity)) {
                return;
            }
            // The entered text is searched either as an IMEI or as an i360 id, depending on the chosen filter
            String imei = null;
            String i360Id = null;
            // If selectedFilterType matches neither string, both ids stay null and the presenter
            // is still called.
            if(selectedFilterType.equals(getString(R.string.tradein_filter_by_imei))){
                imei = binding.a.getText().toString();
            }else if(selectedFilterType.equals(getString(R.string.i360_id))){
                i360Id = binding.a.getText().toString();
            }
            presenter.searchRequotes(networkMonitor.getUserId(), imei, i360Id);
        }
    }

    /**
     * A garmevo first marks the current request as NOT_TRADED_IN. The search is repeated only
     * after the update succeeds.
     */
    private void retryGarmevo(GarmevoDeviceDetails garmevoDeviceDetails) {
        markNotTradedIn(garmevoDeviceDetails);
    }

    private void resetSearchField(String filterName) {
        // binding.x takes the filter name as its text. binding.a is cleared and enabled, undoing
        // the disabled state set in initView, and the keyboard opens on it.
        binding.x.setText(filterName);
        binding.a.setText("");
        binding.a.setEnabled(true);
        showKeyboard(binding.a);
    }

    private void openRequestList(String viewType) {
        // Returns early when the fragment has no activity to start the list from.
        if (getActivity() == null) {
            return;
        }
        // Both request lists open with the same date filters; only viewType differs between the
        // all-requests and assigned-requests cases.
        Intent intent = FilteredRequestResultActivity.createIntentWithViewType(
                context, "", new ArrayList<>(), createFromDateFilter(),
                createToDateFilter(),
                13,
                viewType
        );
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.pull_in_left_quick, R.anim.push_out_right_quick);
    }

    public void initView() {
        AppUtils.loadLogo(context, binding.e, requestManager);
        fetchRequotes();
        setupRefresh();
        bindListeners();
        presenter.fetchCounters(UserSession.getUserId());
        // binding.a and binding.d start out disabled. resetSearchField enables binding.a once a
        // filter is picked, and the text watcher enables binding.d.
        binding.x.setSelected(false);
        binding.a.setEnabled(false);
        binding.d.setEnabled(false);

        // AllCaps runs after the alphanumeric filter and upper-cases whatever that filter lets
        // through, so a kept abc12 appears as ABC12.
        binding.a.setFilters(new InputFilter[] {AppUtils.getAlphanumFilter(),
                new InputFilter.AllCaps()});

        binding.b.setVisibility(UserSession.isChatBotReady() ? View.VISIBLE : View.GONE);
    }

    private void startScanner() {
        if(getActivity() == null){
            return;
        }
        Scanner.getInstance().startScanner(getActivity(), buildScannerParameters(), new ScannerCallback() {
            @Override
            public void onRetrievalOfUniqueIds(Set<DeviceUniqueIdentifier> set) {
                // A null set leaves binding.a untouched. Otherwise identifiers are keyed by type
                // name: a set holding only IMEI2 yields that value, and a set with neither yields
                // an empty string.
                if(set!=null){
                    Map<String, String> result = set.stream()
                            .collect(Collectors.toMap(type -> type.getType().getTypeName(), DeviceUniqueIdentifier::getValue));
                    // Prefer IMEI1, fall back to IMEI2
                    String imei = result.getOrDefault(DeviceUniqueIdentifierType.IMEI1.getTypeName(),
                            result.getOrDefault(DeviceUniqueIdentifierType.IMEI2.getTypeName(), ""));
                    // The text watcher sees the new text, so binding.d becomes enabled when the
                    // scanned value has at least five characters.
                    binding.a.setText("");
                    binding.a.requestFocus();
                    binding.a.append(imei);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // Only the technical-error code produces feedback, a toast about camera
                // permission; every other failure code is ignored.
                if(errorCode == FAILURE_CODE_TECHNICAL_ERROR){
                    showToastMessage(context.getString(R.string.warn_camera_permission_is_mandatory), true);
                }
            }

            @Override
            public void sendAnalyticsEvent(String eventName, HashMap<String, Object> params) {
                // Each event gets flow set to trade_in before it is forwarded; a null params map
                // is forwarded unchanged.
                if(params!=null){
                    params.put("flow", "trade_in");
                }
                appConfig.trackEvent(eventName, params);
            }
        }, null, 0);
    }

    private ScannerParameters buildScannerParameters(){
        // IMEI1 and IMEI2 are both requested, matching the two keys that onRetrievalOfUniqueIds
        // reads.
        HashSet<ScannerRequestFields> rqFields = new HashSet<>();
        rqFields.add(new ScannerRequestFields(DeviceUniqueIdentifierType.IMEI1,
                true, false, ""));
        rqFields.add(new ScannerRequestFields(DeviceUniqueIdentifierType.IMEI2,
                false, false, ""));
        ScannerParameters scannerParams = new ScannerParameters();
        scannerParams.setRequestFieldsList(rqFields);
        // TimeUnit converts 10 seconds into 10000 milliseconds.
        scannerParams.setScanTimeoutInMillis(TimeUnit.SECONDS.toMillis(10));
        scannerParams.setInstructionText(context.getString(R.string.tradein_scan_instructions));
        scannerParams.setShowReviewScreen(true);
        return scannerParams;
    }

    private void markNotTradedIn(GarmevoDeviceDetails details) {
        if(getActivity() == null){
            return;
        }
        HashMap<String, Object> fields = new HashMap<>();
        // The update is sent only when a request is attached; otherwise nothing is sent and the
        // search is not repeated.
        if(details!=null && details.getGarmevoRequest()!=null){
            // A missing request id is sent with 0 given as the fallback value.
            fields.put("TradeInRequestID", FallbackValue.of(details.getGarmevoRequest().getTradeinRequestID(), 0).resolve());
            fields.put("Status", "NOT_TRADED_IN");
            new TradeInRequestUpdater(null, 8)
                    .execute(fields,(BaseActivity2) getActivity(), new ApiRequest.ApiCallbackAdapter(){
                        @Override
                        public void onSuccess(String message, AlrelioResponse<?> response, HashMap<String, Object> data) {
                            submitSearch();
                        }

                        @Override
                        public void onSuccessWithNullData(String message, AlrelioResponse<?> serverResponse, HashMap<String, Object> args) {
                            submitSearch();
                        }
                    });
        }
    }

    private void setupRefresh() {
        binding.C.setOnRefreshListener(this);
    }

    /**
     * Only fetched for a logged-in user (id other than 0) who has the GARMEVO feature. The from
     * and to dates are both today.
     */
    private void fetchRequotes() {
        if (UserSession.getUserId() != 0
                && AppUtils.isAllowedId(AppFeature.GARMEVO.getCode())) {
            presenter.fetchRequotes(
                    UserSession.getUserId(),
                    DateUtils.getCurrentDate("yyyy-MM-dd"),
                    DateUtils.getCurrentDate("yyyy-MM-dd")
            );
        }
    }

    @Override
    public void hideCounters() {
        // Hides binding.l and binding.k and makes binding.A and binding.y visible; showCounters
        // differs only in making l and k visible as well.
        binding.l.setVisibility(View.GONE);
        binding.k.setVisibility(View.GONE);

        binding.A.setVisibility(View.VISIBLE);
        binding.y.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCounters() {
        binding.l.setVisibility(View.VISIBLE);
        binding.k.setVisibility(View.VISIBLE);

        binding.A.setVisibility(View.VISIBLE);
        binding.y.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGarmevoMatrix(GarmevoMatrix garmevoMatrix) {
        // Ends the refreshing state that onRefresh turned on.
        binding.C.setRefreshing(false);
        hideCounters();
        // The count in binding.A depends on the role: assigned requests for a liquidator,
        // completed garmevos for everyone else. A null count keeps the previous text, and the same
        // holds for a null ongoing count in binding.y.
        if (isLiquidator) {
            if (garmevoMatrix.getAssignedRequests() != null) {
                binding.A.setText(garmevoMatrix.getAssignedRequests());
            }
        } else {
            if (garmevoMatrix.getGarmevoCompleted() != null) {
                binding.A.setText(garmevoMatrix.getGarmevoCompleted());
            }
        }
        if (garmevoMatrix.getOnGoingGarmevo() != null) {
            binding.y.setText(garmevoMatrix.getOnGoingGarmevo());
        }
    }

    @Override
    public void showConfirmDialog(String title,
                                  String msg,
                                  String positiveButtonText,
                                  Boolean shouldExpand,
                                  Runnable confirmAction) {
        // Drops the dialog when the fragment no longer has an activity.
        if (getActivity() == null) {
            return;
        }
        DialogUtils.showConfirmDialog(
                networkBottomSheet,
                getActivity(),
                title,
                msg,
                positiveButtonText,
                "",
                shouldExpand,
                confirmAction,
                null,
                null);
    }

    @Override
    public void showToastMessage(String msg, boolean isError) {
        alrelioToast(msg, Toast.LENGTH_SHORT, isError);
    }

    @Override
    protected BaseView2 createModule() {
        // The fragment acts as its own BaseView2, the type the presenter factories take for their
        // view.
        return this;
    }

    @Override
    protected void applyComponent(ActivityComponent component) {
        component.inject(this);
    }

    private void showFilterDialog() {
        hideKeyboard();
        // The two filters are built once, from the IMEI and i360 id strings that submitSearch
        // compares against; later openings reuse the same adapter.
        if(modelSelector == null) {
            createFilterSelector(Arrays.asList(getString(R.string.tradein_filter_by_imei), getString(R.string.i360_id)));
        }
        if(getActivity() == null) {
            return;
        }
        DialogUtils.showSelectionSheet(networkBottomSheet,
                (BaseActivity2) getActivity(),
                getString(R.string.tradein_view_requests_filter_title),
                "",
                modelSelector,
                null
        );

    }

    public void bindListeners() {
        // Every one of these clicks goes to onClick, which dispatches by view id.
        binding.h.setOnClickListener(this);
        binding.d.setOnClickListener(this);
        binding.v.setOnClickListener(this);
        binding.w.setOnClickListener(this);

        binding.c.setOnClickListener(this);
        binding.b.setOnClickListener(this);

        binding.a.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // binding.d is enabled from five characters up: AB12 keeps it disabled, AB123
                // enables it, and deleting back to four characters disables it again.
                binding.d.setEnabled(charSequence.toString().length() >= 5);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void openHelp() {
        AppUtils.showFaqs(context);
    }

    private ExtraFilter createFromDateFilter() {
        return new ExtraFilter("From Date : ", DateUtils.formatDate(-15, "dd-MM-yyyy", context), "", 0);
    }

    private ExtraFilter createToDateFilter() {
        return new ExtraFilter("To Date : ", DateUtils.formatDate(15, "dd-MM-yyyy", context), "", 0);
    }
}
