/*
 * Runs the counter home screen in one of three modes, picked in the same order by initView and
 * onRefresh: the "REQ_RAISE_MMX" flow shows grouped pending actions, the token-system feature
 * shows the assigned counter and its requests, and the accept-return-device feature shows a paged
 * request list. The injected presenter does the fetching and answers through the CounterView
 * callbacks, such as showFilteredRequests, showPendingActions and showProofRequestDetails. A QR
 * proof flow runs through shared state: onQrCodeScanned sets qrCodeData, the presenter's answer
 * sets proofRequestDetails, and the diagnosis SDK is then started. The SDK result is uploaded
 * through the presenter, which leads to showImageUploaded, showVideoUploaded or
 * showProofUploadError. onResume and pull-to-refresh both go through onRefresh, so data is
 * reloaded each time the screen comes back.
 */
package app.counter;

import app.device.checks.HandlerFactory;

import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.JsonParser;
import app.util.RxBus2;
import app.util.UserSession;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import databinding.HomeFragmentBinding;
import app.binding.RequestItemBinding;
import app.binding.ImageCardLayout;

import config.BuildFlags;
import app.di3.BaseActivity2;

import app.di6.ActivityComponent;

import app.viewholders.DownloadViewHolder;

import app.features.AppFeature;

import logging.Logger;
import base.BaseView2;
import pagination.EndlessScrollListener;
import pagination.PaginatedView;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import tradein.helpers.TradeInHelper;

import ui.base.BaseFragment2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonParseException;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.AttachFileKt;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocServiceUploadDocType;
import com.alrelio.threesixty.data.models.ExtraFilter;
import com.alrelio.threesixty.data.models.ProofRequestDetails;
import com.alrelio.threesixty.data.models.QRCodeDataCCE;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.mmx.PendingAction;
import com.alrelio.threesixty.home.advancedsearch.AdvancedSearchActivity;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
import com.alrelio.threesixty.home.zenrador.GSXReservationsActivity;
import com.alrelio.threesixty.mmxinfo.consignment.MMXConsignmentActivity;
import com.alrelio.threesixty.mmxinfo.joblist.MMXJobListActivity;
import com.alrelio.threesixty.requestFulfilment.completion.CompletionResultActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivity;
import com.alrelio.threesixty.token.chooseCounter.ChooseCounterActivity;
import com.alrelio.threesixty.token.tokencustomerdetails.TokenCustomerDetailsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.data.models.UniqueIdentifier;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails;
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDConfigFlow;
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDConfigParam;
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDResultFlow;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

public class HomeFragment extends BaseFragment2 implements CounterView, PaginatedView, RequestViewHolder.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Filled by applyComponent through component.inject. onDestroy detaches it.
     */
    @Inject
    CounterRequestsPresenter presenter;
    /**
     * Set in createView. Every view access goes through it, so nothing that touches views may run
     * before createView.
     */
    private HomeFragmentBinding binding;
    /**
     * Built only in accept-return-device mode and null in the other modes. showFilteredRequests
     * returns early while it is null.
     */
    private BindingAdapter<ConsumerServiceRequest, RequestItemBinding> requestAdapter;
    /**
     * Reported to the pagination listener through isLastPage and recomputed on every page that
     * showFilteredRequests receives.
     */
    private boolean lastPageReached = false;
    /**
     * Next page to request. It starts at 1, grows by one per non-empty page and goes back to 1 in
     * clearRequests. After a first page of 30 rows it is 2, so loadMoreItems asks for page 2.
     */
    private int pageNumber = 1;
    /**
     * One sheet shared by the confirm, error and selection dialogs. handleDiagnosisChoice
     * dismisses it before it moves on.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Set by onQrCodeScanned. showProofRequestDetails, onUniqueIdScanned, handleDiagnosisChoice
     * and showImageUploaded read it, so these need a successful scan first.
     */
    private QRCodeDataCCE qrCodeData;
    /**
     * Set only by showProofRequestDetails, then read and changed by the diagnosis steps. It
     * carries the scan-unique-ID flag into buildDiagnosisParameters.
     */
    private ProofRequestDetails proofRequestDetails;
    /**
     * Accumulates loaded pages for the adapter. In token mode setAssignedRequests replaces it.
     */
    private List<ConsumerServiceRequest> consumerRequests = new ArrayList<>();
    /**
     * Kept in a field so that onDestroyView can remove the exact instance that onViewCreated
     * added.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = this::updateRefreshEnabled;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    @Override
    public boolean isLoading() {
        // Counts as loading while loadingPanel is visible. setRefreshing toggles that panel.
        return binding.loadingPanel.getVisibility() == View.VISIBLE;
    }

    private void scanQrCode() {
        // The scanned value goes through applySearchText, so a scan fills the search field and
        // runs a search at once.
        AppUtils.startBarcodeScan((BaseActivity2) getActivity(),
                (code, data) -> applySearchText(code, data),
                !BuildFlags.isDebugBuild, false, false
        );
    }

    private void applySearchText(String code, HashMap<String, Object> data) {
        // The code is written into the field first and the trimmed field text is searched. setText
        // also fires the TextWatcher, which updates which buttons show.
        binding.searchInput.setText(code);
        presenter.searchRequests(binding.searchInput.getText().toString().trim());
    }

    private void showQrEntryDialog() {
        // Whatever the dialog returns is parsed as QR JSON by onQrCodeScanned.
        AppUtils.showQrScanDialog((BaseActivity2) getActivity(), context.getString(R.string.title_qr_not_available),
                context.getString(R.string.message_qr_not_available),
                false, (code, data) -> onQrCodeScanned(code, data));
    }

    private void onQrCodeScanned(String code, HashMap<String, Object> data) {
        // An empty code is ignored with no message. A null parse result and a JsonParseException
        // both show the invalid-QR toast. Otherwise the parsed data is kept and the presenter
        // fetches proof details, which come back in showProofRequestDetails.
        if (!TextUtils.isEmpty(code)) {
            try {
                qrCodeData = (QRCodeDataCCE) JsonParser.fromJson(code, QRCodeDataCCE.class);
                if (qrCodeData != null) {
                    presenter.fetchProofRequestDetails(qrCodeData);
                } else {
                    showToastMessage(context.getString(R.string.error_invalid_qr_code), true);
                }
            } catch (JsonParseException ignored) {
                showToastMessage(context.getString(R.string.error_invalid_qr_code), true);
            }
        }
    }

    private void showUniqueIdDialog() {
        // Opened from handleDiagnosisChoice for any answer other than the first option, and again
        // from the mismatch dialog's re-enter button.
        AppUtils.showUniqueIdInput((BaseActivity2) getActivity(),
                (code, data) -> onUniqueIdScanned(code, data), true, false, true,
                getString(R.string.title_enter_unique_id), getString(R.string.button_continue),
                false);
    }

    private void onUniqueIdScanned(String code, HashMap<String, Object> data) {
        // Needs proofRequestDetails and qrCodeData from earlier steps. With a stored product
        // unique ID of "ABC123", entering "ABC123" starts the external diagnosis. Any other text
        // opens a mismatch dialog that loops back here. When there is no stored ID, the
        // no-verification toast is shown.
        if (!TextUtils.isEmpty(code)) {
            if (proofRequestDetails.getQuanoLio() != null && !TextUtils.isEmpty(proofRequestDetails.getQuanoLio().getProductUniqueID())) {
                if (code.equals(proofRequestDetails.getQuanoLio().getProductUniqueID())) {
                    if (qrCodeData.getProofGroupCode() != null && proofRequestDetails.getProofDetails() != null) {
                        // The ID was just matched by hand, so the flag is cleared before
                        // buildDiagnosisParameters reads it. Video mode is used only for
                        // DEVICE_EXTERNAL_WITH_VIDEO when video verification is required.
                        proofRequestDetails.setShouldScanUniqueID(false);
                        startQuadaRexDiagnosis(qrCodeData.getProofGroupCode().equals("DEVICE_EXTERNAL_WITH_VIDEO")
                                && proofRequestDetails.isVideoVerificationRequired(), TDDConfigFlow.SERVICE_FLOW_EXTERNAL);
                    } else {
                        showToastMessage(context.getString(R.string.error_no_verification_needed), true);
                    }
                } else {
                    // The dialog is shown only while getActivity() is non-null and passes notDead.
                    if (getActivity() != null && GeneralUtilsKt.notDead(getActivity())) {
                        DialogUtils.showConfirmDialog(bottomSheetDialog, getActivity(), getString(R.string.error_unique_id_mismatch),
                                getString(R.string.error_please_try_again), context.getString(R.string.message_back_to_device_details),
                                getString(R.string.button_re_enter), false, () -> showUniqueIdDialog(),
                                null, null);
                    }
                }
            } else {
                showToastMessage(context.getString(R.string.error_no_verification_needed), true);
            }

        }
    }

    @Override
    protected BaseView2 createModule() {
        return this;
    }

    @Override
    protected void applyComponent(ActivityComponent component) {
        // Fills the presenter field. It must run before any presenter call.
        component.inject(this);
    }

    public void initView() {
        // Called from onViewCreated. Its branches are checked in the same order as in onRefresh.
        // When no branch matches, no adapter is built and the list stays empty.
        bottomSheetDialog = new BottomSheetDialog(context);
        setupClickListeners();
        setLoadingVisible(true);
        AppUtils.loadLogo(context, binding.logoImage, requestManager);
        if (UserSession.hasFlow("REQ_RAISE_MMX")) {
            binding.optionsLayout.setVisibility(View.GONE);
            // Only the MMX flow limits search input: the alphanumeric-dash filter plus a cap of 19
            // characters. The empty anonymous subclass acts as a plain LengthFilter.
            binding.searchInput.setFilters(new InputFilter[]{AppUtils.getAlphanumDashFilter(), new InputFilter.LengthFilter(19) {

            }});
        } else if (AppUtils.isAllowedId(AppFeature.TOKEN_SYSTEM.getCode())) {
            binding.newRequestLayout.setVisibility(View.GONE);
            binding.optionsLayout.setVisibility(View.GONE);
        } else if (AppUtils.isAllowedId(AppFeature.ACCEPT_RETURN_DEVICE.getCode())) {
            // A fresh list is created before setupRequestList so that the adapter is built over
            // this same list object.
            consumerRequests = new ArrayList<>();
            setupRequestList();
        }
    }

    private void setupRequestList() {
        requestAdapter = createRequestAdapter(consumerRequests);
        binding.requestsList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.requestsList.setLayoutManager(layoutManager);
        binding.requestsList.setAdapter(requestAdapter);
        // The 30 given to the listener is the same row count that showFilteredRequests uses to
        // decide that a page was short.
        binding.requestsList.addOnScrollListener(new EndlessScrollListener(layoutManager, this, 30));
        binding.requestsList.setItemAnimator(new DefaultItemAnimator());
        binding.requestsList.setNestedScrollingEnabled(false);
    }

    private BindingAdapter<ConsumerServiceRequest, RequestItemBinding> createRequestAdapter(List<ConsumerServiceRequest> consumerRequests) {
        // Each row is made by createRequestItem with this fragment as listener, so row taps arrive
        // in onItemClick.
        return new AdapterBuilder<ConsumerServiceRequest, RequestItemBinding>(context, ConsumerServiceRequest.class, R.layout.request_item,
                this::createRequestItem).setSelectable(true)
                .setItems(consumerRequests)
                .build();
    }

    private RequestViewHolder createRequestItem(RequestItemBinding binding) {
        return new RequestViewHolder(binding, this);
    }

    @Override
    public void hideProgress() {
        // Dismisses the blocking dialog from showProgress. It does not touch loadingPanel or the
        // swipe indicator.
        dismissLoadingDialog();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Hiding the panel also stops the swipe indicator. Showing it leaves the swipe state as it
        // is.
        binding.loadingPanel.setVisibility(isRefreshing ? View.VISIBLE : View.GONE);
        if (!isRefreshing) {
            setLoading(false);
        }
    }

    @Override
    public void hideFilteredRequests() {
        // Uses the no-verification message as its toast text and then shows the empty view.
        showToastMessage(context.getString(R.string.error_no_verification_needed), true);
        setEmptyStateVisible(true);
    }

    @Override
    public void showPendingActions(List<PendingAction> pendingActions) {
        // The container is emptied on every call, so repeated refreshes rebuild the rows instead
        // of stacking them. Groups come from a HashMap, so their order can differ from the input
        // order, while actions inside a group keep their input order.
        Logger.debug("Came here ");
        binding.pendingActionsContainer.removeAllViews();

        for (Map.Entry<String, List<PendingAction>> groupActions : groupActionsByGroupName(pendingActions).entrySet()) {
            // With a null root, the layout params of the inflated root are not applied. The view
            // gets the container's defaults when it is added.
            View actionGroupView = LayoutInflater.from(context).inflate(R.layout.action_group_layout, null);
            TextView actionGroupTitle = actionGroupView.findViewById(R.id.text_action_group_title);
            actionGroupTitle.setText(FallbackValue.of(groupActions.getKey(), "").resolve());
            binding.pendingActionsContainer.addView(actionGroupView);

            for (PendingAction action : FallbackValue.of(groupActions.getValue(), new ArrayList<PendingAction>()).resolve()) {
                // A null count becomes 0. Status "Open" with count 3 gives "Open (3)", a visible
                // divider and a click handler. Count 0 gives "Open (0)", an invisible divider that
                // still takes up space, and no handler.
                int jobCount = FallbackValue.of(action.getJobCount(), 0).resolve();
                String buttonText = String.format("%s (%s)", action.getActionStatus(), jobCount);
                View actionView = LayoutInflater.from(context).inflate(R.layout.action_layout, null);
                TextView buttonTextView = actionView.findViewById(R.id.action_text);
                View dividerView = actionView.findViewById(R.id.view2);
                dividerView.setVisibility(jobCount == 0 ? View.INVISIBLE : View.VISIBLE);
                buttonTextView.setText(buttonText);
                // Only actions with pending jobs open a screen
                if (jobCount != 0) {
                    actionView.setOnClickListener(v -> onPendingActionClicked(action, v));
                }
                binding.pendingActionsContainer.addView(actionView);
            }

        }
        // Relayout is requested once after all rows are added, then the container is made visible.
        binding.pendingActionsContainer.requestLayout();
        binding.pendingActionsContainer.setVisibility(View.VISIBLE);
    }

    private void onPendingActionClicked(PendingAction action, View actionView) {
        // The tapped view is not used. Only the action decides the screen.
        openActionScreen(action);
    }

    private HashMap<String, List<PendingAction>> groupActionsByGroupName(List<PendingAction> pendingActions) {
        // Null group names become "", so all of them end up in one group. Input [A(g1), B(null),
        // C(g1)] gives {"g1": [A, C], "": [B]}.
        HashMap<String, List<PendingAction>> groupedActions = new HashMap<>();
        for (PendingAction action : pendingActions) {
            List<PendingAction> actions = groupedActions.get(FallbackValue.of(action.getGroupName(), "").resolve());
            if (actions == null) {
                actions = new ArrayList<>();
            }
            actions.add(action);
            groupedActions.put(FallbackValue.of(action.getGroupName(), "").resolve(), actions);
        }
        return groupedActions;
    }

    public void setupClickListeners() {
        // Every button goes through onClick, which switches on the view's XML id rather than the
        // binding field. A button whose id has no case there does nothing.
        binding.searchButton.setOnClickListener(this);
        binding.advancedSearchIcon.setOnClickListener(this);
        binding.advancedSearchButton.setOnClickListener(this);
        binding.chooseCounterButton.setOnClickListener(this);
        binding.createRequestButton.setOnClickListener(this);
        binding.logoutButton.setOnClickListener(this);
        binding.onBreakButton.setOnClickListener(this);
        binding.closeCounterButton.setOnClickListener(this);
        binding.contactButton.setOnClickListener(this);
        binding.onlineButton.setOnClickListener(this);
        binding.offlineButton.setOnClickListener(this);
        binding.appointmentsButton.setOnClickListener(this);
        binding.gsxReservationsButton.setOnClickListener(this);
        binding.scanButton.setOnClickListener(this);
        binding.qrScanButton.setOnClickListener(this);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field instead of s. Empty text shows the scan button and hides
                // the search button. With a mobile length of 10, "98765" keeps submit disabled,
                // "9876543210" enables it, and "AB12" is enabled at any length.
                String searchText = binding.searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    setLoadingVisible(true);
                } else {
                    setLoadingVisible(false);
                    // A numeric search needs the full mobile number length before it can be submitted
                    if (TextUtils.isDigitsOnly(searchText)) {
                        if (searchText.length() < UserSession.getMobileLength()) {
                            setSubmitEnabled(false);
                        } else {
                            setSubmitEnabled(true);
                        }
                    } else {
                        setSubmitEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The IME search action runs a search and returns true to consume the event. Other actions
        // return false and keep their default handling.
        binding.searchInput.setOnEditorActionListener(this::onSearchEditorAction);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.searchRequests(binding.searchInput.getText().toString().trim());
            return true;
        }
        return false;
    }


    @Override
    public void showCounterInfo(String state, String projectName, String location, String token) {
        // Fills the counter details and hides the search, summary, actions and stats layouts.
        // Nothing in this fragment shows them again.
        setLoading(false);
        binding.stateText.setText(state);
        binding.projectNameText.setText(projectName);
        binding.locationText.setText(location);
        binding.tokenText.setText(token);
        binding.searchLayout.setVisibility(View.GONE);
        binding.summaryLayout.setVisibility(View.GONE);
        binding.actionsLayout.setVisibility(View.GONE);
        binding.statsLayout.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Drives only the SwipeRefreshLayout spinner. loadingPanel is handled by setRefreshing.
        binding.swipeRefresh.setRefreshing(isLoading);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showFilteredRequests(List<ConsumerServiceRequest> requests, int totalItems) {
        // Returns when the fragment is detached or not in list mode. A non-empty page is appended,
        // pageNumber moves forward, and the adapter is reset with the whole list.
        if (!isAdded() || requestAdapter == null) {
            return;
        }
        if (requests != null && !requests.isEmpty()) {
            consumerRequests.addAll(requests);
            pageNumber++;
            requestAdapter.resetAllItems(consumerRequests);
        }
        // A short page or a complete list means there is nothing more to load
        lastPageReached = requests == null || (requests.size() < 30 || consumerRequests.size() == totalItems);
        // With 45 total, page one gives 30 rows and loading goes on, then page two gives 15 rows,
        // 15 < 30, so the list ends. With 60 total, page two gives 30 rows, the list reaches 60
        // and it also ends. A null or empty page ends the list and leaves pageNumber unchanged.
        setEmptyStateVisible(consumerRequests.isEmpty());
    }

    private void setEmptyStateVisible(boolean empty) {
        // The empty view and the list are never visible together.
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.requestsList.setVisibility(!empty ? View.VISIBLE : View.GONE);
    }

    private void setLoadingVisible(Boolean visible) {
        // Swaps the two buttons: true shows scanButton and hides searchButton, false does the
        // reverse, so exactly one of them is visible.
        binding.scanButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.searchButton.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    private void setSubmitEnabled(boolean enabled) {
        // Both flags are set, so a disabled button looks disabled and also ignores taps.
        binding.searchButton.setClickable(enabled);
        binding.searchButton.setEnabled(enabled);
    }

    @Override
    public void setAssignedRequests(List<ConsumerServiceRequest> assignedRequests) {
        // Replaces the list reference that showAssignedRequests reads from.
        consumerRequests = assignedRequests;
    }

    @Override
    public void showAssignedRequests() {
        // Opens only the first assigned request, together with the presenter's counter. An empty
        // list does nothing.
        if (!consumerRequests.isEmpty()) {
            startActivity(TokenCustomerDetailsActivity.createIntent(context, consumerRequests.get(0), presenter.getCounter()));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public boolean isLastPage() {
        return lastPageReached;
    }

    @Override
    public void showProgress() {
        // Blocking dialog with an empty message. hideProgress closes it.
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean success) {
        alrelioToast(message, Toast.LENGTH_SHORT, success);
    }

    @Override
    public void showSearchResults(HashMap<String, Object> metaData) {
        // The filtered-results intent is built on every call but used only outside the MMX flow.
        // Its date window comes from getFromDateFilter and getToDateFilter.
        Intent filteredRequestResultIntent = FilteredRequestResultActivity.createIntent(context,
                binding.searchInput.getText().toString().trim(),
                new ArrayList<>(),
                getFromDateFilter(),
                getToDateFilter(), 9);

        startActivity(IntentExtras.withExtras(
                UserSession.hasFlow("REQ_RAISE_MMX") ?
                        MMXJobListActivity.createSearchIntent(context, binding.searchInput.getText().toString().trim()) :
                        filteredRequestResultIntent));

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void showSearchError(String error) {
        showToastMessage(error, true);
    }

    @Override
    public void setViewVisibility(int viewId, int visibility) {
        // Looks the id up in the activity's view tree, not in this fragment's binding. It returns
        // when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        getActivity().findViewById(viewId).setVisibility(visibility);
    }

    @Override
    public void showError(String message) {
        // Shown only while the fragment is added, in the shared sheet.
        if (isAdded()) {
            DialogUtils.showErrorDialog(bottomSheetDialog, activity,
                    getString(R.string.error), message, null, true);
        }
    }

    private void setOnlineStatus() {
        // Runs after the close-counter confirmation. It asks the presenter to release the counter
        // for the user's first service location.
        presenter.releaseCounter(UserSession.getUserId(), UserSession.getFirstServiceLocation());
    }

    private void setOfflineStatus() {
        // Runs after the offline confirmation and calls assignNewToken for the same user and
        // location.
        presenter.assignNewToken(UserSession.getUserId(), UserSession.getFirstServiceLocation());
    }

    private void refreshRequests() {
        // MMX refresh. The pending actions come back in showPendingActions.
        presenter.fetchPendingActions();
    }

    private void clearRequests() {
        // Page 1 is requested and the list is cleared. showFilteredRequests appends to this list,
        // so it must be empty by the time page 1 is delivered.
        binding.emptyView.setVisibility(View.GONE);
        pageNumber = 1;
        presenter.fetchFilteredRequests(1);
        if (consumerRequests != null) {
            consumerRequests.clear();
        }
    }

    /**
     * Empty callback for the logout message dialog.
     */
    private static void noOp() {
    }

    private void updateRefreshEnabled() {
        // Runs on every scroll change of scrollView. At scrollY 0 pull-to-refresh is enabled, and
        // at 120 it is disabled.
        if (isAdded()) {
            // Pull-to-refresh only while the content is scrolled to the top
            int scrollY = binding.scrollView.getScrollY();
            binding.swipeRefresh.setEnabled(scrollY == 0);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_counter_close:
                // Close and offline ask for confirmation first. Online and on-break go straight to
                // the presenter with fixed status strings.
                confirmAction(this::setOnlineStatus);
                break;
            case R.id.button_counter_online:
                presenter.updateUserStatus("online", UserSession.getUserId(),
                        UserSession.getFirstServiceLocation());
                break;
            case R.id.button_offline:
                confirmAction(this::setOfflineStatus);
                break;
            case R.id.button_qr_scan:
                showQrEntryDialog();
                break;
            // The logo button starts the barcode scan that fills the search field.
            case R.id.buttonLogo:
                scanQrCode();
                break;
            // Two ids share the advanced-search path.
            case R.id.edit_request_no:
            case R.id.button_search_simple:
                openAdvancedSearch();
                break;
            case R.id.button_search:
                presenter.searchRequests(binding.searchInput.getText().toString().trim());
                break;
            case R.id.button_logout:
                // Logout only shows a feature-unavailable message; its callback does nothing.
                showMessageDialog(getString(R.string.error_feature_unavailable), false,
                        "", HomeFragment::noOp);
                break;
            case R.id.button_on_break:
                presenter.updateUserStatus("on-break", UserSession.getUserId(),
                        UserSession.getFirstServiceLocation());
                break;
            case R.id.button_choose_counter:
                openChooseCounter();
                break;
            case R.id.button_appointments:
                showAssignedRequests();
                break;
            case R.id.button_select_imei_type:
                showVerificationChoice();
                break;
            case R.id.button_request_new:
            case R.id.button_sim_register:
                // The handler is looked up by the key "CreateRequest". When the factory returns
                // null, the tap does nothing.
                if (HandlerFactory.createHandler(null, "CreateRequest") != null) {
                    HandlerFactory.createHandler(null, "CreateRequest")
                            .handle(new HashMap<>(), (BaseActivity2) getActivity(), null);
                }
                break;
            case R.id.button_gsx_reservations:
                openGsxReservations();
                break;
            default:
                break;
        }
    }

    private void openChooseCounter() {
        startActivity(ChooseCounterActivity.createIntent(context));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openAdvancedSearch() {
        // In the MMX flow this does nothing.
        if (!UserSession.hasFlow("REQ_RAISE_MMX")) {
            startActivity(AdvancedSearchActivity.createIntent(context, binding.searchInput.getText().toString().trim(),
                    new ArrayList<>(),
                    getFromDateFilter(), getToDateFilter(), false, 9, ""));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private ExtraFilter getFromDateFilter() {
        // The from filter passes -30 and the to filter passes +5 to DateUtils.formatDate, both
        // with pattern dd-MM-yyyy. Search and advanced search share them.
        return new ExtraFilter("From Date : ", DateUtils.formatDate(-30, "dd-MM-yyyy", context), "", 0);
    }

    private ExtraFilter getToDateFilter() {
        return new ExtraFilter("To Date : ", DateUtils.formatDate(+5, "dd-MM-yyyy", context), "", 0);
    }

    @Override
    public void loadMoreItems() {
        // showFilteredRequests has already moved pageNumber past the last loaded page, so this
        // asks for the next one.
        presenter.fetchFilteredRequests(pageNumber);
    }

    private void confirmAction(Runnable runnable) {
        // Returns when the fragment is detached. The runnable runs only from the yes button, and
        // no does nothing.
        if (getActivity() == null) {
            return;
        }
        DialogUtils.showConfirmDialog(bottomSheetDialog, getActivity(),
                getString(R.string.action_confirm), "",
                getString(R.string.yes), getString(R.string.no),
                true,
                runnable, null, null);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class tears down. The null check covers the
        // case where injection never ran.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // Passes only the row position and the "HomeFragment" tag, not the request object.
        startActivity(ViewRequestActivity.createIntent(context, position,
                "HomeFragment"));
        overridePendingTransition(R.anim.slide_in_right_back, R.anim.slide_out_left);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs before the listeners are attached. The bus topics route counterAssigned to
        // refreshAll and updateMMXData to onRefresh, with this fragment as the subscriber.
        super.onViewCreated(view, savedInstanceState);
        initView();
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        RxBus2.subscribe("counterAssigned", this, this::onCounterAssigned);
        RxBus2.subscribe("updateMMXData", this, this::onMmxDataUpdated);
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Removes the same listener instance that was added. The null check covers a view that
            // was never bound.
            binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        super.onDestroyView();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                           Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned root itself.
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.home_fragment, viewGroup, false);
        return (binding.getRoot());
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the return from any screen this fragment opened.
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Checked in the same order as initView, so the refresh path always matches the mode that
        // was set up.
        if (UserSession.hasFlow("REQ_RAISE_MMX")) {
            refreshRequests();
        } else if (AppUtils.isAllowedId(AppFeature.TOKEN_SYSTEM.getCode())) {
            refreshAll();
        } else if (AppUtils.isAllowedId(AppFeature.ACCEPT_RETURN_DEVICE.getCode())) {
            clearRequests();
        }
    }

    @Override
    public void refreshAll() {
        // Skips the fetch when the first service location is 0.
        if (UserSession.getFirstServiceLocation() != 0) {
            presenter.fetchAssignedCounter(UserSession.getUserId(),
                    UserSession.getFirstServiceLocation());
        }
    }

    private void onCounterAssigned(Object event) throws Throwable {
        refreshAll();
    }

    private void onMmxDataUpdated(Object event) throws Throwable {
        onRefresh();
    }

    private void openActionScreen(PendingAction action) {

        // A null action code becomes "" and does nothing. "ACP" opens consignment, and five codes
        // open the job list. A clickable action with any other code also does nothing.
        switch (FallbackValue.of(action.getActionCode(), "").resolve()) {
            case "ACP":
                startActivity(MMXConsignmentActivity.createIntent(context, action));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case "CDL":
            case "DLR":
            case "EST":
            case "INV":
            case "TRN":
                startActivity(MMXJobListActivity.createIntent(context, action));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                break;
        }

    }

    private void openGsxReservations() {
        startActivity(GSXReservationsActivity.createIntent(context, false));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @SuppressLint("NonConstantResourceId")
    private void showVerificationChoice() {
        // Positive runs verifyByPhone and negative runs verifyByEmail. It returns when the
        // fragment is detached.
        if (getActivity() == null) {
            return;
        }
        DialogUtils.showConfirmDialog(bottomSheetDialog, getActivity(),
                AppSettings.getAppName(context), "",
                getString(R.string.phone), getString(R.string.email),
                true,
                () -> verifyByPhone(), () -> verifyByEmail(),
                null);
    }

    private void verifyByPhone() {
        // When phone is enabled, a contact-options sheet with the support phone is shown.
        // Otherwise the configured number is called directly.
        if (AppSettings.isPhoneEnabled()) {
            DialogUtils.showContactOptions(bottomSheetDialog, (BaseActivity2) activity, context.getString(R.string.phone),
                    AppSettings.getSupportPhone(), "phone");
        } else {
            AppUtils.callPhone((BaseActivity2) activity, AppSettings.getPhoneNumber());
        }

    }

    private void verifyByEmail() {
        // Same split as verifyByPhone, using the support email or the configured address.
        if (AppSettings.isEmailEnabled()) {
            DialogUtils.showContactOptions(bottomSheetDialog, (BaseActivity2) activity, context.getString(R.string.email),
                    AppSettings.getSupportEmail(), "email");
        } else {
            AppUtils.sendEmail(activity, AppSettings.getEmailAddress(context));
        }
    }

    private void showCountChooser() {
        // Shows the yes / no / not-sure sheet and routes the confirmed pick to onDiagnosisChoice.
        showItemSelectionSheet(activity, bottomSheetDialog, this::onDiagnosisChoice);
    }

    private void startExternalDiagnosis() {
        // External flow in image mode. The video-uploaded dialog starts it.
        startQuadaRexDiagnosis(false, TDDConfigFlow.SERVICE_FLOW_EXTERNAL);
    }

    private void showItemSelectionSheet(Activity activity, BottomSheetDialog selectionSheet,
                                        Function1<AtomicInteger, Unit> selectionCallback) {
        // -1 stands for "nothing picked yet". The item bind callback sets it to the most
        // recently ticked item that is still ticked.
        AtomicInteger selectionResult = new AtomicInteger(-1);
        // Ticked positions in tick order. The last entry is the current pick.
        List<Integer> checkedPositions = new ArrayList<>();
        ArrayList<String> options = new ArrayList<>();
        options.add(activity.getString(R.string.yes));
        options.add(activity.getString(R.string.no));
        options.add(activity.getString(R.string.action_not_sure));

        // Checkboxes, with at most 2 ticked items at once.
        BindingAdapter<String, ImageCardLayout> adapter = new AdapterBuilder<String, ImageCardLayout>
                (activity, String.class, R.layout.selectable_item,
                        holder -> createSelectionAdapter(activity, holder))
                .setMultiSelectable(true)
                .setSelectable(false)
                .setShowCheckbox(true)
                .setMaxSelection(2)
                .setOnBind(HomeFragment::setSelectionChecked)
                .setOnItemBind((position, item, isChecked) -> {
                    // remove(Integer.valueOf) removes by value, so re-ticking moves a position to
                    // the end. Tick Yes gives [0] and pick 0. Tick No gives [0,1] and pick 1.
                    // Untick No gives [0] and pick 0. Untick Yes gives [], pick -1 and a disabled
                    // button.
                    checkedPositions.remove(Integer.valueOf(position));
                    if (isChecked) {
                        checkedPositions.add(position);
                    }
                    updateConfirmButton(selectionSheet, selectionResult,
                            checkedPositions.isEmpty() ? -1 : checkedPositions.get(checkedPositions.size() - 1),
                            item, !checkedPositions.isEmpty());
                })
                .setItems(options)
                .build();

        // The select button runs confirmSelection with the shared result holder.
        DialogUtils.showSelectionSheet(selectionSheet, (BaseActivity2) activity,
                activity.getString(R.string.action_is_container_tampered),
                activity.getString(R.string.message_choose_option),
                activity.getString(R.string.action_select),
                adapter,
                false, () -> confirmSelection(adapter, selectionCallback, selectionResult, selectionSheet));
    }

    private static DownloadViewHolder createSelectionAdapter(Activity activity,
                                                             ImageCardLayout holder) {
        return new DownloadViewHolder<>(holder, activity, true, true);
    }

    private static void setSelectionChecked(AbstractBetterViewHolder holder,
                                            boolean checked) {
        ((DownloadViewHolder) holder).setItemSelected(checked);
    }

    private static void updateConfirmButton(BottomSheetDialog selectionSheet,
                                            AtomicInteger selectionResult, int position,
                                            Object item, boolean shouldEnable) {
        // The pick and the positive button update only when the sheet is non-null. The button is
        // found by id inside the sheet.
        if (selectionSheet != null) {
            selectionResult.set(position);
            Button button = selectionSheet.findViewById(R.id.button_positive);
            if (button != null) {
                button.setEnabled(shouldEnable);
            }
        }
    }

    private void confirmSelection(BindingAdapter adapter,
                                  Function1<AtomicInteger, Unit> selectionCallback,
                                  AtomicInteger selectionResult,
                                  BottomSheetDialog selectionSheet) {
        // Without a selection, a toast is shown and the sheet stays open. Otherwise the callback
        // runs and the sheet is dismissed.
        if (adapter.getSelected() == null || adapter.getSelectedItems().isEmpty()) {
            showToastMessage(getString(R.string.error_make_selection), true);
        } else {
            selectionCallback.invoke(selectionResult);
            selectionSheet.dismiss();
        }
    }

    private Unit onDiagnosisChoice(AtomicInteger selectionResult) {
        // Only position 0, the first option, counts as yes. Positions 1, 2 and -1 all lead to
        // unique-ID entry.
        handleDiagnosisChoice(selectionResult.get() == 0);
        return Unit.INSTANCE;
    }

    private void handleDiagnosisChoice(Boolean yes) {
        // A yes sets the scan flag and starts the external diagnosis when a group code and proof
        // details exist. Any other answer asks for the unique ID.
        bottomSheetDialog.dismiss();
        if (yes) {
            proofRequestDetails.setShouldScanUniqueID(true);
            if (qrCodeData.getProofGroupCode() != null && proofRequestDetails.getProofDetails() != null) {
                startQuadaRexDiagnosis(qrCodeData.getProofGroupCode().equals("DEVICE_EXTERNAL_WITH_VIDEO")
                        && proofRequestDetails.isVideoVerificationRequired(), TDDConfigFlow.SERVICE_FLOW_EXTERNAL);
            } else {
                showToastMessage(context.getString(R.string.error_no_verification_needed), true);
            }
        } else {
            showUniqueIdDialog();
        }
    }

    @Override
    public void showProofRequestDetails(ProofRequestDetails details) {
        // Needs qrCodeData from onQrCodeScanned. Both external codes first ask the question in the
        // selection sheet. DEVICE_INTERNAL sets the scan flag and starts the internal flow in
        // image mode. Other codes and missing proof details show the no-verification toast.
        proofRequestDetails = details;
        if (!TextUtils.isEmpty(qrCodeData.getProofGroupCode()) && proofRequestDetails.getProofDetails() != null && !proofRequestDetails.getProofDetails().isEmpty()) {
            switch (qrCodeData.getProofGroupCode()) {
                case "DEVICE_EXTERNAL":
                case "DEVICE_EXTERNAL_WITH_VIDEO":
                    showCountChooser();
                    break;
                case "DEVICE_INTERNAL":
                    details.setShouldScanUniqueID(true);
                    startQuadaRexDiagnosis(false, TDDConfigFlow.SERVICE_FLOW_INTERNAL);
                    break;
                default: {
                    showToastMessage(context.getString(R.string.error_no_verification_needed), true);
                }
            }
        } else {
            showToastMessage(context.getString(R.string.error_no_verification_needed), true);
        }

    }

    private void startQuadaRexDiagnosis(Boolean isVideoMsv, TDDConfigFlow flow) {
        // The SDK is initialised first. When no instance exists afterwards, nothing starts and no
        // message is shown. findMatchingUniqueId is registered as the IMEI checker before the
        // start.
        TradeInHelper.initAlrelioSdk((Activity) context);
        if (Alrelio.getInstance() != null) {
            Alrelio.Companion.setImeiChecker(this::findMatchingUniqueId);
            Alrelio.getInstance().startAlrelioQuadaRexDiagnosis((Activity) context,
                    buildDiagnosisParameters(isVideoMsv, flow),
                    null,
                    new OnCompletionCallback() {
                        @Override
                        public void onComplete(int resultCode, String title, String message,
                                               HashMap<String, Object> hashMap, Bundle data,
                                               int fragmentType) {
                            // Code 200 with a result map is processed. 400 or 401 show the code
                            // itself as a toast. Any other code, and 200 with a null map, do
                            // nothing.
                            if (resultCode == 200) {
                                if (hashMap != null) {
                                    if (hashMap.containsKey("TDDVideos") && isVideoMsv) {
                                        // The single video becomes one AttachFile. Its name is the
                                        // doc-service UUID and its path is the upload URL, and it
                                        // is uploaded against the proof's video document.
                                        DocumentDetails videoDocument = (DocumentDetails) hashMap.get("TDDVideos");
                                        if (videoDocument != null && proofRequestDetails.getProofDetails() != null && proofRequestDetails.getProofDetails().size() > 0) {
                                            AttachFile file = new AttachFile();
                                            file.setFileName(videoDocument.getDocServiceUUID());
                                            file.setFileUrl(videoDocument.getUrl());
                                            file.setFilePath(videoDocument.getUploadURL());
                                            presenter.uploadProofDocuments(proofRequestDetails.getVideoDocument(), Collections.singletonList(file));
                                        } else {
                                            alrelioToast(context.getString(R.string.error_invalid_data), Toast.LENGTH_LONG, true);
                                        }
                                    } else if (hashMap.containsKey("TDDImages") && !isVideoMsv) {
                                        HashMap<String, DocumentDetails> imagesMap = (HashMap<String, DocumentDetails>) hashMap.get("TDDImages");
                                        if (imagesMap != null && imagesMap.size() > 0 && proofRequestDetails.getProofDetails() != null && proofRequestDetails.getProofDetails().size() > 0) {
                                            // The images are converted and matched against the
                                            // proof details. An empty match shows the invalid-data
                                            // toast instead of uploading.
                                            List<AttachFile> attachFiles = AppUtils.buildAttachFiles(TradeInHelper.toAttachFiles(imagesMap), proofRequestDetails.getProofDetails());
                                            if (!attachFiles.isEmpty()) {
                                                presenter.uploadProofDocuments(null, attachFiles);
                                            } else {
                                                alrelioToast(context.getString(R.string.error_invalid_data), Toast.LENGTH_LONG, true);
                                            }
                                        } else {
                                            alrelioToast(context.getString(R.string.error_invalid_data), Toast.LENGTH_LONG, true);
                                        }
                                    } else {
                                        alrelioToast(context.getString(R.string.error_invalid_data), Toast.LENGTH_LONG, true);
                                    }

                                }
                            } else if (resultCode == 400 || resultCode == 401) {
                                alrelioToast(String.valueOf(resultCode), Toast.LENGTH_SHORT, true);
                            }
                        }

                        @Override
                        public void onAccessTokenExpired(int i) {

                        }

                        @Override
                        public void sendAnalyticsEvent(String eventName, HashMap<String, Object> hashMap, int i) {
                            if (hashMap != null) {
                                // The flow tag is added before forwarding. A null map is forwarded
                                // unchanged.
                                hashMap.put("flow", "consumer_service_request");
                            }
                            appConfig.trackEvent(eventName, hashMap);
                        }
                    },
                    0);
        }
    }

    private VelsaRenParameters buildDiagnosisParameters(Boolean isVideoMsv, TDDConfigFlow flow) {
        // The last DocServiceParam argument, "TDDVideos" or "TDDImages", is the same string
        // onComplete looks up in the result map. Image mode also turns off the result screen and
        // uses capture-only.
        VelsaRenParameters velsaRenParameters = new VelsaRenParameters();
        velsaRenParameters.setAppVersion(Alrelio.getCurrentSDKVersion());
        velsaRenParameters.setCountryCode(UserSession.getCurrentCountryCode(false, context));
        velsaRenParameters.setUniqueIdentifier(new UniqueIdentifier("MservApp", ""));
        if (isVideoMsv) {
            velsaRenParameters.setTddCaptureMode("TDDVideo");
            velsaRenParameters.setDocServiceParam(AttachFileKt.createDocServiceParamObject(new DocServiceParam(null, null,
                    DocServiceUploadDocType.TYPE_DIAGNOSIS_DOC.getDocType(), context.getString(R.string.diagnosis_video),
                    "TDDVideos")));// Video
        } else {
            velsaRenParameters.setTddCaptureMode("TDDImage");
            velsaRenParameters.setAddDeviceDiagnosisFlow(AddDeviceDiagnosisFlow.SERVICE_ONLY_CAPTURE_IMAGE);
            velsaRenParameters.setTddResultFlow(TDDResultFlow.NO_RESULT);
            velsaRenParameters.setDocServiceParam(AttachFileKt.createDocServiceParamObject(new DocServiceParam(null, null,
                    DocServiceUploadDocType.TYPE_DIAGNOSIS_DOC.getDocType(), context.getString(R.string.diagnosis_video),
                    "TDDImages")));
        }
        // Product ids are set only when QuanoLio exists. Null values become "".
        if (proofRequestDetails.getQuanoLio() != null) {
            velsaRenParameters.setProductId(FallbackValue.of(proofRequestDetails.getQuanoLio().getProductID(), "").resolve().toString());
            velsaRenParameters.setProductUniqueId(FallbackValue.of(proofRequestDetails.getQuanoLio().getProductUniqueID(), "").resolve());
        }
        // The scan flag is always true in video mode. Otherwise it is the stored flag, and null
        // counts as true. After a manual match in onUniqueIdScanned it is false, and after
        // DEVICE_INTERNAL it is true.
        velsaRenParameters.setTddConfigParam(new TDDConfigParam(isVideoMsv || FallbackValue.of(proofRequestDetails.getShouldScanUniqueID(), true).resolve(),
                flow, null));
        return velsaRenParameters;
    }

    private String findMatchingUniqueId(ArrayList<String> strings) {
        // Returns the product unique ID when any candidate equals it. Otherwise, or when QuanoLio
        // is null, it returns "".
        if (proofRequestDetails.getQuanoLio() != null) {
            for (String string : strings) {
                if (string.equals(proofRequestDetails.getQuanoLio().getProductUniqueID())) {
                    return proofRequestDetails.getQuanoLio().getProductUniqueID();
                }
            }
        }
        return "";
    }

    /**
     * With a missing proof document or missing data, the dialog offers only OK. Otherwise its
     * action resubmits the same payload through addTalneRix.
     */
    @Override
    public void showProofUploadError(HashMap<String, Object> proofDoc, HashMap<String, Object> data) {
        // Does nothing when the fragment is detached.
        if (getActivity() != null) {
            if (proofDoc == null || data == null) {
                DialogUtils.showConfirmDialog(bottomSheetDialog, getActivity(), getString(R.string.title_no_image_rescan), getString(R.string.error_something_wrong),
                        context.getString(R.string.ok), "", false, null,
                        null, null);
            } else {
                DialogUtils.showConfirmDialog(bottomSheetDialog, getActivity(), getString(R.string.title_no_image_rescan), getString(R.string.error_something_wrong),
                        context.getString(R.string.message_back_to_device_details), getString(R.string.button_re_enter), false, () -> submitTddResults(proofDoc, data),
                        null, null);
            }

        }
    }

    private void submitTddResults(HashMap<String, Object> proofDoc, HashMap<String, Object> data) {
        // Resubmits the same payload that failed.
        presenter.addTalneRix(proofDoc, data);
    }

    @Override
    public void showImageUploaded() {
        // Starts from title_image_uploaded. Only DEVICE_EXTERNAL_WITH_VIDEO switches to
        // title_uploaded. It needs qrCodeData.
        String message = getString(R.string.title_image_uploaded);
        if (!TextUtils.isEmpty(qrCodeData.getProofGroupCode())) {
            if (qrCodeData.getProofGroupCode().equals("DEVICE_EXTERNAL") || qrCodeData.getProofGroupCode().equals("DEVICE_INTERNAL")) {
                message = getString(R.string.title_image_uploaded);
            } else if (qrCodeData.getProofGroupCode().equals("DEVICE_EXTERNAL_WITH_VIDEO")) {
                message = getString(R.string.title_uploaded);
            }
        }
        startActivity(CompletionResultActivity.newIntent(context,
                message, getString(R.string.thank_you), 9));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void showVideoUploaded() {
        // The dialog's action starts the external image diagnosis, so a video upload is followed
        // by image capture.
        TradeInHelper.showRequestSuccessDialog(getString(R.string.title_video_uploaded),
                getString(R.string.title_uploaded_message), "", "",
                getString(R.string.action_select), () -> startExternalDiagnosis(),
                true, 9, activity);
    }

}
