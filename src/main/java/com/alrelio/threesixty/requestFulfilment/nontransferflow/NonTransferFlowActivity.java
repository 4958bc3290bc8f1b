/*
 * Closes a service request without a transfer. It shows a summary, a multi-select list of repair
 * outcomes with remarks and, while the transfer switch is on, symptom, issue and modifier pickers.
 * readExtras takes the request from the intent, and initView loads the outcomes. The
 * InspectionView callbacks store option lists, build the outcome adapter or turn the switch back
 * off when nothing came back. Serialized products load modifiers and symptoms straight from the
 * switch, while non-serialized ones first go through a SKU lookup or device update that ends in
 * showUpdatedProduct. Each change re-runs updateSubmitButton. submit hands everything to
 * submitNonHardwareClosure, and the sheet from showMessage can resubmit with complete set to true.
 */
package com.alrelio.threesixty.requestFulfilment.nontransferflow;

import app.inspection2.InspectionView;
import app.inspection2.RepairChecklistPresenter;
import app.inspection2.ResultListener;

import app.util.AppSession;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.Questionnaire;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.inspection.model.SkuResult;
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateNonSerializedProduct;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemMultichoiceCheckboxBinding;
import app.binding.ImageCardLayout;
import app.binding.ActivityNonTransferFlowBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.form.FormField;
import app.form.FormFieldFactory;
import app.viewholders.DownloadViewHolder;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import base.BaseView2;
import repair.model.ComponentSymptom;
import repair.model.ComptiaModifier;
import repair.model.RepairOutcomeItem;
import repair.model.RepairOutcomes;
import repair.model.ReportedIssue;

public class NonTransferFlowActivity extends BaseActivity2 implements InspectionView, View.OnClickListener {

    /**
     * NonTransferFlowActivity_MembersInjector assigns this field; package-private access lets the
     * injector in the same package reach it.
     */
    RepairChecklistPresenter presenter;

    /**
     * Null or empty until showSkuResults stores a non-empty list; onTransferToggled and loadSkus
     * request SKUs again while it is empty.
     */
    private List<SkuResult> skuResults;
    /**
     * Filled by showAddOns with a non-empty list; pickSerial requests symptoms again while it is
     * null or empty.
     */
    private List<ComponentSymptom> serialOptions;
    /**
     * Only replaced by a non-empty list in showPaymentOptions, so pickCategory shows the last such
     * list or null.
     */
    private List<ComptiaModifier> categoryOptions;
    /**
     * Replaced by every showRequestItems call, including with null.
     */
    private List<ReportedIssue> modelOptions;
    private ConsumerServiceRequest request;
    private ActivityNonTransferFlowBinding binding;
    /**
     * These three picks go to fetchReportedIssues, getGsxRepairChecklist and submit. Clearing the
     * three input texts does not reset them.
     */
    private ComponentSymptom selectedSerial;
    private ComptiaModifier selectedCategory;
    private ReportedIssue selectedModel;
    /**
     * Mirrors the remarks input through the watcher added in bindClickListeners, and stays null
     * until the first text change after that.
     */
    private String enteredText;
    /**
     * Set by showUpdatedProduct. For non-serialized requests it supplies the serial key and
     * decides whether the symptom group may show.
     */
    private UpdateNonSerializedProduct nonSerializedProduct;

    /**
     * Shared by onTransferToggled and showUpdatedProduct so that modifiers and symptoms load once;
     * later toggles or product updates only clear the three inputs.
     */
    private boolean productLoaded = false;

    /**
     * Multi-select adapter of repair outcomes. It is null until showSkuOptions gets a non-empty
     * list, and updateSubmitButton keeps submit hidden while it is null.
     */
    private BindingAdapter<RepairOutcomeItem, ItemMultichoiceCheckboxBinding> serialPicker;

    // Get the current serial key from product data
    private String getSerialKey() {
        // Whenever the product or its key is missing, the initial fallback key is returned
        // unchanged. That happens for a serialized request without getQuanoLio, or for a
        // non-serialized one before showUpdatedProduct.
        String serialKey = "0";
        if (request.isSerializedProduct()) {
            if (request.getQuanoLio() != null) {
                serialKey = FallbackValue.of(request.getQuanoLio().getAlternateUniqueKey(), "0").resolve();
            }
        } else if (nonSerializedProduct != null) {
            serialKey = FallbackValue.of(nonSerializedProduct.getSerializedProduct(), "0").resolve();
        }
        return serialKey;
    }

    // Create picker using adapter builder
    private BindingAdapter createPicker(List items, Class pickerType, ResultListener selectedItemDelegate) {
        // Builds a new clickable list on each showPicker call; raw types let this one builder
        // serve all four picker item classes. A tap hands the item to the listener and closes the
        // sheet through onPickerItemSelected.
        return new AdapterBuilder<>(
                screenContext, pickerType,
                2131558782,
                NonTransferFlowActivity::createPickerItem
        )
                .clickable(true)
                .onItemClick((index, item) -> onPickerItemSelected(selectedItemDelegate, index, item))
                .items(items)
                .build();
    }

    // Builds the launch intent for the given request
    public static Intent createIntent(Context context, ConsumerServiceRequest request) {
        Intent intent = new Intent(context, NonTransferFlowActivity.class);
        // The request travels as a parcelable extra under the key readExtras reads back.
        intent.putExtra("ConsumerServiceRequest", request);
        return IntentExtras.prepareIntent(intent);
    }

    private void readExtras() {
        Intent intent = getIntent();
        IntentExtras.handleIntent(intent, this);
        request = intent.getParcelableExtra("ConsumerServiceRequest");
        // Without a request nothing is initialised, and the screen closes with the same transition
        // onBackPressed uses.
        if (request == null) {
            showToastMessage(getString(2131953840), true);
            finish();
            overridePendingTransition(2130772034, 2130771999);
        } else {
            initView();
        }
    }

    // Create an item for the picker of the adapter builder
    private static DownloadViewHolder createPickerItem(ImageCardLayout binding) {
        return new DownloadViewHolder<>(binding, false);
    }

    private void onPickerItemSelected(ResultListener action, int index, Object selectedItem) {
        // Every picker tap goes through here: the listener applies the item first, then the shared
        // bottomSheetDialog is dismissed.
        action.onResult(selectedItem);
        bottomSheetDialog.dismiss();
    }

    /**
     * This and noOpAction2 are empty callbacks handed to FormFieldFactory in showDeviceDetails.
     */
    private static void noOpAction() {
        // no-op
    }

    private static void noOpAction2() {
        // no-op
    }

    private static void onDeviceFieldClicked(DeviceDetailField field, View view, Object object) {
        AppSession.Companion appSession = AppSession.Companion;
        // Forwards a device detail tap to the current AppSession form, if there is one; the view
        // and payload arguments are not used.
        if (appSession.getCurrentForm() != null) {
            appSession.getCurrentForm()
                    .onFieldSelected(
                            field.getField(),
                            null,
                            true,
                            false
                    );
        }
    }

    /**
     * closeDialog, closeDialogNeutral and closeDialogDecline all only dismiss the sheet, and each
     * is passed as a separate callback in showMessage.
     */
    private void closeDialog() {
        bottomSheetDialog.dismiss();
    }

    private void closeDialogNeutral() {
        bottomSheetDialog.dismiss();
    }

    /**
     * Called by the confirming button of the showMessage sheet to resubmit with complete set to
     * true.
     */
    private void submitConfirmed() {
        submit(true);
    }

    private void closeDialogDecline() {
        bottomSheetDialog.dismiss();
    }

    private void onTransferToggled(CompoundButton buttonView, boolean isChecked) {

        // Serialized requests show the symptom group straight from the switch, while
        // non-serialized ones also need nonSerializedProduct.
        if (request.isSerializedProduct()) {

            binding.symptomGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            // The first switch-on loads modifiers and symptoms once. Any later toggle, on or off,
            // only clears the three texts, so the user must pick again.
            if (isChecked && !productLoaded) {
                loadInitialData();
                loadProductData();
                productLoaded = true;
            } else {
                binding.symptomInput.setText("");
                binding.modelInput.setText("");
                binding.categoryInput.setText("");
            }
        } else {
            // The symptom group stays hidden until showUpdatedProduct has set
            // nonSerializedProduct.
            binding.symptomGroup.setVisibility((isChecked && nonSerializedProduct != null) ? View.VISIBLE : View.GONE);
            // A null static flag counts as false, so the SKU path is taken.
            if (!FallbackValue.of(request.isStaticNonSerializedProduct(), false).resolve()) {
                binding.skuContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // SKUs are fetched only on switch-on with nothing cached; an empty reply in
                // showSkuResults turns the switch off, which re-enters this method.
                if (isChecked && (skuResults == null || skuResults.isEmpty())) {
                    presenter.getSkuByProductId(request);
                }
            } else {
                // A static product asks for the device update once, with no SKU, and
                // showUpdatedProduct continues from there.
                if (nonSerializedProduct == null && isChecked) {
                    presenter.updateNonSerializedDevice(request, null);
                }
            }
        }
        // Runs on every toggle because isComplete depends on the switch state.
        updateSubmitButton();
    }

    /**
     * The cast holds because setupItemPicker builds every row with ItemViewHolder::new.
     */
    private static void setItemChecked(AbstractBetterViewHolder holder, boolean itemSelected) {
        ((ItemViewHolder) holder).setChecked(itemSelected);
    }

    private void onItemChosen(int index, Object itemAtIndex, boolean itemSelected) {
        // The selection is stored on the item itself, so the list later passed to submit through
        // getAll carries each item's flag.
        RepairOutcomeItem item = (RepairOutcomeItem) itemAtIndex;
        setItemSelected(item, itemSelected);
    }

    private void setCategory(ComptiaModifier items) {
        // A null pick shows the generic error and keeps the previous modifier.
        if (items == null) {
            showToastMessage(screenContext.getString(2131953840), true);
            return;
        }
        selectedCategory = items;
        binding.categoryInput.setText(selectedCategory.toString());
        updateSubmitButton();
        // When the switch is off, or all three texts are filled, saveDetails asks for the
        // checklist. For example, picking a modifier after the symptom and issue are set triggers
        // getGsxRepairChecklist.
        refreshIfComplete();
    }

    private void setModel(ReportedIssue model) {
        // A null pick shows the generic error and keeps the previous issue; otherwise it follows
        // the same flow as setCategory.
        if (model == null) {
            showToastMessage(screenContext.getString(2131953840), true);
            return;
        }
        selectedModel = model;
        binding.modelInput.setText(selectedModel.toString());
        updateSubmitButton();
        refreshIfComplete();
    }

    private void setItemSelected(RepairOutcomeItem item, boolean selected) {
        // Mutates the item in place rather than tracking a separate selection set.
        item.setSelected(selected);
        updateSubmitButton();
    }

    private void setSerial(ComponentSymptom serial) {
        // A null pick shows the generic error and keeps the previous symptom.
        if (serial == null) {
            showToastMessage(screenContext.getString(2131953840), true);
            return;
        }
        selectedSerial = serial;
        binding.symptomInput.setText(selectedSerial.toString());
        // The issue list depends on the request's QuanoLio id, the serial key and the symptom
        // code, each defaulted when null. showRequestItems then clears the issue text.
        presenter.fetchReportedIssues(
                FallbackValue.of(request.getQuanoLioID(), 0L).resolve(),
                getSerialKey(),
                FallbackValue.of(selectedSerial.getReportedSymptomCode(), "0").resolve()
        );
    }

    private void submit(Boolean complete) {
        // The questionnaire comes from the current AppSession form, or is null when none is set;
        // onDestroy clears that session.
        AppSession.Companion appSession = AppSession.Companion;
        Questionnaire questionnaire = appSession.getCurrentForm() != null
                ? appSession.getCurrentForm().getQuestionnaire()
                : null;
        // complete is false from the submit button and true from the confirming sheet in
        // showMessage.
        presenter.submitNonHardwareClosure(
                request,
                enteredText,
                binding.transferSwitch.isChecked(),
                selectedSerial,
                selectedModel,
                selectedCategory,
                serialPicker.getAll(),
                questionnaire,
                complete
        );
    }

    /**
     * A modifier pick goes to setCategory, which may trigger saveDetails.
     */
    private void pickCategory() {
        showPicker(
                getString(2131953470),
                categoryOptions,
                ComptiaModifier.class,
                new ResultListener<ComptiaModifier>() {
                    @Override
                    public void onResult(ComptiaModifier item) {
                        setCategory(item);
                    }
                }
        );
    }

    private void pickSerial() {
        // With symptoms loaded a sheet opens. Otherwise loadProductData repeats the request, and a
        // later tap works once showAddOns has stored them.
        if (serialOptions != null && serialOptions.size() > 0) {
            showPicker(
                    getString(2131953480),
                    serialOptions,
                    ComponentSymptom.class,
                    new ResultListener<ComponentSymptom>() {
                        @Override
                        public void onResult(ComponentSymptom item) {
                            setSerial(item);
                        }
                    }
            );
        } else {
            // No symptom options loaded yet, request them again.
            loadProductData();
        }
    }

    private void pickModel() {
        // Issues depend on a chosen symptom, so an empty symptom text shows a warning instead of
        // the sheet.
        if (TextUtils.isEmpty(binding.symptomInput.getText().toString())) {
            showToastMessage(getString(2131953178), true);
        } else {
            showPicker(
                    getString(2131953446),
                    modelOptions,
                    ReportedIssue.class,
                    new ResultListener<ReportedIssue>() {
                        @Override
                        public void onResult(ReportedIssue item) {
                            setModel(item);
                        }
                    }
            );
        }
    }

    private void loadSkus() {
        // Cached SKUs open the picker, and a choice fills skuInput and asks for a device update,
        // which showUpdatedProduct handles. Without a cache the SKUs are requested again.
        if (skuResults != null && !skuResults.isEmpty()) {
            showPicker(
                    getString(2131952066),
                    skuResults,
                    SkuResult.class,
                    new ResultListener<SkuResult>() {
                        @Override
                        public void onResult(SkuResult item) {
                            binding.skuInput.setText(item.getCodeValue());
                            presenter.updateNonSerializedDevice(request, item);
                        }
                    }
            );
        } else {
            presenter.getSkuByProductId(request);
        }
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(screenContext);
        binding.repairOutcomeList.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its size does not change when the outcome items change.
        binding.repairOutcomeList.setHasFixedSize(true);
    }

    private void setupItemPicker(List<RepairOutcomeItem> items) {
        // A null or empty outcome list leaves serialPicker null. showSkuOptions then sets a null
        // adapter and skips setSelected.
        if (items == null || items.size() <= 0) {
            return;
        }

        // Rows use ItemViewHolder with a header, and selection changes go to onItemChosen; the
        // list was already checked non-empty above.
        this.serialPicker = new AdapterBuilder<RepairOutcomeItem, ItemMultichoiceCheckboxBinding>(
                screenContext, RepairOutcomeItem.class,
                2131558783,
                ItemViewHolder::new
        )
                .singleSelection(false)
                .selectable(true)
                .selectionMode(AdapterBuilder.MULTIPLE)
                .checkedStateBinder(NonTransferFlowActivity::setItemChecked)
                .items(FallbackValue.of(items, new ArrayList<RepairOutcomeItem>()).resolve())
                .onSelectionChanged(this::onItemChosen)
                .header(getString(2131952806))
                .build();
    }

    private void bindSummary() {
        // The title is set only when a reference id exists. A missing service type or type name
        // uses a default label, so type Repair with reference R123 gives "Repair #R123".
        if (!TextUtils.isEmpty(request.getReferenceId())) {
            String type = "";
            if (request.getServicetype() == null) {
                type = getString(2131953279);
            } else {
                type = FallbackValue.of(request.getServicetype().getType(), getString(2131953279)).resolve();
            }
            binding.header.titleText.setText(String.format("%s #%s", type, request.getReferenceId()));
        }
        // The product name shows only when both getQuanoLio and its product are present.
        if (request.getQuanoLio() != null &&
                request.getQuanoLio().getProduct() != null) {
            binding.header.productNameText.setText(request.getQuanoLio()
                    .getProduct()
                    .getProductName());
        }
    }

    private void updateSubmitButton() {
        // Example: two outcomes ticked and remarks typed, but the switch on with an empty modifier
        // text, gives enabled false and hides the button.
        boolean enabled = serialPicker != null && serialPicker.getSelected().size() > 0 &&
                !TextUtils.isEmpty(enteredText) && isComplete();
        // When the form is not ready the button is hidden, not disabled.
        binding.submitButton.setVisibility(!enabled ? View.GONE : View.VISIBLE);
    }

    private boolean isComplete() {
        // With the switch off the three pickers do not matter. With it on, all three texts must be
        // non-empty; the texts are checked, not the selected fields, so the clears in
        // onTransferToggled count as incomplete.
        if (!binding.transferSwitch.isChecked()) {
            return true;
        } else {
            return !TextUtils.isEmpty(binding.symptomInput.getText().toString()) &&
                    !TextUtils.isEmpty(binding.modelInput.getText().toString()) &&
                    !TextUtils.isEmpty(binding.categoryInput.getText().toString());
        }
    }

    private void showPicker(String title, List<?> items, Class<?> clazz, ResultListener<?> listener) {
        // Each call builds a new adapter but reuses the activity's single bottomSheetDialog.
        BindingAdapter adapter = createPicker(items, clazz, listener);
        DialogUtils.showListBottomSheet(
                bottomSheetDialog,
                this,
                title,
                "",
                adapter,
                null
        );
    }

    private void refreshIfComplete() {
        // With the switch off this fires on every modifier or issue pick; with it on, only once
        // all three texts are filled.
        if (isComplete()) {
            saveDetails();
        }
    }

    private void submitUnconfirmed() {
        // Without an outcome list the submit tap is ignored.
        if (serialPicker != null) {
            submit(false);
        }
    }

    public void loadInitialData() {
        // Called from both first-load paths guarded by productLoaded.
        presenter.fetchCompTiaModifiers();
    }

    public void saveDetails() {

        // Sends the request id, the switch state and the three current picks.
        presenter.getGsxRepairChecklist(request.getConsumerServiceRequestID(),
                binding.transferSwitch.isChecked(), selectedSerial, selectedModel, selectedCategory);
    }

    public void loadRequestData() {
        // A null request id is sent as 0.
        presenter.fetchRepairOutcomes(FallbackValue.of(
                request.getConsumerServiceRequestID(), 0).resolve());
    }

    public void loadProductData() {
        // A null QuanoLio id is sent as 0L; pickSerial calls this again to retry.
        presenter.fetchReportedSymptoms(FallbackValue.of(request.getQuanoLioID(), 0L).resolve());
    }

    // InspectionView
    @Override
    public void showAddOns(List<ComponentSymptom> items) {
        // A null or empty symptom list turns the switch off, which re-runs onTransferToggled and
        // hides the group; a non-empty list replaces serialOptions.
        if (items != null && items.size() > 0) {
            serialOptions = items;
        } else {
            binding.transferSwitch.setChecked(false);
        }
    }

    @Override
    public void showRequestItems(List<ReportedIssue> items) {
        // A new issue list clears the shown issue text, though selectedModel keeps its old value.
        modelOptions = items;
        binding.modelInput.setText("");
        updateSubmitButton();
    }

    @Override
    public void showDeviceDetails(ArrayList<DeviceDetailField> deviceDetailFields, Questionnaire questionnaire) {
        // An empty or null field list hides the whole device details container.
        if (deviceDetailFields == null || deviceDetailFields.isEmpty()) {
            binding.deviceDetailsContainer.setVisibility(View.GONE);
        } else {
            binding.deviceDetailsContainer.setVisibility(View.VISIBLE);
            // Starts from an empty form, then builds each field on the previous one, which adds
            // its own view once.
            FormField lastField = FormFieldFactory.buildFields(
                    this,
                    new ArrayList<>(),
                    NonTransferFlowActivity::noOpAction,
                    true,
                    true,
                    false,
                    3
            );
            // Only the starting field is attached here; each later buildField call receives the
            // layout itself.
            lastField.attachTo(binding.deviceDetailsLayout);
            for (DeviceDetailField data : deviceDetailFields) {
                lastField = FormFieldFactory.buildField(
                        this,
                        lastField,
                        data,
                        NonTransferFlowActivity::noOpAction2,
                        true,
                        true,
                        binding.deviceDetailsLayout
                );
                // Each field is initialised and gets a listener that forwards taps to the
                // AppSession form.
                lastField.initialize();
                lastField.attachListener(
                        data.getField(),
                        (view, object) -> onDeviceFieldClicked(data, view, object),
                        false
                );
            }
        }
    }

    @Override
    public void showSkuResults(List<SkuResult> items) {
        // No SKUs turn the switch off, which re-runs onTransferToggled; otherwise they are cached
        // for loadSkus.
        if (items == null || items.size() == 0) {
            binding.transferSwitch.setChecked(false);
        } else {
            skuResults = items;
        }
    }

    @Override
    public void showUpdatedProduct(UpdateNonSerializedProduct product) {
        // A null product is ignored and the group stays as it was.
        if (product != null) {
            nonSerializedProduct = product;
            binding.symptomGroup.setVisibility(View.VISIBLE);

            // productLoaded is shared with onTransferToggled, so the first product from either
            // path triggers the single load, and later SKU choices only clear the picks.
            if (!productLoaded) {
                loadInitialData();
                loadProductData();
                productLoaded = true;
            } else {
                binding.symptomInput.setText("");
                binding.modelInput.setText("");
                binding.categoryInput.setText("");
            }
        }
    }

    @Override
    public void showSkuOptions(RepairOutcomes items, List<RepairOutcomeItem> preselectedItems) {
        // Null outcomes change nothing, including the submit button.
        if (items != null) {
            // Server remarks prefill the input only when non-empty, and once the watcher is bound
            // this also updates enteredText.
            if (!TextUtils.isEmpty(items.getRepairOutcomeRemarks())) {
                binding.remarksInput.setText(items.getRepairOutcomeRemarks());
            }
            // The adapter is built once and reset with later lists; setAdapter then runs in both
            // cases.
            if (serialPicker == null) {
                setupItemPicker(items.getRepairOutcomeList());
            } else {
                serialPicker.resetAllItems(items.getRepairOutcomeList());
            }
            binding.repairOutcomeList.setAdapter(serialPicker);
            if (serialPicker != null) {
                // Preselected outcomes are marked after the adapter is attached to the list.
                serialPicker.setSelected(preselectedItems);
            }
            updateSubmitButton();
        }
    }

    @Override
    public void showPaymentOptions(List<ComptiaModifier> items) {
        // Null or empty modifier lists are ignored, keeping the previous options.
        if (items != null && items.size() > 0) {
            categoryOptions = items;
        }
    }

    @Override
    public void showEmptyState() {
        // Posts the request as a consumerRequestUpdated event before closing with the usual
        // transition.
        RxBus2.post("consumerRequestUpdated", request);
        onBackPressed();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void initView() {
        // Order: header from the request, list layout, outcome request, then click, switch and
        // text listeners.
        bindSummary();
        setupRecycler();
        loadRequestData();
        bindClickListeners();
    }

    @Override
    public void showMessage(boolean status, String msg) {
        // On success, the header, button and info text are the confirm variants.
        String headerText = getString(status ? 2131954116 : 2131953861);
        String buttonText = getString(status ? 2131954144 : 2131952971);
        String infoText = status ? getString(2131952908) : "";
        // The success button resubmits with complete true; the failure button only closes the
        // sheet.
        Runnable buttonAction = status ? this::submitConfirmed : this::closeDialogDecline;
        DialogUtils.showScrollSheet(
                bottomSheetDialog,
                this,
                headerText,
                "",
                msg,
                buttonText,
                infoText,
                true,
                buttonAction,
                this::closeDialog,
                this::closeDialogNeutral
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Routes each handled view id to its picker or action; unknown ids do nothing.
        switch (v.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.symptom_picker_input:
                pickSerial();
                break;
            case R.id.model_picker_input:
                pickModel();
                break;
            case R.id.category_picker_input:
                pickCategory();
                break;
            case 2131361993:
                submitUnconfirmed();
                break;
            case R.id.sub_category_picker:
                loadSkus();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before readExtras, which may call initView.
        binding = (ActivityNonTransferFlowBinding) this.bindContentView(2131558493);
        readExtras();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectNonTransferFlowActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppSession.Companion appSession = AppSession.Companion;
        // Clears the AppSession companion whose current form submit and the device field taps
        // read.
        appSession.clear();
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {

        return systemBarInfoBuilder.setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected boolean showBaseToolbar() {
        return false;
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    public void bindClickListeners() {
        binding.header.backButton.setOnClickListener(this);
        binding.skuInput.setOnClickListener(this);
        binding.symptomInput.setOnClickListener(this);
        binding.modelInput.setOnClickListener(this);
        binding.categoryInput.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        // A change listener also fires on programmatic setChecked, so the switch-off calls in
        // showAddOns and showSkuResults also reach onTransferToggled.
        binding.transferSwitch.setOnCheckedChangeListener(this::onTransferToggled);
        binding.remarksInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw, untrimmed text, so whitespace-only remarks still count as
                // entered in updateSubmitButton.
                enteredText = s.toString();
                updateSubmitButton();
            }
        });
    }
}
