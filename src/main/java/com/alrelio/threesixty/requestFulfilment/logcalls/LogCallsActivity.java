/*
 * Records the outcome of a call made for a consumer or service request. onCreate binds the layout,
 * and readExtras then either closes the screen when both ids are zero or runs initView. initView
 * hides the result fields, filters the two text inputs, asks the presenter for call statuses and
 * wires the clicks. setCallStatus stores the statuses. Tapping connected or not connected sets
 * callConnected, clears the inputs and rebuilds the reason picker from the matching list. submit
 * checks the form before passing the phone, both ids and a built call log to the presenter.
 */
package com.alrelio.threesixty.requestFulfilment.logcalls;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.IntentExtras;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.CallStatus;
import com.alrelio.threesixty.data.models.IdAndDisplayText;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import app.binding.ActivityLogCallsBinding;
import app.binding.ImageCardLayout;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.viewholders.DownloadViewHolder;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import base.BaseView2;
import calllog.LogCallsPresenter;
import calllog.LogCallsView;

public class LogCallsActivity extends BaseActivity2 implements LogCallsView, View.OnClickListener {

    /**
     * LogCallsActivity_MembersInjector assigns this field from outside the class; package-private
     * access is what lets the injector in the same package reach it.
     */
    LogCallsPresenter presenter;
    private ActivityLogCallsBinding binding;
    /**
     * Stays null until setCallStatus runs, and the reason picker cannot be built while it is null.
     */
    private CallStatus selectedCallStatus;
    /**
     * Reason picked in the bottom sheet. It is cleared on every connected or not connected switch,
     * and isFormValid rejects the form while it is null or has empty display text.
     */
    private IdAndDisplayText selectedReason;
    /**
     * Chooses which of the two reason lists of selectedCallStatus feeds the picker, and is passed
     * into the built call log.
     */
    private boolean callConnected;
    private long consumerId;
    private int consumerServiceRequestId;
    /**
     * Cached picker adapter: showPicker builds it only when it is null, while setConnected
     * rebuilds it on every toggle.
     */
    private BindingAdapter<CallStatus, ImageCardLayout> callStatusPicker;

    // Toggle call status selection and update UI
    private void updateCallToggle(boolean connected) {
        // Clearing first means a reason picked under one connection state is never carried into
        // the other.
        clearInputs();
        binding.callDetailsTitle.setText(connected ? 2131951942 : 2131952944);
        // The two toggle views always take opposite selected states.
        binding.connectedView.setSelected(connected);
        binding.notConnectedView.setSelected(!connected);
    }

    /**
     * After this the form fails isFormValid until a reason, a phone and remarks are given again.
     */
    private void clearInputs() {
        selectedReason = null;
        binding.callResultInput.setText("");
        binding.phoneInput.setText("");
        binding.remarksInput.setText("");
    }

    // Create an Intent to start this activity with consumer/request details
    public static Intent createIntent(Context context, long consumerId, int requestId) {
        Intent intent = new Intent(context, LogCallsActivity.class);
        // These keys are the ones readExtras reads back; renaming one side only would make
        // readExtras see zero for that id.
        intent.putExtra("ConsumerID", consumerId);
        intent.putExtra("ConsumerServiceRequestID", requestId);
        return IntentExtras.prepareIntent(intent);
    }

    /**
     * Trims leading and trailing whitespace, so input of only spaces counts as empty in
     * isFormValid.
     */
    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void readExtras() {
        IntentExtras.handleIntent(getIntent(), this);
        // A missing extra reads as 0 for either id.
        consumerServiceRequestId = getIntent().getIntExtra("ConsumerServiceRequestID", 0);
        consumerId = getIntent().getLongExtra("ConsumerID", 0);
        // The screen stays open when either id is non-zero: consumerId 42 with request id 0 still
        // reaches initView, and only both being zero shows the error and closes.
        if (consumerId == 0 && consumerServiceRequestId == 0) {
            showToastMessage(getString(2131953840), true);
            // initView is skipped here, so no presenter call or click listener is set up for a
            // closing screen.
            finish();
        } else {
            initView();
        }
    }

    // Setup call status picker bottom sheet with custom layout and handle reason picking
    private void setupCallStatusPicker() {
        // showError with an empty string shows its default message, and callStatusPicker is left
        // unchanged.
        if (selectedCallStatus == null) {
            showError("");
            return;
        }

        // A single-selection list of IdAndDisplayText rows, with changes sent to onReasonPicked
        // and checked state drawn by setItemChecked. Its items come from getCallConnected or
        // getCallNotConnected depending on callConnected, so the picker must be rebuilt after that
        // flag changes.
        callStatusPicker = new AdapterBuilder<>(
                screenContext, IdAndDisplayText.class, 2131558782,
                LogCallsActivity::createPickerItem
        )
                .singleSelection(true)
                .selectable(true)
                .selectionMode(AdapterBuilder.SINGLE)
                .onSelectionChanged(this::onReasonPicked)
                .checkedStateBinder(LogCallsActivity::setItemChecked)
                .items(callConnected ? selectedCallStatus.getCallConnected() :
                        selectedCallStatus.getCallNotConnected())
                .build();
    }

    // Both inputs must be filled and pass validation, and a call result must be picked
    private boolean isFormValid() {
        String customerPhone = getTrimmedText(binding.phoneInput);
        String attemptRemarks = getTrimmedText(binding.remarksInput);

        // Both texts also go through IntentExtras checks, and the phone check also receives this
        // activity.
        boolean hasInvalidInput = IntentExtras.isInvalidInput(customerPhone, this) ||
                IntentExtras.isInvalidText(attemptRemarks);

        // Example: phone and remarks filled and passing the checks, but no reason picked, gives
        // false, and submit shows the error toast instead of calling the presenter.
        return !(TextUtils.isEmpty(customerPhone) || TextUtils.isEmpty(attemptRemarks)) &&
                (selectedReason != null && !TextUtils.isEmpty(selectedReason.getDisplayText())) &&
                !hasInvalidInput;
    }

    // Create a picker item view holder
    private static DownloadViewHolder createPickerItem(ImageCardLayout binding) {
        return new DownloadViewHolder<>(binding, false);
    }

    // When reason is selected, update UI and close dialog
    private void onReasonPicked(int index, Object item, boolean selectStatus) {
        // The cast relies on the picker being built for IdAndDisplayText items.
        selectedReason = (IdAndDisplayText) item;
        // A reason with empty display text is still stored but leaves the old field text, and
        // isFormValid then rejects it.
        if (!TextUtils.isEmpty(selectedReason.getDisplayText())) {
            binding.callResultInput.setText(selectedReason.getDisplayText());
        }
        // Picking closes the shared bottomSheetDialog that showPicker opened.
        bottomSheetDialog.dismiss();
    }

    // Change item selection state for call status picker
    private static void setItemChecked(AbstractBetterViewHolder holder, boolean checked) {
        // The cast holds because createPickerItem makes every row a DownloadViewHolder.
        DownloadViewHolder itemViewHolder = ((DownloadViewHolder) holder);
        itemViewHolder.setItemSelected(checked);
    }

    private void selectConnected() {
        setConnected(true);
    }

    private void selectNotConnected() {
        setConnected(false);
    }

    private void showPicker() {
        // setup picker for current call connection status if not already up
        if (callStatusPicker == null) setupCallStatusPicker();

        // Shows the cached adapter in the activity's single bottomSheetDialog, the same dialog
        // onReasonPicked dismisses.
        DialogUtils.showListBottomSheet(
                bottomSheetDialog,
                this,
                getString(2131953476),
                "",
                callStatusPicker,
                null
        );
    }

    private void submit() {
        if (isFormValid()) {
            // The phone and remarks are trimmed again, matching the values isFormValid checked,
            // and buildCallLog combines the connection flag, the reason and the remarks.
            presenter.logCall(
                    getTrimmedText(binding.phoneInput),
                    consumerId,
                    consumerServiceRequestId,
                    AppUtils.buildCallLog(callConnected, selectedReason,
                            getTrimmedText(binding.remarksInput))
            );
        } else {
            showToastMessage(getString(2131953134), true);
        }
    }

    private void setConnected(boolean connected) {
        // Set before setupCallStatusPicker, which reads it to choose the reason list.
        callConnected = connected;
        updateCallToggle(connected);
        setupCallStatusPicker(); // rebuild call status picker for current connection status
        // The result views stay hidden from initView until the first connection choice.
        setResultViewsVisible(true);
    }

    private void setInputFilters() {
        // Each input gets its own new filter from AppUtils.createInputFilter, and setFilters
        // replaces any filters the layout declared.
        binding.phoneInput.setFilters(new InputFilter[]{AppUtils.createInputFilter()});
        binding.remarksInput.setFilters(new InputFilter[]{AppUtils.createInputFilter()});
    }

    private void setResultViewsVisible(boolean visible) {
        // The four result views always change visibility together: initView hides them and
        // setConnected shows them.
        binding.callResultContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.callDetailsTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.callResultInput.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.submitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCallStatus(CallStatus callStatus) {
        // Only stores the status; the picker is built later, on the next connection choice or
        // reason tap.
        selectedCallStatus = callStatus;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectLogCallsActivity(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(2131952168))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    protected boolean showBaseToolbar() {
        return false;
    }

    @Override
    public void close() {
        // Closing goes through onBackPressed, so it plays the same exit transition.
        onBackPressed();
    }

    public void showError(String value) {
        // An empty or null message falls back to the same text readExtras shows when both ids are
        // missing.
        showToastMessage(TextUtils.isEmpty(value) ? screenContext.getString(2131953840) :
                value, true);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void initView() {
        // The result section stays hidden until a connection choice is made; the call status
        // request goes out before the clicks are wired.
        setResultViewsVisible(false);
        setInputFilters();
        presenter.loadCallStatus();
        bindClickListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom transition is applied after the standard back handling finishes the activity.
        overridePendingTransition(2130772034, 2130771999);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Handles the four views registered in bindClickListeners; any other id is ignored.
        switch (v.getId()) {
            case R.id.connected_view:
                selectConnected();
                break;
            case R.id.not_connected_view:
                selectNotConnected();
                break;
            case R.id.call_result_input:
                showPicker();
                break;
            case R.id.submit_button:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before readExtras, since initView and every click handler use
        // it.
        binding = (ActivityLogCallsBinding) this.bindContentView(2131558482);

        readExtras();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        // Every toast on this screen is short, with the caller deciding whether it is styled as an
        // error.
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    public void bindClickListeners() {
        // Registering the result input here makes a tap on it open the reason picker.
        binding.connectedView.setOnClickListener(this);
        binding.notConnectedView.setOnClickListener(this);
        binding.callResultInput.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
    }
}
