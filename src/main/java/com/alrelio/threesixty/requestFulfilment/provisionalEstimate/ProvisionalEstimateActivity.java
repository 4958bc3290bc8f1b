/*
 * Builds a provisional estimate for the ConsumerServiceRequest passed in the intent: it lists the
 * request's charges and lets the user add parts, other charges or the service charge, give a
 * discount on a charge, remove charges and send the estimate. onCreate binds the layout and reads
 * the request, finishing when there is none; initView then wires clicks, asks for the charges and
 * picks the editable or read-only layout. The BelbeVioPresenter does the loading and the changes
 * and calls back through the BelbeVioView methods here, where showBelbeVio fills both charge
 * lists. canEditEstimate decides from the request's logs whether anything may change, while
 * mIsEditable, switched by the save and edit actions, decides whether each charge row shows its
 * clickable container.
 */
package com.alrelio.threesixty.requestFulfilment.provisionalEstimate;

import databinding.ChargeItemLayout;
import app.binding.ImageCardLayout;
import app.binding.ActivityGenerateProEstimateBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.belbevio.BelbeVioPresenter;
import app.belbevio.BelbeVioView;
import belbevio.ServiceChargeViewHolder;
import app.ui.input.ActivityLauncher;
import app.ui.input.PrefixTextListener;
import app.ui.input.PrefixTextWatcher;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RequestActionsKt;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import base.BaseView2;
import app.document.AlertDialogBuilder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Charge;
import com.alrelio.threesixty.data.models.BelbeVioData;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.parts.addPart.AddPartActivity;
import com.alrelio.threesixty.requestFulfilment.provisionalEstimate.other_charges.OtherChargesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own ChargeListener, so every ChargeViewHolder reads mIsEditable through
 * isEditable and reports container clicks to onChargeSelected.
 */
public class ProvisionalEstimateActivity extends BaseActivity2 implements BelbeVioView, ChargeViewHolder.ChargeListener, View.OnClickListener {
    /**
     * One launcher serves both AddPartActivity and OtherChargesActivity, and its single callback,
     * set in registerResultLauncher, reloads the charges on RESULT_OK.
     */
    private final ActivityLauncher<Intent, ActivityResult> resultLauncher = ActivityLauncher.create(this);
    BelbeVioPresenter presenter;
    private BindingAdapter<Charge, ChargeItemLayout> chargeAdapter;
    private BindingAdapter<Charge, ImageCardLayout> serviceChargeAdapter;
    private ActivityGenerateProEstimateBinding binding;
    private ConsumerServiceRequest serviceRequest;
    /**
     * Holds the latest text of the discount field in the open charge dialog; the text watcher
     * writes it and applyDiscount reads it. It stays null until a dialog's text first changes, and
     * validateDiscount treats null as empty.
     */
    private String txtDiscount;
    /**
     * Starts true and then follows showAddParts in updateVisibility; canEditEstimate, by contrast,
     * is recomputed from the logs on every call.
     */
    private boolean mIsEditable = true;

    private void showEditState() {
        updateVisibility(true,canEditEstimate());
    }

    private void acceptEstimate() {

        // Without a request id nothing is sent and no message is shown.
        if (serviceRequest.getConsumerServiceRequestID() == null) {
            return;
        }
        presenter.sendEstimateToCustomer(serviceRequest.getConsumerServiceRequestID());
    }
    private void rejectEstimate() {
        if (serviceRequest.getConsumerServiceRequestID() == null) {
            return;
        }
        // Asks the presenter to load the estimate data for this request; a null id does nothing.
        presenter.loadEstimateData(serviceRequest.getConsumerServiceRequestID());
    }
    private void showReadOnlyState() {
        updateVisibility(false,canEditEstimate());
    }

    /**
     * Example: with both flags true, thirdList and saveButton show, firstList hides, and if the
     * charge adapter has items, confirm and cancel hide too. With showAddParts false and
     * provisional true this flips, so firstList and the two buttons show. With provisional false,
     * both lists and the save button are hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateVisibility(boolean showAddParts,boolean provisional) {
        binding.thirdList.setVisibility(showAddParts && provisional ? View.VISIBLE : View.GONE);
        binding.firstList.setVisibility(!showAddParts && provisional ? View.VISIBLE : View.GONE);
        binding.saveButton.setVisibility(showAddParts && provisional ? View.VISIBLE : View.GONE);
        if (provisional) {
            // While the adapter does not exist yet or is empty, confirm and cancel keep whatever
            // visibility they already had.
            if (chargeAdapter != null){
                if (chargeAdapter.getAll().size()>0){
                    binding.confirmButton.setVisibility(showAddParts ? View.GONE : View.VISIBLE);
                    binding.cancelButton.setVisibility(showAddParts ? View.GONE : View.VISIBLE);
                }
            }
        }else{
            // once an estimate has been generated its actions stay available even when it can no longer be edited
            if (serviceRequest.containsAnyLog(new String[]{"Provisional estimate generated"})){
                binding.confirmButton.setVisibility(View.VISIBLE);
                binding.cancelButton.setVisibility(View.VISIBLE);
            }
        }
        // Rebinding every row is what applies the new flag, because each ChargeViewHolder reads
        // isEditable only in bind.
        mIsEditable = showAddParts;
        if (chargeAdapter !=null){
            chargeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The header title depends on whether the estimate can still be edited; the subtitle, "product
     * name - reference id", is set only when the request carries a product.
     */
    private void setHeaderText() {
        binding
            .headerBinding
            .topText
            .setText(getString(canEditEstimate() ? 2131952505 : 2131953237));
        if (serviceRequest.getQuanoLio() != null && serviceRequest.getQuanoLio().getProduct() != null) {
            binding
                .headerBinding
                .bottomText
                .setText(String.format("%s - %s", serviceRequest.getQuanoLio().getProduct().getProductName(), serviceRequest.getReferenceId()));
        }
    }

    /**
     * Called lazily from showBelbeVio the first time data arrives; the adapter starts empty and is
     * filled by resetAllItems right after.
     */
    private void setupChargesList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.itemsRecycler.setLayoutManager(layoutManager);
        setupChargeAdapter(new ArrayList<>());
        binding.itemsRecycler.setAdapter(chargeAdapter);
    }

    private void setDiscountInput(String input) {
        this.txtDiscount = input;
    }

    /**
     * The sheet lists every loaded charge from serviceChargeAdapter, so it is skipped until
     * showBelbeVio has built a non-empty one; picking an item goes to onServiceChargeClick.
     */
    private void showChargeSheet() {
        if (serviceChargeAdapter == null || serviceChargeAdapter.getItemCount() == 0) {
            return;
        }
        DialogUtils.showSelectionDialog(
            bottomSheetDialog,
            this,
            getString(2131952112),
            "",
                this.serviceChargeAdapter,
            null
        );
    }

    private void openAddPart() {
        resultLauncher.launch(AddPartActivity.createIntent(activityContext, serviceRequest));
        overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * Looks up the "ServiceCharge" entry among the charges carried by the request object, not
     * among the loaded list, and posts it with the request id, service type and location id;
     * nothing happens when it is not found.
     */
    private void applyServiceCharge() {
        Charge serviceCharge = presenter.findCharge(this.serviceRequest.getCharges(), "ServiceCharge");
        if (serviceCharge == null) {
            return;
        }
        presenter.addCharges(
            FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), -1).resolve(),
            FallbackValue.of(serviceRequest.getServiceTypeID(), 0).resolve(),
            FallbackValue.of(serviceRequest.getPartnerServiceLocationID() + "", "").resolve(),
            serviceCharge
        );
    }

    /**
     * The request is stored under the same key that readIntentExtras reads, and packExtras here
     * pairs with restoreExtras there.
     */
    public static Intent createIntent(Context context, ConsumerServiceRequest serviceRequest) {
        Intent intent = new Intent(context, ProvisionalEstimateActivity.class);
        intent.putExtra("ConsumerServiceRequest", serviceRequest);
        return IntentExtras.packExtras(intent);
    }

    /**
     * Example with a charge total of 500.0: empty input shows the first toast, "600" shows the
     * second, and "450" passes; on failure the caller returns and the dialog stays open.
     */
    private boolean validateDiscount(String discountStr, Double totalCharge) {
        if (TextUtils.isEmpty(discountStr)) {
            showToastMessage(getString(2131953230), true);
            return false;
        }
        if (Double.parseDouble(discountStr) > totalCharge) {
            showToastMessage(getString(2131951732), true);
            return false;
        }
        return true;
    }

    private void registerResultLauncher() {
        resultLauncher.setCallback(this::onAddPartResult);
    }

    // the estimate can be edited only until one of these steps has been logged
    private boolean canEditEstimate() {
        return !serviceRequest.containsAnyLog(
            new String[]{"Device inspected", "Repair completed", "Repair cancel", "Service cancel", "Service completed"}
        ) && RequestActionsKt.isNotDiagnosisStatus(serviceRequest.getFirstLog());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.restoreExtras(intent, this);
        serviceRequest = intent.getParcelableExtra("ConsumerServiceRequest");
        // finish() ends the screen without running initView, but onCreate still goes on to
        // registerResultLauncher afterwards.
        if (serviceRequest == null) {
            finish();
            return;
        }
        initView();
    }

    /**
     * Requests the charges for this request id, with -1 as the fallback id; the result is drawn by
     * showBelbeVio.
     */
    private void loadCharges() {
        presenter.loadCharges(FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), -1).resolve());
    }

    private void openOtherCharges() {
        resultLauncher.launch(OtherChargesActivity.newIntent(activityContext, serviceRequest));
        overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * Rebuilt on each showBelbeVio from the same list as the charge rows; items are selectable,
     * and a click goes to onServiceChargeClick.
     */
    private void setupServiceChargeAdapter(List<Charge> charges) {
        serviceChargeAdapter = new AdapterBuilder<Charge, ImageCardLayout>(activityContext, Charge.class, 2131558782, ServiceChargeViewHolder::new
            )
            .setSelectable(true)
            .setShowDivider(false)
            .setItemClickListener(this::onServiceChargeClick)
            .setItems(charges)
            .build();
    }

    /**
     * Holders are created through createChargeViewHolder so each one gets this activity as its
     * listener.
     */
    private void setupChargeAdapter(List<Charge> charges) {
        chargeAdapter = new AdapterBuilder<Charge, ChargeItemLayout>(
            activityContext,
            Charge.class,
            2131558794,
                this::createChargeViewHolder

        )
            .setSelectable(false)
            .setShowDivider(false)
            .setItems(charges)
            .build();
    }

    private void onAddPartResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            loadCharges();
        }
    }

    /**
     * Closes the selection sheet before opening the discount dialog for the chosen charge; the
     * item arrives as an Object and is cast to Charge.
     */
    private void onServiceChargeClick(int index, Object item) {
        this.bottomSheetDialog.dismiss();
        showChargeEditDialog(
            this,
            (Charge) item,
            activityContext,
            getString(2131952201),
            getString(2131954144)
        );
    }

    private ChargeViewHolder createChargeViewHolder(ChargeItemLayout binding) {
        return new ChargeViewHolder(binding, this);
    }

    /**
     * Runs on every dismissal of the charge dialog, including the one applyDiscount triggers, so
     * the keyboard closes with it.
     */
    private void onChargeDialogDismissed(DialogInterface dialogInterface) {
        hideKeyboard();
    }

    /**
     * Example: for a charge with a total of 500.0, typing 120 stores 120.0 as its discount, closes
     * the dialog, marks the charge as updated and posts it through addCharges with the same
     * request fields that applyServiceCharge uses.
     */
    private void applyDiscount(Charge charge, Dialog dialog, View v) {
        if (!validateDiscount(txtDiscount, charge.getTotalAmount())) {
            return;
        }
        charge.setDiscount(FallbackValue.of(Double.parseDouble(txtDiscount), 0.0).resolve());
        dialog.dismiss();
        charge.setUpdate(true);
        presenter.addCharges(
            FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), -1).resolve(),
            FallbackValue.of(serviceRequest.getServiceTypeID(), 0).resolve(),
            FallbackValue.of(serviceRequest.getPartnerServiceLocationID() + "", "").resolve(),
            charge
        );
    }

    void closeDialogAndBack() {
        bottomSheetDialog.dismiss();
        onBackPressed();
    }
                                                    /**
                                                     * Every listed view routes to onClick, which chooses
                                                     * the action by view id; an id that matches no case
                                                     * does nothing.
                                                     */
                                                    public void setClickListeners() {
        binding.captionText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.statusText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.footerText.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.headerBinding.leftImage.setOnClickListener(this);
    }

    @Override
    public boolean isEditable() {
        return mIsEditable;
    }

    /**
     * Show a dialog which accepts discount from the user.
     *
     * @param activity                the owner activity
     * @param charge                  the charge(service charge/part) for which the discount will be given
     * @param context                 the context used to inflate the dialog content
     * @param discountValueEditTexthit the title shown in the dialog, hidden when empty
     * @param confirmButtonText       the text of the apply button, hidden when empty
     */
    public void showChargeEditDialog(
        Activity activity,
        Charge charge,
        Context context,
        String discountValueEditTexthit,
        String confirmButtonText
    ) {
        // The dismiss listener is attached before the window check; if the dialog has no window,
        // the method returns without showing anything.
        Dialog dialog = new BottomSheetDialog(activity, 2132017460);
        dialog.setOnDismissListener(this::onChargeDialogDismissed);
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = LayoutInflater.from(context).inflate(2131558763, null, false);
        TextView tv_hit = root.findViewById(R.id.txt_dialog_charge);
        tv_hit.setVisibility(TextUtils.isEmpty(discountValueEditTexthit) ? View.GONE : View.VISIBLE);
        tv_hit.setText(discountValueEditTexthit);
        final TextView tv_part_name = root.findViewById(R.id.txt_part_name_charge);
        final TextView tv_part_amnt = root.findViewById(R.id.txt_part_rate_charge);
        final EditText edt_discount = root.findViewById(R.id.et_discount);
        // The same currency symbol serves as the prefix the watcher keeps in the field and as the
        // prefix of the displayed charge total.
        String currencyPrefix = AppUtils.getDefaultCurrencySymbol();
        edt_discount.addTextChangedListener(
            new PrefixTextWatcher(
                edt_discount,
                currencyPrefix,
                new PrefixTextListener() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit overwrites the shared txtDiscount, and empty text is stored
                        // as an empty string so that validation reports it.
                        setDiscountInput(TextUtils.isEmpty(s) ? "" : s.toString());
                    }
                }
            )
        );
        Button apply = root.findViewById(R.id.btn_apply);
        tv_part_name.setText(charge.getName());
        tv_part_amnt.setText(currencyPrefix.concat(String.valueOf(charge.getTotalAmount())));
        apply.setVisibility(TextUtils.isEmpty(confirmButtonText) ? View.GONE : View.VISIBLE);
        apply.setText(confirmButtonText);
        // The click captures this charge and this dialog, so the discount goes to the charge the
        // dialog was opened for.
        apply.setOnClickListener(v -> applyDiscount(charge, dialog, v));
        root.requestFocus();
        AppUtils.attachSheetView(dialog, root);
        dialog.show();
    }

    @Override
    public void showEstimateFileUrl(String url) {
        new AlertDialogBuilder(
            activityContext,
            url,
            getString(2131953237),
            true,
            null,
            null,
            null,
            null,
            Boolean.TRUE,
            Boolean.FALSE
        ).show();
    }

    @Override
    public void onChargesRemoved() {
        loadCharges();
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getPresenterView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
            .setToolbarColorRes(2131101105)
            .setNavigationBarColorRes(2131101136)
            .setDisableBaseToolbar(Boolean.TRUE)
            .build();
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showBelbeVio(BelbeVioData data) {
        // The total including tax is shown with 0.0 as the fallback when the data has none.
        binding.valueText.setText(AppUtils.formatCurrency(FallbackValue.of(data.getTotalAmountWithTax(), 0.0).resolve(), "", false));
        if (chargeAdapter == null) {
            setupChargesList();
        }
        List<Charge> charges = FallbackValue.of(data.getCharges(), new ArrayList<Charge>()).resolve();
        // The charge rows are replaced with the new list rather than appended to.
        chargeAdapter.resetAllItems(charges);
        chargeAdapter.notifyDataSetChanged();
        setupServiceChargeAdapter(charges);
        // Adding other items is possible only once at least one charge is loaded.
        binding.subtitleText.setSelected(charges.size() > 0);
        binding.subtitleText.setEnabled(charges.size() > 0);
        // statusText is enabled only when the loaded charges contain no "ServiceCharge" entry; a
        // list of a part plus a ServiceCharge leaves it disabled.
        boolean enable = presenter.findCharge(charges, "ServiceCharge") == null;
        binding.statusText.setSelected(enable);
        binding.statusText.setEnabled(enable);
    }

    @Override
    public void onChargeSelected(Charge charge, int priceEditTexthit) {
        // Reached from a charge row's container click, which only shows while mIsEditable is true;
        // the charge is removed for this request.
        presenter.removeCharges(
            FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), -1).resolve(),
            charge
        );
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Runs only once a request is present; canEditEstimate feeds both arguments of
     * updateVisibility, so an editable request opens in the add-parts layout and a locked one in
     * the read-only layout.
     */
    public void initView() {
        binding.hintText.setText(String.format("%s (%s)", getString(2131953192), AppUtils.getDefaultCurrencySymbol().trim()));
        setHeaderText();
        setClickListeners();
        loadCharges();
        updateVisibility(canEditEstimate(),canEditEstimate());
        binding.captionText.setSelected(true);
        binding.titleText.setSelected(true);
        // Both controls stay disabled until showBelbeVio enables them from the loaded
        // charges.
        binding.statusText.setSelected(false);
        binding.statusText.setEnabled(false);
        binding.subtitleText.setSelected(false);
        binding.subtitleText.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed so that it applies to the closing
        // screen.
        overridePendingTransition(2130772034, 2130771999);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                closeDialogAndBack();
                break;
            case R.id.add_part:
                openAddPart();
                break;
            case R.id.add_service_charge:
                applyServiceCharge();
                break;
            case R.id.add_other_charge:
                openOtherCharges();
                break;
            case R.id.add_any_others:
                showChargeSheet();
                break;
            case R.id.send_estimate:
                acceptEstimate();
                break;
            case R.id.title_text:
                rejectEstimate();
                break;
            case R.id.save_button:
                showReadOnlyState();
                break;
            case R.id.status_text:
                showEditState();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be bound before readIntentExtras, because initView writes to binding.
        super.onCreate(savedInstanceState);
        this.binding = (ActivityGenerateProEstimateBinding) bindLayout(2131558472);
        readIntentExtras();
        registerResultLauncher();
    }

    @Override
    public void onChargesAdded() {
        // Closes any open selection sheet, then reloads so the new charge appears.
        this.bottomSheetDialog.dismiss();
        loadCharges();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(2131953205), false);
    }

    @Override
    public void showToastMessage(String message, boolean errorToast) {
        // All messages, errors included, use the short toast duration.
        alrelioToast(message, Toast.LENGTH_SHORT, errorToast);
    }

}
