/*
 * Edits or creates a consumer address and sends it on according to an integer flow. onCreate reads
 * the intent extras and, if they are usable, sets up the view; picking a place on the search
 * screen copies its location fields into the address and rebuilds the dynamic form. On save, the
 * form is validated, a state name is turned into an ID, and every value is written into the
 * address. The address then goes to a billing use case (flow 7), to the plan review screen (flows
 * 1 and 10), or to the presenter as an add or an update. The presenter answers through the
 * AddressView callbacks, which close the screen.
 */
package com.alrelio.threesixty.consumer.address.editPlace;

import adapter.BindingAdapter;
import adapter.AdapterBuilder;

import app.form.FormField;
import app.form.FormFieldFactory;
import app.form.FormActionListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import app.address.AddressPresenter;
import app.address.AddressView;
import databinding.FragmentAddServiceAddressNewBinding;
import app.binding.ImageCardLayout;
import app.billing.AddBillingDetailsUseCase;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.ui.input.ActivityLauncher;
import util.AddressFieldUtils;
import app.util.ApiRequest;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;
import app.util.UserSession;
import app.sales.SalesFieldUtilsKt;

import com.google.gson.Gson;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.consumer.address.searchArea.SearchAreaActivity;
import com.alrelio.threesixty.data.models.AddressConfig;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import app.viewholders.DownloadViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import base.BaseView2;
import logging.Logger;

public class EditPlaceActivity extends BaseActivity2 implements AddressView, FormActionListener, View.OnClickListener {

    /**
     * The address being edited and the object that saveAddress writes into; it is null for a new
     * address until a place is picked.
     */
    private ConsumerAddress consumerAddress;
    /**
     * Read with a default of 0; a value of 0 or less, with no purchaseDetails, stops the view from
     * being set up.
     */
    private long consumerId;
    AddressPresenter presenter;
    /**
     * Picks the variant: 7 adds the entity type chooser and billing save, 1 and 10 go to the plan
     * review, and any other value adds or updates through the presenter.
     */
    private int flow;
    private MileLioDetails mileLioDetails;
    private HashMap<String, Object> purchaseDetails;
    private FragmentAddServiceAddressNewBinding binding;
    private FormField dynamicForm;
    /**
     * Stays empty until a type tab is selected, and saveAddress refuses to save while it is empty.
     */
    private String addressType = "";
    /**
     * Built only in flow 7, so showOptionsDialog does nothing in other flows.
     */
    private BindingAdapter<String, ImageCardLayout> optionsDialog;
    /**
     * Picks the favourite icon look and the exit transition in onAddressUpdated.
     */
    private boolean isPushed = false;
    /**
     * Its results go to onPlaceSelected once registerResultCallback has run in onCreate.
     */
    private final ActivityLauncher<Intent, ActivityResult> placePickerLauncher = ActivityLauncher.create(this);

    /**
     * The extra keys set here are the same keys readIntentExtras reads back, so a rename must be
     * made in both places.
     */
    public static Intent createIntent(Context context, int flow, long consumerID, ConsumerAddress address,
                                      MileLioDetails mileLioDetails, HashMap<String, Object> purchaseDetails, boolean isPushed) {
        Intent intent = new Intent(context, EditPlaceActivity.class);
        intent.putExtra("ConsumerID", consumerID);
        intent.putExtra("flow", flow);
        intent.putExtra("ConsumerAddress", address);
        intent.putExtra("mileLioDetails", mileLioDetails);
        intent.putExtra("purchaseDetails", purchaseDetails);
        intent.putExtra("isPushed", isPushed);
        return IntentExtras.withDefaults(intent);
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        // The activity serves as its own view; the AddressPresenter comes from injection instead.
        return this;
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(Boolean.TRUE)
                .build();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, because that method can call initView,
        // which uses the bound views.
        binding = (FragmentAddServiceAddressNewBinding) setContentBinding(2131558626);
        readIntentExtras();
        registerResultCallback();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this also applies the same exit transition that the
        // back button uses.
        onAddressUpdated();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(2131953205), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean shortDuration) {
        alrelioToast(message, Toast.LENGTH_SHORT, shortDuration);
    }

    @Override
    public void onAddressDeleted() {
        // Posts the address on the "updatedPlaces" bus topic; it does not close the screen.
        RxBus2.post("updatedPlaces", consumerAddress);
    }

    @Override
    public void onAddressUpdated() {
        // The closing animation depends on isPushed, so pushed and non-pushed screens leave
        // differently.
        overridePendingTransition(2130772034,
                isPushed ? 2130771999 : 2130772032);
        finish();
    }

    @Override
    public void onAddressAdded() {
        // Only a successful add sets RESULT_OK. Updates and back navigation close without setting
        // a result here.
        setResult(RESULT_OK);
        onAddressUpdated();
    }

    public void initView() {
        updateFavouriteIcon();
        setClickListeners();
        setTitleText();

        // Flow 7 lets the user pick the entity type of the address
        if (flow == 7) {
            showTypeChooser(Arrays.asList("Individual", "Company"));
            binding.k.setVisibility(View.VISIBLE);
        } else binding.k.setVisibility(View.GONE);

        // With no address, neither the form nor the type tab is set up here; the form first
        // appears after a place is picked in onPlaceSelected.
        if (consumerAddress != null) {
            selectAddressTypeTab();
            populateForm();
            binding.l.setText(consumerAddress.getLandmark());
            // Only a stored address can be deleted.
            binding.m.setVisibility((int) FallbackValue.of(consumerAddress.getConsumerFavouriteLocationID(), 0).resolve() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setClickListeners() {
        // Every listener is this activity, so onClick sends each tap to its handler by view ID.
        binding.l.setOnClickListener(this);
        binding.a.setOnClickListener(this);
        binding.c.setOnClickListener(this);
        binding.h.setOnClickListener(this);
        binding.i.setOnClickListener(this);
        binding.d.setOnClickListener(this);
        binding.m.setOnClickListener(this);
        binding.n.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_location:
                // Only flow 1 is passed on to the search screen, every other flow as 0
                placePickerLauncher.launch(SearchAreaActivity.createIntent(context,
                        flow != 1 ? 0 : flow, true, consumerId, false));
                // Applies the opening animation for the search screen right after it is launched.
                overridePendingTransition(2130772033, 2130772034);
                break;
            case R.id.btn_done:
                saveAddress();
                break;
            case R.id.ln_home:
                selectHomeType();
                break;
            case R.id.ln_office:
                selectOfficeType();
                break;
            case R.id.ln_other:
                selectOtherType();
                break;
            case R.id.btn_back:
                onAddressUpdated();
                break;
            case R.id.btn_delete:
                confirmDelete();
                break;
            case R.id.ll_type_picker:
                // Opens only when optionsDialog was built, which happens in flow 7.
                showOptionsDialog();
                break;
            default:
                break;
        }
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        // Both purchaseDetails and consumerId are checked below. For example, ID 0 with no
        // purchaseDetails shows a toast and skips initView, so no listeners are set. ID 0 with
        // purchaseDetails present still sets up the view.
        IntentExtras.readExtras(intent, this);
        mileLioDetails = intent.getParcelableExtra("mileLioDetails");
        purchaseDetails = AppUtils.getSerializableExtraCompat(getIntent(), "purchaseDetails", HashMap.class);
        consumerAddress = intent.getParcelableExtra("ConsumerAddress");
        isPushed = intent.getBooleanExtra("isPushed", false);
        flow = getIntent().getIntExtra("flow", 0);
        consumerId = getIntent().getLongExtra("ConsumerID", 0);
        if (consumerId <= 0 && purchaseDetails == null) {
            showToastMessage(getString(2131953840), true);
        } else initView();
    }

    private void setTitleText() {
        binding.p.setText(2131951678);
    }

    private void updateFavouriteIcon() {
        // Sets the default image first, then swaps it and adds a tint when the screen was pushed.
        binding.d.setImageResource(2131231198);
        if (isPushed) {
            binding.d.setImageResource(2131231181);
            binding.d.setColorFilter(ContextCompat.getColor(context, 2131101106));
        }
    }

    private void showTypeChooser(List<String> items) {
        // Builds the list adapter for the bottom sheet once, so showOptionsDialog can reuse it.
        optionsDialog = new AdapterBuilder<String, ImageCardLayout>(context, null, 2131558782, cardLayout -> new DownloadViewHolder<>(cardLayout, false))
                .setSearchEnabled(false)
                .setClickable(true)
                .setOnItemClick((position, item) -> {
                    // An item equal to a particular string resource clears the entity type field
                    // instead of showing its own text.
                    binding.n.setText(item.toString().equals(getString(2131952948)) ? "" : item.toString());
                    bottomSheet.dismiss();
                    // Runs onDone only once dynamicForm has been built.
                    if (dynamicForm != null) onDone();
                })
                .setItems(items)
                .build();
    }

    private void showOptionsDialog() {
        // Has no effect outside flow 7, where no chooser exists.
        if (optionsDialog == null) return;
        final String title = getString(2131952212);
        DialogUtils.showListDialog(bottomSheet, this, title, "", optionsDialog, null);
    }

    private void registerResultCallback() {
        placePickerLauncher.setCallback(this::onPlaceSelected);
    }

    /**
     * A null consumerAddress takes the returned address. Both pin code and zipcode get the returned pin
     * code. The form is rebuilt so its fields show the new location values.
     */
    private void onPlaceSelected(ActivityResult result) {
        // A cancelled result or one without an address leaves the screen unchanged.
        if (result.getData() == null) return;
        final ConsumerAddress returnedAddress = result.getData().getParcelableExtra("ConsumerAddress");
        if (returnedAddress == null) return;
        // A new address takes over the returned object itself, so the setters below write into
        // that same object.
        if (consumerAddress == null) consumerAddress = returnedAddress;
        binding.l.setText(returnedAddress.getLandmark());
        consumerAddress.setLandmark(returnedAddress.getLandmark());
        consumerAddress.setUserLandmark(returnedAddress.getUserLandmark());
        consumerAddress.setLat(returnedAddress.getLat());
        consumerAddress.setLng(returnedAddress.getLng());
        consumerAddress.setPinCode(returnedAddress.getPinCode());
        consumerAddress.setZipcode(returnedAddress.getPinCode());
        consumerAddress.setCountryCode(returnedAddress.getCountryCode());
        consumerAddress.setState(returnedAddress.getState());
        consumerAddress.setCity(returnedAddress.getCity());
        populateForm();
    }

    private void populateForm() {
        // No configs for this flow means no form is built.
        final ArrayList<AddressConfig> addressConfigs = presenter.getAddressConfigs(flow);
        if (addressConfigs == null) return;
        // Field values come from the current address, so calling this after a place pick fills the
        // new form with the picked location.
        final ArrayList<DeviceDetailField> fields = AddressFieldUtils.buildAddressFields(context, consumerAddress, addressConfigs, flow);
        if (!fields.isEmpty()) {
            // A new form replaces dynamicForm each time, so later validate and collectValues calls
            // use the latest build.
            dynamicForm = FormFieldFactory.buildFields(this, fields, this, true, true, false, 3);
            dynamicForm.attachTo(binding.e);
        }
        final ArrayList<String> states = UserSession.getStateNames();
        // The State field becomes a choice list from the session's state names when any exist.
        if (!states.isEmpty()) dynamicForm.setOptions("State", states);
    }

    private void selectAddressTypeTab() {
        // A null type resolves to an empty string. That value, or any other unknown one such as
        // "Warehouse", selects Home.
        switch (FallbackValue.of(consumerAddress.getAddressType(), "").resolve()) {
            case "Office":
                selectOfficeType();
                break;
            case "Other":
                selectOtherType();
                break;
            case "Home":
            default:
                selectHomeType();
                break;
        }
    }

    public void selectHomeType() {
        // The three tabs are exclusive; the addressType string, not the selection, is what
        // saveAddress stores.
        binding.c.setSelected(true);
        binding.h.setSelected(false);
        binding.i.setSelected(false);
        addressType = "Home";
    }

    public void selectOfficeType() {
        binding.c.setSelected(false);
        binding.h.setSelected(true);
        binding.i.setSelected(false);
        addressType = "Office";
    }

    public void selectOtherType() {
        binding.c.setSelected(false);
        binding.h.setSelected(false);
        binding.i.setSelected(true);
        addressType = "Other";
    }

    @Override
    public void onDone() {
        // The done button is shown only while the form reports it can proceed. This runs from the
        // form listener and after an entity type is picked.
        binding.a.setVisibility(dynamicForm.canProceed() ? View.VISIBLE : View.GONE);
    }

    private void saveAddress() {
        // Steps run in this order: type check, form validation, per-value check, state lookup,
        // then copying into the address. Any failure returns before the address is sent anywhere.
        hideKeyboard();
        if (TextUtils.isEmpty(addressType)) {
            showToastMessage(getString(2131951700), true);
        } else if (dynamicForm.validate()) {
            hideKeyboard();
            consumerAddress.setAddressType(addressType);
            final HashMap<String, Object> params = dynamicForm.collectValues();
            for (HashMap.Entry<String, Object> e : params.entrySet()) {
                // A single value rejected by IntentExtras.isInvalid stops the whole save.
                if (IntentExtras.isInvalid(e.getValue().toString(), this)) return;
            }
            // Flow 7 never looks up a state ID. Other flows look one up when the form has a State
            // key or the address already has a state.
            if (flow != 7 && (params.containsKey("State") || !TextUtils.isEmpty(consumerAddress.getState()))) {
                // Takes the form's State value, or the address's stored state when the form value
                // is null.
                final String stateName = FallbackValue.of(params.get("State"), consumerAddress.getState()).resolve().toString();
                int stateId = UserSession.getStateId(stateName);
                // An unknown state name gives -1, which shows a toast and stops the save.
                if (stateId == -1) {
                    showToastMessage(getString(AddressFieldUtils.getLabelResId("State")), true);
                    return;
                }
                params.put("StateID", stateId);
                consumerAddress.setStateId(stateId);
            }

            Logger.debug("Params : " + new Gson().toJson(params));
            // Every collected key, including the added StateID, is written into the address by
            // name, with null values written as "".
            for (String key : params.keySet()) {
                final String value = FallbackValue.of(params.get(key), "").resolve().toString();
                AddressFieldUtils.setAddressField(consumerAddress, key, value);
            }

            if (flow == 7) {
                // The address is sent together with the billing details
                consumerAddress.setEntitytype(binding.n.getText().toString());
                final HashMap<String, Object> addBillingParams = new HashMap<>();
                addBillingParams.put("ConsumerAddress", consumerAddress);
                new AddBillingDetailsUseCase(null, flow).execute(addBillingParams, this, new ApiRequest.ApiCallbackAdapter() {
                    @Override
                    public void onSuccess(String requestTag, AlrelioResponse<?> alrelioResponse, HashMap<String, Object> requestParams) {
                        // Success is reported through the presenter, the same path as a normal
                        // add.
                        presenter.handleAddSuccess();
                    }

                    @Override
                    public void onSuccessWithNullData(String requestTag, AlrelioResponse<?> alrelioResponse, HashMap<String, Object> requestParams) {
                        showToastMessage(getString(2131953840), true);
                    }
                });
            } else if (flow == 1 || flow == 10) {
                // Plan purchase flows continue to the order review
                if (purchaseDetails != null) {
                    // Stores the address on the plan details and as request params on
                    // purchaseDetails, which the review screen receives.
                    if (consumerAddress != null) {
                        mileLioDetails.setEligibleConsumerAddress(consumerAddress);
                        purchaseDetails.put("ConsumerAddress", SalesFieldUtilsKt.buildAddressParams(consumerAddress));
                    }
                    // Opens the review screen without finishing this one.
                    startActivity(ReviewPlanPurchaseActivity.createIntent(this, mileLioDetails, purchaseDetails));
                    overridePendingTransition(2130771997, 2130772034);
                }

            } else {
                // A stored address has an ID above 0 and is updated. A null ID counts as 0, so
                // that address is added as new.
                int consumerFavLocId = FallbackValue.of(consumerAddress.getConsumerFavouriteLocationID(), 0).resolve();
                if (consumerFavLocId > 0) presenter.updateAddress(consumerAddress);
                else presenter.addAddress(consumerAddress);
            }
        }
    }

    public void confirmDelete() {
        // deleteAddress runs only when the user confirms the dialog.
        DialogUtils.showConfirmDialog(bottomSheet, this,
                getString(2131953875),
                getString(2131954144),
                getString(2131952908),
                this::deleteAddress
        );
    }

    private void deleteAddress() {
        presenter.deleteAddress(consumerAddress);
    }


}
