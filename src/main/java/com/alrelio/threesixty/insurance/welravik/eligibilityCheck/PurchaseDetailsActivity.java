/*
 * Collects customer, product, tax and plan details for a plan sale and runs them through a chain
 * of server checks before moving on to contact info or order review. On create it reads
 * MileLioDetails from the intent and fetches the purchase config. It may then run a renewal
 * lookup, fetch payment params, and build up to four form sections from the merged required
 * fields. Submitting copies each section into formValues, may check the serial, pre-validates the
 * customer, checks identity number, activation code and GST, then requests plan eligibility. Each
 * network step continues the chain from its success callback, and salesDetails carries results
 * (plan details, billing address, payment params) between steps and on to the next screen.
 */
package com.alrelio.threesixty.insurance.welravik.eligibilityCheck;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.di3.BaseActivity2;
import app.billing.GstBillingAddressRequest;
import app.billing.PaymentParamsRequest;
import app.billing.PlanConsumerRequest;
import app.billing.PreValidateRequest;
import app.billing.PurchaseConfigRequest;
import app.billing.RenewalConsumerRequest;
import app.billing.SerialNumberValidationUseCase;
import app.binding.ImageCardLayout;
import app.binding.ActivityCheckEligibilityBinding;
import app.di6.ActivityComponent;
import app.features.AppFeature;
import app.form.FormActionListener;
import app.form.FormField;
import app.form.FormFieldFactory;
import base.BaseView2;
import app.ui.input.ActivityLauncher;
import app.sales.SalesFieldUtilsKt;
import app.util.ApiRequest;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.LegalConsentKt;
import app.util.UserSession;
import app.viewholders.DownloadViewHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.consumer.address.searchArea.SearchAreaActivity;
import com.alrelio.threesixty.data.models.Attributes;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.PlanConsumerDetails;
import com.alrelio.threesixty.data.models.PlanPurchaseConfig;
import com.alrelio.threesixty.data.models.RenewalCustomerDetails;
import com.alrelio.threesixty.data.models.RequiredFields;
import com.alrelio.threesixty.data.models.RequiredPaymentParams;
import com.alrelio.threesixty.data.models.SoldPlan;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.contactInfo.ContactInfoActivity;
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PurchaseDetailsActivity extends BaseActivity2
        implements FormActionListener, View.OnClickListener {


    /**
     * Inflated in onCreate before anything else runs, because initView reaches bindClickListeners,
     * which reads it.
     */
    private ActivityCheckEligibilityBinding binding;
    /**
     * Set only by the entity picker; validateGst requires it whenever a GST number is entered and
     * copies it into formValues as EntityType.
     */
    private String entityType;
    /**
     * Built form sections keyed by the labels passed to addDetailSection ("Customer Details",
     * "Product Details", "Tax Details", "Plan Details"); loadStates and populateSections look
     * sections up by these same strings. Stays null until payment params arrive, and
     * populateSections replaces the whole map each time it runs.
     */
    private HashMap<String, FormField> detailSections;
    /**
     * Shared carrier read from the intent; the network steps write their results onto it, and it
     * is passed on to the contact, address and review screens.
     */
    private MileLioDetails salesDetails;
    /**
     * Accumulates the values of every section on submit, plus renewal prefill and EntityType. It
     * is sent as-is to the GST billing address lookup, and proceedToReview replaces it with a copy
     * whose keys are renamed.
     */
    private HashMap<String, Object> formValues = new HashMap<>();
    /**
     * Created lazily on the first tap of the entity type input and reused after that.
     */
    private BindingAdapter<String, ImageCardLayout> entityPicker;
    /**
     * Assigned in applyPurchaseConfig from the merged purchase config. loadStates appends the
     * payment fields to it before the sections are built from it.
     */
    private ArrayList<RequiredFields> requiredFields ;
    /**
     * Created when the activity is constructed; registerResultLauncher points its results at
     * onContactResult, so the ContactInfoActivity result resumes the flow here.
     */
    private final ActivityLauncher<Intent, ActivityResult> activityLauncher =
            ActivityLauncher.create(this);

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(
                getString(2131953241))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setNavigationIcon(2131231181)
                .build();

    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onDone() {
        if (detailSections != null && !detailSections.isEmpty()) {
            boolean isValid = true;
            for (FormField field : detailSections.values()) {
                if (isValid)
                    isValid = field.canProceed();
            }
            binding.submitButton.setEnabled(isValid);
        }
    }

    /**
     * Runs from readIntentAndInit only when salesDetails was found. fetchPurchaseConfig starts the
     * asynchronous chain that ends in the form being built.
     */
    public void initView() {
        bindClickListeners();
        trackEligibilityCheck(salesDetails);
        fetchPurchaseConfig();
    }

    @Override
    public void onBackPressed() {
        // The exit transition is applied after super so it replaces the default animation of the
        // closing activity.
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the entity type input and submit button are registered in bindClickListeners, so
        // only these two ids arrive here.
        switch (v.getId()) {
            case R.id.entityTypeInput:
                showEntityPicker();
                break;
            case R.id.submitButton:
                onSubmitClicked();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = (ActivityCheckEligibilityBinding) inflateBinding(2131558449);
        // Must follow the binding inflation, since initView reads the binding through
        // bindClickListeners.
        readIntentAndInit();
        // Runs even when readIntentAndInit has already called finish.
        registerResultLauncher();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // checkEligibility only sets planDetails when the response carries them. Clearing them on
        // each resume keeps a value from an earlier round from reaching the review screen after a
        // later check returns none.
        if(salesDetails != null) {
            salesDetails.setPlanDetails(null); // if salesDetails is not null then assign null to planDetails.
        }
    }

    /**
     * Builds a non-searchable list that closes on selection and reports the chosen item to
     * onEntityTypeSelected. It also stores the adapter in entityPicker, so the returned value and
     * the field are the same object.
     */
    private BindingAdapter<String, ImageCardLayout> createEntityPicker(final List<String> types) {
        entityPicker = new AdapterBuilder<>(
                screenContext,
                null,
                2131558782,
                PurchaseDetailsActivity::toPickerOption)
                .setSearchable(false)
                .setDismissOnSelect(true)
                .setOnItemSelected(this::onEntityTypeSelected)
                .setItems(types)
                .build();
        return entityPicker;
    }

    private static DownloadViewHolder toPickerOption(final ImageCardLayout binding) {
        return new DownloadViewHolder<>(binding, false);
    }


    /**
     * Closes the bottom sheet, records the chosen type and shows it in the input. It re-runs
     * onDone so the submit button reflects the change.
     */
    private void onEntityTypeSelected(final int unused, final Object object) {

        bottomSheetDialog.dismiss();
        entityType = object.toString();
        this.binding.entityTypeInput.setText(object.toString());
        onDone();
    }

    /**
     * Final step before leaving this screen. It starts from buildSalesParams, merges the form
     * values under the request's key names, and adds tax details, product documents, state code
     * and the consumer address. A state code the payment params cannot resolve stops here with a
     * toast and no navigation.
     */
    private void proceedToReview() {

        HashMap<String, Object> planParams = SalesFieldUtilsKt.buildSalesParams(salesDetails, screenContext,
                appPreferences);
        // Move the form values to the keys the purchase request expects
        formValues = SalesFieldUtilsKt.renameParamKey(formValues,
                RequiredFields.RequiredFieldConstants.imeiOrSerial.name(), "SerialNo",
                true);

        formValues = SalesFieldUtilsKt.renameParamKey(formValues,
                RequiredFields.RequiredFieldConstants.ProductUniqueID.name(), "SerialNo",
                false);

        formValues = SalesFieldUtilsKt.renameParamKey(formValues,
                RequiredFields.RequiredFieldConstants.DateOfPurchase.name(), "DeviceDateOfPurchase",
                true);
        formValues = SalesFieldUtilsKt.renameParamKey(formValues,
                RequiredFields.RequiredFieldConstants.PurchaseDate.name(), "DeviceDateOfPurchase",
                true);

        // Empty contact values are dropped so the plan params carry no blank EmailID or MobileNo.
        if (formValues.containsKey("EmailID")
                && TextUtils.isEmpty((String) formValues.get("EmailID")))
            formValues.remove("EmailID");

        if (formValues.containsKey("MobileNo")
                && TextUtils.isEmpty((String) formValues.get("MobileNo")))
            formValues.remove("MobileNo");

        // Form values override same-named keys from buildSalesParams; the purchase date is then
        // overwritten with its formatted form.
        planParams.putAll(formValues);
        if (formValues.containsKey("DeviceDateOfPurchase")) {
            // The raw value, with "" as the FallbackValue default, is reformatted into the
            // yyyy-MM-dd'T'HH:mm:ss.SSSZ pattern before it is sent.
            planParams.put("DeviceDateOfPurchase", DateUtils.formatDate(
                    FallbackValue.of(formValues.get("DeviceDateOfPurchase"), "").resolve().toString(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", screenContext));
        }

        // Add the tax details of the billing address
        if (salesDetails.getBillingConsumerAddress() != null)
            planParams.put("TaxDetails", salesDetails.getBillingConsumerAddress().getTaxDetailsFirstObjectList());

        // add product document
        planParams.put("ProductDocuments", SalesFieldUtilsKt.collectProductDocuments(formValues, salesDetails));
        // Add state code
        if (salesDetails.getRequiredPaymentParams() != null &&
                planParams.containsKey(RequiredFields.RequiredFieldConstants.StateCode.name())) {
            // Looks up the numeric code for the chosen state name in the payment params that
            // loadStates stored. For example, a name missing from the list yields -1 and the flow
            // stops; any other value replaces the form's value under StateCode.
            int code = salesDetails.getRequiredPaymentParams()
                    .getStateCode(FallbackValue.of(formValues.get("StateCode"), "")
                            .resolve().toString());
            if (code == -1) {
                alrelioToast(getString(
                        RequiredFields.RequiredFieldConstants.StateCode.getErrorMsg()),
                        Toast.LENGTH_SHORT,
                        true);
                return;
            } else {
                planParams.put("StateCode", code);
            }
        }
        // The address search screen is used only when no eligible address is known yet, a consumer
        // address field is required, and there is no sold plan. planParams are handed over so that
        // screen can carry them on. The flow defaults to 1 when salesDetails has none.
        if (salesDetails.getEligibleConsumerAddress() == null
                && SalesFieldUtilsKt.hasConsumerAddressField(requiredFields)
                && salesDetails.getSoldPlan() == null) {
            startActivity(SearchAreaActivity.createIntentWithDetails(screenContext,
                    FallbackValue.of(salesDetails.getFlow(), 1).resolve().intValue(),
                    false,
                    salesDetails,
                    planParams,
                    true));
        } else {
            final ConsumerAddress address = salesDetails.getEligibleConsumerAddress();
            // When an address is already known, it goes into the params directly and the review
            // screen opens without the search step.
            if (address != null) {
                planParams.put("ConsumerAddress",
                        SalesFieldUtilsKt.buildAddressParams(address));
            }
            startActivity(ReviewPlanPurchaseActivity.
                    createIntent(this, salesDetails, planParams));
        }
        // Applied after either startActivity so the same transition is used for both destinations.
        overridePendingTransition(2130771997, 2130772034);
    }
    /**
     * Offers the full field list to each of the four sections; addDetailSection keeps only the
     * fields whose details type matches the label.
     */
    private void showSections(final ArrayList<DeviceDetailField> deviceDetailFields) {
        addDetailSection("Customer Details", deviceDetailFields,
                binding.customerDetailsContainer, binding.customerDetailsSection);
        addDetailSection("Product Details", deviceDetailFields,
                binding.productDetailsContainer, binding.productDetailsSection);
        addDetailSection("Tax Details", deviceDetailFields,
                binding.taxDetailsContainer, binding.taxDetailsSection);
        addDetailSection("Plan Details", deviceDetailFields,
                binding.planDetailsContainer, binding.planDetailsSection);
    }

    /**
     * Builds one section from the fields of the given details type. A non-empty match shows the
     * section, attaches a FormField to the container and registers it in detailSections under
     * filterType; no match hides the section. For the Tax Details section, the GST info view is
     * shown only when the user's feature list holds the GST plan sales code.
     */
    private void addDetailSection(final String filterType,
                                  final ArrayList<DeviceDetailField> deviceDetailFields,
                                  final LinearLayout fieldContainer,
                                  final LinearLayout sectionContainer) {
        final ArrayList<DeviceDetailField> list = SalesFieldUtilsKt.filterFieldsByDetailsType(filterType,
                deviceDetailFields);
        if (list != null && !list.isEmpty()) {
            sectionContainer.setVisibility(View.VISIBLE);
            final FormField formField = FormFieldFactory.
                    buildFields(this, list, this,
                            true, true,
                            false, 1);
            formField.attachTo(fieldContainer);
            detailSections.put(filterType, formField);
            if(filterType.equals("Tax Details")){
                binding.gstInfoView.setVisibility(UserSession.getFeatureList().
                        contains(AppFeature.GST_PLAN_SALES.getCode()) ? View.VISIBLE: View.GONE);
            }
        } else {
            sectionContainer.setVisibility(View.GONE);
        }
    }

    private void onContactResult(ActivityResult result) {
        // Only RESULT_OK continues to review; any other result leaves the user on this screen with
        // the form as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            proceedToReview();
        }
    }

    private void registerResultLauncher() {
        activityLauncher.setCallback(this::onContactResult);
    }

    private void showEntityPicker() {
        // The two entity types are fixed and built only once.
        if (entityPicker == null)
            entityPicker = createEntityPicker(Arrays.asList("Individual",
                    "Company"));

        DialogUtils.showListDialog(bottomSheetDialog, this, getString(2131952212),
                "", entityPicker, null);
    }

    /**
     * Puts the details under the "mileLioDetails" key that readIntentAndInit reads back;
     * IntentExtras.attachExtras pairs with IntentExtras.readExtras there.
     */
    public static Intent buildStartIntent(final Context context,
                                          final MileLioDetails mileLioDetails) {
        final Intent intent = new Intent(context, PurchaseDetailsActivity.class);
        intent.putExtra("mileLioDetails", mileLioDetails);
        return IntentExtras.attachExtras(intent);
    }

    /**
     * finish() does not return, so the method returns after it when salesDetails is null. Code
     * reached from initView reads salesDetails.
     */
    private void readIntentAndInit() {
        final Intent intent = getIntent();
        IntentExtras.readExtras(intent, this);

        salesDetails = intent.getParcelableExtra("mileLioDetails");

        if (salesDetails == null) {
            finish();
            return;
        }
        initView();
    }

    /**
     * Picks the product identifier in priority order: the validated product's ProductUniqueID,
     * then its serial number, then the form's imeiOrSerial, then the form's ProductUniqueID.
     * Returns null when all four are empty. For example, a validated product with only a serial
     * returns that serial, even if the form holds a different imeiOrSerial.
     */
    private String getProductUniqueId() {
        if (salesDetails.getValidatedProduct() != null
                && !TextUtils.isEmpty(salesDetails.getValidatedProduct().getProductUniqueID())) {
            return salesDetails.getValidatedProduct().getProductUniqueID();
        } else if (salesDetails.getValidatedProduct() != null
                && !TextUtils.isEmpty(salesDetails.getValidatedProduct().getSerialNumber())) {
            return salesDetails.getValidatedProduct().getSerialNumber();
        } else if (formValues.containsKey(RequiredFields.RequiredFieldConstants.imeiOrSerial.name())
                && !TextUtils.isEmpty(
                        (String) formValues.get(RequiredFields.RequiredFieldConstants.imeiOrSerial.name()))) {
            return (String) formValues.get(RequiredFields.RequiredFieldConstants.imeiOrSerial.name());
        } else if (formValues.containsKey(RequiredFields.RequiredFieldConstants.ProductUniqueID.name())
                && !TextUtils.isEmpty(
                        (String) formValues.get(RequiredFields.RequiredFieldConstants.ProductUniqueID.name()))) {
            return (String) formValues.get(RequiredFields.RequiredFieldConstants.ProductUniqueID.name());
        }
        return null;
    }
    /**
     * When a payment declaration is configured, opens ContactInfoActivity through
     * activityLauncher, and a RESULT_OK comes back through onContactResult to proceedToReview.
     * Otherwise it goes straight to review.
     */
    private void proceedToContactInfo() {


        if (LegalConsentKt.hasPaymentDeclaration() && LegalConsentKt.findPaymentDeclarationConfig() != null) {
            ArrayList<Attributes> attributes = new ArrayList<>();
            // Attributes carry the product id, the first name as Username, and the email. Missing
            // form values become empty strings.
            attributes.add(new Attributes("imeiOrSerial", getProductUniqueId()));
            attributes.add(new Attributes("Username",
                    FallbackValue.of(formValues.get(RequiredFields.RequiredFieldConstants.FirstName.name()), "").resolve()
                            .toString()));
            final String emailId =
                    FallbackValue.of(formValues.get(RequiredFields.RequiredFieldConstants.EmailID.name()), "").resolve()
                            .toString();
            attributes.add(new Attributes("EmailID",
                    emailId));
            activityLauncher.launch(ContactInfoActivity.createIntentWithDetails(screenContext,
                    LegalConsentKt.findPaymentDeclarationConfig(),
                    salesDetails,
                    FallbackValue.of(formValues.get("MobileNo"), "").resolve().toString(),
                    emailId,
                    attributes));
            overridePendingTransition(2130771997, 2130772034);
        } else {
            proceedToReview();
        }
    }

    /**
     * Returns true to continue validateForm. With a non-empty GST number, it passes only when an
     * entity type is chosen and the stored billing address already matches that number. If the
     * entity type is set but the address does not match, it starts fetchGstBillingAddress, which
     * resumes the chain at checkEligibility on success, and returns false. With no entity type it
     * shows a toast and returns false. With no GST number, it clears the billing address and
     * passes.
     */
    private boolean validateGst() {
        if (formValues.containsKey(RequiredFields.RequiredFieldConstants.GSTNumber.name())) {
            final String gstNum =
                    (String) formValues.get(RequiredFields.RequiredFieldConstants.GSTNumber.name());
            if (!TextUtils.isEmpty(gstNum)) {
                if (!TextUtils.isEmpty(entityType)) {
                    formValues.put("EntityType", entityType);
                    if (salesDetails.getBillingConsumerAddress() != null
                        && salesDetails.getBillingConsumerAddress().isGSTNumberEqual(gstNum)) {
                        return true;
                    }
                    // Asynchronous; the false returned below stops validateForm so
                    // checkEligibility is not run twice.
                    fetchGstBillingAddress();
                } else
                    alrelioToast(getString(2131953171), Toast.LENGTH_SHORT,
                        true);
            return false;
        }
        }
        // Reached only when the GST key is absent or its value is empty; dropping the address
        // keeps its tax details out of proceedToReview.
        salesDetails.setBillingConsumerAddress(null);
        return true;
    }


    /**
     * Applies only when the form has an identity number field. An empty value, or one
     * isValidIdentityNumber rejects, shows a toast and blocks the flow.
     */
    private boolean validateIdentityNumber() {
        if(formValues.containsKey((RequiredFields.RequiredFieldConstants.IdentityNumber.name()))){
            String checkValue = FallbackValue.of(formValues.get(RequiredFields.RequiredFieldConstants.IdentityNumber.name()), "").resolve().toString();
            if(TextUtils.isEmpty(checkValue)
                    || !SalesFieldUtilsKt.isValidIdentityNumber(checkValue)){
                AppUtils.showToast(screenContext,  getString(2131952574), Toast.LENGTH_SHORT, true);
                return false;
            }
        }
        return true;
    }

    /**
     * Applies only when the form has an activation code field. The code must match a sold plan on
     * salesDetails whose status is exactly 0. A matching plan with any other status, or with a
     * null status, gets one toast, and no match gets a different one; both block the flow.
     */
    private boolean validateActivationCode() {
        if(formValues.containsKey((RequiredFields.RequiredFieldConstants.ActivationCode.name()))){
            String checkValue = FallbackValue.of(formValues.get(
                    RequiredFields.RequiredFieldConstants.ActivationCode.name()), "").resolve().toString();
            SoldPlan soldPlan = this.salesDetails.findSoldPlanByActivationCode(checkValue);
            if(soldPlan != null){
                if(soldPlan.getStatus() != null && soldPlan.getStatus() == 0){
                    return true;
                }
                alrelioToast(getString(2131951669), Toast.LENGTH_SHORT,true);
            }else {
                alrelioToast(getString(2131952204), Toast.LENGTH_SHORT, true);
            }
            return false;
        }
        return true;
    }
    /**
     * Stops at the first section whose validate fails. Sections checked earlier have already added
     * their values to formValues, and HashMap gives no fixed order among sections.
     */
    private void onSubmitClicked() {
        if (detailSections != null && !detailSections.isEmpty()) {
            for (final FormField section : detailSections.values()) {
                if (!section.validate()) {
                    return;
                }
                HashMap<String, Object> map = section.collectValues();
                formValues.putAll(map);
            }
        }

        // The serial check dialog is shown only when the merged required fields ask for external
        // validation of ProductUniqueID and the form actually has that key; otherwise the flow
        // goes straight to pre-validation.
        if(this.requiredFields != null && Boolean.TRUE.equals(
                SalesFieldUtilsKt.getProductUniqueIdExternalValidation(requiredFields))
                && formValues.containsKey("ProductUniqueID")){
            showSerialDialog();
        }else {
            saveCustomerDetails();
        }
    }

    /**
     * The lambda passed last is the dialog's confirm callback; it continues to
     * onSerialDialogConfirmed.
     */
    private void showSerialDialog() {
        DialogUtils.showConfirmDialog(bottomSheetDialog, this,
                0,
                getString(2131952108), "",
                getString(2131951945),
                getString(2131951956),
                true, () -> onSerialDialogConfirmed());
    }

    private void onSerialDialogConfirmed(){
        String serial =  FallbackValue.of(formValues.get("ProductUniqueID"), "").resolve().toString();
        // An empty serial skips the server check and goes straight to pre-validation.
        if(!TextUtils.isEmpty(serial)) {
            checkSerialValidity(serial);
        }else
            saveCustomerDetails();
    }


    /**
     * Sends only the non-empty name, email and mobile, under the lower-camel keys the
     * pre-validation request uses. Only the two success callbacks are overridden, and both
     * continue to validateForm.
     */
    private void saveCustomerDetails() {


        HashMap<String, Object> params = new HashMap<>();
        if (formValues.containsKey("FirstName")
                && !TextUtils.isEmpty(String.valueOf(formValues.get("FirstName")))) {
            params.put("name", formValues.get("FirstName"));
        }
        if (formValues.containsKey("EmailID")
                && !TextUtils.isEmpty(String.valueOf(formValues.get("EmailID")))) {
            params.put("emailID", formValues.get("EmailID"));
        }

        if (formValues.containsKey("MobileNo")
                && !TextUtils.isEmpty(String.valueOf(formValues.get("MobileNo")))) {
            params.put("mobileNo", formValues.get("MobileNo"));
        }

        final PreValidateRequest preValidateRequest = new PreValidateRequest(null);
        preValidateRequest.execute(params, this, new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccess(String url, AlrelioResponse<?> response, HashMap<String, Object> responseData) {
                validateForm();
            }

            @Override
            public void onSuccessWithNullData(String url, AlrelioResponse<?> response, HashMap<String, Object> responseData) {
                validateForm();
            }
        });

    }

    /**
     * Sends one analytics event with the plan name, whether the plan requires a device video
     * ("needed" or "not_needed"), and the brand name. Each is added only when the plan or brand is
     * present.
     */
    private void trackEligibilityCheck(final MileLioDetails salesDetails) {
        final HashMap<String, Object> data = new HashMap<>();
        if (salesDetails.getSelectedPlan() != null) {
            Plan selectedPlan = salesDetails.getSelectedPlan();
            data.put("plan_name", FallbackValue.of(selectedPlan.getPlanName(), "").resolve());
            data.put("video_verification_required",
                    SalesFieldUtilsKt.requiresDeviceVideo(selectedPlan) ? "needed" : "not_needed");
        }
        if (salesDetails.getBrand() != null)
            data.put("brand", FallbackValue.of(salesDetails.getBrand().getBrandName(), "").resolve());
        analyticsManager.track("plan_sales_eligibility_check", data);
    }

    /**
     * Merges the config's required fields into requiredFields; a null config passes null to the
     * merge. When a renewal plan code or offer id is present, loadStates runs only after the
     * renewal consumer request completes, so the form is built after that request finishes.
     */
    private void applyPurchaseConfig(PlanPurchaseConfig planPurchaseConfig) {
        requiredFields = SalesFieldUtilsKt.mergeRequiredFields(
                salesDetails,
                planPurchaseConfig == null ? null : (ArrayList<RequiredFields>) planPurchaseConfig.getRequiredFieldsForPurchase());
        if (salesDetails.getRenewalPlanCode() != null || salesDetails.getRenewalOfferId() != null) {
            RenewalConsumerRequest renewalConsumerRequest = new RenewalConsumerRequest(null, salesDetails);
            renewalConsumerRequest.runWithCompletion(new HashMap<>(),
                    this, null, () -> loadStates());
        } else {
            loadStates();
        }
    }

    /**
     * With a product id, asks the server for plan eligibility, sending the non-empty mobile and
     * email alongside it. Without one, it skips the request and goes straight to contact info.
     */
    private void checkEligibility() {
        final String productUniqueId = getProductUniqueId();
        if (!TextUtils.isEmpty(productUniqueId)) {
            HashMap<String, Object> request = new HashMap<>();
            if (formValues.containsKey("MobileNo")
                    && !TextUtils.isEmpty(String.valueOf(formValues.get("MobileNo")))) {
                request.put("MobileNo", formValues.get("MobileNo"));
            }
            if (formValues.containsKey("EmailID")
                    && !TextUtils.isEmpty(String.valueOf(formValues.get("EmailID")))) {
                request.put("EmailID", formValues.get("EmailID"));
            }
            request.put("ProductUniqueID", productUniqueId);

            PlanConsumerRequest planRequest = new PlanConsumerRequest(null,salesDetails);
            planRequest.execute(request, this, new ApiRequest.ApiCallbackAdapter() {

                @Override
                public void onFailure(String url, AlrelioResponse<?> response, HashMap<String, Object> responseData) {
                    super.onFailure(url, response, responseData);
                    // The server's own message is shown in the dialog.
                    DialogUtils.showConfirmDialog(bottomSheetDialog, PurchaseDetailsActivity.this,
                            0,
                            getString(2131952108), "",
                            response.getMsg(),
                            getString(2131952971),
                            false, null);
                }

                @Override
                public void onSuccess(String url,
                                      AlrelioResponse<?> response,
                                      HashMap<String, Object> data) {
                    // Plan details are stored only when the response carries them; onResume clears
                    // them again before the next round.
                    if(response != null) {
                        final PlanConsumerDetails planConsumerDetails = (PlanConsumerDetails) response.getData();
                        if (planConsumerDetails != null
                                && planConsumerDetails.getPlanDetails() != null)
                            salesDetails.setPlanDetails(planConsumerDetails.getPlanDetails());
                    }
                    proceedToContactInfo();
                }

                @Override
                public void onSuccessWithNullData(String url, AlrelioResponse<?> response, HashMap<String, Object> responseData) {

                }
            });
            return;

        }
        proceedToContactInfo();
    }

    /**
     * Both success callbacks pass the response data on, so applyPurchaseConfig receives null when
     * the data is empty.
     */
    private void fetchPurchaseConfig() {
        PurchaseConfigRequest configPurchase = new PurchaseConfigRequest(null, salesDetails);
        configPurchase.execute(new HashMap<>(), this, new ApiRequest.ApiCallbackAdapter() {

            @Override
            public void onSuccess(String url, AlrelioResponse<?> response, HashMap<String, Object> responseData) {
                applyPurchaseConfig((PlanPurchaseConfig) response.getData());
            }

            @Override
            public void onSuccessWithNullData(String url, AlrelioResponse<?> response, HashMap<String, Object> responseData) {
                applyPurchaseConfig((PlanPurchaseConfig) response.getData());
            }
        });
    }


    /**
     * Sends the whole formValues map, which by now includes EntityType and the GST number. A
     * returned address is stored on salesDetails and the flow resumes directly at
     * checkEligibility. Because the stored address then matches, a later submit with the same
     * number skips this lookup. Any other outcome shows the same toast.
     */
    private void fetchGstBillingAddress() {
        GstBillingAddressRequest gstAddressRequest = new GstBillingAddressRequest(null);
        gstAddressRequest.execute(formValues, PurchaseDetailsActivity.this, new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccess(String url,
                                  AlrelioResponse<?> response,
                                  HashMap<String, Object> responseData) {
                if (responseData != null && responseData.containsKey("GSTBillingAddress")) {
                    final ConsumerAddress billingConsumerAddress =
                            (ConsumerAddress) responseData.get("GSTBillingAddress");
                    if(billingConsumerAddress != null){
                        salesDetails.setBillingConsumerAddress(billingConsumerAddress);
                        checkEligibility();
                        return;
                    }
                }
                AppUtils.showToast(screenContext, getString(2131953840), Toast.LENGTH_SHORT, true);
            }

            @Override
            public void onSuccessWithNullData(String url,
                                  AlrelioResponse<?> response,
                                  HashMap<String, Object> responseData) {
                AppUtils.showToast(screenContext, getString(2131953840), Toast.LENGTH_SHORT, true);
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure stops the chain. GST comes last because
     * it may hand off to an asynchronous lookup that resumes at checkEligibility.
     */
    private void validateForm() {
        if (!validateIdentityNumber()) {
            return;
        }
        if (!validateActivationCode()) {
            return;
        }
        if (!validateGst()) {
            return;
        }
        checkEligibility();
    }
    /**
     * A pending sold plan shows the pending view and builds no form. Otherwise it fetches payment
     * params and stores them on salesDetails, then rebuilds the sections with the payment fields
     * added. Finally it fills the state options into the Customer Details section.
     */
    private void loadStates() {
        if (SalesFieldUtilsKt.isPendingSoldPlan(this.salesDetails)) {
            binding.pendingPlanView.setVisibility(View.VISIBLE);
        } else {
            binding.pendingPlanView.setVisibility(View.GONE);
            PaymentParamsRequest paymentParamsRequest = new PaymentParamsRequest(null);
            paymentParamsRequest.execute(new HashMap<>(), PurchaseDetailsActivity.this, new ApiRequest.ApiCallbackAdapter() {
                @Override
                public void onSuccess(String url,
                                      AlrelioResponse<?> response,
                                      HashMap<String, Object> responseData) {
                    salesDetails.setRequiredPaymentParams((RequiredPaymentParams) response.getData());
                    // Only the customer details container is emptied before the sections are
                    // rebuilt.
                    binding.customerDetailsContainer.removeAllViews();
                    requiredFields.addAll(SalesFieldUtilsKt.getRequiredPaymentFields(salesDetails));
                    populateSections();
                    if (detailSections != null && !detailSections.isEmpty()
                            && detailSections.containsKey("Customer Details")) {
                        // setOptions must follow populateSections, since the Customer Details
                        // FormField exists only after the sections are built.
                        FormField customerDetails = detailSections.get("Customer Details");
                        if (customerDetails != null)
                            customerDetails.setOptions(
                                    RequiredFields.RequiredFieldConstants.StateCode.name(),
                                    ((RequiredPaymentParams) response.getData()).getStatesList());
                    }
                }

                @Override
                public void onSuccessWithNullData(String url,
                                      AlrelioResponse<?> response,
                                      HashMap<String, Object> responseData) {

                }
            });
        }
    }

    /**
     * Resets detailSections, converts the priority-sorted required fields into field descriptors
     * and prefills them, then builds the sections. Prefilling must come before showSections,
     * because the FormFields are built from these descriptors.
     */
    private void populateSections() {
        detailSections = new HashMap<>();
        ArrayList<DeviceDetailField> prefList = SalesFieldUtilsKt.toDeviceDetailFields(screenContext,
                SalesFieldUtilsKt.sortRequiredFieldsByPriority(requiredFields),
                salesDetails, appPreferences);
        fillDeviceDetails(prefList);
        prefillRenewalDetails(prefList);
        showSections(prefList);
        // The device invoice is set on the built Product Details form, not on the descriptors, and
        // only when the validated product has at least one invoice.
        if(salesDetails.getValidatedProduct() != null
                && salesDetails.getValidatedProduct().getDeviceInvoice() != null
                && salesDetails.getValidatedProduct().getDeviceInvoice().size() > 0){
            if(detailSections != null && !detailSections.isEmpty()
                    && detailSections.containsKey("Product Details")){
                FormField formField = detailSections.get("Product Details");
                if(formField != null) {
                    formField.setValue(RequiredFields.RequiredFieldConstants.DeviceInvoice.name(),
                            salesDetails.getValidatedProduct().getDeviceInvoice());
                }
            }
        }
    }

    /**
     * Copies known values into the matching descriptors before the form is built: the validated
     * product's serial, purchase date and warranty end date, and the sold plan's order id. Each
     * value goes to the first field found among its list of accepted names.
     */
    private void fillDeviceDetails(ArrayList<DeviceDetailField> prefList) {
        if (salesDetails.getValidatedProduct() != null) {
            if (!TextUtils.isEmpty(salesDetails.getValidatedProduct().getSerialNumber())) {
                ArrayList<String> names = new ArrayList<>();
                names.add(RequiredFields.RequiredFieldConstants.imeiOrSerial.name());
                names.add(RequiredFields.RequiredFieldConstants.ProductUniqueID.name());
                final DeviceDetailField field = SalesFieldUtilsKt.findFieldByNames(names, prefList);
                if (field != null)
                    SalesFieldUtilsKt.applyFieldValue(
                            salesDetails.getValidatedProduct().getSerialNumber(), field,
                            false);
            }
            if (!TextUtils.isEmpty(salesDetails.getValidatedProduct().
                    getValidDateOfPurchase(screenContext))) {
                ArrayList<String> names = new ArrayList<>();
                names.add(RequiredFields.RequiredFieldConstants.DeviceDateOfPurchase.name());
                names.add(RequiredFields.RequiredFieldConstants.DateOfPurchase.name());
                names.add(RequiredFields.RequiredFieldConstants.DOP.name());
                names.add(RequiredFields.RequiredFieldConstants.PurchaseDate.name());
                final DeviceDetailField field = SalesFieldUtilsKt.findFieldByNames(names, prefList);
                if (field != null)
                    SalesFieldUtilsKt.applyFieldValue(
                            salesDetails.getValidatedProduct().
                                    getValidDateOfPurchase(screenContext), field, false);
            }
            if (!TextUtils.isEmpty(salesDetails.getValidatedProduct().
                    getWarrantyEndDate())) {
                SalesFieldUtilsKt.setFieldValueByName(RequiredFields.RequiredFieldConstants.WarrantyEndDate.name(),
                        salesDetails.getValidatedProduct().getWarrantyEndDate(), prefList, false);
            }
        }
        if (salesDetails.getSoldPlan() != null && !TextUtils.isEmpty(salesDetails.getSoldPlan().getOrderID())) {
            SalesFieldUtilsKt.setFieldValueByName(
                    RequiredFields.RequiredFieldConstants.OrderID.name(),
                    FallbackValue.of(salesDetails.getSoldPlan().getOrderID(), "").resolve(),
                    prefList, false);
        }
    }

    /**
     * Prefills name, mobile and email from the renewal customer details, into both the descriptors
     * and formValues, so they count even before the sections report their values.
     */
    private void prefillRenewalDetails(ArrayList<DeviceDetailField> fields) {
        final RenewalCustomerDetails genericCustomerDetails = salesDetails.getRenewalCustomerDetails();
        if (genericCustomerDetails != null) {
            if (genericCustomerDetails.getCustomerName() != null
                    && !TextUtils.isEmpty(genericCustomerDetails.getCustomerName())) {
                SalesFieldUtilsKt.setFieldValueByName(RequiredFields.RequiredFieldConstants.FirstName.name(),
                        genericCustomerDetails.getCustomerName(), fields, false);
                formValues.put("FirstName", genericCustomerDetails.getCustomerName());
            }
            if (genericCustomerDetails.getMobileNumber() != null
                    && !TextUtils.isEmpty(genericCustomerDetails.getMobileNumber())) {
                SalesFieldUtilsKt.setFieldValueByName(RequiredFields.RequiredFieldConstants.MobileNo.name(),
                        genericCustomerDetails.getMobileNumber(), fields, false);
                formValues.put("MobileNo", genericCustomerDetails.getMobileNumber());
            }
            if (genericCustomerDetails.getEmailID() != null
                    && !TextUtils.isEmpty(genericCustomerDetails.getEmailID())) {
                SalesFieldUtilsKt.setFieldValueByName(RequiredFields.RequiredFieldConstants.EmailID.name(),
                        genericCustomerDetails.getEmailID(), fields, false);
                formValues.put("EmailID", genericCustomerDetails.getEmailID());
            }
        }
    }

    /**
     * Sends the serial with the model name when a SKU model is known. An isSerialValid of true
     * continues to pre-validation; false shows the server's error text. Empty data shows a toast.
     */
    private void checkSerialValidity(String productUniqueID) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("productUniqueId", productUniqueID);
        if(salesDetails.getProductSkuModel() != null){
            params.put("modelNo", salesDetails.getProductSkuModel().getProductSkuModelName());
        }
        final SerialNumberValidationUseCase useCase =
                new SerialNumberValidationUseCase(null);
        useCase.execute(params, PurchaseDetailsActivity.this, new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccess(String url,
                                  AlrelioResponse<?> response,
                                  HashMap<String, Object> responseData) {
                final HashMap<String, Object> myData = (HashMap<String, Object>) response.getData();
                if (myData != null && myData.containsKey("isSerialValid")) {
                    if ((boolean) myData.get("isSerialValid")) {
                        saveCustomerDetails();
                    } else {
                        DialogUtils.showMessageDialog(bottomSheetDialog,
                                PurchaseDetailsActivity.this, "",
                                String.valueOf(myData.get("error")), null, false);
                    }
                }
            }


            @Override
            public void onSuccessWithNullData(String url,
                                  AlrelioResponse<?> response,
                                  HashMap<String, Object> responseData) {
                alrelioToast(getString(2131953840),
                        Toast.LENGTH_SHORT, true);
            }

        });
    }

    /**
     * Both views route to onClick, which tells them apart by id.
     */
    private void bindClickListeners() {
        binding.submitButton.setOnClickListener(this);
        binding.entityTypeInput.setOnClickListener(this);
    }

}
