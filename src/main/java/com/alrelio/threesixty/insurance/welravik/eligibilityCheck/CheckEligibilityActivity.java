package com.alrelio.threesixty.insurance.welravik.eligibilityCheck;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.PurchaseEligibility;
import com.alrelio.threesixty.data.models.RequiredFields;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.binding.ActivityCheckEligibilityBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.form.FormField;
import app.form.FormFieldFactory;
import app.purchase.eligibility.PurchaseEligibilityPresenter;
import app.purchase.eligibility.PurchaseEligibilityView;
import app.sales.PlanSaleHelper;
import app.sales.SalesFieldUtilsKt;

/**
 * Asks for the fields a plan's purchase needs (dates as yyyy-MM-dd). With a result asked for, the
 * values go back under "data", keyed by field; otherwise the purchase eligibility is checked with
 * them and an allowed purchase goes on to the sale.
 */
public class CheckEligibilityActivity extends BaseActivity2 implements PurchaseEligibilityView {

    public PurchaseEligibilityPresenter presenter;
    private ActivityCheckEligibilityBinding binding;
    private MileLioDetails salesDetails;
    private final Map<String, EditText> inputs = new LinkedHashMap<>();
    private final Map<String, Boolean> optional = new HashMap<>();
    private FormField documents;

    public static Intent createIntent(Context context, MileLioDetails mileLioDetails, ArrayList<RequiredFields> requiredFields,
                                      boolean returnResult) {
        Intent intent = new Intent(context, CheckEligibilityActivity.class);
        intent.putExtra("mileLioDetails", mileLioDetails);
        intent.putParcelableArrayListExtra("RequiredFields", requiredFields);
        intent.putExtra("ReturnResult", returnResult);
        return intent;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        // Titled as PurchaseDetailsActivity, which shares its layout, titles itself.
        return systemBarInfoBuilder.setToolbarTitle(getString(R.string.check_eligibility))
                .setToolbarTitleColorRes(R.color.toolbar_title)
                .setToolbarColorRes(R.color.toolbar_background)
                .setNavigationBarColorRes(R.color.navigation_bar_white)
                .setNavigationIcon(R.drawable.ic_nav_back)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        salesDetails = getIntent().getParcelableExtra("mileLioDetails");
        ArrayList<RequiredFields> fields = getIntent().getParcelableArrayListExtra("RequiredFields");
        if (salesDetails == null || fields == null) {
            finish();
            return;
        }
        binding = (ActivityCheckEligibilityBinding) inflateBinding(R.layout.activity_check_eligibility);
        LinearLayout container = findViewById(R.id.eligibilityFields);
        ArrayList<DeviceDetailField> uploads = new ArrayList<>();
        for (RequiredFields field : fields) {
            // PlanSaleHelper's fields carry their key as the field name alone.
            String key = TextUtils.isEmpty(field.getKey()) ? field.getFieldName() : field.getKey();
            if (Boolean.TRUE.equals(field.getHidden()) || TextUtils.isEmpty(key)) continue;
            // A document, such as the invoice, is images added as the sale's own form takes them.
            DeviceDetailField detail = SalesFieldUtilsKt.toDeviceDetailFields(this, Collections.singletonList(field), salesDetails, alrelioPref).get(0);
            if ("UploadImage".equals(detail.getType())) {
                uploads.add(detail);
                continue;
            }
            EditText input = new EditText(this);
            input.setHint(SalesFieldUtilsKt.getRequiredFieldDisplayText(field, salesDetails, this));
            if (key.contains("Date")) {
                input.setFocusable(false);
                input.setOnClickListener(v -> pickDate(input, key));
            }
            container.addView(input);
            inputs.put(key, input);
            optional.put(key, Boolean.TRUE.equals(field.getOptional()));
        }
        documents = FormFieldFactory.buildFields(this, uploads, () -> {}, true, true, false, 0);
        documents.addView(container);
        binding.submitButton.setOnClickListener(v -> submit());
    }

    /** A warranty end date may lie ahead (PlanUtils builds it with no maximum); the other dates can't. */
    private void pickDate(EditText input, String key) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, day) -> {
                    input.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day));
                    input.setError(null);
                },
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (!key.equals("WarrantyEndDate")) dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }

    private void submit() {
        HashMap<String, Object> values = new HashMap<>();
        for (Map.Entry<String, EditText> entry : inputs.entrySet()) {
            String value = entry.getValue().getText().toString().trim();
            if (value.isEmpty()) {
                if (!optional.get(entry.getKey())) {
                    entry.getValue().setError(getString(R.string.mandatory_field_label, entry.getValue().getHint()));
                    return;
                }
                continue;
            }
            values.put(entry.getKey(), value);
        }
        if (!documents.validate()) return;
        values.putAll(documents.collectValues());
        if (getIntent().getBooleanExtra("ReturnResult", false)) {
            setResult(RESULT_OK, new Intent().putExtra("data", values));
            finish();
        } else {
            presenter.checkEligibility(salesDetails, new HashMap<>(values));
        }
    }

    @Override
    public void showPurchaseEligibility(PurchaseEligibility purchaseEligibility) {
        if (!Boolean.TRUE.equals(purchaseEligibility.isPurchasedAllowed())) {
            String message = purchaseEligibility.getMessage();
            showToastMessage(TextUtils.isEmpty(message) ? purchaseEligibility.getStatusMessage() : message, true);
            return;
        }
        ValidatedProduct answered = purchaseEligibility.getProductObj(), given = salesDetails.getValidatedProduct();
        if (answered != null) {
            // The answer lacks the purchase date and invoice given before this check (a picked image can't come back from a server): the device keeps them.
            if (given != null && TextUtils.isEmpty(answered.getDateOfPurchase())) answered.setDateOfPurchase(given.getDateOfPurchase());
            if (given != null) answered.setDeviceInvoice(given.getDeviceInvoice());
            salesDetails.setValidatedProduct(answered);
        }
        PlanSaleHelper.INSTANCE.launchSalesFlow(salesDetails, salesDetails.getSelectedPlan(), this);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(null, false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }
}
