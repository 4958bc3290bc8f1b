/*
 * Shows one job's details and lets the user open its documents, view its part, problem and
 * accessory lists, track it, and record a courier or hand delivery. onCreate reads a Job parcel
 * and/or a job id from the launching intent, binds any parcelled job at once and asks
 * MMXRequestDetailsPresenter for fresh details, which return through showJob and are bound again.
 * Delivery runs from a confirm dialog, through an optional delivery-mode fetch, to a form whose
 * submit calls the presenter; the resulting challan arrives in showDeliveryChallan.
 * Pull-to-refresh and the "updateMMXData" bus event both reload the job.
 */
package com.alrelio.threesixty.mmxinfo.requestDetails;

import app.util.RxBus2;
import app.util.IntentExtras;
import app.util.DialogUtils;
import app.util.DateUtils;
import app.util.AppUtils;
import app.util.FallbackValue;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import base.BaseView2;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.viewholders.DownloadViewHolder;

import aboutus.viewholder.CheckedListViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.common.print.PrintWebViewActivity;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.mmx.CheckedList;
import com.alrelio.threesixty.data.models.mmx.DeliveryChallanResponse;
import com.alrelio.threesixty.data.models.mmx.DeliveryMode;
import com.alrelio.threesixty.data.models.mmx.Job;
import com.alrelio.threesixty.data.models.mmx.JobPartDetail;
import com.alrelio.threesixty.data.models.mmx.JobProblem;
import com.alrelio.threesixty.mmxinfo.invoice.MMXInvoiceActivity;
import com.alrelio.threesixty.requestFulfilment.track.TrackActivity;

import java.util.ArrayList;
import java.util.List;

import app.jobs.JobDeliveryView;
import app.jobs.JobPartDetailViewHolder;
import app.jobs.JobProblemViewHolder;

import app.binding.FormDialogBinding;
import app.binding.ImageCardLayout;
import app.binding.ItemAboutAlrelioBindingBase;
import bindings.RequestDetailsBinding;

/**
 * Screen showing the details of an MMX job.
 */
public class MMXRequestDetailsActivity extends BaseActivity2 implements JobDeliveryView,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Set in onCreate before anything else runs; every view access in this class, including
     * presenter callbacks, goes through it.
     */
    private RequestDetailsBinding binding;

    /**
     * Null until it comes from the intent parcel or from showJob, and replaced whole by each
     * successful fetch.
     */
    private Job job;
    /**
     * Used for every fetch and for tracking; taken from the intent's JobID extra, else from the
     * parcelled job's own id.
     */
    private String jobId;
    /**
     * Package-private so MMXRequestDetailsActivityMembersInjector can set it; it must be set
     * before onCreate reaches loadJobDetails, which calls it with no null check.
     */
    MMXRequestDetailsPresenter presenter;
    /**
     * Filled after the first successful fetch and reused; while it stays empty, each courier
     * request fetches the modes again.
     */
    private List<DeliveryMode> deliveryModes = new ArrayList<>();
    /**
     * Mode picked in the current delivery form; reset to null each time a form opens, so a courier
     * submit fails its mode check until one is picked again.
     */
    private DeliveryMode selectedDeliveryMode;
    /**
     * Labels of the documents whose URL is non-empty, rebuilt on every bind; the same labels are
     * the keys openNoteUrl switches on, so both places must change together.
     */
    private final List<String> noteTypes = new ArrayList<>();
    /**
     * Rebuilt for each form in showDeliveryModeDialog, before the form is shown, so the subtitle
     * click always finds the picker for the current form.
     */
    private BindingAdapter<DeliveryMode, ImageCardLayout> deliveryModePicker;

    /**
     * Create an {@link Intent} with job details which when fired results in the {@link MMXRequestDetailsActivity}.
     *
     * @param context Context
     * @param job     to be shown
     * @return intent
     */
    public static Intent createIntentWithJob(Context context, Job job) {
        Intent intent = new Intent(context, MMXRequestDetailsActivity.class);
        // The "Job" key is what loadJobFromIntent reads back with getParcelableExtra.
        intent.putExtra("Job", job);
        return IntentExtras.wrapIntent(intent);
    }

    /**
     * Create an {@link Intent} with just a job id, which when fired results in the {@link MMXRequestDetailsActivity}.
     *
     * In this case, this class fetches the job details for the given job id.
     *
     * @param context context
     * @param jobId   to be shown
     * @return intent
     */
    public static Intent createIntentWithJobId(Context context, String jobId) {
        Intent intent = new Intent(context, MMXRequestDetailsActivity.class);
        // With only an id the screen binds nothing until the fetch returns through showJob.
        intent.putExtra("JobID", jobId);
        return IntentExtras.wrapIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (RequestDetailsBinding) bindLayout(2131558484);
        // Set before the intent is read, so a pull also works when no id was found; the presenter
        // then just stops the spinner.
        binding.verticalSwipeRefresh.setOnRefreshListener(this);
        // Reads the extras and, only when an id is present, binds, fetches and wires clicks
        // through initView.
        loadJobFromIntent();

        // Runs on every scroll change so pull-to-refresh is limited to the top of the page.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateRefreshEnabled);

        // Subscribe to notifications
        RxBus2.subscribe("updateMMXData", this, this::refreshJob);
    }

    /**
     * Bind clicks for views.
     */
    public void bindClickListeners() {
        // Called only from initView, so when the intent carried no id none of these views respond
        // to taps.
        binding.backButton.setOnClickListener(this);
        binding.deliveryButton.setOnClickListener(this);
        binding.invoiceButton.setOnClickListener(this);
        binding.noteButton.setOnClickListener(this);
        binding.accessoriesRow.setOnClickListener(this);
        binding.partsRow.setOnClickListener(this);
        binding.problemsRow.setOnClickListener(this);
        binding.trackButton.setOnClickListener(this);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getPresenterView() {
        // This class implements JobDeliveryView as well as BaseView2, which
        // MMXRequestDetailsPresenter needs, since its constructor casts its view to
        // JobDeliveryView.
        return this;
    }

    @Override
    protected SystemBarInfo getToolbarInfo() {
        return SystemBarInfoBuilder.setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Null-checked so teardown does not fail when no presenter was set.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(2131953205), false);
    }

    @Override
    public void hideProgress() {
        // Serves both loading styles: it stops the pull spinner and closes the loading dialog,
        // whichever was showing.
        hideRefreshing();
        dismissLoadingDialog();
    }

    @Override
    public void hideRefreshing() {
        binding.verticalSwipeRefresh.setRefreshing(false);
        // Also reveals the scroll view, so the first finished request, whether it succeeded or
        // failed, makes the content visible.
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshing() {
        binding.verticalSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    public void initView() {
        // Binding first fills the screen from a parcelled job, if any, while the fetch for fresh
        // details runs.
        bindJobDetails();
        loadJobDetails();
        bindClickListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    /**
     * Bind job details to view.
     */
    private void bindJobDetails() {
        // Nothing to bind when only an id arrived; showJob calls this again once the fetch
        // returns.
        if (null == job) {
            return;
        }

        // Runs before the fields so the note button reflects this job's URLs.
        updateNoteOptions();

        binding.jobNumberText.setText(job.getJobNumber());
        binding.productNameText.setText(job.getProductName());
        binding.productNameText.setVisibility(TextUtils.isEmpty(job.getProductName()) ? View.GONE : View.VISIBLE);
        binding.actionStatusText.setText(job.getActionStatus());
        // Remarks, discount, tax and charges are blanked, and the remarks and charges rows hidden,
        // on every bind whatever the job holds.
        binding.remarksText.setText("");
        binding.remarksRow.setVisibility(View.GONE);
        binding.discountText.setText("");
        binding.taxText.setText("");

        // This block and the similar ones for mobile, warranty, IMEI and booklet only ever show a
        // row and set its text; when the value is empty they leave the row's visibility and text
        // as they were before the bind.
        if (!TextUtils.isEmpty(job.getCustName())) {
            binding.custNameRow.setVisibility(View.VISIBLE);
            binding.custNameText.setText(job.getCustName());
        }

        if (!TextUtils.isEmpty(job.getCustMobile())) {
            binding.custMobileRow.setVisibility(View.VISIBLE);
            binding.custMobileText.setText(job.getCustMobile());
        }

        // Rows set with a ternary like this one are shown or hidden on every bind, so they follow
        // the current job both ways.
        binding.custEmailRow.setVisibility(TextUtils.isEmpty(job.getCustEmail()) ? View.GONE : View.VISIBLE);
        binding.custEmailText.setText(FallbackValue.of(job.getCustEmail(), "").resolve());

        if (!TextUtils.isEmpty(job.getWarrantyType())) {
            binding.warrantyRow.setVisibility(View.VISIBLE);
            binding.warrantyTypeText.setText(job.getWarrantyType());
        }

        binding.chargesRow.setVisibility(View.GONE);
        binding.chargesText.setText("");

        // The row shows when either IMEI is present; each text is set only for the IMEI that
        // exists, so with only IMEI2 the first text keeps its earlier value.
        if (!TextUtils.isEmpty(job.getIMEI1()) || !TextUtils.isEmpty(job.getIMEI2())) {
            binding.imeiRow.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(job.getIMEI1())) {
                binding.imei1Text.setText(job.getIMEI1());
            }

            if (!TextUtils.isEmpty(job.getIMEI2())) {
                binding.imei2Text.setText(job.getIMEI2());
            }
        }

        binding.modelRow.setVisibility(TextUtils.isEmpty(job.getModelName()) ? View.GONE : View.VISIBLE);
        binding.modelNameText.setText(FallbackValue.of(job.getModelName(), "-").resolve());

        binding.productRow.setVisibility(TextUtils.isEmpty(job.getProductName()) ? View.GONE : View.VISIBLE);
        binding.productNameValueText.setText(FallbackValue.of(job.getProductName(), "-").resolve());

        if (!TextUtils.isEmpty(job.getBookletJobNumber())) {
            binding.bookletRow.setVisibility(View.VISIBLE);
            binding.bookletJobNumberText.setText(job.getBookletJobNumber());
        }

        // The value of isWarrantyVoidJob is used as text: an empty resolved value hides the row,
        // and anything else is shown as it is.
        String warrantyVoidJob = FallbackValue.of(job.isWarrantyVoidJob(), "").resolve();
        if (warrantyVoidJob.isEmpty()) {
            binding.warrantyVoidRow.setVisibility(View.GONE);
        } else {
            binding.warrantyVoidRow.setVisibility(View.VISIBLE);
            binding.warrantyVoidText.setText(FallbackValue.of(job.isWarrantyVoidJob(), "").resolve());
        }

        // Reformats the stored yyyy-MM-dd date to a weekday, day, month and year form; the row
        // hides whenever formatDate returns an empty string.
        String createdOn = DateUtils.formatDate(job.getJobCreatedOn(), "yyyy-MM-dd", "E, dd MMM, yyyy", context);
        binding.createdOnRow.setVisibility(TextUtils.isEmpty(createdOn) ? View.GONE : View.VISIBLE);
        binding.createdOnText.setText(createdOn);

        String closedOn = DateUtils.formatDate(job.getJobClosedOn(), "yyyy-MM-dd", "E, dd MMM, yyyy", context);
        binding.closedOnRow.setVisibility(TextUtils.isEmpty(closedOn) ? View.GONE : View.VISIBLE);
        binding.closedOnText.setText(closedOn);

        // Each list row shows only when its list is non-empty; the same lists fill the sheets
        // opened from these rows in onClick.
        binding.problemsRow.setVisibility(FallbackValue.of(job.getJobProblem(), new ArrayList<JobProblem>())
                .resolve().isEmpty() ? View.GONE : View.VISIBLE);
        binding.accessoriesRow.setVisibility(FallbackValue.of(job.getAccessoriesReceived(), new ArrayList<CheckedList>())
                .resolve().isEmpty() ? View.GONE : View.VISIBLE);
        binding.partsRow.setVisibility(FallbackValue.of(job.getJobPartsDtls(), new ArrayList<JobPartDetail>())
                .resolve().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds labels in a fixed order: delivery, invoice, service, forward transfer, return transfer.
     * Example: with only the invoice and service URLs set the list is [Invoice Note, Service
     * Note], so the button opens a picker; a single URL would open its document directly.
     */
    private void updateNoteOptions() {
        noteTypes.clear();

        if (!FallbackValue.of(job.getDeliveryNoteURL(), "").resolve().isEmpty()) {
            noteTypes.add("Delivery Note");
        }

        if (!FallbackValue.of(job.getInvoiceNoteURL(), "").resolve().isEmpty()) {
            noteTypes.add("Invoice Note");
        }

        if (!FallbackValue.of(job.getServiceNoteURL(), "").resolve().isEmpty()) {
            noteTypes.add("Service Note");
        }

        if (!FallbackValue.of(job.getForwardTransferNoteURL(), "").resolve().isEmpty()) {
            noteTypes.add("Forward Transfer Note");
        }

        if (!FallbackValue.of(job.getReturnTransferNoteURL(), "").resolve().isEmpty()) {
            noteTypes.add("Return Transfer Note");
        }

        // Hidden when no URL is set, so the note button case in onClick never works on an empty
        // list.
        binding.noteButton.setVisibility(noteTypes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Load job from intent.
     * This is called in onCreate to check if we have a job or just the job id and take respective actions.
     */
    private void loadJobFromIntent() {
        Intent intent = getIntent();
        IntentExtras.injectExtras(intent, this);
        // Both extras are read; when both are present, the JobID extra wins over the parcelled
        // job's own id.
        job = intent.getParcelableExtra("Job");
        jobId = intent.getStringExtra("JobID");

        if (null != job && TextUtils.isEmpty(jobId)) {
            jobId = job.getJobId();
        }

        // Without an id the method stops before initView, so nothing is bound, fetched or made
        // clickable.
        if (TextUtils.isEmpty(jobId)) {
            // The job id is not found from intent, tell the user.
            showToastMessage(context.getString(2131953840), true);
            return;
        }

        initView();
    }

    /**
     * Load Job details using job id.
     */
    private void loadJobDetails() {
        // Results come back through showJob; an empty id only makes the presenter stop the refresh
        // spinner.
        presenter.fetchJobDetails(jobId);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mmxRequestDetailsTextView51:
                onBackPressed();
                break;
            case R.id.delivery_button:
                // The two callbacks split the flow: onDeliveryModeRequested leads to the courier
                // form and showHandDeliveryDialog to the hand-delivery form.
                DialogUtils.showConfirmDialog(
                        dialog,
                        this,
                        context.getString(2131952041),
                        context.getString(2131952042),
                        context.getString(2131951974),
                        context.getString(2131952527),
                        true,
                        this::onDeliveryModeRequested,
                        this::showHandDeliveryDialog,
                        null);
                break;
            case R.id.invoice_button:
                startActivity(MMXInvoiceActivity.createIntent(context, job));
                overridePendingTransition(2130771997, 2130772034);
                break;
            case R.id.accessories_row:
                // Accessories open as a list that closes on selection; parts and problems below
                // use checkable rows built on one shared item resource.
                BindingAdapter adapter = new AdapterBuilder<>(context, CheckedList.class,
                        2131558746, MMXRequestDetailsActivity::createCheckedListHolder)
                        .setDismissOnSelect(true)
                        .setItems(FallbackValue.of(job.getAccessoriesReceived(), new ArrayList<CheckedList>()).resolve())
                        .build();
                DialogUtils.showSheet(dialog, this, getString(2131953273), "", adapter, null);
                break;
            case R.id.parts_row:
                BindingAdapter partAdapter =
                        new AdapterBuilder<>(context, JobPartDetail.class, 2131558800,
                                JobPartDetailViewHolder::new)
                                .setCheckable(true)
                                .setItems(FallbackValue.of(job.getJobPartsDtls(), new ArrayList<JobPartDetail>()).resolve())
                                .build();
                DialogUtils.showSheet(dialog, this, getString(2131953022), "", partAdapter, null);
                break;
            case R.id.problems_row:
                BindingAdapter problemAdapter =
                        new AdapterBuilder<>(context, JobProblem.class, 2131558800,
                                JobProblemViewHolder::new)
                                .setCheckable(true)
                                .setItems(FallbackValue.of(job.getJobProblem(), new ArrayList<JobProblem>()).resolve())
                                .build();
                DialogUtils.showSheet(dialog, this, getString(2131953203), "", problemAdapter, null);
                break;
            case R.id.note_button:
                // A single available note opens straight away; two or more go through a picker
                // whose positions index noteTypes.
                if (noteTypes.size() == 1) {
                    openNoteUrl(noteTypes.get(0));
                } else {
                    BindingAdapter noteAdapter =
                            new AdapterBuilder<String, ImageCardLayout>(context, String.class,
                                    2131558782,
                                    MMXRequestDetailsActivity::createNoteTypeHolder)
                                    .setDismissOnSelect(true)
                                    .setItems(noteTypes)
                                    .setOnItemSelected(this::onNoteTypeSelected)
                                    .build();
                    DialogUtils.showSheet(dialog, this, getString(2131953419),
                            "", noteAdapter, null);
                }
                break;
            case R.id.track_button:
                // Tracking needs only the id, so it works even before the job has been fetched.
                startActivity(TrackActivity.newIntent(context, jobId));
                overridePendingTransition(2130771997, 2130772034);
                break;
        }
    }

    /**
     * The first courier request fetches the modes and the form opens from showDeliveryModes; later
     * requests open it at once from the cache.
     */
    private void onDeliveryModeRequested() {
        if (deliveryModes.isEmpty()) {
            presenter.fetchDeliveryModes();
        } else {
            showDeliveryModeDialog(true);
        }
    }

    private void showHandDeliveryDialog() {
        showDeliveryModeDialog(false);
    }

    @Override
    public void showDeliveryModes(List<DeliveryMode> deliveryModes) {
        // Caches the list for later courier requests; only non-empty lists arrive here, since the
        // presenter shows a toast instead for a null or empty list.
        this.deliveryModes = deliveryModes;
        showDeliveryModeDialog(true);
    }

    @Override
    public void showDeliveryChallan(DeliveryChallanResponse deliveryChallan) {
        // An empty dispatch number is formatted into the message as an empty string; the print
        // view title takes the form "<label> : <number>".
        showConfirmUpdate(context.getString(2131952037),
                context.getString(2131952038,
                        TextUtils.isEmpty(deliveryChallan.getDispatchNumber()) ? "" : deliveryChallan.getDispatchNumber()),
                deliveryChallan.getDispatchNoteURL(),
                String.format("%s : %s", context.getString(2131952039),
                        deliveryChallan.getDispatchNumber()));
    }

    /**
     * Notifies listeners that MMX data changed and shows a dialog offering to view the created document.
     */
    private void showConfirmUpdate(String title, String message, String url, String webTitle) {
        // The activity is itself subscribed to this event, so posting it also fetches this job
        // again after a challan is created.
        RxBus2.post("updateMMXData", "updateMMXData");
        DialogUtils.showConfirmDialog(dialog,
                this,
                title,
                message,
                context.getString(2131952908),
                context.getString(2131954144),
                false,
                this::onBackPressed,
                () -> openPrintView(url, webTitle),
                null);
    }

    private void openPrintView(String url, String title) {
        startActivity(PrintWebViewActivity.createIntent(context, url, title, true,
                true, true, true, false));
        overridePendingTransition(2130771997, 2130772034);
    }

    @Override
    public void showJob(Job job) {
        // Stamps the screen's id onto the fetched job, so job.getJobId(), which the delivery
        // requests send, matches the id this screen fetched with.
        job.setJobId(jobId);
        this.job = job;
        bindJobDetails();
    }

    @Override
    public void onRefresh() {
        loadJobDetails();
    }

    /**
     * Opens the passed url as web page document inside {@link PrintWebViewActivity}.
     *
     * @param noteType - Selected note type
     */
    private void openNoteUrl(String noteType) {
        // Labels here must match those built in updateNoteOptions; a label with no matching case
        // opens nothing.
        switch (noteType) {
            case "Delivery Note":
                startActivity(PrintWebViewActivity.createIntent(context, FallbackValue.of(job.getDeliveryNoteURL(),
                        "").resolve(), noteType, true, true, true, true, false));
                overridePendingTransition(2130771997, 2130772034);
                break;
            case "Invoice Note":
                startActivity(PrintWebViewActivity.createIntent(context, FallbackValue.of(job.getInvoiceNoteURL(),
                        "").resolve(), noteType, true, true, true, true, false));
                overridePendingTransition(2130771997, 2130772034);
                break;
            case "Service Note":
                startActivity(PrintWebViewActivity.createIntent(context, FallbackValue.of(job.getServiceNoteURL(),
                        "").resolve(), noteType, true, true, true, true, false));
                overridePendingTransition(2130771997, 2130772034);
                break;
            case "Forward Transfer Note":
                startActivity(PrintWebViewActivity.createIntent(context, FallbackValue.of(job.getForwardTransferNoteURL(),
                        "").resolve(), noteType, true, true, true, true, false));
                overridePendingTransition(2130771997, 2130772034);
                break;
            case "Return Transfer Note":
                startActivity(PrintWebViewActivity.createIntent(context, FallbackValue.of(job.getReturnTransferNoteURL(),
                        "").resolve(), noteType, true, true, true, true, false));
                overridePendingTransition(2130771997, 2130772034);
                break;
        }
    }

    private static CheckedListViewHolder createCheckedListHolder(ItemAboutAlrelioBindingBase row) {
        return new CheckedListViewHolder<>(row);
    }

    private static DownloadViewHolder createNoteTypeHolder(ImageCardLayout container) {
        return new DownloadViewHolder<>(container, true);
    }

    /**
     * Uses the position to index noteTypes rather than the name passed in; the picker was built
     * from that same list, so the two agree while the list is unchanged.
     */
    private void onNoteTypeSelected(int position, String typeName) {
        openNoteUrl(noteTypes.get(position));
        dialog.dismiss();
    }

    // Pull-to-refresh is only enabled while scrolled to the top.
    private void updateRefreshEnabled() {
        // Example: at scrollY 0 the pull gesture is enabled; at scrollY 120 it is disabled until
        // the page is back at the top.
        int scrollY = binding.scrollView.getScrollY();
        binding.verticalSwipeRefresh.setEnabled(scrollY == 0);
    }

    /**
     * Bus callback; the event payload is ignored and the job is simply fetched again.
     */
    private void refreshJob(Object event) throws Throwable {
        onRefresh();
    }

    private void showDeliveryModeDialog(boolean isCourierDelivery) {
        // Cleared so a mode picked in an earlier form cannot satisfy the next courier submit.
        selectedDeliveryMode = null;

        FormDialogBinding deliveryInfoDialog = FormDialogBinding.inflate(LayoutInflater.from(this));
        // The form replaces whatever the shared sheet dialog was showing, such as a list sheet
        // from onClick.
        AppUtils.setSheetContent(dialog, deliveryInfoDialog.getRoot());
        dialog.setCancelable(true);

        deliveryInfoDialog.formTitleTextView.setText(getString(2131952039));

        // A courier form shows the second section and hides the third; a hand-delivery form does
        // the opposite.
        deliveryInfoDialog.secondLinearLayout.setVisibility(isCourierDelivery ? View.VISIBLE : View.GONE);
        deliveryInfoDialog.thirdLinearLayout.setVisibility(isCourierDelivery ? View.GONE : View.VISIBLE);

        // Puts one filter on courier name, collected-by and docket number, the fields
        // submitDeliveryForm reads from the fourth, first and third inputs.
        deliveryInfoDialog.formFourthEditText.setFilters(new InputFilter[]{AppUtils.getAlphanumFilter()});
        deliveryInfoDialog.formFirstEditText.setFilters(new InputFilter[]{AppUtils.getAlphanumFilter()});
        deliveryInfoDialog.formThirdEditText.setFilters(new InputFilter[]{AppUtils.getAlphanumFilter()});

        // Tapping the subtitle opens the mode picker, and onDeliveryModeSelected later writes the
        // chosen mode's name into it.
        deliveryInfoDialog.formSubtitleTextView.setOnClickListener(this::openDeliveryModeDialog);
        deliveryInfoDialog.formDialogSubmitButton.setOnClickListener(v -> submitDeliveryForm(deliveryInfoDialog, isCourierDelivery, v));

        // Built from the cached modes, with setItemChecked marking the rows; a pick goes to
        // onDeliveryModeSelected with this form's binding.
        deliveryModePicker = new AdapterBuilder<DeliveryMode, ImageCardLayout>(context, DeliveryMode.class, 2131558782,
                MMXRequestDetailsActivity::createDeliveryModeHolder)
                .setCheckable(true)
                .setItemChecker(MMXRequestDetailsActivity::setItemChecked)
                .setItems(deliveryModes)
                .setDismissOnSelect(true)
                .setOnItemSelected((position, item) -> onDeliveryModeSelected(deliveryInfoDialog, position, item))
                .build();

        dialog.show();
    }

    private void submitDeliveryForm(FormDialogBinding deliveryInfoDialog, boolean isCourierDelivery, View view) {
        // All fields are read for both delivery types; isCourierDelivery decides which of them are
        // checked and sent.
        String collectedBy = deliveryInfoDialog.formFirstEditText.getText().toString().trim();
        String weight = deliveryInfoDialog.secondFormFifthEditText.getText().toString().trim();
        String docketNumber = deliveryInfoDialog.formThirdEditText.getText().toString().trim();
        String courierName = deliveryInfoDialog.formFourthEditText.getText().toString().trim();
        String remarks = deliveryInfoDialog.secondEditItem.getText().toString().trim();

        // Courier checks run in the order courier name, docket number, weight, mode; the first
        // failure shows its own message and stops. Example: name and docket filled but weight
        // blank gives the weight message even when no mode is picked.
        if (isCourierDelivery) {
            if (TextUtils.isEmpty(courierName)) {
                showToastMessage(getString(2131953231), true);
                return;
            }

            if (TextUtils.isEmpty(docketNumber)) {
                showToastMessage(getString(2131953233), true);
                return;
            }

            if (TextUtils.isEmpty(weight)) {
                showToastMessage(getString(2131953236), true);
                return;
            }

            if (selectedDeliveryMode == null) {
                showToastMessage(getString(2131953234), true);
                return;
            }

            // Unlike the hand-delivery path, this path leaves the sheet open; the presenter shows
            // progress and reports the result.
            presenter.createDeliveryChallanForCourier(courierName, docketNumber, weight,
                    selectedDeliveryMode.getDeliveryModeId(), job);
        } else {
            // Hand delivery checks collected-by and then remarks, and dismisses the sheet after
            // sending.
            if (TextUtils.isEmpty(collectedBy)) {
                showToastMessage(getString(2131953232), true);
                return;
            }

            if (TextUtils.isEmpty(remarks)) {
                showToastMessage(getString(2131953235), true);
                return;
            }

            presenter.createDeliveryChallanForHandDelivery(collectedBy, remarks, job);
            dialog.dismiss();
        }
    }

    /**
     * Uses the deliveryModePicker built by the most recent showDeliveryModeDialog call.
     */
    private void openDeliveryModeDialog(View v) {
        // The picker opens on a sheet of its own, over the form, which stays open.
        DialogUtils.showSheet(new BottomSheetDialog(this), this, getString(2131952822),
                "", deliveryModePicker, null);
    }

    private static DownloadViewHolder createDeliveryModeHolder(ImageCardLayout container) {
        return new DownloadViewHolder<>(container, true);
    }

    private void onDeliveryModeSelected(FormDialogBinding deliveryInfoDialog, int position, DeliveryMode deliveryMode) {
        // Kept for the courier submit check; the subtitle shows the mode's name, with an
        // empty-string fallback.
        selectedDeliveryMode = deliveryMode;
        deliveryInfoDialog.formSubtitleTextView.setText(FallbackValue.of(selectedDeliveryMode.getDeliveryModeName(), "").resolve());
        // The picker's sheet closes itself once a mode is picked (setDismissOnSelect).
    }

    /**
     * The cast holds because every picker row is made by createDeliveryModeHolder as a
     * DownloadViewHolder.
     */
    private static void setItemChecked(AbstractBetterViewHolder viewHolder, boolean checked) {
        ((DownloadViewHolder) viewHolder).setItemSelected(checked);
    }
}
