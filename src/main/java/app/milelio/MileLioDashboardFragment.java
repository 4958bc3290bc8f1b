/*
 * Shows a sales dashboard for one service location and one date window. The location is restored
 * from Hawk under "SelectedServiceLocation", fetched, or picked in a bottom sheet or a picker
 * activity. The date type and a "dd/MM/yy - dd/MM/yy" range label live in the bound views and form
 * the shared state: reloadSalesData splits that label, converts both halves to yyyy-MM-dd and asks
 * the injected SoldPlansPresenter for sold plans and a transaction summary, which return through
 * showSoldPlans and showTransactionSummary. Applying a location also queries available offers to
 * show or hide that entry. Summary cards open pie-chart dialogs, and other entries launch screens
 * that receive the current date type and range.
 */
package app.milelio;

import app.util.RxBus2;
import app.util.UserSession;
import app.util.DialogUtils;
import app.util.AppSettings;
import app.util.DateUtils;
import app.util.AppUtils;
import app.util.ApiRequest;
import app.util.FallbackValue;

import app.binding.FragmentPlanSalesBinding;
import app.binding.DialogFormScreenBinding;
import app.binding.ImageCardLayout;

import app.features.AppFeature;
import app.payment.AvailableOffersRequest;
import app.device.checks.PartnerLocationsUseCase;
import app.sales.SalesFieldUtilsKt;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.ui.input.ActivityLauncher;
import ui.base.BaseFragment2;
import base.BaseView2;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.viewholders.DownloadViewHolder;
import ui.tooltip.Tooltip;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import logging.Logger;
import androidx.core.util.Pair;
import config.BuildFlags;
import config.AppConstants;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DateType;
import com.alrelio.threesixty.data.models.PlanDiscounts;
import com.alrelio.threesixty.data.models.SoldPlanListWrapper;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.TransactionSummary;
import com.alrelio.threesixty.insurance.discount.validOffers.PlansSalesAvailableOffer;
import com.alrelio.threesixty.insurance.mileLioDashboard.SelectPartnerServiceLocationActivity;
import com.alrelio.threesixty.insurance.normeVio.ViewNormeVioActivity;
import com.alrelio.threesixty.insurance.normeVio.paymentLink.ViewPaymentLinkTransactionsActivity;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.renewPlan.RenewPlanActivity;
import com.alrelio.threesixty.insurance.welravik.selectdevice.SelectDeviceConfigActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts both as the SoldPlansView the presenter reports to and as the single click listener for the
 * entries wired in bindClickListeners, which onClick dispatches by view id.
 */
public class MileLioDashboardFragment extends BaseFragment2 implements SoldPlansView, View.OnClickListener {

    /**
     * Set in createView and read by nearly every method afterwards, so nothing here may run before
     * the view is created.
     */
    private FragmentPlanSalesBinding binding;

    /**
     * The location the dashboard reports on. It is set from Hawk in initView and onResume, from a
     * single-location fetch, or from the sheet. While it is null, reloadSalesData sends no
     * requests.
     */
    private ServiceLocation  selectedServiceLocation;
    /**
     * Holds the list from the last successful fetch and stays null until then, which is why a tap
     * on the location field fetches first instead of opening the sheet.
     */
    private ArrayList<ServiceLocation> serviceLocations;

    /**
     * Opens the partner location picker activity; its result is handled by
     * onServiceLocationSelected.
     */
    private final ActivityLauncher<Intent, ActivityResult> locationPickerLauncher = ActivityLauncher.create(this);
    /**
     * Holds the last summary delivered by the presenter; the three chart cards read it and do
     * nothing while it is null.
     */
    private              TransactionSummary transactionSummary;
    @Inject
    SoldPlansPresenter presenter;
    /**
     * Hold the yyyy-MM-dd bounds of the last reload, which the transactions and payment-link
     * screens receive. They stay null until reloadSalesData runs with a valid location.
     */
    private String     startDate, endDate;

    public MileLioDashboardFragment() {
    }

    public static MileLioDashboardFragment newInstance() {

        return new MileLioDashboardFragment();
    }

    @Override
    protected void applyComponent(ActivityComponent component) {
        // Fills the @Inject presenter field; the presenter must be injected before any reload
        // calls it.
        component.inject(this);
    }

    @Override
    protected BaseView2 createModule() {
        // The fragment itself serves as the view the base class wires up.
        return this;
    }

    @Override
    public void showTransactionSummary(TransactionSummary transactionSummary) {

        // A null summary, or a fragment no longer attached to an activity, leaves the card as it
        // was; the activity is needed for the string lookups below.
        if (transactionSummary == null || getActivity() == null) return;

        // Cached so the chart cards can later split these totals without another request.
        this.transactionSummary = transactionSummary;

        // The title is a string resource followed by the trimmed currency symbol in brackets, so a
        // "$" code yields "<label> ($)".
        binding.summaryLayout.salesValueTitle.setText(String.format("%s (%s)", getActivity().getString(2131953948), AppUtils.getCurrencySymbol(transactionSummary.getCurrencyCode()).trim()));

        // A missing total falls back to 0 and shows as a zero amount instead of failing.
        Double overallSalesValue = FallbackValue.of(transactionSummary.getTotalSalesValue(), 0d).resolve();

        binding.summaryLayout.salesValueText.setText(AppUtils.formatCurrency(overallSalesValue, transactionSummary.getCurrencyCode(), true));
        binding.summaryLayout.salesCountText.setText(String.valueOf(FallbackValue.of(transactionSummary.getTotalSalesCount(), 0).resolve()));
        binding.summaryLayout.recurringPaymentsText.setText(String.valueOf(FallbackValue.of(transactionSummary.getRecurringPayments(), 0).resolve()));

        // The earnings block is shown only when the session feature list lacks the MY_EARNING_BOX
        // code; when that code is present the block is hidden.
        if (!UserSession.getFeatureList().contains(AppFeature.MY_EARNING_BOX.getCode())) {
            binding.summaryLayout.earningsLayout.setVisibility(View.VISIBLE);
            binding.summaryLayout.earningsTitle.setText(String.format("%s (%s)", getActivity().getString(2131953942), AppUtils.getCurrencySymbol(transactionSummary.getCurrencyCode()).trim()));
            binding.summaryLayout.earningsValueText.setText(AppUtils.formatCurrency(FallbackValue.of(transactionSummary.getTotalEarnings(), 0d).resolve(), transactionSummary.getCurrencyCode(), true));
        } else {
            binding.summaryLayout.earningsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSoldPlans(SoldPlanListWrapper soldPlanListWrapper) {

        // A null wrapper leaves the counts as they were.
        if (soldPlanListWrapper == null) return;

        int totalPending    = FallbackValue.of(soldPlanListWrapper.getPendingTransactions(), 0).resolve();
        int totalSuccessful = FallbackValue.of(soldPlanListWrapper.getSuccessfulTransactions(), 0).resolve();
        int totalFailed     = FallbackValue.of(soldPlanListWrapper.getFailedTransactions(), 0).resolve();

        // Missing counts resolve to 0, so a wrapper without any counts also hides the whole
        // transactions block.
        if (totalPending == 0 && totalSuccessful == 0 && totalFailed == 0) {
            binding.transactionsLayout.setVisibility(View.GONE);
        } else {
            binding.transactionsLayout.setVisibility(View.VISIBLE);

            binding.pendingCountText.setText(String.valueOf(totalPending));
            binding.successfulCountText.setText(String.valueOf(totalSuccessful));
            binding.failedCountText.setText(String.valueOf(totalFailed));
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with data binding without attaching to the container, since the returned root
        // is attached by the fragment machinery.
        binding = DataBindingUtil.inflate(inflater, 2131558635, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the binding and base-class setup are in place before views are
        // filled.
        initView();
    }

    public void initView() {

        if (getActivity() == null) return;

        AppUtils.loadImage(context, binding.imageView, requestManager);
        // Starts on TODAY. Since that is not the custom type, showDateTypeLabel fills a disabled
        // range label and calls reloadSalesData, which returns early unless a location is already
        // held.
        updateDateFilter(DateType.TODAY, DateType.TODAY);

        // Restores the location that applyServiceLocation or the picker activity persisted
        // earlier.
        selectedServiceLocation = Hawk.get("SelectedServiceLocation");

        // Fetches without forcing the sheet, so one stored location is kept unless the fetch
        // returns exactly one.
        loadServiceLocations(false);
        bindClickListeners();

        // Applying the stored location sets the label, resets the filter to TODAY, reloads sales
        // and refreshes the offers entry.
        if (selectedServiceLocation != null) applyServiceLocation(selectedServiceLocation);
    }

    public void bindClickListeners() {

        // These entries all route through onClick, which identifies each tap by view id.
        binding.supportView.setOnClickListener(this);
        binding.welraVikForSalesLocationView.setOnClickListener(this);
        binding.welraVikDevicesView.setOnClickListener(this);
        binding.renewPlanView.setOnClickListener(this);
        binding.serviceLocationText.setOnClickListener(this);

        binding.dateTypeText.setOnClickListener(this);
        binding.dateRangeText.setOnClickListener(this);

        binding.transactionsView.setOnClickListener(this);
        binding.paymentLinksView.setOnClickListener(this);
        binding.availableOffersView.setOnClickListener(this);

        // Info icons bypass onClick and show their tooltips directly through method references.
        binding.salesInfoView.setOnClickListener(this::showSalesTooltip);

        binding.summaryLayout.earningsCountInfoView.setOnClickListener(this::showEarningsCountTooltip);
        binding.summaryLayout.renewalsInfoView.setOnClickListener(this::showRenewalsTooltip);
        binding.summaryLayout.commissionInfoView.setOnClickListener(this::showCommissionTooltip);
        binding.summaryLayout.mileLioInfoView.setOnClickListener(this::showMileLioTooltip);

        // Summary cards open pie-chart dialogs built from the cached transactionSummary.
        binding.summaryLayout.salesValueCard.setOnClickListener(this::addSalesValueItem);
        binding.summaryLayout.earningsCard.setOnClickListener(this::addEarningsValueItem);
        binding.summaryLayout.salesCountCard.setOnClickListener(this::addSalesCountItem);
    }

    /**
     * Each tooltip helper shows a different string resource anchored at the tapped icon. The host
     * activity is cast to BaseActivity2, so the fragment must live in one.
     */
    private void showSalesTooltip(View view) {

        if (getActivity() == null) return;

        new Tooltip((BaseActivity2) getActivity()).show(view, getActivity().getString(2131952599));
    }

    private void showEarningsCountTooltip(View view) {

        if (getActivity() == null) return;

        new Tooltip((BaseActivity2) getActivity()).show(view, getActivity().getString(2131952602));
    }

    private void showRenewalsTooltip(View view) {

        if (getActivity() == null) return;

        new Tooltip((BaseActivity2) getActivity()).show(view, getActivity().getString(2131952601));
    }

    private void showMileLioTooltip(View view) {

        if (getActivity() == null) return;

        new Tooltip((BaseActivity2) getActivity()).show(view, getActivity().getString(2131952600));
    }

    private void showCommissionTooltip(View view) {
        if (getActivity() == null) return;


        new Tooltip((BaseActivity2) getActivity()).show(view, getActivity().getString(2131952598));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // Any id not listed falls through and the tap is ignored.
        switch (view.getId()) {

            case R.id.periodTextView:
                showDateTypePicker();
                break;
            case R.id.periodEditText:
                pickCustomDateRange();
                break;
            case R.id.serviceLocationEditText:

                // No list has been fetched yet, so a fetch runs with showPicker set, which can
                // open the sheet when it completes.
                if (serviceLocations == null) {
                    loadServiceLocations(true);
                } else {
                    showLocationPicker();
                }

                break;
            case R.id.welraVikDevicesLayout:
                openWelraVikDevices();
                break;
            case R.id.welraVikForSalesLocationLayout:
                openWelraVikForSalesLocation();
                break;
            case R.id.renewPlanLayout:
                openRenewPlan();
                break;
            case R.id.supportTextView:
                showContactChooser();
                break;
            case R.id.availableOffersTextView:
                openAvailableOffers();
                break;
            case R.id.viewTransactionsTextView:
                openNormeVio();
                break;
            case R.id.viewPaymentLinksTextView:
                openPaymentLinkTransactions();
                break;
        }
    }

    private void openPaymentLinkTransactions() {

        if (getActivity() == null) return;

        // Passes the shown date type text together with the yyyy-MM-dd bounds of the last reload.
        startActivity(ViewPaymentLinkTransactionsActivity.createIntent(getActivity(), binding.dateTypeText.getText().toString(), startDate, endDate));
        // Applies the enter and exit transition animations, given as resource ids.
        overridePendingTransition(2130771997, 2130772034);
    }

    private void openServiceLocationPicker() {

        if (getActivity() == null) return;

        // The callback receives the activity result once the picker closes.
        locationPickerLauncher.launch(SelectPartnerServiceLocationActivity.createIntent(getActivity()), this::onServiceLocationSelected);
        overridePendingTransition(2130771997, 2130772034);
    }

    private void onServiceLocationSelected(ActivityResult activityResult) {

        // Reads the choice back from Hawk; the ActivityResult itself is never inspected.
        selectedServiceLocation = Hawk.get("SelectedServiceLocation");

        // If nothing is stored yet, the picker is launched again, so this loop ends only once a
        // location has been stored.
        if (selectedServiceLocation == null) {
            openServiceLocationPicker();
        }
    }

    private void openNormeVio() {

        if (getActivity() == null) return;

        startActivity(ViewNormeVioActivity.createIntentWithDates(getActivity(), binding.dateTypeText.getText().toString(), startDate, endDate));
        overridePendingTransition(2130771997, 2130772034);
    }

    private void openAvailableOffers() {

        // Unlike the other launchers, this one has no activity-null guard.
        startActivity(PlansSalesAvailableOffer.createIntent(getActivity()));
        overridePendingTransition(2130772033, 2130772034);
    }

    private void openWelraVikDevices() {

        MileLioDetails mileLioDetails = new MileLioDetails();
        // The three device and plan entries differ only in the flow value (10, 1 or 18) and the
        // target screen; SelectDeviceConfigActivity receives 10 and 1, and RenewPlanActivity
        // receives 18.
        mileLioDetails.setFlow(10);
        startActivity(SelectDeviceConfigActivity.createIntent(getActivity(), mileLioDetails));

        overridePendingTransition(2130772033, 2130772034);
    }

    private void openWelraVikForSalesLocation() {

        if (getActivity() == null) return;

        String salesLocation = Hawk.get("salesLocation");

        TextUtils.isEmpty(salesLocation);


        MileLioDetails mileLioDetails = new MileLioDetails();
        mileLioDetails.setFlow(1);
        startActivity(SelectDeviceConfigActivity.createIntent(getActivity(), mileLioDetails));

        overridePendingTransition(2130772033, 2130772034);
    }

    private void openRenewPlan() {

        MileLioDetails mileLioDetails = new MileLioDetails();
        mileLioDetails.setFlow(18);
        startActivity(RenewPlanActivity.createIntent(getActivity(), mileLioDetails));

        overridePendingTransition(2130772033, 2130772034);
    }

    /**
     * How a list is obtained depends on the session location count. With none, nothing happens.
     * With fewer than 5, the list is fetched through PartnerLocationsUseCase. With 5 or more, no
     * fetch runs and the picker activity opens when no location is held or showPicker is set. For
     * example, 3 session locations and a tap fetch the list, and the sheet then opens only if more
     * than one comes back.
     */
    private void loadServiceLocations(boolean showPicker) {

        if (getActivity() == null) return;

        if (!UserSession.getServiceLocations().isEmpty()) {

            if (UserSession.getServiceLocations().size() < 5) {

                HashMap<String, Object> params = new HashMap<>();

                new PartnerLocationsUseCase(null).execute(params, (BaseActivity2) getActivity(), new ApiRequest.ApiCallbackAdapter() {
                    @Override
                    public void onSuccess(String action, AlrelioResponse<?> response, HashMap<String, Object> requestParams) {

                        ArrayList<ServiceLocation> locations = (ArrayList<ServiceLocation>) response.getData();
                        // May select the location automatically or open the sheet, depending on
                        // how many came back.
                        onServiceLocationsLoaded(locations);

                        // From a tap, several locations open the sheet even when one is stored.
                        if (showPicker && selectedServiceLocation != null && locations != null && locations.size() > 1) showLocationPicker();
                    }

                    // A response without data changes nothing, so serviceLocations stays null and
                    // the next tap fetches again.
                    @Override
                    public void onSuccessWithNullData(String action, AlrelioResponse<?> response, HashMap<String, Object> requestParams) {
                    }
                });
            } else {

                if (selectedServiceLocation == null || showPicker) openServiceLocationPicker();
            }
        }
    }

    private void onServiceLocationsLoaded(ArrayList<ServiceLocation> locations) {

        if (getActivity() == null) return;

        // Replaces the cache even with a null or empty list.
        serviceLocations = locations;

        // With no locations, a toast is shown and no location is selected or applied.
        if (serviceLocations == null || serviceLocations.isEmpty()) {
            alrelioToast(getActivity().getString(2131953840), Toast.LENGTH_SHORT, false);
            return;
        }

        // A single location is selected and applied without asking, replacing any stored one.
        if (serviceLocations.size() == 1) {

            selectedServiceLocation = serviceLocations.get(0);

            applyServiceLocation(selectedServiceLocation);
        } else {

            // Several locations with one already held keep that one; the sheet opens only when
            // none is held.
            if (selectedServiceLocation == null) showLocationPicker();
        }
    }

    private void showLocationPicker() {

        if (getActivity() == null) return;

        // One location gives a cancelable sheet with only a hint. Empty button texts hide both
        // buttons there, while several locations give a non-cancelable sheet with apply and clear
        // buttons.
        if (serviceLocations.size() == 1) {
            showServiceLocationSheet(getActivity().getString(2131954153), "", "", true);
        } else {
            showServiceLocationSheet(getActivity().getString(2131953478), getActivity().getString(2131951740), getActivity().getString(2131951828), false);
        }
    }

    private void applyServiceLocation(ServiceLocation serviceLocation) {

        // The label shows the location's toString, while onResume compares the label against
        // getServiceLocationName.
        binding.serviceLocationText.setText(serviceLocation.toString());

        // Persisting here is what lets initView and onResume restore the choice later.
        Hawk.put("SelectedServiceLocation", serviceLocation);

        TextViewCompat.setCompoundDrawableTintList(binding.serviceLocationText, ColorStateList.valueOf(ContextCompat.getColor(context, 2131099721)));

        // Resetting the filter to TODAY also reloads sales for the new location, because
        // reloadSalesData reads selectedServiceLocation, which is already set.
        updateDateFilter(DateType.TODAY, DateType.TODAY);
        loadPlanDiscounts(serviceLocation);
    }

    private void loadPlanDiscounts(ServiceLocation serviceLocation) {

        if (getActivity() == null) return;

        HashMap<String, Object> params = new HashMap<>();
        // The offers request is keyed by the location's id, its partner id and its state code.
        params.put("PartnerServiceLocationID", serviceLocation.getPartnerServiceLocationID());
        params.put("PartnerID", serviceLocation.getPartnerID());
        params.put("PartnerLocationStateCode", serviceLocation.getStateCode());

        new AvailableOffersRequest(null).execute(params, (BaseActivity2) getActivity(), new ApiRequest.ApiCallbackAdapter() {

            @Override
            public void onSuccess(String action, AlrelioResponse<?> response, HashMap<String, Object> requestParams) {

                PlanDiscounts planDiscounts = (PlanDiscounts) response.getData();

                // The offers entry is hidden when the response has no offers, a null list or an
                // empty list, and shown otherwise.
                if (planDiscounts == null || planDiscounts.getPlanDiscountOffers() == null || planDiscounts.getPlanDiscountOffers().isEmpty()) {
                    binding.availableOffersView.setVisibility(View.GONE);
                } else {
                    binding.availableOffersView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String action, AlrelioResponse<?> response, HashMap<String, Object> requestParams) {
                // Failures and null data also hide the entry, so it never stays visible for a
                // location without offers.
                binding.availableOffersView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessWithNullData(String action, AlrelioResponse<?> response, HashMap<String, Object> requestParams) {
                binding.availableOffersView.setVisibility(View.GONE);
            }
        });
    }

    private void showDateTypePicker() {

        if (getActivity() == null) return;

        // The display names come from SalesFieldUtilsKt, and findDateType later maps a chosen name
        // back to its DateType.
        List<String> typeList = SalesFieldUtilsKt.getDateTypeNames(getActivity());

        BindingAdapter dateTypeAdapter = new AdapterBuilder<>(context, String.class, 2131558782, MileLioDashboardFragment::createDateItem).setClickable(true)
                .setOnItemClickListener(this::onDateTypeChosen)
                .setItems(typeList)
                .build();

        // The sheet goes into the networkBottomSheet field so that onDateTypeChosen can dismiss it
        // after a choice.
        DialogUtils.showListBottomSheet(networkBottomSheet, (BaseActivity2) getActivity(), getActivity().getString(2131953436), "", dateTypeAdapter, null);
    }

    private void pickCustomDateRange() {

        if (getActivity() == null) return;

        // The label has the form "A - B", so splitting on "-" gives "A " and " B", which are
        // trimmed before parsing.
        String[] dates = binding.dateRangeText.getText().toString().split("-");

        if (dates.length > 0) {

            try {
                // Parses with the locale from DateUtils; a ParseException is only logged, and the
                // picker is then not shown.
                Date startDate = new SimpleDateFormat("dd/MM/yy", DateUtils.getLocale(context)).parse(dates[0].trim());
                Date endDate   = new SimpleDateFormat("dd/MM/yy", DateUtils.getLocale(context)).parse(dates[1].trim());

                // The picker opens only when the end is not before the start, and it is seeded
                // with the current range.
                if (startDate != null && endDate != null && endDate.getTime() >= startDate.getTime()) {

                    DialogUtils.showDateRangePicker((BaseActivity2) getActivity(), getActivity().getString(2131954125), startDate, endDate, getActivity().getString(2131951740), this::onDateRangePicked);
                }
            } catch (ParseException e) {
                Logger.d(Objects.requireNonNull(e.getLocalizedMessage()));
            }
        }
    }

    private void onDateRangePicked(Pair<Long, Long> dateRange) {

        // The difference in millis is counted in whole days, and a range is accepted only while
        // that count is below 30. Longer ranges show the invalid-range dialog, whose action
        // reopens the picker.
        if (TimeUnit.MILLISECONDS.toDays(dateRange.second - dateRange.first) < 30) {

            // Both bounds are written back as dd/MM/yy in the default locale, so reloadSalesData
            // can split and convert them.
            binding.dateRangeText.setText(String.format("%s - %s", new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(new Date(dateRange.first)), new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(new Date(dateRange.second))));
            reloadSalesData();
        } else {
            // A span of exactly 30 days, or 29 days and 23 hours, shows how the rule works: toDays
            // gives 30 for the first, which is rejected, and 29 for the second, which is accepted.
            showInvalidRangeDialog();
        }
    }

    private void onDateTypeChosen(int position, Object dateValue) {

        // The old type is read before the label is overwritten, so updateDateFilter receives the
        // previous type.
        DateType oldDateType = SalesFieldUtilsKt.findDateType(getActivity(), binding.dateTypeText.getText().toString());
        binding.dateTypeText.setText(dateValue.toString());

        DateType newDateType = SalesFieldUtilsKt.findDateType(getActivity(), dateValue.toString());

        // Choosing the type already shown changes nothing except dismissing the sheet.
        if (newDateType != oldDateType) updateDateFilter(newDateType, oldDateType);

        if (networkBottomSheet != null && networkBottomSheet.isShowing()) networkBottomSheet.dismiss();
    }

    private void updateDateFilter(DateType newDateType, DateType oldDateType) {

        if (getActivity() == null) return;

        // For the custom type, the starting range comes from the previous type's day difference,
        // and applyDateLabel is told not to reload, so the range picker opens seeded with that
        // span.
        if (newDateType.getTypeName() == DateType.CUSTOM_DATE.getTypeName()) {
            applyDateLabel(getActivity(), newDateType, SalesFieldUtilsKt.formatDateRange(oldDateType.getDayDifference()), false);
        } else {
            showDateTypeLabel(getActivity(), newDateType);
        }
    }

    /**
     * Enables and recolours the range label so it can be tapped. updateSales chooses between
     * reloading at once and opening the range picker.
     */
    private void applyDateLabel(Context context, DateType dateType, String s, boolean updateSales) {

        binding.dateTypeText.setText(dateType.getTypeName());

        binding.dateRangeText.setEnabled(true);
        binding.dateRangeText.setTextColor(ContextCompat.getColor(context, 2131099973));
        binding.dateRangeText.setText(s);

        TextViewCompat.setCompoundDrawableTintList(binding.dateRangeText, ColorStateList.valueOf(ContextCompat.getColor(context, 2131099721)));

        if (updateSales) {
            reloadSalesData();
        } else {
            pickCustomDateRange();
        }
    }

    /**
     * Fixed date types get a disabled, greyed label derived from their day difference, followed by
     * an immediate reload.
     */
    private void showDateTypeLabel(Context context, DateType dateType) {

        binding.dateTypeText.setText(dateType.getTypeName());

        binding.dateRangeText.setEnabled(false);
        binding.dateRangeText.setTextColor(ContextCompat.getColor(context, 2131099975));
        binding.dateRangeText.setText(SalesFieldUtilsKt.formatDateRange(dateType.getDayDifference()));

        TextViewCompat.setCompoundDrawableTintList(binding.dateRangeText, ColorStateList.valueOf(ContextCompat.getColor(context, 2131099975)));

        reloadSalesData();
    }

    private void reloadSalesData() {

        String[] dates = binding.dateRangeText.getText().toString().split("-");

        if (dates.length > 0) {

            // Without a location or with a missing or non-positive id, no request is sent and
            // startDate and endDate keep their previous values.
            if (selectedServiceLocation == null || selectedServiceLocation.getPartnerServiceLocationID() == null || selectedServiceLocation.getPartnerServiceLocationID() <= 0)
                return;

            // dd/MM/yy halves become yyyy-MM-dd and are stored in fields, so the transactions
            // screens later receive the same bounds.
            startDate = DateUtils.convertDate(dates[0].trim(), "dd/MM/yy", "yyyy-MM-dd", getActivity());
            endDate = DateUtils.convertDate(dates[1].trim(), "dd/MM/yy", "yyyy-MM-dd", getActivity());

            // Both requests use the same bounds and location; their results arrive through
            // showSoldPlans and showTransactionSummary.
            presenter.loadOfflinePlans(startDate, endDate, selectedServiceLocation.getPartnerServiceLocationID());
            presenter.loadTransactionSummary(startDate, endDate, selectedServiceLocation.getPartnerServiceLocationID());
        }
    }

    /**
     * The date and location lists share this row layout, and each list builds its holder through
     * one of these two factories.
     */
    private static DownloadViewHolder createDateItem(ImageCardLayout cardLayout) {
        return new DownloadViewHolder<>(cardLayout, false);
    }

    private static DownloadViewHolder createLocationItem(ImageCardLayout cardLayout) {
        return new DownloadViewHolder<>(cardLayout, false);
    }

    private void showInvalidRangeDialog() {

        if (getActivity() == null) return;

        // The dialog's action reruns pickCustomDateRange, which reopens from the label. The
        // rejected range was never written, so the previous range is offered again.
        DialogUtils.showMessageDialog(networkBottomSheet,
                getActivity(),
                0,
                getActivity().getString(2131952628),
                "",
                getActivity().getString(2131952217),
                getActivity().getString(2131953989),
                false,
                this::pickCustomDateRange);
    }

    /**
     * Builds a fresh sheet each time in a local variable separate from the networkBottomSheet
     * field, so dismissing the field's sheet never closes this one.
     */
    private void showServiceLocationSheet(String hint, String negativeHint, String leftHint, boolean skip) {

        if (getActivity() == null) return;

        BottomSheetDialog networkBottomSheet = new BottomSheetDialog(getActivity());
        DialogFormScreenBinding      networkListBinding   = DialogFormScreenBinding.inflate(LayoutInflater.from(getActivity()));
        AppUtils.setBottomSheetContent(networkBottomSheet, networkListBinding.getRoot());

        // skip decides whether back or an outside tap may close the sheet without a choice.
        networkBottomSheet.setCancelable(skip);

        networkListBinding.subtitleText.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        networkListBinding.subtitleText.setText(hint);

        // The title text is always empty, so the title is always hidden.
        networkListBinding.titleText.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);
        networkListBinding.titleText.setText("");

        // Single selection with highlight: setSheetItemSelected marks the card, and every
        // selection change re-evaluates the buttons in bindLocationItem.
        BindingAdapter adapter = new AdapterBuilder<>(context, ServiceLocation.class, 2131558782, MileLioDashboardFragment::createLocationItem).setClickable(false)
                .setSelectable(true)
                .setSelectionHighlight(true)
                .setSelectionMode(AdapterBuilder.SINGLE)
                .setSelectionStateListener(MileLioDashboardFragment::setSheetItemSelected)
                .setOnSelectionListener((position, item, selected) -> bindLocationItem(networkListBinding, position, item, selected))
                .setItems(serviceLocations)
                .build();

        // The current location is preselected. Clear stays enabled, and apply is enabled according
        // to SalesFieldUtilsKt.isServiceLocationChanged. With nothing stored, both buttons start disabled.
        if (selectedServiceLocation != null) {

            ArrayList<ServiceLocation> selectedLocations = new ArrayList<>();
            selectedLocations.add(selectedServiceLocation);
            adapter.setSelected(selectedLocations);

            // Apply compares the stored location with the preselected item, which at this point is
            // that same location.
            networkListBinding.secondaryButton.setEnabled(SalesFieldUtilsKt.isServiceLocationChanged(selectedServiceLocation, (ServiceLocation) adapter.getSelected().get(0)));
            networkListBinding.primaryButton.setEnabled(true);
        } else {
            networkListBinding.secondaryButton.setEnabled(false);
            networkListBinding.primaryButton.setEnabled(false);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        networkListBinding.recyclerView.setLayoutManager(linearLayoutManager);
        networkListBinding.recyclerView.setAdapter(adapter);
        networkListBinding.recyclerView.setHasFixedSize(false);

        // A button is shown only when it has text, and its listener is attached only then, so the
        // single-location sheet has no actions.
        networkListBinding.secondaryButton.setVisibility(TextUtils.isEmpty(negativeHint) ? View.GONE : View.VISIBLE);

        if (networkListBinding.secondaryButton.getVisibility() == View.VISIBLE) {

            networkListBinding.secondaryButton.setText(negativeHint);
            networkListBinding.secondaryButton.setOnClickListener(view -> onSheetApplyClicked(networkBottomSheet, adapter, view));
        }

        networkListBinding.primaryButton.setVisibility(TextUtils.isEmpty(leftHint) ? View.GONE : View.VISIBLE);

        if (networkListBinding.primaryButton.getVisibility() == View.VISIBLE) {

            networkListBinding.primaryButton.setText(leftHint);
            networkListBinding.primaryButton.setOnClickListener(view -> onSheetClearClicked(networkBottomSheet, adapter, view));
        }

        // The sheet is shown only while the host activity is not finishing.
        if (!activity.isFinishing()) {
            networkBottomSheet.show();
        }
    }

    private void addSalesValueItem(View view) {

        if (transactionSummary == null || getActivity() == null) return;

        // Missing parts count as 0, so they drop out of the chart in buildPieEntries.
        Double overallSalesValue  = FallbackValue.of(transactionSummary.getTotalSalesValue(), 0d).resolve();
        Double upfrontSalesValue  = FallbackValue.of(transactionSummary.getUpfrontSalesValue(), 0d).resolve();
        Double subscriptionSalary = FallbackValue.of(transactionSummary.getSubscriptionSalesValue(), 0d).resolve();

        // A zero total opens no chart.
        if (overallSalesValue > 0) {
            showPieChart(String.format("%s (%s)", getActivity().getString(2131953948), AppUtils.getCurrencySymbol(transactionSummary.getCurrencyCode()).trim()),
                    AppUtils.formatCurrency(overallSalesValue, transactionSummary.getCurrencyCode(), true),
                    buildPieEntries(overallSalesValue, upfrontSalesValue, subscriptionSalary, true, transactionSummary.getCurrencyCode()));
        }
    }

    private void addEarningsValueItem(View view) {

        if (transactionSummary == null || getActivity() == null) return;

        Double overallCommission    = FallbackValue.of(transactionSummary.getTotalEarnings(), 0d).resolve();
        Double primaryCommission    = FallbackValue.of(transactionSummary.getUpfrontEarnings(), 0d).resolve();
        // Earnings are split into an upfront part and a subscription part in the same way as sales
        // values.
        Double secondaryCommission = FallbackValue.of(transactionSummary.getSubscriptionEarnings(), 0d).resolve();


        if (overallCommission > 0) {
            showPieChart(String.format("%s (%s)", getActivity().getString(2131953942), AppUtils.getCurrencySymbol(transactionSummary.getCurrencyCode()).trim()),
                    AppUtils.formatCurrency(overallCommission, transactionSummary.getCurrencyCode(), true),
                    buildPieEntries(overallCommission, primaryCommission, secondaryCommission, true, transactionSummary.getCurrencyCode()));
        }
    }

    private void addSalesCountItem(View view) {

        if (transactionSummary == null || getActivity() == null) return;

        int overallSalesCount  = FallbackValue.of(transactionSummary.getTotalSalesCount(), 0).resolve();
        int upfrontSalesCount  = FallbackValue.of(transactionSummary.getUpfrontSalesCount(), 0).resolve();
        int subscriptionSalary = FallbackValue.of(transactionSummary.getSubscriptionSalesCount(), 0).resolve();

        if (overallSalesCount > 0) {
            // Counts are widened to double and passed with currency false, so a count of 150 is
            // labelled "(150.0)".
            showPieChart(getActivity().getString(2131952959),
                    String.valueOf(overallSalesCount),
                    buildPieEntries((double) overallSalesCount, (double) upfrontSalesCount, (double) subscriptionSalary, false, transactionSummary.getCurrencyCode()));
        }
    }

    /**
     * Each part becomes a slice sized by AppUtils.calculatePercentage against the overall value.
     * Parts that are zero or negative are left out, so the chart may have one slice or none; each
     * entry carries its part's index (0 the first, 1 the second), whose chart colour it keeps. The
     * slice label is the raw value in brackets, formatted as currency when currency is true.
     */
    private ArrayList<PieEntry> buildPieEntries(Double overallVal, Double firstName, Double secondaryVal, boolean currency, String currencyCode) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        if (firstName > 0) {
            // With an overall value of 200 and parts of 150 and 50, the slices come from
            // calculatePercentage(200, 150) and calculatePercentage(200, 50), with colour indices
            // 0 and 1.
            entries.add(new PieEntry(AppUtils.calculatePercentage(overallVal, firstName), String.format("(%s)", currency ? AppUtils.formatCurrency(firstName, currencyCode, true) : firstName), 0));
        }

        if (secondaryVal > 0) {
            entries.add(new PieEntry(AppUtils.calculatePercentage(overallVal, secondaryVal), String.format("(%s)", currency ? AppUtils.formatCurrency(secondaryVal, currencyCode, true) : secondaryVal), 1));
        }

        return entries;
    }

    private void showPieChart(String title, String total, ArrayList<PieEntry> entries) {

        if (getActivity() == null) return;

        // The palette follows the build flags: the primary colours first, then the secondary ones,
        // otherwise the defaults.
        DialogUtils.showPieChartDialog(networkBottomSheet, getActivity(), title, total, entries, BuildFlags.isPrimaryFlavor ? AppConstants.primaryFlavorColors : BuildFlags.isSecondaryFlavor ? AppConstants.secondaryFlavorColors : AppConstants.defaultColors);
    }

    private static void setSheetItemSelected(AbstractBetterViewHolder holder, boolean selected) {

        // The cast holds because both list factories create DownloadViewHolder instances.
        DownloadViewHolder dateViewHolder = (DownloadViewHolder) holder;
        ImageCardLayout    cardLayout     = dateViewHolder.getBinding();

        cardLayout.cardView.setSelected(selected);
    }

    private void bindLocationItem(DialogFormScreenBinding binding,
                                  int position,
                                  Object item,
                                  boolean selected) {

        // Apply is enabled when the tapped item differs from the held location, as judged by
        // isServiceLocationChanged. Clear is enabled whenever a location is held.
        binding.secondaryButton.setEnabled(SalesFieldUtilsKt.isServiceLocationChanged(selectedServiceLocation, (ServiceLocation) item));
        binding.primaryButton.setEnabled(selectedServiceLocation != null);
    }

    private void onSheetApplyClicked(BottomSheetDialog networkBottomSheet, BindingAdapter multipleSelectionAdapter, View view) {

        // Dismisses first; an empty selection then leaves the held location untouched.
        networkBottomSheet.dismiss();

        List selectedItems = multipleSelectionAdapter.getSelected();

        if (selectedItems == null || selectedItems.isEmpty()) return;

        selectedServiceLocation = (ServiceLocation) selectedItems.get(0);

        // Applying persists the choice, resets the filter to TODAY, reloads sales and refreshes
        // the offers entry.
        applyServiceLocation(selectedServiceLocation);
    }

    private void onSheetClearClicked(BottomSheetDialog networkBottomSheet, BindingAdapter multipleSelectionAdapter, View view) {

        // Clear only restores the held location as the adapter selection of the now dismissed
        // sheet; selectedServiceLocation itself does not change.
        networkBottomSheet.dismiss();

        if (selectedServiceLocation != null) {

            ArrayList<ServiceLocation> selectedLocations = new ArrayList<>();
            selectedLocations.add(selectedServiceLocation);

            multipleSelectionAdapter.setSelected(selectedLocations);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() == null) return;

        // The type is captured once at resume, so later updateDateType events compare against the
        // type shown then, not against later changes.
        DateType oldDateType = SalesFieldUtilsKt.findDateType(getActivity(), binding.dateTypeText.getText().toString());

        // Subscriptions are registered with this fragment as their owner on every resume.
        RxBus2.subscribe("updateDateType", this, dateValue -> onDateTypeUpdated(oldDateType, dateValue));
        RxBus2.subscribe("updateDateRange", this, this::onDateRangeUpdated);

        // Re-reads the store, which the picker activity may have changed while this fragment was
        // paused.
        ServiceLocation tempLocation = Hawk.get("SelectedServiceLocation");
        selectedServiceLocation = tempLocation;

        // The stored location's name is compared with the label text. On a difference, the label,
        // the offers entry and the sales data are refreshed without resetting the date filter.
        if (tempLocation != null && tempLocation.getServiceLocationName() != null && !tempLocation.getServiceLocationName().equals(binding.serviceLocationText.getText().toString())) {

            binding.serviceLocationText.setText(selectedServiceLocation.toString());
            loadPlanDiscounts(selectedServiceLocation);

            reloadSalesData();
        }
    }

    private void onDateTypeUpdated(DateType oldDateType, Object updatedDates) throws Throwable {

        if (updatedDates instanceof DateType) {

            DateType dateType = (DateType) updatedDates;

            // Custom ranges are ignored here; they arrive as strings through the updateDateRange
            // event instead.
            if (dateType != DateType.CUSTOM_DATE) {
                updateDateFilter(dateType, oldDateType);
            }
        }
    }

    private void onDateRangeUpdated(Object updatedDates) throws Throwable {

        // A string range is shown as a custom type and reloaded at once instead of opening the
        // picker.
        if (updatedDates instanceof String) applyDateLabel(getActivity(), DateType.CUSTOM_DATE, (String) updatedDates, true);
    }

    public void showContactChooser() {

        if (getActivity() == null) return;

        // Offers phone and email as the two options, handled by contactByPhone and contactByEmail.
        DialogUtils.showOptionsDialog(
                networkBottomSheet,
                getActivity(),
                AppSettings.getSupportTitle(getActivity()),
                "",
                getActivity().getString(2131951822),
                getActivity().getString(2131952157),
                true,
                this::contactByPhone,
                this::contactByEmail,
                null
        );
    }

    private void contactByPhone() {

        // With several numbers, a list dialog lets the user choose; otherwise the single number is
        // called directly.
        if (AppSettings.hasMultiplePhones()) {
            DialogUtils.showContactDialog(networkBottomSheet, (BaseActivity2) getActivity(), getActivity().getString(2131951822), AppSettings.getPhoneNumbers(), "phone");
        } else {
            AppUtils.callPhone((BaseActivity2) getActivity(), AppSettings.getPhoneNumber());
        }
    }

    private void contactByEmail() {

        // With several addresses, a list dialog lets the user choose; otherwise an email goes to
        // the single address.
        if (AppSettings.hasMultipleEmails()) {
            DialogUtils.showContactDialog(networkBottomSheet, (BaseActivity2) activity, getActivity().getString(2131952157), AppSettings.getEmailAddresses(), "email");
        } else {
            AppUtils.sendEmail(activity, AppSettings.getEmailAddress(context));
        }
    }

    @Override
    public void showToastMessage(String input, boolean error) {
        // Presenter messages use a short toast, and error selects the error style.
        alrelioToast(input, Toast.LENGTH_SHORT, error);
    }

    @Override
    public void showProgress() {
        // The presenter calls these around its requests to show and hide a loading dialog without
        // text.
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }
}
