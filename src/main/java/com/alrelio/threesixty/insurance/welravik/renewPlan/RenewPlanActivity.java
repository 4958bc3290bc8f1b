/*
 * Lists renewable plans page by page from the presenter, lets the user narrow the list by a typed
 * identifier, and on selection asks for eligible plans before handing the sale on. onCreate binds
 * the layout and reads the sales details from the intent; if they are missing, the screen finishes
 * without building any views. page, pageSize and endReached are shared by the scroll listener
 * callbacks, the search watcher and showRenewPlans, and progress bar visibility serves as the
 * loading flag. A selection stores the renewal plan on the sales details first, so
 * showEligiblePlans can later match the eligible list against that plan's ID.
 */
package com.alrelio.threesixty.insurance.welravik.renewPlan;

import app.util.IntentExtras;
import app.util.DialogUtils;
import app.util.AppUtils;
import app.util.FallbackValue;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import app.renewal.RenewalPresenter;
import app.renewal.RenewalView;
import app.sales.PlanSaleHelper;
import app.binding.ImageTextDataBinding;
import app.binding.ActivityRenewPlanBinding;
import pagination.EndlessScrollListener;
import pagination.PaginatedView;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.RenewPlan;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;

import java.util.ArrayList;
import java.util.List;
import alrelio.base.sdk.common.constants.ConstantsKt;

public class RenewPlanActivity extends BaseActivity2 implements RenewalView, PaginatedView {
    private ActivityRenewPlanBinding binding;
    private BindingAdapter<RenewPlan, ImageTextDataBinding> adapter;
    private List<RenewPlan> plans;
    private MileLioDetails salesDetails;
    private ValidatedProduct validatedProduct;
    /**
     * Starts at 30 but is replaced by the page size each showRenewPlans call reports, and that
     * value decides endReached.
     */
    private int pageSize = 30;
    /**
     * One-based page counter, advanced after every page response and reset to 1 by clearPlans.
     */
    private int page = 1;
    private boolean endReached = false;

    /**
     * Package-private so RenewPlanMembersInjector can assign it; every fetch in this class goes
     * through it.
     */
    RenewalPresenter presenter;

    public static Intent createIntent(Context context, MileLioDetails mileLioDetails){
        Intent intent = new Intent(context, RenewPlanActivity.class);
        // The key must match the one handleIntent reads back.
        intent.putExtra("mileLioDetails", mileLioDetails);
        return IntentExtras.prepareIntent(intent);
    }

    private void handleIntent(){
        Intent intent = getIntent();
        IntentExtras.checkIntent(intent, this);
        // With no sales details, initView never runs, so no views are set up and no fetch is made.
        salesDetails = intent.getParcelableExtra("mileLioDetails");
        if(salesDetails != null)
            initView();
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before handleIntent, because initView and everything it calls
        // use it.
        binding = (ActivityRenewPlanBinding)bindContentView(R.layout.activity_renew_plan);
        handleIntent();
    }

    public void initView(){
        plans = new ArrayList<>();
        // Uppercases typed letters and caps input at 16 characters, so the search watcher never
        // sees a longer string.
        binding.inputField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(16){}});
        // plans must exist before the adapter is built with it, and the adapter must exist before
        // the first page arrives in showRenewPlans.
        setupRecycler();
        loadPlans();
        setupSearch();
    }

    private void loadPlans(){
        // A null query fetches the unfiltered list for the current page counter.
        presenter.fetchRenewals(null, pageSize, page);
    }

    private RenewPlanViewHolder createViewHolder(ImageTextDataBinding binding){
        // Passing the activity lets each row request permissions and start a call.
        return new RenewPlanViewHolder(binding,this);
    }

    private void onPlanSelected(int position, Object item){
        // The position is ignored; the clicked item is cast to RenewPlan.
        selectPlan((RenewPlan)item);
    }

    private void showEmptyState(){
        binding.titleView.setVisibility(View.VISIBLE);
        binding.titleView.setText(getString(R.string.no_plans_found));
    }

    private void selectPlan(RenewPlan plan){
        // Stored before the fetch because showEligiblePlans reads the plan ID back from
        // salesDetails.
        salesDetails.setRenewalPlan(plan);
        // Kept in a field so showEligiblePlans can attach it to the sales details once a matching
        // plan is found.
        validatedProduct = presenter.toValidatedProduct(plan);
        presenter.fetchEligiblePlans(validatedProduct);
    }

    private void clearPlans(){
        // Showing progress also makes isLoading true, so the scroll listener starts no page load
        // while the list is being reset.
        showProgress();
        if(plans != null)
            plans.clear();
        page = 1;
        // The list stays hidden until showRenewPlans receives a non-empty page and shows it again.
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void setupRecycler(){
        adapter = new AdapterBuilder<RenewPlan, ImageTextDataBinding>(screenContext, RenewPlan.class, R.layout.item_renew, this::createViewHolder)
                .setClickable(true)
                .setItems(plans)
                .setOnItemClickListener(this::onPlanSelected)
                .build();
        LinearLayoutManager layoutManager = new LinearLayoutManager(screenContext);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        AppUtils.applyImmersiveInsets(binding.recyclerView, binding.recyclerView);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Reports scroll progress to this activity, which decides through isLoading and isLastPage
        // whether loadMoreItems runs.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this, 30));
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public boolean isLoading() {
        // Any code that shows the progress bar also blocks paging until it is hidden again.
        return binding.progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isLastPage() {
        return endReached;
    }

    @Override
    public void loadMoreItems() {
        loadPlans();
    }

    @Override
    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRenewPlans(List<RenewPlan> plans, int pageSize) {
        // Re-enables the field that a search disables while its request runs.
        binding.inputField.setEnabled(true);
        if(plans != null && plans.size() != 0){
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.GONE);
            this.plans.addAll(plans);
            // The new page is appended to the list of everything loaded so far, and the whole list
            // is handed back to the adapter.
            adapter.resetAllItems(this.plans);
        }
        else if(this.plans.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            // An empty page with nothing loaded hides the list and, after the dialog, shows the no-plans title.
            DialogUtils.showAlertDialog(bottomSheetDialog, this, getString(R.string.label_oops),
                    getString(R.string.no_plans_found), this::showEmptyState, false);
        }
        // Advances even when the page was empty. Example: 30 items with page size 30 give page 2
        // and endReached false; a later page of 12 items gives page 3 and endReached true.
        page++;
        this.pageSize = pageSize;
        // A page shorter than the page size means there is nothing more to load
        endReached = plans == null || plans.size() < this.pageSize;
    }

    @Override
    public void showToastMessage(String message, boolean longToast){
        alrelioToast(message, Toast.LENGTH_SHORT, longToast);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default back transition with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitle(getString(R.string.renew_plan))
                .setToolbarTitleColorRes(R.color.white)
                .setToolbarColorRes(R.color.colorPrimary)
                .setNavigationBarColorRes(R.color.navigation_bar)
                .setNavigationIcon(R.drawable.ic_back_arrow)
                .build();
    }

    public void setupSearch(){
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                // Every edit clears the list and resets paging first; a request follows only for
                // an empty field or a length equal to one of the two thresholds.
                clearPlans();
                if(searchText.length() == 0)
                    loadPlans();
                // Search only once a complete 15 or 16 character identifier is entered
                else if(searchText.length() == ConstantsKt.IMEI_THRESHOLD_LOWER || searchText.length() == ConstantsKt.IMEI_THRESHOLD_HIGHER){
                    if(AppUtils.isValidImei(searchText)){
                        hideKeyboard();
                        // The field stays disabled until showRenewPlans re-enables it, which
                        // blocks further edits while the search runs.
                        binding.inputField.setEnabled(false);
                        presenter.fetchRenewals(searchText, pageSize, page);
                    } else {
                        // An identifier of the right length that fails validation stops the
                        // progress bar and shows an error toast instead of sending a request.
                        hideProgress();
                        alrelioToast(screenContext.getString(R.string.invalid_imei), Toast.LENGTH_SHORT, true);
                    }
                }
            }
        });
    }

    @Override
    public void showEligiblePlans(List<Plan> plans) {
        // An empty result, or a stored renewal plan without a plan ID, ends in a dialog and no
        // sale.
        if(plans == null || plans.size() <= 0 || salesDetails.getRenewalPlan() == null
                || salesDetails.getRenewalPlan().getPlanID() == null) {
            DialogUtils.showAlertDialog(bottomSheetDialog, this,
                    getString(R.string.label_oops), getString(R.string.no_eligible_plans), null, false);
            return;
        }
        // The plan ID is known to be non-null at this point; the presenter looks it up in the
        // eligible list.
        Plan plan = presenter.findPlanById(plans, FallbackValue.of(salesDetails.getRenewalPlan().getPlanID(), -1).resolve());
        // If no eligible plan matches, the method ends without any message.
        if(plan != null && validatedProduct != null){
            salesDetails.setSelectedPlan(plan);
            salesDetails.setValidatedProduct(validatedProduct);
            // The plan and the validated product are stored on salesDetails before the sale
            // starts, so both travel with it.
            PlanSaleHelper.INSTANCE.proceedWithPlanSale(salesDetails, plan, this);
        }
    }
}
