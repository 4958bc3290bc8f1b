/*
 * Collects and checks a consumer's or REQ_RAISE_MMX customer's details, then saves them through
 * the injected presenter and moves on to the devices screen. onCreate reads intent extras into
 * fields, sets the toolbar title from them, and initView shows either the single name field or the
 * first name, last name, address, pincode and area fields, depending on the session flow. Every
 * edit reruns the validity checks to show or hide the submit button. In the MMX flow with no
 * customer, an edit can also clear the area or fetch areas for a six-digit pincode. Submit runs an
 * email compliance check before registering a customer or requesting an OTP, and presenter
 * callbacks such as showAreas, showOtpSent and showCustomerRegistered drive each next step.
 */
package com.alrelio.threesixty.raiseRequest.createnewconsumer;

import app.device.checks.ComplianceWarningUseCase;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;
import app.util.UserSession;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.viewholders.DownloadViewHolder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import app.ui.input.ActivityLauncher;

import com.bumptech.glide.RequestBuilder;
import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.consumer.userDevices.UserDevicesActivity;
import com.alrelio.threesixty.data.models.Area;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.data.models.Product;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.UserDevicesResponse;
import com.alrelio.threesixty.data.models.mmx.Customer;
import com.alrelio.threesixty.payment.paytm.OtpDialogFragment;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.token.appointment.AppointmentTypeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ActivityCreateNewConsumerBinding;
import app.binding.ImageCardLayout;

import logging.Logger;
import app.di6.ActivityComponent;
import app.di3.BaseActivity2;
import base.BaseView2;
import config.BuildFlags;
import app.features.AppFeature;
import app.consumer.ConsumerPresenter;
import app.consumer.ConsumerView;
import actions.RestrictionType;

import alrelio.base.sdk.util.GeneralUtilsKt;

public class CreateNewConsumerActivity
        extends BaseActivity2
        implements ConsumerView, View.OnClickListener, OtpDialogFragment.OtpActionListener {

    /**
     * Package-private so CreateNewConsumerMembersInjector can assign it. isFormValid reaches
     * presenter.isValidEmail through isEmailAcceptable, so the field is read as soon as initView
     * runs.
     */
    ConsumerPresenter presenter;

    private final ActivityLauncher<Intent, ActivityResult> activityLauncher = ActivityLauncher.create(this);

    /**
     * readIntentExtras takes the mobile number and the selected area from this customer, so the
     * area picker need not be opened before registering.
     */
    public static Intent createIntentWithCustomer(Context context, Customer customer) {
        Intent intent = new Intent(context, CreateNewConsumerActivity.class);
        intent.putExtra("Customer", customer);
        return IntentExtras.wrap(intent);
    }

    public static Intent createIntentWithMobileNumber(Context context, String mobileNumber) {
        Intent intent = new Intent(context, CreateNewConsumerActivity.class);
        intent.putExtra("MobileNumber", mobileNumber);
        return IntentExtras.wrap(intent);
    }

    /**
     * Unlike the *Valid checks, this one fails for a hidden or disabled field. As a result,
     * hasAnyFieldFilled counts an email only when it is visible, editable, non-blank and accepted
     * by the presenter.
     */
    private boolean isEmailValid() {
        return this.binding.emailField.getVisibility() == View.VISIBLE && this.binding.emailField.isEnabled() && !TextUtils.isEmpty(this.binding.emailField.getText().toString().trim()) && presenter.isValidEmail(this.binding.emailField.getText().toString());
    }

    /**
     * A hidden or disabled email field passes. A shown, editable one must be accepted by the
     * presenter and not blocked by IntentExtras.isBlocked. As a side effect, any non-empty text
     * resets the field's background every time the form is checked.
     */
    private boolean isEmailAcceptable() {
        if(!TextUtils.isEmpty(this.binding.emailField.getText())){
            this.binding.emailField.setBackground(ContextCompat.getDrawable(screenContext, 2131230998));
        }

        return this.binding.emailField.getVisibility() != View.VISIBLE || !this.binding.emailField.isEnabled() || (presenter.isValidEmail(this.binding.emailField.getText().toString()) && !IntentExtras.isBlocked(this.binding.emailField.getText().toString(), this));
    }

    private boolean isFirstNameFilled() {
        return this.binding.firstNameField.getVisibility() == View.VISIBLE && this.binding.firstNameField.isEnabled() && !TextUtils.isEmpty(this.binding.firstNameField.getText().toString().trim());
    }

    /**
     * Like the other *Valid checks, this passes for a hidden or disabled field. For example,
     * outside the MMX flow initView hides firstNameField, so this always returns true there.
     */
    private boolean isFirstNameValid() {
        return this.binding.firstNameField.getVisibility() != View.VISIBLE || !this.binding.firstNameField.isEnabled() || (!TextUtils.isEmpty(this.binding.firstNameField.getText().toString().trim()) && !IntentExtras.isBlocked(this.binding.firstNameField.getText().toString(), this));
    }

    private boolean isNameFilled() {
        return this.binding.nameField.getVisibility() == View.VISIBLE && this.binding.nameField.isEnabled() && !TextUtils.isEmpty(this.binding.nameField.getText().toString().trim());
    }

    private boolean isNameValid() {
        return this.binding.nameField.getVisibility() != View.VISIBLE || !this.binding.nameField.isEnabled() || (!TextUtils.isEmpty(this.binding.nameField.getText().toString().trim()) && !IntentExtras.isBlocked(this.binding.nameField.getText().toString(), this));
    }

    /**
     * A consumer takes precedence over a customer even when the consumer's address is empty. With
     * neither present the result is "".
     */
    private String getInitialAddress() {
        Consumer consumer = this.consumer;
        if (consumer != null) {
            return TextUtils.isEmpty(consumer.getAddress()) ? "" : this.consumer.getAddress();
        }
        Customer customer = this.customer;
        return (customer == null || TextUtils.isEmpty(customer.getAddress())) ? "" : this.customer.getAddress();
    }

    private String getInitialEmail() {
        Consumer consumer = this.consumer;
        if (consumer != null) {
            return TextUtils.isEmpty(consumer.getEmailId()) ? "" : this.consumer.getEmailId();
        }
        Customer customer = this.customer;
        return (customer == null || TextUtils.isEmpty(customer.getEmailId())) ? "" : this.customer.getEmailId();
    }

    private String getInitialPincode() {
        Consumer consumer = this.consumer;
        if (consumer != null) {
            return TextUtils.isEmpty(consumer.getZipcode()) ? "" : this.consumer.getZipcode();
        }
        Customer customer = this.customer;
        return customer != null ? TextUtils.isEmpty(customer.getPincode()) ? "" : this.customer.getPincode() : "'";
    }

    /**
     * Picks one title for an existing record and another for a new one. A consumer with a null ID
     * resolves to 0 and falls through to the customer check. A customer whose ID is "" or "0" gets
     * the second title.
     */
    private String getToolbarTitleText() {
        Consumer consumer = this.consumer;
        if (consumer != null && (FallbackValue.of(consumer.getConsumerID(), 0L).resolve().longValue()) > 0) {
            return getString(2131951950);
        }
        Customer customer = this.customer;
        return (customer == null || FallbackValue.of(customer.getCustomerId(), "").resolve().isEmpty() || FallbackValue.of(this.customer.getCustomerId(), "").resolve().equals("0")) ? getString(2131951986) : getString(2131951950);
    }

    /**
     * Decides in submitForm between saving and going straight on. The mobile number is not part of
     * the check, and a pincode counts only at exactly six characters.
     */
    private boolean hasAnyFieldFilled() {
        return isLastNameFilled() || isAddressFilled() || isFirstNameFilled() || isNameFilled() || isPincodeFilled() || isEmailValid();
    }

    /**
     * The order of assignments matters: a consumer's mobile overwrites the MobileNumber extra, and
     * a customer's overwrites both. Must run before getToolbarTitleText and initView in onCreate,
     * since both read these fields.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.attachExtras(intent, this);
        this.mobileNumber = intent.getStringExtra("MobileNumber");
        this.consumer = (Consumer) intent.getParcelableExtra("Consumer");
        this.customer = (Customer) intent.getParcelableExtra("Customer");
        this.consumerProducts = (UserDevicesResponse) intent.getParcelableExtra("ConsumerProducts");
        this.imei = intent.getStringExtra("Imei");
        this.product = (Product) intent.getParcelableExtra("Product");
        this.token = intent.getStringExtra("Token");
        // A missing TokenID extra becomes 0.
        this.tokenId = intent.getLongExtra("TokenID", 0L);
        Consumer consumer = this.consumer;
        if (consumer != null) {
            this.mobileNumber = consumer.getMobileNo();
        }
        if (this.customer != null) {
            this.mobileNumber = this.customer.getMobile();
            // Seeding selectedArea from the customer lets submitForm's null-area check pass
            // without the picker.
            this.selectedArea = new Area(this.customer.getArea(), this.customer.getAreaId(), this.customer.getCityName(), null, this.customer.getDistrict(), null, null, null, null, null);
        }
    }

    /**
     * InputFilter callback that returns source[start, end) with all whitespace dropped; dest and
     * its range are ignored. For example, typing or pasting "a b" inserts "ab". This is why
     * initView applies it only to the MMX first and last name fields.
     */
    private static CharSequence removeWhitespaceFilter(CharSequence source, int start, int end, Spanned unused1, int unused2, int unused3) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isWhitespace(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private void navigateToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so back cannot return to this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(IntentExtras.wrap(intent));
        overridePendingTransition(2130772034, 2130771999);
    }

    private static DownloadViewHolder<Area> toSelectableItem(ImageCardLayout view) {
        return new DownloadViewHolder<>(view, true);
    }

    /**
     * The cast relies on every holder in the area picker coming from toSelectableItem.
     */
    private static void setItemSelected(AbstractBetterViewHolder baseViewHolder, boolean selected) {
        ((DownloadViewHolder) baseViewHolder).setItemSelected(selected);
    }

    /**
     * position is unused. The same bottomSheetDialog also serves showProgress, hideProgress and
     * the other dialogs here.
     */
    private void onAreaSelected(int position, Object item) {
        selectArea((Area) item);
        this.bottomSheetDialog.dismiss();
    }

    /**
     * A skip is treated as verified: onOtpVerified(true) stores the flag and submits.
     */
    private void skipVerification() {
        onOtpVerified(true);
    }

    private void declineVerification() {
        // Reopens the OTP dialog with skippable false, so the user cannot take the skip path
        // again.
        showOtpDialog(false);
    }

    /**
     * Each field gets its own watcher instance. isFormValid runs twice per edit, once for the log
     * line and once for the button.
     */
    private TextWatcher createFieldWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logger.debug("areAllRequiredFieldsValid: " + isFormValid());
                CreateNewConsumerActivity.this.binding.submitButton.setVisibility(isFormValid() ? View.VISIBLE : View.GONE);
                // Area handling runs only when no customer was passed in, because initView fills
                // and disables the area field for a customer.
                if (UserSession.hasFlow("REQ_RAISE_MMX") && customer == null) {
                    // Example: deleting a digit from "123456" makes the pincode invalid while area
                    // "X" is still accepted, so the area text is cleared. That setText("")
                    // re-enters this watcher through areaField, but with the area now empty no
                    // second reset happens.
                    if (!isPincodeFieldValid() && isAreaValid()) {
                        resetAreas();
                    }
                    // Example: typing the sixth pincode digit while the area is empty and no areas
                    // are loaded calls fetchAreas with that pincode.
                    lookupAreasIfNeeded();
                }
            }
        };
    }

    private boolean isLastNameFilled() {
        return this.binding.lastNameField.getVisibility() == View.VISIBLE && this.binding.lastNameField.isEnabled() && !TextUtils.isEmpty(this.binding.lastNameField.getText().toString().trim());
    }

    private boolean isLastNameValid() {
        return this.binding.lastNameField.getVisibility() != View.VISIBLE || !this.binding.lastNameField.isEnabled() || (!TextUtils.isEmpty(this.binding.lastNameField.getText().toString().trim()) && !IntentExtras.isBlocked(this.binding.lastNameField.getText().toString(), this));
    }

    private boolean isAddressFilled() {
        return this.binding.addressField.getVisibility() == View.VISIBLE && this.binding.addressField.isEnabled() && !TextUtils.isEmpty(this.binding.addressField.getText().toString().trim());
    }

    private boolean isAddressValid() {
        return this.binding.addressField.getVisibility() != View.VISIBLE || !this.binding.addressField.isEnabled() || (!TextUtils.isEmpty(this.binding.addressField.getText().toString().trim()) && !IntentExtras.isBlocked(this.binding.addressField.getText().toString(), this));
    }

    private boolean isAreaValid() {
        return this.binding.areaField.getVisibility() != View.VISIBLE || !this.binding.areaField.isEnabled() || (!TextUtils.isEmpty(this.binding.areaField.getText().toString().trim()) && !IntentExtras.isBlocked(this.binding.areaField.getText().toString(), this));
    }

    private boolean isMobileValid() {
        // Only the trimmed length is checked: exactly 10 characters, with no digit check here.
        return this.binding.mobileField.getVisibility() != View.VISIBLE || !this.binding.mobileField.isEnabled() || this.binding.mobileField.getText().toString().trim().length() == 10;
    }

    private boolean isPincodeFieldValid() {
        // Exactly six characters after trimming. It is true for a hidden or disabled field, so
        // callers that need real input use isPincodeFilled.
        return this.binding.pincodeField.getVisibility() != View.VISIBLE || !this.binding.pincodeField.isEnabled() || this.binding.pincodeField.getText().toString().trim().length() == 6;
    }


    /**
     * A partial pincode such as "12345" counts as not filled.
     */
    private boolean isPincodeFilled() {
        return this.binding.pincodeField.getVisibility() == View.VISIBLE && this.binding.pincodeField.isEnabled() && this.binding.pincodeField.getText().toString().trim().length() == 6;
    }

    private boolean isFormValid() {
        // && short-circuits left to right, so isEmailAcceptable, with its background side effect,
        // runs only after the mobile, name, address and pincode checks pass.
        return isMobileValid() && isNameValid() && isFirstNameValid() && isLastNameValid() && isAddressValid() && isPincodeFieldValid() && isEmailAcceptable() && isAreaValid();
    }

    private void lookupAreasIfNeeded() {
        // A non-empty areaList blocks repeat fetches until resetAreas replaces it. Results arrive
        // through showAreas.
        if (isPincodeFieldValid() && !isAreaValid() && (this.areaList == null || this.areaList.isEmpty())) {
            this.presenter.fetchAreas(this.binding.pincodeField.getText().toString().trim());
        }
    }

    private void resetAreas() {
        // An empty list and null both count as "no areas" in lookupAreasIfNeeded, openAreaPicker
        // and onClick. areaPicker keeps its old list until showAreas rebuilds it.
        this.areaList = new ArrayList<>();
        this.binding.areaField.setText("");
    }

    private void selectArea(Area area) {
        // selectedArea is what registerCustomer receives. setText fires the area field's watcher,
        // which re-checks the form.
        this.selectedArea = area;
        this.binding.areaField.setText(area.getAreaName());
    }

    /**
     * If anything is filled, the MMX flow needs a selected area and no spaces in the trimmed first
     * or last name before registering. The other flow requests an OTP, answered through
     * showOtpSent. If nothing is filled, no save call is made and the screen moves on with the
     * customer or consumer passed in.
     */
    private void submitForm() {
        if (hasAnyFieldFilled()) {
            if (UserSession.hasFlow("REQ_RAISE_MMX")) {
                if (this.selectedArea == null) {
                    showToastMessage(getString(2131953423), true);
                    return;
                } else if (this.binding.firstNameField.getText().toString().trim().contains(" ") || this.binding.lastNameField.getText().toString().trim().contains(" ")) {
                    showToastMessage(getString(2131953845), true);
                    return;
                } else {
                    this.presenter.registerCustomer(this.customer, this.binding.mobileField.getText().toString().trim(), this.binding.firstNameField.getText().toString().trim(), this.binding.lastNameField.getText().toString().trim(), this.binding.emailField.getText().toString().trim(), this.binding.addressField.getText().toString().trim(), this.binding.pincodeField.getText().toString().trim(), this.selectedArea.getAreaName(), this.selectedArea.getAreaId());
                    return;
                }
            } else {
                this.presenter.requestOtp(this.binding.emailField.getText().toString().trim(), this.binding.mobileField.getText().toString().trim(), false);
                return;
            }
        } else if (UserSession.hasFlow("REQ_RAISE_MMX")) {
            showCustomerRegistered(this.customer);
        } else {
            showConsumerProfile(this.consumer);
        }
    }

    private void checkEmailAndSubmit() {
        // Raw map because the values mix a String name with either a Long ID or a String email.
        HashMap params = new HashMap<>();
        params.put("ComplianceName", RestrictionType.EMAIL_ISVALID_OR_ISBOUNCE.name());
        Consumer consumer2 = this.consumer;
        if (consumer2 != null && FallbackValue.of(consumer2.getEmailId(), "").resolve().equals(this.binding.emailField.getText().toString().trim())) {
            params.put("ConsumerID", this.consumer.getConsumerID());
        } else {
            params.put("EmailID", this.binding.emailField.getText().toString().trim());
        }
        if (!isEmailValid()) {
            this.binding.emailField.setBackground(ContextCompat.getDrawable(screenContext, 2131230997));
        }
        else {
            this.binding.emailField.setBackground(ContextCompat.getDrawable(screenContext, 2131230998));
        }
        new ComplianceWarningUseCase(null).execute(params, this, null, () -> submitForm());
    }

    private String mobileNumber;
    private Consumer consumer;
    private Customer customer;
    private String imei;
    private UserDevicesResponse consumerProducts;
    private Product product;
    private String token;
    private long tokenId;
    /**
     * Set in onCreate before readIntentExtras and initView; every field access here goes through
     * it.
     */
    private ActivityCreateNewConsumerBinding binding;
    /**
     * Null until showAreas runs; an empty list after resetAreas.
     */
    private List<Area> areaList;
    private BindingAdapter<Area, ImageCardLayout> areaPicker;
    /**
     * Comes from the customer in readIntentExtras or from the picker through selectArea.
     */
    private Area selectedArea;

    public static Intent createIntentForConsumer(Context context, Consumer consumer) {
        Intent intent = new Intent(context, CreateNewConsumerActivity.class);
        intent.putExtra("Consumer", consumer);
        return IntentExtras.wrap(intent);
    }

    /**
     * token and tokenId are later forwarded to UserDevicesActivity by showCustomerRegistered and
     * showConsumerProfile.
     */
    public static Intent createIntentForConsumerWithToken(Context context, Consumer consumer, String token, long tokenId) {
        Intent intent = createIntentForConsumer(context, consumer);
        intent.putExtra("Token", token);
        intent.putExtra("TokenID", tokenId);
        return IntentExtras.wrap(intent);
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getMvpView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitleColorRes(2131101110).setToolbarColorRes(2131101105).setNavigationBarColorRes(2131099678).setNavigationIcon(2131231181).build();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void showCustomerRegistered(Customer customer2) {
        // The stored customer is what submitForm reuses when nothing new is entered. This screen
        // finishes only when the ID is null, empty or "0"; otherwise it stays beneath the devices
        // screen.
        this.customer = customer2;
        startActivity(UserDevicesActivity.createIntentForCustomer(screenContext, customer2, token, tokenId));
        overridePendingTransition(2130771997, 2130772034);
        if (customer2.getCustomerId() == null || customer2.getCustomerId().isEmpty() || customer2.getCustomerId().equalsIgnoreCase("0")) {
            finish();
        }
    }

    @Override
    public void showVerificationSkipDialog() {
        // Passes skipVerification and declineVerification as the dialog's two actions.
        DialogUtils.showTwoButtonDialog(this.bottomSheetDialog, this, screenContext.getString(2131952108), screenContext.getString(2131953830), getString(2131952971), getString(2131951828), false, () -> skipVerification(), () -> declineVerification(), null);
    }

    @Override
    public void showAreas(List<Area> list) {
        // A null list becomes empty, and the picker is rebuilt over each delivered list.
        this.areaList = FallbackValue.of(list, new ArrayList()).resolve();
        createAreaPicker();
        // A pincode with exactly one area fills the area field without opening the picker.
        if (FallbackValue.of(this.areaList, new ArrayList()).resolve().size() == 1) {
            selectArea(this.areaList.get(0));
        }
    }

    @Override
    public void showOtpDialog(boolean skippable) {
        // Skipped when GeneralUtilsKt.notDead(this) is false. skippable is forwarded unchanged to
        // the fragment.
        if (GeneralUtilsKt.notDead(this)) {
            OtpDialogFragment.newInstance(getString(2131952205), getString(2131952206), false, "", 0, 9, skippable).show(getSupportFragmentManager(), OtpDialogFragment.class.getName());
        }
    }

    /**
     * Runs first in initView, so the prefill setText calls that follow already fire these
     * watchers. In the MMX flow with no customer, a prefilled six-digit pincode can therefore
     * start an area fetch.
     */
    public void registerFieldListeners() {
        this.binding.areaField.setOnClickListener(this);
        this.binding.submitButton.setOnClickListener(this);
        this.binding.mobileField.addTextChangedListener(createFieldWatcher());
        this.binding.nameField.addTextChangedListener(createFieldWatcher());
        this.binding.emailField.addTextChangedListener(createFieldWatcher());
        this.binding.firstNameField.addTextChangedListener(createFieldWatcher());
        this.binding.lastNameField.addTextChangedListener(createFieldWatcher());
        this.binding.addressField.addTextChangedListener(createFieldWatcher());
        this.binding.pincodeField.addTextChangedListener(createFieldWatcher());
        this.binding.areaField.addTextChangedListener(createFieldWatcher());
    }

    /**
     * Built over the current areaList, with row clicks routed to onAreaSelected.
     */
    private void createAreaPicker() {

        areaPicker = new AdapterBuilder<>(screenContext, Area.class,  2131558782,  CreateNewConsumerActivity::toSelectableItem).setSelectable(true).onItemSelected( CreateNewConsumerActivity::setItemSelected).setItems(areaList).setDismissOnSelect(true).onItemClick(this::onAreaSelected).build();
    }

    private void populateFields() {
        // The mobile field's input is capped at the session's mobile length, while isMobileValid
        // still requires exactly 10 characters.
        this.binding.mobileField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UserSession.getMobileLength())});
        String flagImageUrl = UserSession.getFlagImageUrl();
        if (!TextUtils.isEmpty(flagImageUrl)) {
            ((RequestBuilder) ((RequestBuilder) this.requestManager.load(flagImageUrl).error(2131231452)).placeholder(2131231314)).listener(AppUtils.createImagePaddingListener(this.binding.logoView, 0)).into(this.binding.logoView);
        }
        this.binding.countryCodeView.setText(UserSession.getPhoneCode());
    }

    void openAreaPicker() {
        // Repeats onClick's empty check, so the method is safe to call directly. The picker is
        // created lazily if showAreas has not built it yet.
        if (this.areaList == null || this.areaList.isEmpty()) {
            showToastMessage(getString(2131953096), true);
            return;
        }
        if (this.areaPicker == null) {
            createAreaPicker();
        }
        DialogUtils.showListDialog(this.bottomSheetDialog, this, getString(2131953423), "", this.areaPicker, null);
    }

    @Override
    public void hideProgress() {
        Dialog dialog = this.bottomSheetDialog;
        // Dismisses only a dialog that is showing on an activity that is not finishing;
        // showProgress mirrors this check.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            this.bottomSheetDialog.dismiss();
        }
    }

    public void initView() {
        registerFieldListeners();
        populateFields();
        // With the mobile row hidden, isMobileValid passes and submitted mobile text is empty.
        if (TextUtils.isEmpty(this.mobileNumber)) {
            this.binding.mobileContainer.setVisibility(View.GONE);
        }
        if (UserSession.hasFlow("REQ_RAISE_MMX")) {
            // The submit label changes when there is no customer or the customer has no products.
            if (this.customer == null || this.customer.getProductList() == null || this.customer.getProductList().isEmpty()) {
                this.binding.submitButton.setText(2131951676);
            }
            InputFilter removeWhitespaceFilter = (charSequence, i, i2, spanned, i3, i4) -> removeWhitespaceFilter(charSequence, i, i2, spanned, i3, i4);
            this.binding.firstNameField.setFilters(new InputFilter[]{removeWhitespaceFilter});
            this.binding.lastNameField.setFilters(new InputFilter[]{removeWhitespaceFilter});
            // A customer is saved by first and last name; the consumer's full name stays hidden.
            this.binding.nameField.setVisibility(View.GONE);
        } else {
            // A consumer is saved by name, mobile and email alone; the MMX customer's fields stay hidden.
            for (View mmxOnly : new View[]{binding.firstNameField, binding.lastNameField, binding.addressField, binding.pincodeField, binding.areaField}) {
                mmxOnly.setVisibility(View.GONE);
            }
        }
        this.binding.mobileField.setText(FallbackValue.of(this.mobileNumber, "").resolve().trim());
        this.binding.mobileField.refreshEnabled();

        String firstName = "";
        String lastName = "";
        if (consumer != null || customer != null) {
            binding.emailField.setText(getInitialEmail());
            binding.addressField.setText(getInitialAddress());
            binding.pincodeField.setText(getInitialPincode());
            if (consumer != null && consumer.getName() != null) {
                // Splits at the first space: "A B C" gives first name "A" and last name "B C".
                if (consumer.getName().contains(" ")) {
                    int index = consumer.getName().indexOf(' ');
                    firstName = consumer.getName().substring(0, index).trim();
                    lastName = consumer.getName().substring(index).trim();
                } else {
                    firstName = consumer.getName();
                }
            } else if (customer != null) {
                // Area and email are disabled here, so isAreaValid and isEmailAcceptable pass
                // regardless of their text.
                firstName = customer.getCustFirstName();
                lastName = customer.getCustLastName();
                binding.areaField.setText((CharSequence) FallbackValue.of(customer.getArea(), "").resolve());
                binding.areaField.setEnabled(false);
                binding.pincodeField.refreshEnabled();
                binding.addressField.refreshEnabled();
                binding.emailField.setEnabled(false);
            }
            binding.firstNameField.setText(firstName);
            binding.lastNameField.setText(lastName);
            binding.mobileField.refreshEnabled();
            binding.firstNameField.refreshEnabled();
            binding.lastNameField.refreshEnabled();
        }
        if (this.consumer != null) {
            this.binding.nameField.setText(!TextUtils.isEmpty(this.consumer.getName()) ? this.consumer.getName() : "");
        }
        // Set once more after all prefilling, so the button state reflects the final field
        // contents.
        this.binding.submitButton.setVisibility(!isFormValid() ? View.GONE : View.VISIBLE);

    }

    // Either asks for an OTP first or saves the consumer right away.
    @Override
    public void showOtpSent(boolean otpRequired, boolean otpOptionEnabled) {
        if (otpRequired) {
            // otpOptionEnabled decides whether the dialog offers a skip.
            showOtpDialog(otpOptionEnabled);
        } else {
            this.presenter.submitConsumer(this.consumer, this.binding.mobileField.getText().toString().trim(), this.binding.nameField.getText().toString().trim(), this.binding.emailField.getText().toString().trim(), this.binding.firstNameField.getText().toString().trim(), this.binding.lastNameField.getText().toString().trim(), this.binding.addressField.getText().toString().trim(), this.binding.pincodeField.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before readIntentExtras and initView run. The title is set after
        // the extras are read because it depends on consumer and customer.
        this.binding = (ActivityCreateNewConsumerBinding) inflateBinding(2131558458);
        readIntentExtras();
        systemBarInfoBuilder.setToolbarTitle(getToolbarTitleText());
        refreshSystemBars();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            // The presenter may be null if injection did not happen, hence the guard.
            this.presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onOtpVerified writes this flag and then leaves the screen. Clearing it on resume keeps
        // an earlier value from carrying into a new attempt here.
        if (Hawk.get("IsVerificationSkipped") != null) {
            Hawk.delete("IsVerificationSkipped");
        }
    }

    @Override
    public void showConsumerProfile(Consumer consumer2) {
        // Debug and test builds open either the appointment screen or the products screen with the
        // task cleared. Other builds post the inspection event and open the products screen on
        // top. Both paths finish, and a null consumer ID resolves to 0.
        if (BuildFlags.isDebug || BuildFlags.isTest) {
            if (UserSession.getFeatureList().contains(AppFeature.TOKEN_SYSTEM.getCode())) {
                Intent createIntent = AppointmentTypeActivity.createIntent(screenContext, consumer2);
                createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(createIntent);
                overridePendingTransition(2130772033, 2130772034);
            } else {
                Intent createIntentForProducts = UserDevicesActivity.createIntentForProducts(screenContext, FallbackValue.of(consumer2.getConsumerID(), Long.valueOf(0)).resolve(), this.consumerProducts, this.token, this.tokenId);
                createIntentForProducts.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(createIntentForProducts);
                overridePendingTransition(2130771997, 2130772034);
            }
            finish();
            return;
        }
        notifyInspectionComplete(consumer2);
        startActivity(UserDevicesActivity.createIntentForProducts(screenContext, FallbackValue.of(consumer2.getConsumerID(), Long.valueOf(0)).resolve().longValue(), this.consumerProducts, this.token, this.tokenId));
        overridePendingTransition(2130771997, 2130772034);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (BuildFlags.isDebug || BuildFlags.isTest) {
            // In debug and test builds, back asks for confirmation and then restarts at the splash
            // screen with the task cleared, instead of going back normally.
            DialogUtils.showDialog(this.bottomSheetDialog, this, getString(2131953874), getString(2131952514), getString(2131951828), "", false, () -> navigateToSplash(), null, null);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton /*2131362032*/:
                // Submit always goes through the email compliance check first.
                checkEmailAndSubmit();
                return;
            case R.id.areaField /*2131362276*/:
                List<Area> list = this.areaList;
                if (list == null || list.isEmpty()) {
                    showToastMessage(getString(2131953096), true);
                    return;
                } else {
                    openAreaPicker();
                    return;
                }
            default:
                return;
        }
    }

    private void notifyInspectionComplete(Consumer consumer2) {
        // Posts the consumer under "deviceInspectionComplete" for RxBus2 subscribers.
        RxBus2.post("deviceInspectionComplete", consumer2);
    }

    @Override
    public void showProgress() {
        Dialog dialog = this.bottomSheetDialog;
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            this.bottomSheetDialog.show();
        }
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void onOtpEntered(String otp, String mobile, String retryType, int retryCount) {
        // The callback's mobile and retry arguments are ignored; the email and mobile come from
        // the fields.
        presenter.verifyOtp(binding.emailField.getText().toString().trim(), binding.mobileField.getText().toString().trim(), otp);

    }

    @Override
    public void onProfileSaveFailed() {
        // Closes any progress dialog before showing the error toast.
        hideProgress();
        showToastMessage(getString(2131952218), true);


    }

    @Override
    public void onOtpResendRequested(String mobile, boolean isRegistered, int otpLength) {
        // Same request as submitForm's, but with true marking it as a resend.
        presenter.requestOtp(binding.emailField.getText().toString().trim(), binding.mobileField.getText().toString().trim(), true);

    }

    @Override
    public void onOtpVerified(boolean consumerVerified) {
        // Stores the callback's value under the key that onResume clears. The skip path passes
        // true here.
        Hawk.put("IsVerificationSkipped", Boolean.valueOf(consumerVerified));
        this.presenter.submitConsumer(this.consumer, this.binding.mobileField.getText().toString().trim(), this.binding.nameField.getText().toString().trim(), this.binding.emailField.getText().toString().trim(), this.binding.firstNameField.getText().toString().trim(), this.binding.lastNameField.getText().toString().trim(), this.binding.addressField.getText().toString().trim(), this.binding.pincodeField.getText().toString().trim());
    }
}
