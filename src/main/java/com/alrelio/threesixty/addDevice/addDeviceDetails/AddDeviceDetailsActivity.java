/*
 * Collects IMEI, serial and model details for a device and hands them to the injected presenter,
 * then moves to the next screen when the presenter calls back. onCreate binds the layout and reads
 * the intent extras. When the session has the "REQ_RAISE_MMX" flow or the required extras are
 * present, initView sets up one of two layouts. In the MMX branch, submitForm sends the IMEIs and
 * customer id to the presenter; onWarrantyDetails fills customerProduct and submits it, and
 * onCustomerUpdated opens the issues screen. In the other branch, submitForm validates the input
 * against quanoLio before calling presenter.submitQuanoLio, and onQuanoLioReady continues either
 * through ScheduleSlotHandler or the customer-type screen. InputWatcher and the yes/no buttons
 * keep the action button's visibility in step with what the user has entered.
 */
package com.alrelio.threesixty.addDevice.addDeviceDetails;

import com.alrelio.threesixty.R;
import app.device.checks.ScheduleSlotHandler;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;
import app.util.UserSession;

import app.binding.AddDeviceDetailsBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.alrelio.threesixty.data.models.Brand;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.Product;
import com.alrelio.threesixty.data.models.ProductSubCategory;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.mmx.Customer;
import com.alrelio.threesixty.data.models.mmx.CustomerProduct;
import com.alrelio.threesixty.data.models.mmx.Warrantydetails;
import com.alrelio.threesixty.mmxinfo.Issue.MMXIssuesActivity;
import com.alrelio.threesixty.raiseRequest.customertype.CustomerTypeActivity;
import com.alrelio.threesixty.raiseRequest.issues.IssueActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

import base.BaseView2;
import config.BuildFlags;
import app.dialog.SelectionDialog;

import contract.AddDeviceDetailsPresenter;
import contract.AddDeviceDetailsView;
import alrelio.base.sdk.common.constants.ConstantsKt;

/**
 * Screen for entering a device's IMEI, serial and model details, with two flows: the MMX flow
 * (session flow "REQ_RAISE_MMX") builds a CustomerProduct for a customer, while the default flow
 * builds a QuanoLio for a consumer.
 */
public class AddDeviceDetailsActivity extends BaseActivity2 implements AddDeviceDetailsView, View.OnClickListener {


    /**
     * Filled by injectComponent or by AddDeviceDetailsInjector.injectPresenter; the non-MMX branch
     * of initView calls it through loadProductId, so it must be non-null by then.
     */
    @Inject
    AddDeviceDetailsPresenter presenter;

    private AddDeviceDetailsBinding binding;

    /**
     * Read from the "Customer" extra and only used by the MMX paths; onCustomerUpdated replaces it
     * with the presenter's response.
     */
    private Customer customer;
    /**
     * Created only in the MMX branch of initView; onWarrantyDetails, submitDevice and
     * matchesDevice dereference it and so rely on that branch having run.
     */
    private CustomerProduct customerProduct;
    /**
     * Set to -1 when the "ConsumerID" extra is absent, and readIntentExtras treats -1 as missing.
     */
    private long consumerId;
    /**
     * Either taken from the intent, built by ensureQuanoLio, or replaced by the presenter's object
     * in onQuanoLioReady.
     */
    private QuanoLio quanoLio;
    private ProductSubCategory productSubCategory;
    private Brand brand;
    private Product product;
    /**
     * A null value means no purchase date has been picked. setDeviceChoice clears it, the date
     * picker sets it, and a non-null value alone is enough to show the action button.
     */
    private Calendar selectedDate ;
    /**
     * Forwarded unchanged, together with tokenId (0 when the extra is absent), to
     * ScheduleSlotHandler or CustomerTypeActivity.
     */
    private String token;
    private long tokenId;
    /**
     * Kept from onWarrantyDetails so that onCustomerUpdated can pass it on to the issues screen.
     */
    private Warrantydetails warrantyDetails;

    public AddDeviceDetailsActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, because initView touches its views.
        binding = (AddDeviceDetailsBinding) bindLayout(2131558429);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.readExtras(intent, this);
        customer = intent.getParcelableExtra("Customer");
        consumerId = intent.getLongExtra("ConsumerID", -1);
        productSubCategory = intent.getParcelableExtra("SubCategory");
        brand = intent.getParcelableExtra("Brand");
        product = intent.getParcelableExtra("ProductDetail");
        quanoLio = intent.getParcelableExtra("QuanoLio");
        token = intent.getStringExtra("Token");
        tokenId = intent.getLongExtra("TokenID",0);
        // The MMX flow skips the required-extras check below and goes straight to initView.
        if (UserSession.hasFlow("REQ_RAISE_MMX")) {
            initView();
            return;
        }
        // The product and subcategory must always be present; without a supplied QuanoLio, the
        // consumer id and brand must be present too, or the view is never initialised.
        if (product == null || productSubCategory == null || (quanoLio == null && (consumerId == -1 || brand == null))) {
            // For example, an intent carrying only "SubCategory" and "ProductDetail", with neither
            // a QuanoLio nor a Brand, ends here. No click listeners are set, so the screen stays
            // inert apart from this toast.
            showToastMessage(getString(2131953840), true);
        } else {
            initView();
        }
    }

    //region :: Initialization

    public void initView() {
        setClickListeners();
        // The session flow is checked again here, so calling initView directly still picks the
        // right layout.
        if (UserSession.hasFlow("REQ_RAISE_MMX")) {
            // customerProduct is created here so that the later warranty callback has an object to
            // fill.
            createCustomerProduct();
            showMmxFields();
            // The MMX flow uses a fixed IMEI length of 16; the other branch takes the limit from
            // quanoLio.
            setImeiFilters(16);
        } else {
            // Must run before applyCategoryVisibility and setImeiFilters, which both read
            // quanoLio.
            ensureQuanoLio();
            applyCategoryVisibility();
            setupTextWatchers();
            // The screen starts with "No" selected for the device, the purchase date hidden and
            // the warranty choice reset.
            setDeviceChoice(false);
            loadProductId();
            setImeiFilters(quanoLio.getMaxValidIMEILength());
        }
    }

    public void setClickListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivScanImei1.setOnClickListener(this);
        binding.ivScanImei2.setOnClickListener(this);
        binding.btnAction.setOnClickListener(this);
        binding.tvAddProduct.setOnClickListener(this);
        binding.btnDeviceYes.setOnClickListener(this);
        binding.btnDeviceNo.setOnClickListener(this);
        binding.btnSelectionYes.setOnClickListener(this);
        binding.btnSelectionNo.setOnClickListener(this);
        binding.purchaseDateLayout.setOnClickListener(this);
    }

    /**
     * Only afterTextChanged acts. Each edit to a watched field recomputes whether the action
     * button is shown.
     */
    public class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateClearVisibility();
        }
    }

//endregion


    //region :: Helper Functions



    private void createCustomerProduct(){

        customerProduct = new CustomerProduct();


    }
    private void loadProductId(){

        // The product id goes through FallbackValue with 0 as the fallback before it is sent to
        // the presenter.
        presenter.loadProductDetails(FallbackValue.of(product.getProductID(), 0).resolve());

    }

    /**
     * Keeps a QuanoLio that came in the intent; otherwise one is built from the selected
     * product, brand and subcategory.
     */
    private void ensureQuanoLio() {
        // A QuanoLio passed in the intent wins over one assembled from the separate extras.
        if (quanoLio != null) {
            return;
        }
        quanoLio = new QuanoLio();
        quanoLio.setProduct(product);
        quanoLio.setBrand(brand);
        quanoLio.setProductSubcategory(productSubCategory);
    }

    private void setupTextWatchers() {
        binding.actvModelNumber.addTextChangedListener(new InputWatcher());
        binding.etSerialNumber.addTextChangedListener(new InputWatcher());
        binding.etSerialNumber.setFilters(new InputFilter[]{AppUtils.getAlphanumFilter()});
    }

    private void applyCategoryVisibility() {
        // All four views are hidden first, so the two checks below alone decide what becomes
        // visible.
        binding.imeiGroup.setVisibility(View.GONE);
        binding.imeiHint.setVisibility(View.GONE);
        binding.modelNumberLabel.setVisibility(View.GONE);
        binding.actvModelNumber.setVisibility(View.GONE);
        int subCategoryId = FallbackValue.of(productSubCategory.getProductSubCategoryID(), 0).resolve();
        // The IMEI fields appear only when the subcategory id equals the mobile subcategory
        // constant.
        if (subCategoryId == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE) {
            binding.imeiGroup.setVisibility(View.VISIBLE);
            binding.imeiHint.setVisibility(View.VISIBLE);
        }
        if (quanoLio.isShowModelNumber()) {
            binding.modelNumberLabel.setVisibility(View.VISIBLE);
            binding.actvModelNumber.setVisibility(View.VISIBLE);
        }
    }

    private void showMmxFields() {
        // In the MMX flow the IMEI fields are always shown, while the model, warranty, purchase
        // date and action controls are hidden.
        binding.imeiGroup.setVisibility(View.VISIBLE);
        binding.imeiHint.setVisibility(View.VISIBLE);
        binding.modelNumberLabel.setVisibility(View.GONE);
        binding.actvModelNumber.setVisibility(View.GONE);
        binding.warrantySection.setVisibility(View.GONE);
        binding.purchaseDateLabel.setVisibility(View.GONE);
        binding.btnAction.setVisibility(View.GONE);
        // Selects "No" on both yes/no button pairs.
        setWarrantyChoice(false, false);
    }

    /**
     * Marks exactly one button of the pair as selected, so one of them is always selected after
     * each call.
     */
    private void setSelectionState(boolean isWarranty) {
        binding.btnSelectionYes.setSelected(isWarranty);
        binding.btnSelectionNo.setSelected(!isWarranty);
    }

    /**
     * Switching either way clears selectedDate and resets the warranty choice to "No". So choosing
     * Yes, picking a date, then No and Yes again loses the date.
     */
    private void setDeviceChoice(boolean newDevice) {
        binding.btnDeviceYes.setSelected(newDevice);
        binding.btnDeviceNo.setSelected(!newDevice);
        binding.purchaseDateLayout.setVisibility(newDevice ? View.VISIBLE : View.GONE);
        binding.purchaseDateLabel.setVisibility(newDevice ? View.VISIBLE : View.GONE);
        setSelectionState(false);
        selectedDate = null;
        if (newDevice) {
            // The date text is reset to a fixed string resource because selectedDate was just
            // cleared.
            binding.tvPurchaseDate.setText(2131951616);
        }
        // This is recomputed because the btnDeviceYes selection alone can make the action button
        // visible.
        updateClearVisibility();
    }
    /**
     * Mirrors the warranty flag onto both yes/no button pairs and hides the purchase date layout.
     */
    private void setWarrantyChoice(boolean isWarrantyDevice,boolean isMxChoice){
        binding.btnDeviceYes.setSelected(isWarrantyDevice);
        binding.btnDeviceNo.setSelected(!isWarrantyDevice);
        binding.purchaseDateLayout.setVisibility(View.GONE);
        setSelectionState(isWarrantyDevice);

    }

    private void setImeiFilters(int limit) {
        // Replaces any filters already on both IMEI fields with one length cap; with a limit of
        // 16, a seventeenth character is rejected.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(limit)};
        binding.etImei1.setFilters(filters);
        binding.etImei2.setFilters(filters);
        binding.etImei1.addTextChangedListener(new InputWatcher());
        binding.etImei2.addTextChangedListener(new InputWatcher());
    }

    private boolean showModelDropdown(View view, MotionEvent motionEvent) {
        binding.actvModelNumber.showDropDown();
        // Returning false leaves the touch unconsumed, so the field still gets its normal touch
        // handling after the dropdown opens.
        return false;
    }

    private void showWarrantyDialog() {
        // Only a positive callback is passed, so confirming submits the device with the warranty
        // flag set to true.
        DialogUtils.showConfirmation(bottomSheetDialog, this, context.getString(2131953987), context.getString(2131953988), context.getString(2131952908), context.getString(2131954144), false, null, new DialogUtils.PositiveCallback() {
            @Override
            public void onYes() {
                confirmSubmitDevice();
            }
        }, null);
    }

    private void confirmSubmitDevice() {
        submitDevice(true);
    }

    private void submitDevice(boolean isWarranty) {

        // The product list is replaced by a new list holding only customerProduct, so any products
        // already on the customer object are not sent.
        customer.setProductList(new ArrayList<>());

        customerProduct.setIMEI1(binding.etImei1.getText().toString().trim());
        customerProduct.setIMEI2(binding.etImei2.getText().toString().trim());


        if (customer.getProductList() != null)
            customer.getProductList().add(customerProduct);

        presenter.submitCustomerProduct(customer,binding.etImei1.getText().toString().trim(),binding.etImei2.getText().toString().trim(),isWarranty);
    }

    private void updateClearVisibility() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        boolean hasData = !TextUtils.isEmpty(binding.etImei1.getText().toString().trim())
                || !TextUtils.isEmpty(binding.etSerialNumber.getText().toString().trim())
                || !TextUtils.isEmpty(binding.etImei2.getText().toString().trim())
                || !TextUtils.isEmpty(binding.actvModelNumber.getText().toString().trim());
        // The button shows when any of the four fields has text, when the device "Yes" is
        // selected, or when a date is picked.
        binding.btnAction.setVisibility(hasData || binding.btnDeviceYes.isSelected() || selectedDate != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the "Customer" extra is set. Outside the "REQ_RAISE_MMX" flow, readIntentExtras finds
     * no product and shows the error toast instead of initialising.
     */
    public static Intent createIntent(Context context, Customer customer) {
        Intent intent = new Intent(context, AddDeviceDetailsActivity.class);
        intent.putExtra("Customer", customer);
        return IntentExtras.withFlags(intent);
    }

    //endregion


    //region :: Submission Functions


    private void submitServiceRequest(QuanoLio quanoLio) {
        // The second argument is true only when both the device "Yes" and the warranty "Yes"
        // buttons are selected.
        ScheduleSlotHandler slotHandler = new ScheduleSlotHandler(null, binding.btnDeviceYes.isSelected() && binding.btnSelectionYes.isSelected());
        slotHandler.setListener(new ScheduleSlotHandler.Listener() {
            @Override
            public void onRequestReady(ConsumerServiceRequest request) {
                // When the request is ready, IssueActivity opens with both the request and the
                // QuanoLio.
                startActivity(IssueActivity.getStartIntent(context, request, quanoLio));
                overridePendingTransition(2130771997, 2130772034);
            }

            @Override
            public void onError2(String message) {
                showToastMessage(context.getString(2131953840), true);
            }
        });
        slotHandler.setQuanoLio(quanoLio);
        slotHandler.setToken(token);
        slotHandler.setTokenId(tokenId);
        // The handler is started with an empty map.
        slotHandler.handle(new HashMap<>(), this, null);
    }

    public void submitForm() {
        String imei1 = binding.etImei1.getText().toString().trim();
        String imei2 = binding.etImei2.getText().toString().trim();
        String serialNumber = binding.etSerialNumber.getText().toString().trim();

        // The MMX branch does no local validation; it sends the trimmed IMEIs and the customer id.
        if (UserSession.hasFlow("REQ_RAISE_MMX")) {
            presenter.submitMmxDevice(imei1,imei2,customer.getCustomerId());
            hideKeyboard();
            return;
        }
        // Checks run in order: serial, then IMEI 1, then IMEI 2. The first failure shows a toast
        // and focuses that field; for example, a valid serial and IMEI 1 with an invalid IMEI 2
        // gives the IMEI message suffixed " 2".
        if (!quanoLio.isValidSerial(binding.etSerialNumber.getText().toString().trim(), false)) {
            showToastMessage(getString(2131953508), true);
            binding.etSerialNumber.requestFocus();
        } else if (!quanoLio.isValidIMEI(binding.etImei1.getText().toString().trim(), false)) {
            showToastMessage(getString(2131952584) + " 1", true);
            binding.etImei1.requestFocus();
        } else if (!quanoLio.isValidIMEI(binding.etImei2.getText().toString().trim(), false)) {
            showToastMessage(getString(2131952584) + " 2", true);
            binding.etImei2.requestFocus();
        } else {
            hideKeyboard();
            // The device "Yes" selection and selectedDate, which may be null, are sent along with
            // the trimmed text fields.
            presenter.submitQuanoLio(consumerId,quanoLio,imei1,imei2,binding.actvModelNumber.getText().toString().trim(),serialNumber,binding.btnDeviceYes.isSelected(),selectedDate,false);
        }
    }

    private void publishCustomerCreated(Customer customer) {
        RxBus2.post("customerCreated", customer);
    }

    private CustomerProduct findMatchingProduct() {
        // The list is created when null, so the lookup below always searches a list.
        if (customer.getProductList() == null) {
            customer.setProductList(new ArrayList<>());
        }

        return AppUtils.findFirst(customer.getProductList(), this::matchesDevice);
    }
    private Boolean matchesDevice(CustomerProduct product) {
        // A null IMEI on a list item is compared as "", so it matches an empty IMEI typed on this
        // screen. The comparison ignores case.
        return FallbackValue.of(product.getIMEI1(), "").resolve().equalsIgnoreCase(customerProduct.getIMEI1())
                && FallbackValue.of(product.getIMEI2(), "").resolve().equalsIgnoreCase(customerProduct.getIMEI2());
    }

    //endregion


    //region:: View Overrides

    @Override
    protected BaseView2 getPresenter() {
        // The activity itself serves as the BaseView2.
        return AddDeviceDetailsActivity.this;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setDisableBaseToolbar(true)
                .build();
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
    public void showToastMessage(String message, boolean isFailure) {
        // isFailure does not change the toast; every message uses the same short toast call.
        alrelioToast(message, Toast.LENGTH_SHORT, true);
    }

    @Override
    public void onCustomerUpdated(Customer response) {
        // The response is posted on "quanoLioEdited" before the field is replaced, then
        // republished on "customerCreated".
        RxBus2.post("quanoLioEdited", response);
        // The field is assigned before findMatchingProduct runs, because the match searches the
        // response's product list.
        customer = response;
        publishCustomerCreated(customer);
        startActivity(MMXIssuesActivity
                .createIntent(context,customer, findMatchingProduct(),warrantyDetails));
        overridePendingTransition(2130771997, 2130772034);
        // The activity finishes, so going back from the issues screen does not return here.
        finish();
    }


    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    //endregion


    //region:: ClickListeners


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDeviceYes:
                setDeviceChoice(true);
                break;
            case R.id.btnDeviceNo:
                setDeviceChoice(false);
                break;
            case R.id.btnSelectionYes:
                setSelectionState(true);
                break;
            case R.id.btnSelectionNo:
                setSelectionState(false);
                break;
            // This raw numeric id shares the submit path with tvAddProduct.
            case 2131362006:
            case R.id.tvAddProduct:
               submitForm();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivScanImei1:
                // An empty scan result leaves the current IMEI text unchanged.
                AppUtils.scanCode(this, (code, map) -> {
                    if (!TextUtils.isEmpty(code)) {
                        binding.etImei1.setText(code);
                    }
                }, true, false, false);
                break;
            case R.id.ivScanImei2:
                AppUtils.scanCode(this, (code, map) -> {
                    if (!TextUtils.isEmpty(code)) {
                        binding.etImei2.setText(code);
                    }
                }, true, false, false);
                break;
            case R.id.purchaseDateLayout:
                showDatePicker();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the keyboard is hidden and the exit
        // transition is applied.
        super.onBackPressed();
        hideKeyboard();
        overridePendingTransition(2130772034, 2130771999);
    }

    public void showDatePicker() {
        hideKeyboard();
        SelectionDialog.newInstance(new SelectionDialog.DateSetListener() {
            @Override
            public long getMaxDate() {
                // Dates after the current moment cannot be chosen; the minimum of 0 is the epoch,
                // and no date is preselected.
                return Calendar.getInstance().getTimeInMillis();
            }

            @Override
            public long getMinDate() {
                return 0;
            }

            @Override
            public Calendar getSelectedDate() {
                return null;
            }

            @Override
            public void onDateSelected(Calendar calendar) {
                selectedDate = Calendar.getInstance();
                selectedDate = calendar;
                // The chosen date is shown in "dd MMM yyyy" form and becomes the value sent by
                // submitForm.
                binding.tvPurchaseDate.setText(DateUtils.formatDate(selectedDate, "dd MMM yyyy", context));
            }
        }, getString(2131952061)).show(getSupportFragmentManager(), "selectDate");
    }


    @Override
    public void onWarrantyDetails(Warrantydetails response) {
        this.warrantyDetails=response;
        customerProduct.setServiceTypeId(response.getServiceType());
        customerProduct.setModelId(response.getModelId());
        customerProduct.setModelName(response.getModelName());
        customerProduct.setProductId(response.getProductId());
        customerProduct.setProdutName(response.getProductName());
        String doaDate=response.getDoaDate();
        // A month/day/year string is stored as year-month-day. If the conversion returns empty,
        // the raw string is kept instead.
        String dobDate = DateUtils.convertDate(doaDate, "MM/dd/yyyy", "yyyy-MM-dd", context);
        if(TextUtils.isEmpty(dobDate))
            dobDate=doaDate;
        customerProduct.setDoaDate(dobDate);
        // The warranty buttons follow customerProduct's under-warranty flag, treating a missing
        // flag as false.
        setWarrantyChoice(FallbackValue.of(customerProduct.isUnderWarranty(), false).resolve(),true);

        // An existing device needs a confirmation that submits with the warranty flag true;
        // otherwise it is submitted at once with false.
        if(FallbackValue.of(response.isExist(), false).resolve()){
            showWarrantyDialog();
        }else{
            submitDevice(false);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onModelSuggestions(ArrayList<String> models) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, models);
        binding.actvModelNumber.setAdapter(adapter);
        // A threshold of 1 lets suggestions appear after one typed character.
        binding.actvModelNumber.setThreshold(1);
        binding.actvModelNumber.performClick();
        // Each touch on the model field opens the suggestion list.
        binding.actvModelNumber.setOnTouchListener((view, motionEvent) -> {
            return showModelDropdown(view, motionEvent);
        });
    }

    //endregion

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown, and only when it was injected.
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onQuanoLioReady(QuanoLio product) {
        // The presenter's object replaces the current one, so the subcategory, product and brand
        // from the intent are attached again.
        quanoLio = product;
        quanoLio.setProductSubcategory(productSubCategory);
        quanoLio.setProduct(this.product);
        quanoLio.setBrand(brand);
        // Either build flag sends the request straight through ScheduleSlotHandler; otherwise the
        // customer-type screen opens with the token and the same combined yes/yes flag.
        if (BuildFlags.directRequestFlow || BuildFlags.directRequestOverride) {
            submitServiceRequest(quanoLio);
        } else {
            startActivity(CustomerTypeActivity.createTokenIntent(context,quanoLio, token, tokenId,binding.btnDeviceYes.isSelected() && binding.btnSelectionYes.isSelected()));
            overridePendingTransition(2130771997, 2130772034);
        }
    }
}
