/*
 * Lists sold plans page by page for a filter taken from the fragment arguments. When the user has
 * the pay-later feature, it also shows a summary of plans awaiting payment and runs the payment
 * for them. initView resets state and either asks the presenter for the pay-later summary, whose
 * callback showPayLaterPlan then starts the plan fetch, or fetches plans directly. Each
 * showSoldPlans call appends a page and advances page. Paying runs through
 * fetchBulkPlanPartnerPayment, showBulkPartnerPayments and an optional choice sheet, then either a
 * direct deduction or an online gateway whose result confirmBulkPayment reports back.
 */
package app.plans;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.TextUtils2;
import app.util.UserSession;

import app.normeVio.PlanListListener;
import app.normeVio.NormeVioPresenter;
import app.normeVio.UpfrontPaymentView;

import app.items.BulkPaymentItemViewModel;
import app.items.PlanItemViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.data.models.BulkPlanPartnerPayment;
import com.alrelio.threesixty.data.models.DateType;
import com.alrelio.threesixty.data.models.PayLaterPlan;
import com.alrelio.threesixty.data.models.PaymentDetail;
import com.alrelio.threesixty.data.models.PlanDetail;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.insurance.normeVio.ViewNormeVioActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.payment3.PaymentGateway;
import app.payment3.RazorpayGateway;

import app.binding.ListPanelBinding;
import app.binding.PlanItemBinding;
import app.binding.ItemSubscriptionBindingBase;
import app.binding.FragmentPlanListBinding;

import app.di6.ActivityComponent;
import app.di3.BaseActivity2;
import ui.base.BaseFragment2;
import base.BaseView2;
import app.features.AppFeature;
import pagination.EndlessScrollListener;
import pagination.PaginatedView;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
public class PayLaterPlanFragment extends BaseFragment2 implements
        UpfrontPaymentView, PaginatedView {

    private BindingAdapter<PlanDetail, PlanItemBinding> adapter;
    private FragmentPlanListBinding binding;
    private HashMap<String, Object> filterMap;
    /**
     * Handed to the adapter at setup; showSoldPlans appends each page here and passes the whole
     * list back to the adapter, and initView replaces it with a new empty list.
     */
    private List<PlanDetail> plans;
    /**
     * Set by showPayLaterPlan; the payment calls, the retry after a failure and each row of the
     * bulk sheet read it.
     */
    private PayLaterPlan payLaterPlan;
    /**
     * The option last passed to bindBulkPayment or the single option from showBulkPartnerPayments;
     * confirmBulkPayment needs it together with paymentId.
     */
    private BulkPlanPartnerPayment bulkPayment;
    private boolean lastPage = false;
    /**
     * Next page to request, starting at 1; showSoldPlans increments it after every response and
     * initView sets it back to 1.
     */
    private int page = 1;
    /**
     * Assigned only in showPayableAmount, so it is non-null only once the online payment path has
     * started.
     */
    private String paymentId;
    /**
     * Kept so setupRecyclerView can detach the listener it attached on an earlier call.
     */
    private EndlessScrollListener scrollListener;

    /**
     * Package-private rather than private so the injector class in this package can assign it.
     */
    NormeVioPresenter presenter;
    /**
     * Not stored in the argument bundle, so it exists only when set through newInstance; every use
     * checks it for null.
     */
    private PlanListListener listener;

    private void onPayLaterPlanClicked(PayLaterPlan plan, View view) {
        // The presenter answers through showBulkPartnerPayments, which decides whether a choice
        // sheet is needed.
        presenter.fetchBulkPlanPartnerPayment(plan);
    }

    private void onPayLaterConfirmed() {
        // Retry from the failure dialog; it repeats the request with the stored plan.
        presenter.fetchBulkPlanPartnerPayment(payLaterPlan);
    }

    private void readArguments() {
        // With no arguments or no filter, nothing is fetched and the list stays empty.
        if (getArguments() != null) {
            filterMap = (HashMap<String, Object>) getArguments().getSerializable("ExtraFilter");
            if (filterMap != null)
                initView();
        }
    }

    private PaymentGateway createGateway(String gatewayName) {
        // Only the name razorpay yields a gateway; any other name gives null, which
        // showPayableAmount turns into an error toast. The name must be non-null, which that
        // caller checks before calling.
        if (gatewayName.equals("razorpay"))
            return new RazorpayGateway();
        return null;
    }

    private void setupRecyclerView() {
        // Returns without an adapter when the fragment is detached; showSoldPlans later uses the
        // adapter field.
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
        // initView runs again after a successful payment, so the previous listener is removed to
        // keep only one attached.
        if (scrollListener != null)
            binding.recyclerView.removeOnScrollListener(scrollListener);
        // 30 matches the page size that fetchUpfrontPlans requests.
        scrollListener = new EndlessScrollListener(linearLayoutManager, this, 30);
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    private void onPaymentOptionSelected(BottomSheetDialog bottomSheetDialog, View view) {
        // bulkPayment here is the option last passed to bindBulkPayment; an option that is neither
        // advance cash nor online only closes the sheet.
        bottomSheetDialog.dismiss();
        if (bulkPayment.isAdvanceCashMode())
            presenter.blockAndDeductPayment(payLaterPlan, bulkPayment);
        else if (bulkPayment.isOnlinePayment())
            presenter.fetchPayableAmount(payLaterPlan, bulkPayment);
    }

    @Override
    public void showEmptyState() {
        if (getActivity() == null) return;
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.emptyText.setText(getActivity().getString(2131952942));
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    @Override
    public boolean isLoading() {
        // True from loadMoreItems showing the loading view until showSoldPlans hides it.
        return binding.loadingView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void applyComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createModule() {
        return this;
    }

    @Override
    public boolean isLastPage() {
        return lastPage;
    }

    @Override
    public void showSoldPlans(List<PlanDetail> planDetails, int totalPlans, int count) {
        binding.loadingView.setVisibility(View.GONE);

        // An empty page after earlier pages leaves the list untouched; the empty message appears
        // only when nothing has been loaded at all.
        if (planDetails == null || planDetails.isEmpty()) {
            if (plans.isEmpty())
                showEmptyState();
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            plans.addAll(planDetails);
            // The adapter gets the full accumulated list, not just the new page.
            adapter.resetAllItems(plans);
        }
        // Only the first page reports the count to the listener
        if (listener != null && page == 1)
            listener.setPagination(count, 0);
        // lastPage becomes true only when totalPlans equals the page just received: totalPlans 3
        // and page 3 give true, and page moves on to 4.
        lastPage = (totalPlans == page);
        page++;
    }

    public static PayLaterPlanFragment newInstance(HashMap<String, Object> filterMap,
                                                   PlanListListener listener) {
        // The filter goes into the argument bundle under ExtraFilter, where readArguments looks
        // for it; the listener is set directly on the instance.
        PayLaterPlanFragment fragment = new PayLaterPlanFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("ExtraFilter", filterMap);
        fragment.setArguments(args);
        return fragment;
    }

    private PlanItemViewModel createItemViewModel(PlanItemBinding itemBinding) {
        // The cast requires the host activity to be a BaseActivity2.
        return new PlanItemViewModel(itemBinding, (BaseActivity2) getActivity());
    }

    private void showBulkPaymentSheet(List<BulkPlanPartnerPayment> bulkPlanPartnerPayments) {
        // Returns early without a plan total because createBulkItemViewModel reads
        // payLaterPlan.getTotalPlans() for each row.
        if (getActivity() == null || bulkPlanPartnerPayments == null ||
                payLaterPlan == null || payLaterPlan.getTotalPlans() == null) {
            return;
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        // This local binding is the sheet's own layout and hides the fragment's binding field
        // inside this method and the lambdas below.
        ListPanelBinding binding = ListPanelBinding.inflate(LayoutInflater.from(getActivity()));
        bottomSheetDialog.setContentView(binding.getRoot());
        // The sheet closes only through the action button's handler or a back press, not a tap
        // outside.
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        BindingAdapter<BulkPlanPartnerPayment, ItemSubscriptionBindingBase> bulkAdapter =
                new AdapterBuilder<BulkPlanPartnerPayment, ItemSubscriptionBindingBase>(context, BulkPlanPartnerPayment.class, 2131558806, this::createBulkItemViewModel)
                        .setPaginated(false)
                        .setSelectable(true)
                        .setSelectionMode(AdapterBuilder.SINGLE)
                        .setSelectOnClick(true)
                        .setSelectionBinder((viewHolder, selected) -> ((BulkPaymentItemViewModel) viewHolder).setSelected(selected))
                        .setOnItemSelected((position, bulkPayment, selected) -> bindBulkPayment(binding, position, bulkPayment, selected))
                        .setItems(bulkPlanPartnerPayments)
                        .build();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.contentList.setLayoutManager(linearLayoutManager);
        binding.contentList.setHasFixedSize(true);
        binding.contentList.setAdapter(bulkAdapter);

        // The insufficient-balance panel is shown when the presenter reports it for the listed
        // options.
        if (presenter.hasInsufficientBalance(bulkPlanPartnerPayments))
            binding.firstPanel.setVisibility(View.VISIBLE);
        binding.actionButton.setOnClickListener(view -> onPaymentOptionSelected(bottomSheetDialog, view));
        bottomSheetDialog.show();
    }

    private BulkPaymentItemViewModel createBulkItemViewModel(ItemSubscriptionBindingBase itemBinding) {
        return new BulkPaymentItemViewModel(itemBinding, payLaterPlan.getTotalPlans());
    }

    private void bindBulkPayment(ListPanelBinding binding, int position, BulkPlanPartnerPayment bulkPayment, boolean isSelected) {
        // Stores the option even when it is being deselected, so bulkPayment always holds the last
        // touched row. The footer shows the total and the button is enabled only for a selected
        // row whose PayG balance is sufficient; otherwise the footer shows a dash and the button
        // is disabled.
        this.bulkPayment = bulkPayment;
        if (this.bulkPayment.isInSufficientPayGBalance()) {
            binding.footerText.setText("-");
            binding.actionButton.setEnabled(false);
        } else if (isSelected) {
            binding.footerText.setText(AppUtils.formatCurrency(this.bulkPayment.getTotalAmount(),
                    this.bulkPayment.getCurrencySymbol(),
                    false));
            binding.actionButton.setEnabled(true);
        } else {
            binding.footerText.setText("-");
            binding.actionButton.setEnabled(false);
        }
    }

    @Override
    public void showBulkPartnerPayments(List<BulkPlanPartnerPayment> bulkPayments) {
        if (getActivity() == null || bulkPayments == null) return;
        // Exactly one option skips the sheet and acts at once; an empty list or several options
        // open the sheet.
        if (bulkPayments.size() == 1) {
            bulkPayment = bulkPayments.get(0);
            if (bulkPayment.isAdvanceCashMode()) {
                // Advance cash with enough balance deducts straight away; without enough balance
                // only an info dialog appears and no payment starts.
                if (bulkPayment.isSufficientAccountBalance()) {
                    presenter.blockAndDeductPayment(payLaterPlan, bulkPayment);
                } else {
                    String description = getString(2131952621);
                    DialogUtils.showInfoDialog(networkBottomSheet, getActivity(),
                            2131231009,
                            "", description,
                            "",
                            getString(2131952971), false, null);
                }
            } else if (bulkPayment.isOnlinePayment())
                presenter.fetchPayableAmount(payLaterPlan, bulkPayment);
        } else {
            showBulkPaymentSheet(bulkPayments);
        }
    }

    @Override
    public void showPayableAmount(PaymentDetail paymentDetail) {
        // Stops without a gateway name because createGateway calls equals on it.
        if (getActivity() == null || paymentDetail == null || paymentDetail.getGateway() == null)
            return;
        // Stored before the gateway starts so confirmBulkPayment can report this payment once the
        // host gets the result.
        paymentId = paymentDetail.getId();
        PaymentGateway gateway = createGateway(paymentDetail.getGateway());
        if (gateway == null) {
            String error = getActivity().getString(2131952499);
            showToastMessage(error, true);
            return;
        }
        // The cast requires this fragment to be hosted by ViewNormeVioActivity, which
        // receives the gateway result.
        gateway.startPayment((ViewNormeVioActivity) getActivity(),
                paymentDetail, new HashMap<>());
    }

    private void onPayButtonClicked(View v) {
        // The only effect is asking the listener to clear its list; no payment starts here.
        if (listener != null)
            listener.clearList();
    }

    /**
     * Public entry for reporting a finished gateway payment; does nothing unless an option was
     * chosen and showPayableAmount has stored a payment id.
     */
    public void confirmBulkPayment() {
        if (bulkPayment != null && paymentId != null)
            presenter.processSuccessfulPayment(paymentId, bulkPayment);
    }

    @Override
    public void showPayLaterPlan(PayLaterPlan plan) {
        if (plan != null) {
            payLaterPlan = plan;
            // FallbackValue supplies 0 in place of the plan's count and amount, so the check below
            // treats those cases as nothing due.
            int totalPlans = FallbackValue.of(plan.getTotalPlans(), 0).resolve();
            double totalAmount = FallbackValue.of(plan.getTotalAmount(), 0d).resolve();
            // Example: 2 plans worth 500 with a sold-ID array show the panel; 0 plans, an amount
            // of 0 or a null array hide it.
            if (totalPlans <= 0 || totalAmount <= 0 || plan.getSoldPlanIDArray() == null) {
                binding.payLaterPanel.setVisibility(View.GONE);
            } else {
                binding.payLaterPanel.setVisibility(View.VISIBLE);
                String message = getString(2131953050, totalPlans,
                        AppUtils.formatCurrency(totalAmount, AppUtils.getDefaultCurrencySymbol(), false));
                binding.payLaterMessage.setText(TextUtils2.toSpanned(message));
                // String.valueOf gives the text null for a missing DateTypeName. The pay button
                // shows when the filter's date type is today's or the presenter says the filter is
                // not activation-due.
                if (String.valueOf(filterMap.get("DateTypeName")).equals(getString(DateType.TODAY.getTypeName()))
                        || !presenter.isActivationDueFilter(filterMap)) {
                    binding.payButton.setVisibility(View.VISIBLE);
                    binding.payButton.setOnClickListener(this::onPayButtonClicked);
                } else
                    binding.payButton.setVisibility(View.GONE);
                binding.payLaterButton.setOnClickListener(view -> onPayLaterPlanClicked(plan, view));
            }
        }
        // Runs whether or not plan is null, so the plan list always loads after the pay-later
        // summary arrives.
        fetchUpfrontPlans();
    }

    public void fetchUpfrontPlans() {
        // Works on a copy so the flag never enters filterMap, which later page requests and the
        // DateTypeName check read; filterMap must be non-null here.
        HashMap<String, Object> filter = new HashMap<>(filterMap);
        filter.put("getUpfrontData", true);
        presenter.fetchSoldPlanCustomers(filter, page, 30);
    }

    @Override
    public void showPaymentSuccess() {
        if (getActivity() == null) return;
        String description = getString(2131953074);
        String smsMessage = "";
        DialogUtils.showInfoDialog(networkBottomSheet, getActivity(),
                2131231241,
                description, smsMessage,
                getString(2131953130), getString(2131952971), false, this::initView);
    }

    @Override
    public void showPaymentFailure() {
        if (getActivity() == null || payLaterPlan == null)
            return;
        // Confirming calls onPayLaterConfirmed, which fetches the payment options again for the
        // same plan.
        DialogUtils.showConfirmationDialog(networkBottomSheet, getActivity(),
                2131231009, getString(2131953051),
                "", getString(2131953070),
                getString(2131953989), getString(2131951886),
                false, this::onPayLaterConfirmed,
                null, null);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558647, container, false);
        return binding.getRoot();
    }

    @Override
    public void loadMoreItems() {
        // Makes isLoading true until showSoldPlans handles the response.
        binding.loadingView.setVisibility(View.VISIBLE);
        fetchUpfrontPlans();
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
    public void showToastMessage(String message, boolean isFailure) {
        alrelioToast(message, Toast.LENGTH_SHORT, isFailure);
    }

    /**
     * Called from readArguments and from the success dialog; it clears the list and page and
     * rebuilds the adapter before fetching. With PAY_LATER, the plan list is fetched only after
     * showPayLaterPlan answers.
     */
    public void initView() {
        plans = new ArrayList<>();
        page = 1;
        setupRecyclerView();
        List<Integer> features = UserSession.getFeatureList();
        if (features.contains(AppFeature.PAY_LATER.getCode()))
            presenter.fetchPayLaterPlans();
        else
            fetchUpfrontPlans();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter can be read only after the view exists, because initView uses the binding.
        readArguments();
    }

}
