/*
 * Shows a filter form for a transaction list and hands the chosen filters back to the calling
 * screen. newIntent packs the full status list, the caller's current filter map and a payment-link
 * flag. onCreate binds the layout and then calls readIntentExtras, which copies the map and runs
 * initView to prefill fields, show statuses and attach listeners. Typing in any field and changes
 * in the status list call updateButtons, which recomputes whether Apply and Clear are enabled.
 * Apply checks the inputs, rebuilds the map and returns it as the activity result, while a bottom
 * sheet lets the user pick which statuses stay in the horizontal list.
 */
package com.alrelio.threesixty.insurance.normeVio.moreFilter;

import app.binding.ItemMultichoiceCheckboxBinding;
import app.binding.DialogFormScreenBinding;
import app.binding.MoreFilterBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.sales.SalesFieldUtilsKt;
import app.util.AppUtils;
import app.util.IntentExtras;
import app.util.TextUtils2;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import plans.PlanUtils;

import statuses.StatusAdapter;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import base.BaseView2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.TransactionsStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreFilterActivity extends BaseActivity2 implements TextWatcher {
    private MoreFilterBinding binding;
    /**
     * Working copy of the caller's map, keyed by the same strings read in applyFilterValue. It is
     * the baseline isFilterChanged compares against, until onSubmitFilters empties and refills it.
     */
    private HashMap<String, Object> filters;
    /**
     * Adapter for the bottom sheet, rebuilt on every showStatusSheet call and used by the sheet's
     * callbacks while it is open.
     */
    private BindingAdapter<TransactionsStatus, ItemMultichoiceCheckboxBinding> selectionAdapter;
    /**
     * Drives the horizontal status row; its getStatuses() is what gets counted and submitted as
     * "Status".
     */
    private StatusAdapter statusAdapter;
    /**
     * Statuses that came in under the incoming "Status" entry, kept as the baseline for
     * isStatusSelectionChanged.
     */
    private ArrayList<TransactionsStatus> appliedStatuses;
    /**
     * Full set of choices passed in by the caller; counts against it tell whether the selection
     * was narrowed.
     */
    private ArrayList<TransactionsStatus> statusList;
    private boolean fromPaymentLink;

    public static Intent newIntent(Context context, ArrayList<TransactionsStatus> statusList,
                                   HashMap<String, Object> extraFilters, boolean fromPaymentLink) {
        Intent intent = new Intent(context, MoreFilterActivity.class);
        intent.putExtra("StatusList", statusList);
        intent.putExtra("ExtraFilter", extraFilters);
        intent.putExtra("isCallFormPaymentLink", fromPaymentLink);
        return IntentExtras.wrapIntent(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.inject(intent, this);
        // The map is copied rather than kept, so edits here never touch the caller's instance. A
        // null or empty extra gives an empty map.
        HashMap filters = (HashMap) intent.getSerializableExtra("ExtraFilter");
        statusList = intent.getParcelableArrayListExtra("StatusList");
        appliedStatuses = new ArrayList<>();
        fromPaymentLink = intent.getBooleanExtra("isCallFormPaymentLink", false);
        if (filters != null && !filters.isEmpty()) {
            this.filters = new HashMap<>(filters);
        } else {
            this.filters = new HashMap<>();
        }
        // initView runs last because it reads statusList, fromPaymentLink and filters, all set
        // above.
        initView();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(this.getString(2131952832))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setNavigationIcon(2131231198)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, since initView writes straight into its
        // views.
        this.binding = (MoreFilterBinding) this.bindContentView(2131558491);
        readIntentExtras();
    }

    @Override
    public void onBackPressed() {
        // returnFilters also finishes through here, so a submit and a plain back press both play
        // the same exit transition.
        super.onBackPressed();
        this.overridePendingTransition(2130772034, 2130772032);
    }

    private void returnFilters() {
        Intent intent = new Intent();
        // The result goes out under "ExtraFilters", not the "ExtraFilter" key this screen reads on
        // start.
        intent.putExtra("ExtraFilters", this.filters);
        this.setResult(RESULT_OK, intent);
        this.onBackPressed();
    }

    /**
     * Each setText("") below fires afterTextChanged and so updateButtons. Rebuilding the row from
     * a copy of statusList makes every status selected again, and the final updateButtons also
     * picks up that status change.
     */
    private void clearFilters() {
        this.filters.clear();
        binding.firstNameInput.setText("");
        binding.emailInput.setText("");
        binding.mobileInput.setText("");
        binding.imei1Input.setText("");
        binding.imei2Input.setText("");
        binding.contractIdInput.setText("");
        binding.orderIdInput.setText("");
        binding.policyIdInput.setText("");
        this.showStatusList(new ArrayList<>(statusList));
        this.updateButtons();
    }

    private void applyInputFilters() {
        this.binding.firstNameInput.setFilters(new InputFilter[]{AppUtils.getNameInputFilter(), new InputFilter.LengthFilter(50)});
        this.binding.imei1Input.setFilters(new InputFilter[]{AppUtils.getAlphanumFilter(), new InputFilter.LengthFilter(30)});
        this.binding.imei2Input.setFilters(new InputFilter[]{AppUtils.getAlphanumFilter(), new InputFilter.LengthFilter(30)});
        this.binding.contractIdInput.setFilters(new InputFilter[]{AppUtils.getAlphanumDashFilter(), new InputFilter.LengthFilter(50)});
        this.binding.orderIdInput.setFilters(new InputFilter[]{AppUtils.getAlphanumDashFilter(), new InputFilter.LengthFilter(50)});
        this.binding.policyIdInput.setFilters(new InputFilter[]{AppUtils.getAlphanumDashFilter(), new InputFilter.LengthFilter(50)});
    }

    /**
     * A "Status" entry here calls showStatusList, so statusAdapter is already set when initView
     * checks it, and the full list is not shown over it.
     */
    private void fillFieldsFromFilters() {
        this.filters.forEach(this::applyFilterValue);
    }

    private void bindListeners() {
        this.binding.applyButton.setOnClickListener(this::onSubmitFilters);
        this.binding.clearButton.setOnClickListener(this::onClearClicked);
        this.binding.firstNameInput.addTextChangedListener(this);
        this.binding.emailInput.addTextChangedListener(this);
        this.binding.mobileInput.addTextChangedListener(this);
        this.binding.imei1Input.addTextChangedListener(this);
        this.binding.imei2Input.addTextChangedListener(this);
        this.binding.contractIdInput.addTextChangedListener(this);
        this.binding.orderIdInput.addTextChangedListener(this);
        this.binding.policyIdInput.addTextChangedListener(this);
        this.binding.statusButton.setOnClickListener(this::onStatusSheetClicked);
    }

    /**
     * An empty or null payload leaves the current adapter in place. Each non-empty call builds a
     * new StatusAdapter whose change callback is updateButtons.
     */
    private void showStatusList(List<TransactionsStatus> payload) {
        if (payload != null && !payload.isEmpty()) {
            this.statusAdapter = new StatusAdapter(payload, this::updateButtons);
            this.binding.statusRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            this.binding.statusRecycler.setAdapter(this.statusAdapter);
            this.binding.statusRecycler.setHasFixedSize(true);
        }
    }

    /**
     * The order matters: fields are filled before bindListeners, so prefilling does not run the
     * text watcher once per field. Input filters go on last, so prefilled values are not cut by
     * the length and character limits. In payment-link mode three sections are hidden, but their
     * fields still take part in the checks below.
     */
    private void initView() {
        if (fromPaymentLink) {
            binding.identitySection.setVisibility(View.GONE);
            binding.contactSection.setVisibility(View.GONE);
            binding.deviceSection.setVisibility(View.GONE);
            binding.titleText.setText(getString(2131953983));
        } else {
            binding.titleText.setText(this.getString(2131951963));
        }
        this.fillFieldsFromFilters();
        if (this.statusAdapter == null && this.statusList != null) {
            this.showStatusList(new ArrayList<>(statusList));
        }
        this.updateButtons();
        this.bindListeners();
        this.applyInputFilters();
    }

    /**
     * Apply is enabled when the form differs from the saved map, and Clear is enabled when
     * anything is set at all.
     */
    private void updateButtons() {
        this.binding.applyButton.setEnabled(this.isFilterChanged());
        this.binding.clearButton.setEnabled(this.hasAnyFilter());
    }

    private boolean hasAnyFilter() {
        return this.hasAnyText() || this.isStatusChanged();
    }

    private boolean hasAnyText() {
        return !this.binding.firstNameInput.getText().toString().isEmpty()
                || !this.binding.emailInput.getText().toString().isEmpty()
                || !this.binding.mobileInput.getText().toString().isEmpty()
                || !this.binding.imei1Input.getText().toString().isEmpty()
                || !this.binding.imei2Input.getText().toString().isEmpty()
                || !this.binding.contractIdInput.getText().toString().isEmpty()
                || !this.binding.orderIdInput.getText().toString().isEmpty()
                || !this.binding.policyIdInput.getText().toString().isEmpty();
    }

    /**
     * Compares counts only. With 5 statuses in statusList and 3 left in the row, this returns
     * true.
     */
    private boolean isStatusChanged() {
        return this.statusAdapter != null && this.statusList != null && this.statusList.size() != this.statusAdapter.getStatuses().size();
    }

    /**
     * Each saved key is checked against its field's trimmed text, and any mismatch sets changed.
     * For example, a saved "FirstName" of "Ann" with "Ann " typed compares equal after trimming.
     * The last line still returns true whenever any field has text or no filter was saved, so with
     * "Ann " typed Apply stays enabled.
     */
    private boolean isFilterChanged() {
        boolean changed = false;
        if (this.filters.containsKey("FirstName")) {
            changed = !this.binding.firstNameInput.getText().toString().trim().equals(this.filters.get("FirstName"));
        }
        if (this.filters.containsKey("MobileNo")) {
            changed = changed || !this.binding.mobileInput.getText().toString().trim().equals(this.filters.get("MobileNo"));
        }
        if (this.filters.containsKey("EmailID")) {
            changed = changed || !this.binding.emailInput.getText().toString().trim().equals(this.filters.get("EmailID"));
        }
        if (this.filters.containsKey("IMEI1")) {
            changed = changed || !this.binding.imei1Input.getText().toString().trim().equals(this.filters.get("IMEI1"));
        }
        if (this.filters.containsKey("IMEI2")) {
            changed = changed || !this.binding.imei2Input.getText().toString().trim().equals(this.filters.get("IMEI2"));
        }
        if (this.filters.containsKey("ContractIDFromFrontend")) {
            changed = changed || !this.binding.contractIdInput.getText().toString().trim().equals(this.filters.get("ContractIDFromFrontend"));
        }
        if (this.filters.containsKey("OrderID")) {
            changed = changed || !this.binding.orderIdInput.getText().toString().trim().equals(this.filters.get("OrderID"));
        }
        if (this.filters.containsKey("PolicyID")) {
            changed = changed || !this.binding.policyIdInput.getText().toString().trim().equals(this.filters.get("PolicyID"));
        }
        if (this.filters.containsKey("Status")) {
            changed = changed || isStatusSelectionChanged();
        }
        return changed || (this.hasAnyText() || this.filters.isEmpty());
    }

    /**
     * Counts the row against the statuses that arrived with the caller's filters, not against the
     * full list.
     */
    private boolean isStatusSelectionChanged() {
        return this.statusAdapter != null && this.appliedStatuses.size() != this.statusAdapter.getStatuses().size();
    }

    /**
     * Keys are matched one by one, and unknown keys are ignored. The "Status" value is cast to a
     * List: it is shown in the row and also remembered in appliedStatuses.
     */
    private void applyFilterValue(String key, Object value) {
        if (key.equals("FirstName") && value != null) {
            this.binding.firstNameInput.setText(value.toString());
        }
        if (key.equals("EmailID")) {
            this.binding.emailInput.setText(value.toString());
        }
        if (key.equals("MobileNo")) {
            this.binding.mobileInput.setText(value.toString());
        }
        if (key.equals("IMEI1")) {
            this.binding.imei1Input.setText(value.toString());
        }
        if (key.equals("IMEI2")) {
            this.binding.imei2Input.setText(value.toString());
        }
        if (key.equals("ContractIDFromFrontend")) {
            this.binding.contractIdInput.setText(value.toString());
        }
        if (key.equals("OrderID")) {
            this.binding.orderIdInput.setText(value.toString());
        }
        if (key.equals("PolicyID")) {
            this.binding.policyIdInput.setText(value.toString());
        }
        if (key.equals("Status")) {
            List<TransactionsStatus> payload = (List) value;
            showStatusList(payload);
            appliedStatuses.addAll(payload);
        }
    }

    /**
     * The map is emptied before any check, so a failed check below returns with filters empty
     * until the next successful submit.
     */
    private void onSubmitFilters(View view) {
        this.filters.clear();
        String name = this.binding.firstNameInput.getText().toString();
        String email = this.binding.emailInput.getText().toString();
        String mobile = this.binding.mobileInput.getText().toString();
        String imei1 = this.binding.imei1Input.getText().toString();
        String imei2 = this.binding.imei2Input.getText().toString();
        String contractId = this.binding.contractIdInput.getText().toString();
        String orderId = this.binding.orderIdInput.getText().toString();
        String policyId = this.binding.policyIdInput.getText().toString();
        // If isBlocked reports true for any non-empty field, the method stops before anything is
        // saved or validated.
        if (!name.isEmpty() && IntentExtras.isBlocked(name, this)
                || !mobile.isEmpty() && IntentExtras.isBlocked(mobile, this)
                || !email.isEmpty() && IntentExtras.isBlocked(email, this)
                || !imei1.isEmpty() && IntentExtras.isBlocked(imei1, this)
                || !imei2.isEmpty() && IntentExtras.isBlocked(imei2, this)
                || !contractId.isEmpty() && IntentExtras.isBlocked(contractId, this)
                || !orderId.isEmpty() && IntentExtras.isBlocked(orderId, this)
                || !policyId.isEmpty() && IntentExtras.isBlocked(policyId, this)) return;

        if (!name.isEmpty()) {
            this.filters.put("FirstName", this.binding.firstNameInput.getText().toString());
        }
        if (!email.isEmpty()) {
            if (!TextUtils2.isValidEmail(email)) {
                AppUtils.showToast(this.context, this.getString(2131952155), Toast.LENGTH_SHORT, true);
                return;
            }
            this.filters.put("EmailID", email);
        }
        if (!mobile.isEmpty()) {
            // The typed length must be one of the allowed lengths from getAllowedMobileLengths;
            // the number's digits are not checked here.
            if (!AppUtils.containsInt(SalesFieldUtilsKt.getAllowedMobileLengths(), mobile.length())) {
                AppUtils.showToast(this.context, this.getString(2131953152), Toast.LENGTH_SHORT, true);
                return;
            }
            this.filters.put("MobileNo", this.binding.mobileInput.getText().toString());
        }
        if (!imei1.isEmpty()) {
            // An IMEI needs more than four characters, so "12345" passes and "1234" shows the
            // toast and stops.
            if (imei1.length() <= 4) {
                AppUtils.showToast(this.context, this.getString(2131952584), Toast.LENGTH_SHORT, true);
                return;
            }
            this.filters.put("IMEI1", imei1);
        }
        if (!imei2.isEmpty()) {
            if (imei2.length() <= 4) {
                AppUtils.showToast(this.context, this.getString(2131952584), Toast.LENGTH_SHORT, true);
                return;
            }
            this.filters.put("IMEI2", imei2);
        }
        if (!contractId.isEmpty()) {
            this.filters.put("ContractIDFromFrontend", this.binding.contractIdInput.getText().toString());
        }
        if (!orderId.isEmpty()) {
            this.filters.put("OrderID", this.binding.orderIdInput.getText().toString());
        }
        if (!policyId.isEmpty()) {
            this.filters.put("PolicyID", this.binding.policyIdInput.getText().toString());
        }
        // Status is always written, even when every status is still selected. The result is then
        // returned and the screen closes.
        this.filters.put("Status", this.statusAdapter.getStatuses());
        this.returnFilters();
    }

    private void onClearClicked(View view) {
        this.clearFilters();
    }

    private void onStatusSheetClicked(View view) {
        showStatusSheet();
    }

    /**
     * Builds a fresh sheet each time. With setCancelable(false) and no outside-touch cancel, it
     * closes only through the apply or cancel button.
     */
    public void showStatusSheet() {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        DialogFormScreenBinding binding = DialogFormScreenBinding.inflate(LayoutInflater.from(this));

        AppUtils.setBottomSheetContent(bottomSheet, binding.getRoot());
        bottomSheet.setCancelable(false);
        bottomSheet.setCanceledOnTouchOutside(false);
        // The subtitle uses the same resource as the screen title chosen in initView, depending on
        // fromPaymentLink.
        binding.subtitleText.setText(getString(fromPaymentLink ? 2131953983 : 2131951963));
        binding.titleText.setVisibility(View.VISIBLE);
        binding.titleText.setText(getString(2131953477));
        binding.bottomPanel.setVisibility(View.VISIBLE);
        binding.secondaryButton.setVisibility(View.VISIBLE);
        binding.primaryButton.setVisibility(View.VISIBLE);
        binding.secondaryButton.setText(getString(2131951740));
        binding.primaryButton.setText(getString(2131951828));

        // setCheckable(false) is passed here, while selection is still tracked through
        // setOnItemChecked and setSelected. Each bind runs updateSheetState, which keeps the apply
        // button and the select-all box in step with the selection.
        selectionAdapter = new AdapterBuilder<>(this.context, TransactionsStatus.class,
                2131558783, PlanUtils::new)
                .setCheckable(false)
                .setSearchable(true)
                .setEmptyViewEnabled(false)
                .setItemCount(statusList.size())
                .setOnItemChecked(MoreFilterActivity::setItemSelected)
                .setOnItemBind((position, item, selected) -> updateSheetState(binding, position, item, selected))
                .setItems(statusList)
                .build();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(selectionAdapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Opens with the row's current statuses preselected, so the sheet reflects earlier
        // choices.
        selectionAdapter.setSelected(statusAdapter.getStatuses());

        if (selectionAdapter.getSelectedItems().size() == statusList.size()) {
            binding.checkBox.setChecked(true);
        }
        binding.secondaryButton.setEnabled(!selectionAdapter.getSelectedItems().isEmpty());
        // The listener is attached after the initial setChecked above, so opening the sheet with
        // everything selected does not trigger onSelectAllChanged.
        binding.checkBox.setOnCheckedChangeListener((checkBox, isChecked) -> onSelectAllChanged(binding, checkBox, isChecked));

        // The secondary button applies the selection, the label resets it, and the primary button
        // cancels.
        binding.secondaryButton.setOnClickListener(view -> onApplyClicked(bottomSheet, view));
        binding.labelText.setOnClickListener(view -> onResetClicked(binding, view));
        binding.primaryButton.setOnClickListener(view -> onCancelClicked(bottomSheet, view));

        bottomSheet.show();
    }

    /**
     * Each holder from this adapter is created by PlanUtils::new, which is why the cast is made
     * here.
     */
    private static void setItemSelected(AbstractBetterViewHolder viewHolder, boolean isSelected) {
        ((PlanUtils) viewHolder).setChecked(isSelected);
    }

    /**
     * Dismisses without touching the row; updateButtons is re-run on the way out.
     */
    private void onCancelClicked(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        MoreFilterActivity.this.updateButtons();
    }

    /**
     * Clears the whole selection and the select-all box; apply is disabled while nothing is
     * selected.
     */
    private void onResetClicked(DialogFormScreenBinding binding, View view) {
        selectionAdapter.resetAllItems(statusList);
        binding.checkBox.setChecked(false);
        binding.secondaryButton.setEnabled(!selectionAdapter.getSelectedItems().isEmpty());
    }

    /**
     * A new row adapter is built from the sheet's selection before dismissing. The apply button is
     * disabled when the selection is empty, so the empty case in showStatusList is not reached
     * from here.
     */
    private void onApplyClicked(BottomSheetDialog bottomSheetDialog, View view) {
        showStatusList(selectionAdapter.getSelected());
        updateButtons();
        bottomSheetDialog.dismiss();
    }

    /**
     * Unchecking clears the selection only when everything was selected. updateSheetState also
     * unchecks the box when one row is deselected. For example, with 4 of 4 selected, deselecting
     * one row sets the box to false, this runs with a count of 3, not 4, and the other 3 stay
     * selected.
     */
    private void onSelectAllChanged(DialogFormScreenBinding binding, CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            selectionAdapter.setSelectedItems(statusList);
        } else if (selectionAdapter.getSelectedItems().size() == statusList.size()) {
            selectionAdapter.resetAllItems(statusList);
        }

        binding.secondaryButton.setEnabled(!selectionAdapter.getSelectedItems().isEmpty());
    }

    /**
     * Called from the item bind callback: the box is checked only when the selected count equals
     * statusList.size().
     */
    private void updateSheetState(DialogFormScreenBinding binding, int position, Object item, boolean isChecked) {
        binding.secondaryButton.setEnabled(!selectionAdapter.getSelectedItems().isEmpty());
        binding.checkBox.setChecked(selectionAdapter.getSelectedItems().size() == statusList.size());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs for every edit in any of the eight watched fields, so both buttons update as the user
     * types.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.updateButtons();
    }
}
