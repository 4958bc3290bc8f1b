/*
 * Shows the charges of one job, lets the user edit them, and asks the presenter to create the
 * invoice. onCreate reads the Job from the intent, and initView asks the presenter to load the
 * details. The presenter calls back showInvoiceDetails, which stores the service charge and
 * product list, computes serviceChargeTotal and productTotal, and fills each section. The service
 * charge dialog and the per-product discount dialog both change those shared objects in place,
 * then recompute and redisplay the totals. The onClick branch that calls presenter.createInvoice
 * sends the edited objects and the chosen payment mode, and showInvoice then offers to finish or
 * to open a print preview.
 */
package com.alrelio.threesixty.mmxinfo.invoice;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import databinding.ActivityMmxInvoiceBinding;
import app.binding.ChargeItemBinding;
import app.binding.DiscountDialogBinding;
import app.binding.ImageCardLayout;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.invoice.InvoiceView;
import app.invoice.ProductViewHolder;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import base.BaseView2;
import app.viewholders.DownloadViewHolder;
import logging.Logger;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.common.print.PrintWebViewActivity;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.mmx.Invoice;
import com.alrelio.threesixty.data.models.mmx.InvoiceDetails;
import com.alrelio.threesixty.data.models.mmx.Job;
import com.alrelio.threesixty.data.models.mmx.PaymentMode;
import com.alrelio.threesixty.data.models.mmx.Product;
import com.alrelio.threesixty.data.models.mmx.ServiceCharge;

import java.util.List;

/**
 * Shows the product and service charges of a job, lets them be edited, and generates the job's invoice.
 * */
public class MMXInvoiceActivity extends BaseActivity2 implements InvoiceView, View.OnClickListener{

    /**
     * Set through MMXInvoiceActivityMembersInjector.injectPresenter, which is why it is
     * package-private; onDestroy still checks it for null before detaching.
     */
    MMXInvoicePresenter presenter;

    private ActivityMmxInvoiceBinding binding;
    /**
     * Null until showInvoiceDetails receives non-null details; onClick and setupPaymentModes read
     * it.
     */
    private InvoiceDetails invoiceDetails;
    private Job job;
    private BindingAdapter<PaymentMode, ImageCardLayout> paymentModeAdapter;
    /**
     * Null until a payment mode is tapped; it decides whether the create button shows and whether
     * invoice creation proceeds.
     */
    private PaymentMode selectedPaymentMode;
    /**
     * The list from the loaded details, also handed to the product adapter; discounts are written
     * onto its elements, and the same list is sent when the invoice is created.
     */
    private List<Product> products;
    private BindingAdapter<Product, ChargeItemBinding> productAdapter;
    private ServiceCharge serviceCharge;
    /**
     * Service charge plus its tax, and the sum of product subtotals, kept apart so that editing
     * one does not force re-reading the other; updateTotalAmount adds them.
     */
    private float serviceChargeTotal = 0;
    private float productTotal = 0;

    /**
     * The job goes under the key "Job", which loadJobFromIntent reads back after
     * IntentExtras.unwrap undoes this wrap.
     */
    public static Intent createIntent(Context context, Job job) {
        Intent intent = new Intent(context, MMXInvoiceActivity.class);
        intent.putExtra("Job", job);
        return IntentExtras.wrap(intent);
    }


    public void setClickListeners(){
        binding.btnCreateInvoice.setOnClickListener(this);
        binding.tvAddEditServiceCharge.setOnClickListener(this);
        binding.tvSelectPaymentMode.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids with no case are ignored.
        switch (view.getId()){
            case R.id.tvAddEditDiscount:
                // Creation silently does nothing until the job, the loaded details with customer
                // details, and a payment mode are all present.
                if(job==null || invoiceDetails==null || invoiceDetails.getCustomerDetails() == null || selectedPaymentMode ==null)
                    return;
                // Job id and action status id are sent as strings; the service charge and products
                // carry any edits made on this screen.
                presenter.createInvoice(invoiceDetails.getCustomerDetails().getCustomerId(), String.valueOf(job.getJobId()),
                        job.getBaseServiceLocationId(), String.valueOf(invoiceDetails.getActionStatusId()),
                        selectedPaymentMode.getPaymentModeId(), serviceCharge, products);
                break;
            case R.id.tvAddEditServiceCharge:
                // Amount mode (not percentage), so the dialog only allows Apply for values above
                // 0; the callback's second argument is the typed text, parsed as a float.
                showInputDialog(screenContext.getString(R.string.enter_service_charge), false, (view1, hashMap) -> {
                    // Without a loaded service charge object there is nothing to update, so the
                    // entered value is dropped.
                    if(serviceCharge == null) return;
                    serviceCharge.setServiceCharge(Float.parseFloat(hashMap.toString()));
                    // Total is recomputed before setupServiceCharge because that method displays
                    // serviceChargeTotal.
                    calculateServiceChargeTotal(serviceCharge);

                    setupServiceCharge();
                    updateTotalAmount();
                });
                break;
            case R.id.tvSelectPaymentMode:
                // The adapter exists only after setupPaymentModes found a non-empty pay mode list,
                // so a missing list ends in an error toast.
                if(paymentModeAdapter == null){
                    showToastMessage(screenContext.getString(R.string.error_loading_data_try_again), true);
                    return;
                }
                DialogUtils.showListDialog(bottomSheetDialog, this, getString(R.string.select_payment_mode), "", paymentModeAdapter, null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit animation is the reverse of the entry animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay_visible, R.anim.activity_transition_to_east);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMmxInvoiceBinding) setContentBinding(R.layout.activity_mmxinvoice);
        overridePendingTransition(R.anim.activity_transition_from_east, R.anim.activity_stay_visible);
        // Reading the job also starts the details load through initView.
        loadJobFromIntent();
    }

    @Override
    protected void onDestroy() {
        // Detaching stops the presenter from calling back into a destroyed view.
        if(presenter!=null) presenter.detach();
        super.onDestroy();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getPresenterView() {
        return this;
    }

    @Override
    protected SystemBarInfo getToolbarInfo() {
        return systemBarInfoBuilder
                .setToolbarTitle(getString(R.string.title_create_invoice))
                .setToolbarTitleColorRes(R.color.white)
                .setToolbarColorRes(R.color.colorPrimary)
                .setNavigationBarColorRes(R.color.app_background)
                .setNavigationIcon(R.drawable.ic_back)
                .build();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showInvoiceDetails(InvoiceDetails invoiceDetails) {
        // Null details are ignored and the previous state stays on screen.
        if(invoiceDetails == null) return;
        this.invoiceDetails = invoiceDetails;
        this.serviceCharge = invoiceDetails.getServiceChargeDetails();
        this.products = invoiceDetails.getProductList();
        // Both totals are computed before the views are set up, since setupServiceCharge and
        // updateTotalAmount display them.
        calculateServiceChargeTotal(invoiceDetails.getServiceChargeDetails());
        calculateProductTotal(products);


        showActionStatus(invoiceDetails.getActionStatus());
        setupServiceCharge();
        setupProductList();
        updateTotalAmount();
        // The "no service charge" label shows only when a charge object exists and its amount
        // parses to exactly 0, e.g. "0.00".
        binding.tvNoServiceCharge.setVisibility((serviceCharge != null && Float.parseFloat(serviceCharge.getServiceCharge()) == 0)?View.VISIBLE:View.GONE);
        setupPaymentModes();
        // A fresh load keeps the create button hidden until a payment mode has been picked.
        updatePaymentModeVisibility();

    }

    @Override
    public void hideProgress2() {
        // Called by the presenter when loading the details fails, so that no empty or stale
        // sections remain visible.
        binding.layoutTotal.setVisibility(View.GONE);
        binding.layoutPaymentMode.setVisibility(View.GONE);
        binding.layoutServiceCharge.setVisibility(View.GONE);
        binding.tvNoServiceCharge.setVisibility(View.GONE);
        binding.rvProducts.setVisibility(View.GONE);
        binding.layoutActionStatus.setVisibility(View.GONE);
        binding.btnCreateInvoice.setVisibility(View.GONE);
    }

    public void initView() {
        // The load starts only when the intent carried a job with an id; click listeners are
        // registered either way.
        if(job!=null && job.getJobId() != null){
            presenter.loadInvoiceDetails(job.getJobId());
        }
        setClickListeners();
    }

    @Override
    public void showInvoice(Invoice invoice) {
        if(invoice == null) return;
        Logger.debug("Invoice generated successfully");
        // Broadcasts "updateMMXData" so that subscribers elsewhere can refresh after the invoice
        // exists.
        RxBus2.post("updateMMXData", "updateMMXData");
        // OK leaves the screen through onBackPressed; the print action opens the print preview for
        // this invoice.
        DialogUtils.showActionDialog(bottomSheetDialog, this,
                getString(R.string.invoice_created),
                getString(R.string.invoice_success_msg),
                screenContext.getString(R.string.title_ok),
                screenContext.getString(R.string.title_print_invoice),
                false,
                this::onBackPressed,
                () -> openPrintPreview(invoice), null);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.loading_invoice_details), false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    private void loadJobFromIntent(){
        Intent intent = getIntent();
        // Must run before getParcelableExtra, matching the wrap done in createIntent.
        IntentExtras.unwrap(intent, this);
        this.job = intent.getParcelableExtra("Job");
        initView();
    }


    private void openPrintPreview(Invoice invoice) {
        // The title joins the invoice label and number with " : ", e.g. "<label> : 1042".
        startActivity(PrintWebViewActivity.createIntent(screenContext, invoice.getInvoiceNoteURL(),
                String.format("%s : %s", screenContext.getString(R.string.title_invoice), invoice.getInvoiceNumber()),
                true,
                true,
                true,
                true,
                false));
        // Finishing means that Back in the preview does not return to an already invoiced job.
        finish();
        overridePendingTransition(R.anim.activity_transition_from_east, R.anim.activity_stay_visible);
    }

    private void setupPaymentModes(){
        // With no pay modes the section is hidden and paymentModeAdapter stays null, which the
        // payment mode click handler checks.
        if(invoiceDetails.getPayModeList() == null || invoiceDetails.getPayModeList().isEmpty()){
            binding.layoutPaymentMode.setVisibility(View.GONE);
            return;
        }
        binding.layoutPaymentMode.setVisibility(View.VISIBLE);
        // A selectable list: the check binder toggles a DownloadViewHolder's selected state, and a
        // tap records the mode through onPaymentModeSelected.
        paymentModeAdapter = new AdapterBuilder<PaymentMode, ImageCardLayout>(screenContext, PaymentMode.class, R.layout.card_image_item_layout, itemBinding -> CreatePaymentModeHolder(itemBinding))
                .setSelectable(true)
                .setCheckBinder((holder, isChecked) -> setItemChecked(holder, isChecked))
                .setItems(invoiceDetails.getPayModeList())
                .setClickable(true)
                .setOnItemClickListener(this::onPaymentModeSelected)
                .build();
    }

    private void onPaymentModeSelected(int position, Object data){
        this.selectedPaymentMode = (PaymentMode) data;
        // Shows the chosen mode's name, with FallbackValue supplying a default when the name is
        // missing.
        this.binding.tvSelectPaymentMode.setText((CharSequence) FallbackValue.of(selectedPaymentMode.getPaymentMode(), "").resolve());
        // Closes the shared bottom sheet that showListDialog opened for the list.
        bottomSheetDialog.dismiss();
        updatePaymentModeVisibility();
    }

    private void updatePaymentModeVisibility() {
        binding.btnCreateInvoice.setVisibility(selectedPaymentMode == null? View.GONE : View.VISIBLE);
    }

    private static DownloadViewHolder CreatePaymentModeHolder(ImageCardLayout itemBinding){
        return new DownloadViewHolder<>(itemBinding, true);
    }

    /**
     * The cast holds because every holder in this adapter is built by CreatePaymentModeHolder.
     */
    private static void setItemChecked(AbstractBetterViewHolder baseViewHolder, boolean isChecked){
        ((DownloadViewHolder)baseViewHolder).setItemSelected(isChecked);
    }

    private void setupServiceCharge(){
        // Without a service charge object the whole section is hidden and the texts below are not
        // touched.
        if(serviceCharge == null){
            binding.layoutServiceCharge.setVisibility(View.GONE);
            return;
        }
        binding.layoutServiceCharge.setVisibility(View.VISIBLE);
        binding.tvSacCode.setText(String.format(getString(R.string.service_charge_code), serviceCharge.getSacCode()));
        binding.tvServiceCharge.setText(serviceCharge.getServiceCharge());
        binding.tvTax.setText(getString(R.string.tax_variable, serviceCharge.getTaxRate()));
        binding.tvTaxAmount.setText(serviceCharge.getTaxAmount());
        // Shows the stored total (charge plus tax), not the raw charge, so
        // calculateServiceChargeTotal must run first.
        binding.tvServiceChargeTotal.setText(AppUtils.formatAmount(""+serviceChargeTotal));
        // The label depends on the current amount: the add string when it parses to 0, otherwise
        // the edit string.
        binding.tvAddEditServiceCharge.setText(Float.parseFloat(serviceCharge.getServiceCharge())==0? screenContext.getString(R.string.title_add_charge): screenContext.getString(R.string.title_edit_discount));
    }

    private void setupProductList() {
        // Null or empty lists show the placeholder, and no adapter is created, so applyDiscount
        // returns early.
        if(this.products == null || this.products.isEmpty()){
            binding.tvNoProducts.setVisibility(View.VISIBLE);
            binding.rvProducts.setVisibility(View.GONE);
            return;
        }
        binding.tvNoProducts.setVisibility(View.GONE);
        binding.rvProducts.setVisibility(View.VISIBLE);
        productAdapter = createProductAdapter(products);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(screenContext);
        binding.rvProducts.setLayoutManager(linearLayoutManager);
        binding.rvProducts.setAdapter(productAdapter);
        binding.rvProducts.setHasFixedSize(true);

    }

    private void updateTotalAmount(){
        binding.layoutTotal.setVisibility(View.VISIBLE);
        // The float sum is passed as a string to formatAmount, e.g. 590.0 + 249.5 gives "839.5".
        binding.tvTotalAmount.setText(AppUtils.formatAmount(String.valueOf(serviceChargeTotal+productTotal)));
    }

    private void showActionStatus(String actionStatus){
        if(!TextUtils.isEmpty(actionStatus)){
            binding.layoutActionStatus.setVisibility(View.VISIBLE);
            binding.tvActionStatus.setText(actionStatus);
        }else{
            binding.layoutActionStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Percentage mode, so Apply is enabled only for values from 0 to 100 inclusive.
     */
    private void showDiscountDialog(int position){
        showInputDialog(screenContext.getString(R.string.enter_discount), true, (view, hashMap) -> {
            applyDiscount(position, view, hashMap);
        });
    }

    private void applyDiscount(int position, View view, Object hashMap) {
        if(this.products == null || productAdapter == null) return;
        // The discount is stored as the typed text; notifyItemChanged redraws only that row, and
        // the product total is rebuilt from every subTotal.
        this.products.get(position).setDiscount(hashMap.toString());
        productAdapter.notifyItemChanged(position);
        calculateProductTotal(this.products);
        updateTotalAmount();
    }

    /**
     * Builds a bottom sheet with one numeric field of at most 7 characters. Apply stays disabled
     * until the watcher accepts the text, and on Apply the dialog closes and actionCallback
     * receives the text.
     */
    private void showInputDialog(String title, boolean isPercentage, callbacks.ActionCallback actionCallback){
        BottomSheetDialog dialog = new BottomSheetDialog(screenContext, 2132017460);
        dialog.setOnDismissListener((dialog1)-> onInputDialogDismissed(dialog1));
        DiscountDialogBinding dialogBinding = DiscountDialogBinding.inflate(LayoutInflater.from(this));
        AppUtils.setDialogContent(dialog, dialogBinding.getRoot());
        dialogBinding.tvTitle.setVisibility(View.VISIBLE);
        dialogBinding.tvTitle.setText(title);
        dialogBinding.tvHint.setVisibility(View.VISIBLE);
        dialogBinding.tvHint.setText(getString(R.string.max_7_digits));
        dialogBinding.etAmount.setVisibility(View.VISIBLE);
        dialogBinding.etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Seven characters covers values such as "1234.56", matching the hint set just above.
        dialogBinding.etAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        dialogBinding.etAmount.setHint("");
        dialogBinding.etAmount.requestFocus();
        dialogBinding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text skips to the final disable without a toast. In percentage mode, "100"
                // enables Apply and "100.5" disables it. In amount mode, any value above 0 enables
                // it.
                if(!TextUtils.isEmpty(s)){
                    try {
                        if(isPercentage){
                            dialogBinding.btnApply.setEnabled(Float.parseFloat(s.toString()) <= 100 &&
                                    Float.parseFloat(s.toString()) >= 0);
                            return;
                        }else if(Float.parseFloat(s.toString())>0){
                            dialogBinding.btnApply.setEnabled(true);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        // Partial input such as a lone decimal point is not a number yet
                        dialogBinding.btnApply.setEnabled(false);
                        return;
                    }
                    // Reached only in amount mode with a value of 0 or less, e.g. "0"; after the
                    // toast, Apply is disabled below.
                    showToastMessage(getString(R.string.enter_valid_amount), true);
                }
                dialogBinding.btnApply.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialogBinding.btnCancel.setVisibility(View.VISIBLE);
        dialogBinding.btnCancel.setOnClickListener((view) -> onInputCancelClick(dialog, view));
        dialogBinding.btnApply.setVisibility(View.VISIBLE);
        dialogBinding.btnApply.setText(getString(R.string.apply));
        // Starts disabled so that an empty field cannot be applied.
        dialogBinding.btnApply.setEnabled(false);
        dialogBinding.btnApply.setOnClickListener((view)-> onInputConfirmClick(dialog, actionCallback, dialogBinding, view));
        dialog.show();
        // The keyboard request is posted 500 ms after show() rather than made at once.
        new Handler().postDelayed(()-> showInputKeyboard(dialogBinding),500);
    }

    private void showInputKeyboard(DiscountDialogBinding dialogBinding) {
        showKeyboard(dialogBinding.etAmount);
    }

    /**
     * Dismissing first also triggers onInputDialogDismissed, which hides the keyboard; the
     * callback gets the Apply button as its view and the field text as its value.
     */
    private static void onInputConfirmClick(BottomSheetDialog dialog, callbacks.ActionCallback actionCallback, DiscountDialogBinding dialogBinding, View view1) {
        dialog.dismiss();
        if(actionCallback!=null){
            actionCallback.onAction(dialogBinding.btnApply, dialogBinding.etAmount.getText().toString());
        }
    }

    private static void onInputCancelClick(BottomSheetDialog dialog, View view1) {
        dialog.dismiss();
    }

    /**
     * Runs on every dismissal (Apply, Cancel or swipe), so the keyboard never outlives the dialog.
     */
    private void onInputDialogDismissed(DialogInterface dialog) {
        hideKeyboard();
    }

    private void calculateProductTotal(List<Product> products) {
        // Reset before summing so that repeated calls do not accumulate; a null or empty list
        // leaves 0.
        this.productTotal = 0;
        if(products == null || products.isEmpty()) return;
        for(Product product: products){
            // Each subTotal string is parsed and added, e.g. "200.00" and "49.50" give 249.5.
            productTotal+=Float.parseFloat(product.subTotal());
        }
    }

    private void calculateServiceChargeTotal(ServiceCharge serviceCharge) {
        // A null charge leaves the previous serviceChargeTotal unchanged.
        if(serviceCharge == null)return;
        // Charge plus tax amount, e.g. "500" and "90" give 590.
        this.serviceChargeTotal = Float.parseFloat(serviceCharge.getServiceCharge()) + Float.parseFloat(serviceCharge.getTaxAmount());
    }

    @SuppressLint("ClickableViewAccessibility")
    private BindingAdapter<Product, ChargeItemBinding> createProductAdapter(List<Product> products){
       // Each view holder receives the whole product list, and item clicks reach
       // onProductItemClick.
       return new AdapterBuilder<Product, ChargeItemBinding>(screenContext, Product.class, R.layout.charge_item, (product) -> createProductViewHolder(products, product))
                .setClickable(true)
                .setItems(products)
                .build();
    }

    private ProductViewHolder createProductViewHolder(List products, ChargeItemBinding product) {
       return new ProductViewHolder(product, products, this::onProductItemClick);
    }

    private void onProductItemClick(View view, Object data, int position) {
            // The adapter position doubles as the index into products when the discount is
            // applied.
            showDiscountDialog(position);
    }

}
