/*
 * Shows the state of an application as a vertical timeline and drives the presenter calls that
 * feed it. The DmiDetails passed in the intent is read once the activity is created and kept in
 * the details field, and almost every callback reads its application id. Loading runs as a chain:
 * fetchOrderDetails answers in showOrderDetails, which asks for affordability, and the answer in
 * showAffordability rebuilds the timeline rows from the status string. Refresh and a completed
 * payment restart the chain. Resolved coordinates create a transaction whose id opens the next
 * loading screen.
 */
package com.alrelio.threesixty.dmi.orderSummary;

import app.di3.BaseBindingActivity;

import app.util.IntentExtras;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.aggregatorDetails.AggregatorLoadingActivity;
import com.alrelio.threesixty.dmi.model.AffordabilityDetails;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.model.OrderDetails;
import com.alrelio.threesixty.dmi.model.TimelineDetail;
import com.alrelio.threesixty.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActionRowBinding;
import binding.ActivityOrderSummaryBinding;

import app.di6.ActivityComponent;

import app.dmi2.DmiSheetHelper;

import base.BaseView2;
import toolbar.ToolbarConfig;

import com.google.android.libraries.places.api.model.Place;

import brimemex.PaymentPresenter;
import brimemex.PaymentView;
import places.LocationView;

public class OrderSummaryActivity extends BaseBindingActivity<ActivityOrderSummaryBinding> implements PaymentView, LocationView {

    /**
     * Package-private because OrderSummaryMembersInjector writes it from outside the class; it
     * must be non-null by the time onActivityCreated runs, since loadDetails calls it at once.
     */
    PaymentPresenter presenter;
    /**
     * Null until loadDetails runs; if the intent carries no DmiDetails, the activity finishes
     * instead of using it.
     */
    private DmiDetails details;

    /**
     * The extra key must stay equal to the one read in loadDetails, and the intent goes through
     * IntentExtras.wrap, which loadDetails pairs with IntentExtras.unwrap.
     */
    public static Intent createIntent(Context context, DmiDetails details) {
        Intent intent = new Intent(context, OrderSummaryActivity.class);
        intent.putExtra("DmiDetails", details);
        return IntentExtras.wrap(intent);
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_summary;
    }

    @Override
    protected ToolbarConfig getToolbarConfig() {
        return null;
    }

    @Override
    protected void onLocationUnavailable() {

    }

    @Override
    protected void onLocationReceived(Location location, int id) {

    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    public void onPermissionDeniedForever() {

    }

    /**
     * The given text is not shown; showProgress opens a loading dialog with an empty message.
     */
    @Override
    public void onLoadingStarted(String text) {
        showProgress();
    }

    @Override
    public void onLocationError() {

    }

    @Override
    public void onAddressesResolved(double lat, double lng, List<? extends Address> results, String from) {
        // The latitude and longitude are written onto details before the transaction is requested,
        // so the presenter receives them in the same object; the new id comes back through
        // onTransactionCreated.
        details.setLat(lat);
        details.setLng(lng);
        presenter.createTransaction(details);
    }

    @Override
    public void onPlaceSuggestions(List<Place> suggestions) {

    }

    @Override
    public void onNoSuggestions() {

    }

    @Override
    public void onAddressSelected(Address address) {

    }

    @Override
    public void onTransactionCreated(String appId) {
        // The application id is set on the object returned by getDuplicate, not on the held
        // details, and that object is what the next screen receives.
        DmiDetails dmiDetails = details.getDuplicate();
        dmiDetails.setApplicationId(appId);
        startActivity(AggregatorLoadingActivity.getStartIntent(this, dmiDetails));
        overridePendingTransition(R.anim.fade_in, R.anim.no_animation);
    }

    @Override
    public void showOrderDetails(OrderDetails details) {
        // this.details is required because the parameter has the same name and shadows the field;
        // after order details comes the affordability fetch, answered in showAffordability.
        presenter.fetchAffordability(this.details.getApplicationId());
    }

    @Override
    public void onPaymentCompleted() {
        // A completed payment restarts the loading chain from order details, so the timeline is
        // rebuilt with the new status.
        presenter.fetchOrderDetails(details.getApplicationId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDetails();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    private void loadDetails() {
        // Runs before the extra is read, as the counterpart of the IntentExtras.wrap call in
        // createIntent.
        IntentExtras.unwrap(getIntent(), this);
        details = getIntent().getParcelableExtra("DmiDetails");
        // Without details every later presenter call would have no application id, so the screen
        // closes and initView, with its first fetch, is skipped.
        if (details == null) {
            finish();
            return;
        }
        initView();
    }

    public void initView() {
        bindClickListeners();
        presenter.fetchOrderDetails(details.getApplicationId());
    }

    public void bindClickListeners() {
        binding.refreshButton.setOnClickListener(this::onRefreshClicked);
        binding.homeButton.setOnClickListener(this::onHomeClicked);
        binding.backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * The pending row always carries status 1, so it shows the done icon; with pending false its
     * action text is empty, which makes TimelineAdapter hide the cancel link.
     */
    private TimelineDetail buildPendingDetail(boolean pending) {
        return new TimelineDetail(
                getString(R.string.application_pending),
                getString(R.string.application_pending_desc),
                pending ? getString(R.string.cancel_application) : "" , () -> showCancelDialog(), "", null, 1);
    }

    /**
     * The last argument is the row icon state: 1 shows the done icon and 0 shows the spinner.
     */
    private TimelineDetail buildSuccessDetail(boolean checkBox) {
        return new TimelineDetail(
                getString(R.string.device_validated),
                "",
                getString(R.string.view_all_details), () -> openOrderDetails(),  "", null,
                checkBox ? 1 : 0);
    }

    /**
     * Status -1 gives the red cross; both the view-details link and the notify-me-later button are
     * shown, and the button calls markAsSeen.
     */
    private TimelineDetail buildFailureDetail() {
        return new TimelineDetail(
                getString(R.string.device_validation_failed),
                getString(R.string.transaction_failed_message),
                getString(R.string.view_all_details), () -> openOrderDetails(), getString(R.string.notify_me_later), () -> markAsSeen(), -1);
    }

    /**
     * The title action is empty with a null runnable, so only the button can appear, and only when
     * button is true; status 0 keeps the spinner and 1 shows the done icon.
     */
    private TimelineDetail buildRetryDetail(boolean button, int status) {
        return new TimelineDetail(
                getString(R.string.device_validation_timeout),
                getString(R.string.device_validation_timeout_txt),
                "", null,
                button ? getString(R.string.try_again) : "",
                () -> recheckStatus(), status);
    }

    /**
     * Rebuilds the whole timeline on every call: refresh is shown and home hidden first, so only
     * the success case swaps them.
     */
    private void bindStatusTimeline(AffordabilityDetails aff) {
        binding.refreshButton.setVisibility(View.VISIBLE);
        binding.homeButton.setVisibility(View.GONE);
        // This local list shadows the details field inside the method; the row actions built here
        // call methods that read the field, not the list.
        ArrayList<TimelineDetail> details = new ArrayList<>();
        // A missing status is shown like a pending one
        int status = -1;
        // Matching is exact and case-sensitive; a non-null string that matches no case keeps
        // status at -1 and reaches the default branch, drawn as a failure like failed, failure,
        // reject, timeout and terminated (4 to 8).
        if (aff.getStatus() != null) {
            switch (aff.getStatus()) {
                case "pending":
                    status = 1;
                    break;
                case "completed":
                    status = 2;
                    break;
                case "success":
                    status = 3;
                    break;
                case "failed":
                    status = 4;
                    break;
                case "failure":
                    status =5;
                    break;
                case "reject":
                    status = 6;
                    break;
                case "timeout":
                    status = 7;
                    break;
                case "terminated":
                    status = 8;
                    break;
                case "device validated":
                    status = 0;
                    break;

            }
        } else {
            status = 1;
        }
        // For example "completed" gives 2: the pending row without its cancel link, the success
        // row with the done icon, and the retry row with a Try again button and a spinner.
        // "success" gives 3: the retry row shows the done icon and no button, and home replaces
        // refresh. "device validated" gives 0 and is drawn like pending.
        switch (status) {
            case 1:
            case 0:
                details.add(buildPendingDetail(true));
                details.add(buildSuccessDetail(false));
                details.add(buildRetryDetail(false, 0));
                break;

            case 2:
                details.add(buildPendingDetail(false));
                details.add(buildSuccessDetail(true));
                details.add(buildRetryDetail(true, 0));
                break;
            case 3:
                details.add(buildPendingDetail(false));
                details.add(buildSuccessDetail(true));
                details.add(buildRetryDetail(false, 1));
                binding.refreshButton.setVisibility(View.GONE);
                binding.homeButton.setVisibility(View.VISIBLE);
                break;
            default:
                details.add(buildPendingDetail(false));
                details.add(buildFailureDetail());
        }

        // Each row holder gets the list size so TimelineAdapter can tell the first and last rows
        // apart; the failure layout gives itemCount 2, every other layout gives 3.
        BindingAdapter adapter = new AdapterBuilder<TimelineDetail, ActionRowBinding>(context, TimelineDetail.class, R.layout.item_order_summary_timeline,
                        binding -> OrderSummaryActivity.createAdapter(details, binding))
                .withItems(details)
                .build();

        // A new layout manager, animator and adapter are attached on each call, replacing whatever
        // an earlier call set.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context);
        binding.timelineRecycler.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        binding.timelineRecycler.setItemAnimator(itemAnimator);
        binding.timelineRecycler.setAdapter(adapter);
    }

    private static TimelineAdapter createAdapter(ArrayList<TimelineDetail> lengths, ActionRowBinding binding) {
        return new TimelineAdapter(binding, lengths.size());
    }

    private void onHomeClicked(View view) {
        goHome();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * finish removes this screen after the home screen is started, so going back from home does
     * not land here.
     */
    private void goHome() {
        startActivity(HomeActivity.newIntent(context));
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        finish();
    }

    private void openOrderDetails() {
        startActivity(OrderDetailsActivity.newIntent(this, details));
        overridePendingTransition(R.anim.no_animation, R.anim.fade_in);
    }

    /**
     * Wired to the retry row's Try again button, which appears only for the "completed" status.
     */
    private void recheckStatus() {
        presenter.completePayJust(details.getApplicationId());
    }

    private void onRefreshClicked(View view) {
        presenter.fetchOrderDetails(details.getApplicationId());
    }

    /**
     * The default back handling runs first, then goHome opens the home screen; the back button
     * bound in bindClickListeners reaches this too through onBackClicked.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goHome();
    }

    /**
     * bottomSheetDialog comes from the base class; the callback passed in closes it through
     * dismissDialog.
     */
    private void showCancelDialog() {
        DmiSheetHelper.showPaymentSheet(bottomSheetDialog, this, details, () -> dismissDialog());
    }

    private void dismissDialog() {
        bottomSheetDialog.dismiss();
    }

    /**
     * The new flag is cleared only on this screen's in-memory details, before closeScreen runs.
     */
    private void markAsSeen() {
        details.setNew(false);
        closeScreen();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showAffordability(AffordabilityDetails affordabilityDetails) {
        bindStatusTimeline(affordabilityDetails);
        // The Handler uses the calling thread's looper; five seconds later it hides the inline
        // loading indicator, which is separate from the loading dialog. Each call posts another
        // delayed hide.
        new Handler().postDelayed(this::hideLoadingIndicator, 5000);
    }

    @Override
    public void showToastMessage(String text, boolean isSuccess) {
        alrelioToast(text, Toast.LENGTH_SHORT, isSuccess);
    }

    private void hideLoadingIndicator() {
        binding.loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    protected boolean shouldRequestLocation() {
        return false;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }
}
