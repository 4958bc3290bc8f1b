/*
 * Shows a paged list of sold plans for the service location stored in Hawk, narrowed by a date
 * range and by transaction statuses. Startup runs onCreate, readIntentExtras and initView, then
 * updateDateFields, which writes the range into dateRangeText and triggers the first fetch through
 * SalesPresenter.fetchSales. The dd/MM/yy text in dateRangeText is where every load reads its
 * dates, so date type, custom range and filter changes update or keep that text and reset
 * pagination before fetching again. Results return through showSoldPlans, which appends to
 * soldPlans and advances currentPage, and scrolling asks for later pages through loadMoreItems.
 * requestParams holds the query and is reused across requests.
 */
package com.alrelio.threesixty.insurance.normeVio.paymentLink;

import app.binding.ActivityPaymentLinkBinding;
import app.binding.ImageCardLayout;
import app.binding.ImageTextDataBinding;
import app.binding.PlanItemBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.sales.SalesFieldUtilsKt;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import sales.SalesPresenter;
import sales.SalesView;

import pagination.EndlessScrollListener;
import pagination.PaginatedView;

import app.viewholders.DownloadViewHolder;

import base.BaseView2;
import plans.PlanItemViewHolder;

import androidx.core.util.Pair;

import logging.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DateType;
import com.alrelio.threesixty.data.models.SoldPlan;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.TransactionsStatus;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.insurance.normeVio.moreFilter.MoreFilterActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import static java.lang.String.format;
import static java.util.Locale.ENGLISH;

/**
 * Serves as the SalesView the presenter reports to, and is handed to EndlessScrollListener as its
 * PaginatedView.
 */
public class ViewPaymentLinkTransactionsActivity extends BaseActivity2 implements SalesView, View.OnClickListener, PaginatedView {

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; results arrive in onFilterResult.
     */
    ActivityResultLauncher<Intent> filterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onFilterResult);
    @Inject
    SalesPresenter presenter;
    private ActivityPaymentLinkBinding binding;
    private String startDate;
    private String endDate;
    private String dateTypeName;
    private List<SoldPlan> soldPlans;
    private BindingAdapter<SoldPlan, PlanItemBinding> soldPlanAdapter;
    private boolean isLastPage = false;
    /**
     * 1-based number of the next page to request; only showSoldPlans advances it and
     * resetPagination sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * True only when started from createPaymentPendingIntent with the flag set; it picks the
     * starting status list and the back behavior.
     */
    private boolean paymentPending;
    /**
     * Filter values keyed by name, exchanged with the filter screen; the number of keys is shown
     * on the filter button.
     */
    private HashMap<String, Object> filters;
    private List<TransactionsStatus> transactionsStatuses;
    /**
     * Query sent to fetchSales; location and dates are written into it on every load, on top of
     * any filter entries.
     */
    private HashMap<String, Object> requestParams;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    public boolean isLoading() {
        // Progress is shown from loadMoreItems until showSoldPlans, so this reports whether a page
        // request is still in flight.
        return binding.progress.getVisibility() == View.VISIBLE;
    }

    @Override
    protected SystemBarInfo createToolbarInfo() {
        return systemBarBuilder.setToolbarTitle(getString(2131953059))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public boolean isLastPage() {
        return isLastPage;
    }

    @Override
    public void showSoldPlans(List<SoldPlan> soldPlans, int page, int count) {
        binding.progress.setVisibility(View.GONE);

        // Compares the page value passed in with the page just requested, before currentPage moves
        // on; when they are equal, isLastPage returns true.
        isLastPage = page == currentPage;
        currentPage++;
        if (soldPlans != null && !soldPlans.isEmpty()) {
            // Pages accumulate: new items are appended and the adapter gets the whole list, so two
            // pages of 30 items give 60 rows.
            this.soldPlans.addAll(soldPlans);
            soldPlanAdapter.resetAllItems(this.soldPlans);

            binding.countText.setText(format("%s %s", getString(2131953939), count));
            binding.progress.setVisibility(View.GONE);

        }
        // Judged on the accumulated list, so an empty later page keeps earlier rows while an empty
        // first page shows the error view.
        setErrorState(this.soldPlans.isEmpty());
    }

    @Override
    public void loadMoreItems() {
        binding.progress.setVisibility(View.VISIBLE);
        loadTransactions();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void initView() {

        requestParams = new HashMap<>();
        filters = new HashMap<>();

        // Pending mode starts with the presenter's filter statuses, otherwise with all statuses;
        // either way filters holds one key, so the button shows its label followed by (1).
        if (paymentPending) {
            transactionsStatuses = presenter.getFilterStatuses(this);
            filters.put("Status", transactionsStatuses);
        } else {
            transactionsStatuses = presenter.getAllStatuses(this);
            filters.put("Status", transactionsStatuses);
        }
        binding.filterButton.setText(format(ENGLISH, "%s (%d)", getString(2131952832), filters.size()));
        // Must exist before setupRecyclerView, which hands this list to the adapter.
        soldPlans = new ArrayList<>();
        setupRecyclerView();
        // Writes the initial range into dateRangeText and triggers the first load, so the list and
        // requestParams must already be set up.
        updateDateFields(SalesFieldUtilsKt.findDateType(this, dateTypeName), startDate, endDate);
        bindListeners();
    }

    @Override
    public void onBackPressed() {

        // A pending-mode intent clears the task, so there is nothing to go back to; the home
        // screen is started instead and this one finished.
        if (paymentPending) {
            startActivity(HomeActivity.newIntent(context));
            overridePendingTransition(2130772000, 2130772034);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(2130772034, 2130771999);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calenderIcon:
                pickCustomDateRange();
                break;
            case R.id.filterButton:
                launchFilter();
                break;
            case R.id.dateTypeText:
                showDateTypeDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before readIntentExtras, which goes on to initView and the first
        // load, both of which use the views.
        binding = (ActivityPaymentLinkBinding) bindContentView(2131558503);
        readIntentExtras();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean isShowToastSuccess) {
        alrelioToast(message, Toast.LENGTH_SHORT, isShowToastSuccess);
    }

    private void launchFilter() {
        // Passes the current statuses and filters so the filter screen opens showing them.
        filterLauncher.launch(MoreFilterActivity.newIntent(context, (ArrayList<TransactionsStatus>) transactionsStatuses, filters, true));
        overridePendingTransition(2130772033, 2130772034);
    }

    private void loadTransactions() {
        // The location is read from Hawk on every load; without one the screen leaves through
        // onBackPressed and nothing is fetched.
        ServiceLocation currentLocation = Hawk.get("SelectedServiceLocation");
        if (currentLocation == null) {
            onBackPressed();
            return;
        }

        // A null location ID is sent as 0.
        requestParams.put("PartnerServiceLocationID", FallbackValue.of(currentLocation.getPartnerServiceLocationID(), 0).resolve());

        // The text has the form dd/MM/yy - dd/MM/yy; splitting on the hyphen gives both ends,
        // which are converted to yyyy-MM-dd for the request.
        String[] dateRange = binding.dateRangeText.getText().toString().split("-");
        if (dateRange.length > 0) {
            startDate = DateUtils.convertDate(dateRange[0].trim(), "dd/MM/yy", "yyyy-MM-dd", this);
            endDate = DateUtils.convertDate(dateRange[1].trim(), "dd/MM/yy", "yyyy-MM-dd", this);
            requestParams.put("StartDate", startDate);
            requestParams.put("EndDate", endDate);
            // Requests currentPage with a page size of 30, the same size given to
            // EndlessScrollListener.
            presenter.fetchSales(requestParams, currentPage, 30);
        }
    }

    /**
     * Only the page counter and the list are reset; callers follow it with a load.
     */
    private void resetPagination() {
        currentPage = 1;
        soldPlans.clear();
    }

    /**
     * The extra keys match those read in readIntentExtras, where missing values fall back to
     * today.
     */
    public static Intent createIntent(Context context, String dateTypeName, String startDate, String endDate) {
        Intent intent = new Intent(context, ViewPaymentLinkTransactionsActivity.class);
        intent.putExtra("DateTypeName", dateTypeName);
        intent.putExtra("StartDate", startDate);
        intent.putExtra("EndDate", endDate);
        return IntentExtras.build(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK leaves this activity alone in its task, which is why onBackPressed
     * opens the home screen in pending mode.
     */
    public static Intent createPaymentPendingIntent(Context context, boolean pendingStatus) {
        Intent intent = new Intent(context, ViewPaymentLinkTransactionsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("Payment pending", pendingStatus);
        return IntentExtras.build(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.inject(intent, this);
        startDate = intent.getStringExtra("StartDate");
        endDate = intent.getStringExtra("EndDate");
        paymentPending = intent.getBooleanExtra("Payment pending", false);
        dateTypeName = intent.getStringExtra("DateTypeName");
        // Missing extras default to the today type and to today's date for both ends, in the
        // yyyy-MM-dd form updateDateFields converts from.
        if (dateTypeName == null) {
            dateTypeName = getString(DateType.TODAY.getTypeName());
        }

        if (startDate == null) {
            startDate = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd", this.context);
        }

        if (endDate == null) {
            endDate = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd", this.context);
        }

        // Runs only after every field from the intent is set, because the first request is built
        // from them.
        initView();
    }

    private void setupRecyclerView() {
        soldPlanAdapter = new AdapterBuilder<>(context, SoldPlan.class, 2131558791, this::createPlanItem)
                .setSelectable(true)
                .setItems(soldPlans)
                .build();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(soldPlanAdapter);
        // The threshold of 30 matches the page size in loadTransactions.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this, 30));
    }

    private PlanItemViewHolder createPlanItem(final PlanItemBinding binding) {
        return new PlanItemViewHolder(binding, this);
    }

    private void onFilterResult(ActivityResult result) {
        // Only RESULT_OK applies, so a cancelled filter screen leaves the current results as
        // they are.
        if (result.getResultCode() != RESULT_OK) return;

        Intent data = result.getData();
        if (data == null) return;

        // Replaces filters with what the filter screen returned, which is null if the extra is
        // absent.
        filters = (HashMap<String, Object>) data.getSerializableExtra("ExtraFilters");

        // With non-empty filters the old query is dropped and rebuilt from them, and
        // loadTransactions puts location and dates back; with null or empty filters the previous
        // query and button text stay.
        if (filters != null && !filters.isEmpty()) {
            requestParams.clear();
            binding.filterButton.setText(format(ENGLISH, "%s (%d)", getString(2131952832), filters.size()));
            requestParams.putAll(filters);
        }
        // In both cases the list restarts from page 1.
        resetPagination();
        loadTransactions();
    }

    private void onDateRangeSelected(Pair<Long, Long> selection) {
        resetPagination();

        long selectedStartValue = selection.first;
        long selectedEndValue = selection.second;
        long dateDifference = selectedEndValue - selectedStartValue;

        // The conversion truncates, so ends 29 days and 23 hours apart count as 29 days.
        long daySelected = TimeUnit.MILLISECONDS.toDays(dateDifference);

        // Only ranges shorter than 30 days are accepted
        if (daySelected < 30) {
            @SuppressLint("SimpleDateFormat")
            DateFormat formatter = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());

            // Written back in the form loadTransactions parses, then loaded and posted on RxBus2
            // under updateDateRange.
            String text = format("%s - %s", formatter.format(new Date(selectedStartValue)), formatter.format(new Date(selectedEndValue)));
            binding.dateRangeText.setText(text);
            loadTransactions();
            RxBus2.post("updateDateRange", text);
        } else {
            showDateRangeError();
        }
    }

    private static DownloadViewHolder createDateTypeHolder(final ImageCardLayout layout) {
        return new DownloadViewHolder(layout, false);
    }

    private void onDateTypeSelected(final int index, final Object item) {

        // The old type is read from the label before it is overwritten, so the comparison below
        // sees the previous choice.
        DateType oldDateType = SalesFieldUtilsKt.findDateType(this, binding.dateTypeText.getText().toString());
        binding.dateTypeText.setText(item.toString());
        DateType newDateType = SalesFieldUtilsKt.findDateType(this, item.toString());

        // Picking the current type again neither resets nor reloads, though the updateDateType
        // event is still posted.
        if (newDateType != oldDateType) {
            resetPagination();
            applyDateType(newDateType, oldDateType);
        }

        RxBus2.post("updateDateType", newDateType);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void updateDateFields(DateType dateType, String startDate, String endDate) {
        binding.dateTypeText.setText(dateType.getTypeName());
        boolean isCustom = dateType.getTypeName() == DateType.CUSTOM_DATE.getTypeName();

        binding.dateRangeText.setEnabled(isCustom);
        binding.dateRangeText.setTextColor(ContextCompat.getColor(this, isCustom ? 2131099973 : 2131099975));
        // Converts the yyyy-MM-dd inputs to the dd/MM/yy display form; loadTransactions converts
        // them back when it builds the request.
        String formattedDate = format("%s - %s", DateUtils.convertDate(startDate, "yyyy-MM-dd", "dd/MM/yy", this),
                DateUtils.convertDate(endDate, "yyyy-MM-dd", "dd/MM/yy", this));
        binding.dateRangeText.setText(formattedDate);

        TextViewCompat.setCompoundDrawableTintList(binding.dateRangeText, ColorStateList.valueOf(ContextCompat.getColor(context, isCustom ? 2131099721 : 2131099975)));
        loadTransactions();
    }

    private void pickCustomDateRange() {
        // Starts the picker from the range on screen, so after a type change it opens on the range
        // applyDateType wrote.
        String[] dateRange = binding.dateRangeText.getText().toString().split("-");
        if (dateRange.length > 0) {

            try {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", DateUtils.getLocale(context));
                Date fromDate = sdf.parse(dateRange[0].trim());
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yy", DateUtils.getLocale(context));
                Date toDate = sdf1.parse(dateRange[1].trim());
                // The picker opens only when both ends parse and the end is not before the start;
                // otherwise nothing is shown.
                if (fromDate != null && toDate != null && toDate.getTime() >= fromDate.getTime()) {
                    DialogUtils.showDateRangePicker(this, getString(2131954125), fromDate, toDate, getString(2131951740), this::onDateRangeSelected);
                }
            } catch (ParseException e) {
                // A parse failure is only logged.
                Logger.d(Objects.requireNonNull(e.getLocalizedMessage()));
            }
        }
    }

    private void showDateTypeDialog() {
        List<String> dateTypes = SalesFieldUtilsKt.getDateTypeNames(this);

        BindingAdapter<String, ImageTextDataBinding> dateTypeAdapter = new AdapterBuilder<>(context, String.class, 2131558782, ViewPaymentLinkTransactionsActivity::createDateTypeHolder)
                .setSelectable(true)
                .setOnItemClick(this::onDateTypeSelected)
                .setItems(dateTypes)
                .build();

        DialogUtils.showSelectionDialog(dialog, this, getString(2131953436), "", dateTypeAdapter, null);
    }

    /**
     * Called with the new type first and the previous type second.
     */
    private void applyDateType(final DateType last, final DateType then) {
        int id = last.getTypeName();
        boolean isCustom = id == DateType.CUSTOM_DATE.getTypeName();

        binding.dateTypeText.setText(id);
        binding.dateRangeText.setEnabled(isCustom);
        binding.dateRangeText.setTextColor(ContextCompat.getColor(this, isCustom ? 2131099973 : 2131099975));

        // For the custom type the text comes from the previous type's day span, so the picker
        // opens on the range already in use; other types use their own span.
        String dateRangeText = SalesFieldUtilsKt.formatDateRange(isCustom ? then.getDayDifference() : last.getDayDifference());
        binding.dateRangeText.setText(dateRangeText);

        TextViewCompat.setCompoundDrawableTintList(binding.dateRangeText, ColorStateList.valueOf(ContextCompat.getColor(context, isCustom ? 2131099721 : 2131099975)));
        // A custom type waits for the picker, whose selection triggers the load; other types load
        // at once.
        if (isCustom) {
            pickCustomDateRange();
        } else {
            loadTransactions();
        }
    }

    private void showDateRangeError() {
        // The confirm action reopens the picker so a shorter range can be chosen.
        DialogUtils.showConfirmDialog(dialog, this, 0, getString(2131952628), "",
                getString(2131952217), getString(2131953989), false, this::pickCustomDateRange);
    }

    @Override
    public void setErrorState(boolean isErrorState) {
        // The error state hides the count and the list and shows the error view; the normal state
        // does the reverse.
        if (isErrorState) {
            binding.countText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
        } else {
            binding.countText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Routes clicks from these views to onClick.
     */
    public void bindListeners() {
        binding.dateTypeText.setOnClickListener(this);
        binding.dateRangeText.setOnClickListener(this);
        binding.filterButton.setOnClickListener(this);
    }
}
