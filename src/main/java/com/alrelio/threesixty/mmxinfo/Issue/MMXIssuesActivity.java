/*
 * Collects what is needed to register a repair job for one customer product: a repair-against
 * choice, up to two problems each paired with a description, an action status, kit components,
 * optional accessory or service flags, and, on one path, a note. Each picker button loads its list
 * through the presenter when that list is empty. The presenter's show callback stores the result
 * and clicks the same button again, so the picker then opens on the loaded data. Choosing a
 * different repair-against resets all dependent selections. updateButtonVisibility shows submit
 * once the required pieces exist, and a registered job opens CompleteRequestActivity and finishes
 * this screen.
 */
package com.alrelio.threesixty.mmxinfo.Issue;

import app.util.IntentExtras;
import app.util.DialogUtils;
import app.util.AppUtils;
import app.util.FallbackValue;

import gallery.SelectionAdapter;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.viewholders.DownloadViewHolder;
import mmxissues.MMXIssuesView;
import mmxissues.ProblemAdapter;
import app.binding.ActivityMmxissuesBinding;
import app.binding.CheckedRowBinding;
import app.binding.ImageCardLayout;
import databinding.NoteSheetBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Status;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.mmx.ActionStatus;
import com.alrelio.threesixty.data.models.mmx.Customer;
import com.alrelio.threesixty.data.models.mmx.CustomerProduct;
import com.alrelio.threesixty.data.models.mmx.KitComponent;
import com.alrelio.threesixty.data.models.mmx.Problem;
import com.alrelio.threesixty.data.models.mmx.ProblemDescription;
import com.alrelio.threesixty.data.models.mmx.RepairAgainst;
import com.alrelio.threesixty.data.models.mmx.SelectedProblem;
import com.alrelio.threesixty.data.models.mmx.Warrantydetails;
import com.alrelio.threesixty.raiseRequest.completeRequest.CompleteRequestActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MMXIssuesActivity extends BaseActivity2 implements MMXIssuesView,
        View.OnClickListener {

    /**
     * Package-private so MMXIssuesActivityInjector can assign it; every lazy load and the job
     * registration go through it.
     */
    MMXRepairJobPresenter presenter;

    /**
     * Loaded kit list, also read by RepairAgainstStateProvider through getKitComponents to cap
     * multi-selection.
     */
    private List<KitComponent> kitComponents;
    /**
     * Null or empty until loaded; set back to null when the repair-against changes, so the next
     * problems click fetches again for the new choice.
     */
    private ArrayList<Problem> problems;
    private List<RepairAgainst> repairAgainsts;
    private Customer customer;
    private CustomerProduct customerProduct;
    private Warrantydetails warrantyDetails;
    private List<ActionStatus> actionStatuses;
    /**
     * Null until picked; null, or a null id, is treated as id 0, which every picker except
     * repair-against rejects with a toast.
     */
    private RepairAgainst selectedRepairAgainst;
    private ProblemAdapter problemAdapter;
    private ActivityMmxissuesBinding binding;
    private ActionStatus selectedStatus;
    /**
     * Starts non-null and is cleared rather than replaced on reset, so size() can be read without
     * a null check.
     */
    private List<KitComponent> selectedKitComponents = new ArrayList<>();


    /**
     * Static accessors let RepairAgainstStateProvider read this private state without holding
     * public getters.
     */
    static RepairAgainst getSelectedRepairAgainst(MMXIssuesActivity activity) {
        return activity.selectedRepairAgainst;
    }

    static List<KitComponent> getKitComponents(MMXIssuesActivity activity) {
        return activity.kitComponents;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }

    @Override
    protected BaseView2 getView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(R.string.issue_details))
                .setToolbarTitleColorRes(R.color.white)
                .setToolbarColorRes(R.color.fog)
                .setNavigationBarColorRes(R.color.dark_ocean)
                .setNavigationIcon(R.drawable.back_icon)
                .build();
    }

    @Override
    protected boolean shouldShowBackArrow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMmxissuesBinding) inflateBinding(R.layout.activity_mmxissues);
        // Reading the extras also calls initView, so listeners are wired only when all required
        // extras are present.
        readIntentExtras();
    }

    @Override
    public void showRepairAgainsts(List<RepairAgainst> list) {
        // A null result becomes an empty list; a non-empty one opens the picker at once, and an
        // empty one leaves the screen unchanged with no retry.
        this.repairAgainsts = (List<RepairAgainst>) FallbackValue.of(list, new ArrayList<>()).resolve();
        if (!this.repairAgainsts.isEmpty()) {
            showRepairAgainstPicker();
        }
    }

    @Override
    public void showActionStatuses(List<ActionStatus> actionStatuses) {
        this.actionStatuses = (List<ActionStatus>) FallbackValue.of(actionStatuses, new ArrayList<>()).resolve();
        if (!this.actionStatuses.isEmpty()) {
            // Re-runs the status branch of onClick, which now finds a loaded list and either
            // selects a single status directly or shows the choice dialog.
            binding.statusButton.callOnClick();
        }
    }

    private void submitNote(String note, Dialog dialog) {

        // An empty note leaves the sheet open with a hint toast; only a non-empty note dismisses
        // it and goes to the presenter's booklet-number validation.
        if (TextUtils.isEmpty(note)) {
            showToastMessage(getString(R.string.add_note), true);
            return;

        } else {
            dialog.dismiss();
            presenter.validateBookletNumber(note);
        }
    }

    public static Intent createIntent(Context context, Customer customer, CustomerProduct customerProduct, Warrantydetails warrantydetails) {

        // The extra keys must match those read in readIntentExtras, including the capitalised
        // "Customer".
        Intent intent = new Intent(context, MMXIssuesActivity.class);
        intent.putExtra("Customer", customer);
        intent.putExtra("customerProduct", customerProduct);
        intent.putExtra("warrantyDetails", warrantydetails);
        return IntentExtras.withExtras(intent);
    }

    private void readIntentExtras() {

        Intent extras = getIntent();
        IntentExtras.injectExtras(extras, this);
        customerProduct = extras.getParcelableExtra("customerProduct");
        customer = extras.getParcelableExtra("Customer");
        warrantyDetails = extras.getParcelableExtra("warrantyDetails");
        // All three extras are required; if any is missing the activity finishes without ever
        // calling initView.
        if (customerProduct != null && customer != null && warrantyDetails != null) {

            initView();

        } else {
            finish();
        }


    }

    /**
     * Returns the loaded problems whose category id is not among the adapter's selected category
     * ids; for example, problems A(cat 1), B(cat 2), C(cat 1) with cat 1 selected give [B]. Call
     * it only after problems has been loaded, because it iterates that list directly.
     */
    private ArrayList<Problem> getUnselectedProblems() {

        ArrayList<Problem> selectedProblems = new ArrayList<>();

        for (Problem problem : problems) {

            if (problemAdapter.getSelectedProblemCatIds().contains(problem.getProblemCatId())) {
                selectedProblems.add(problem);
            }
        }
        ArrayList<Problem> allProblems = new ArrayList<>(problems);
        // removeAll is given the same instances taken from problems, so matching succeeds even if
        // Problem keeps identity equality.
        allProblems.removeAll(selectedProblems);
        return allProblems;

    }

    private Long getSelectedRepairAgainstId() {

        // Falls back to 0 when nothing is selected or the id is null; onClick uses 0 to mean no
        // selection.
        return selectedRepairAgainst == null ? 0L : FallbackValue.of(selectedRepairAgainst.getRepairAgainstId(), 0L).resolve();

    }

    private void setupProblemList() {
        // The list starts empty and fills with SelectedProblem entries added in
        // onProblemDescriptionSelected.
        problemAdapter = new ProblemAdapter(new ArrayList<>());

        problemAdapter.setOnItemClickListener((view, object) -> onProblemSelected(view, object));

        LinearLayoutManager layoutManager = new LinearLayoutManager(screenContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(problemAdapter);
        binding.recyclerView.setHasFixedSize(true);

        // With nothing selected yet, this first call hides the submit button.
        updateButtonVisibility();

    }


    private void onProblemSelected(View view, Object object) {
        // The clicked row's SelectedProblem goes to the adapter's toggleProblem, and submit
        // visibility is recomputed because the problem count may have changed.
        problemAdapter.toggleProblem((SelectedProblem) object);
        updateButtonVisibility();
    }


    public void initView() {
        setupProblemList();
        setClickListeners();
    }

    public void setClickListeners() {
        binding.problemsButton.setOnClickListener(this);
        binding.kitComponentsButton.setOnClickListener(this);
        binding.statusButton.setOnClickListener(this);
        binding.accessoryCheckbox.setOnClickListener(this);
        binding.serviceCheckbox.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.repairAgainstButton.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // The ids are compared in a switch, which the lint suppression above allows.
        switch (view.getId()) {
            case R.id.repairAgainstButton:
                showRepairAgainstPicker();
                break;
            case R.id.problemsButton: {

                // The problems, status and kit pickers all require a repair-against first, since
                // each load depends on it.
                if (getSelectedRepairAgainstId() == 0) {
                    showToastMessage(getString(R.string.select_repair_against), true);
                    return;
                }

                if (problems == null || problems.isEmpty()) {
                    // Returns without a dialog; showProblems stores the result and clicks this
                    // button again.
                    presenter.getProblems(customerProduct.getProductId(), getSelectedRepairAgainstId());
                    return;
                }

                // At most two problems are kept; onProblemDescriptionSelected enforces the same
                // cap when adding.
                if (problemAdapter.getItemCount() == 2) {
                    showToastMessage(getString(R.string.ok_max_problem), true);
                    return;

                }


                ArrayList<Problem> unselectedProblems = getUnselectedProblems();
                if (unselectedProblems.isEmpty()) {
                    showToastMessage(screenContext.getString(R.string.ok_all_problems_chosen), true);
                    return;
                }

                // Searchable picker over the problems not yet used; choosing one dismisses it and
                // fetches that problem's descriptions.
                BindingAdapter<Problem, ImageCardLayout> adapter =
                        new AdapterBuilder<Problem, ImageCardLayout>(screenContext, Problem.class, R.layout.download_item,
                                MMXIssuesActivity::createProblemItemFactory)
                                .setCheckable(true)
                                .setOnChecked(MMXIssuesActivity::setProblemItemChecked)
                                .setItems(unselectedProblems)
                                .setSearchable(true)
                                .setOnSelected((position, object) -> onProblemChosen(position, object))
                                .build();

                DialogUtils.showSearchableDialog(dialog, MMXIssuesActivity.this, getString(R.string.problems), adapter, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Filters the picker by the trimmed search text after each edit.
                        adapter.getFilter().filter(editable.toString().trim());
                    }
                });
            }
            break;
            case R.id.statusButton:

                if (getSelectedRepairAgainstId() == 0) {
                    showToastMessage(getString(R.string.select_repair_against), true);
                    return;
                }

                if (actionStatuses == null || actionStatuses.isEmpty()) {

                    // Repair-against id 3 uses the warranty's accessory service type and any other
                    // id uses its service type; the accessory checkbox state is sent too, so
                    // toggling that box clears the loaded statuses.
                    presenter.getActionStatus(getSelectedRepairAgainstId() == 3 ? warrantyDetails.getAccessoryServiceType()
                            : warrantyDetails.getServiceType(), binding.accessoryCheckbox.isChecked());

                } else {
                    if (actionStatuses.size() == 1) {
                        // A single available status is applied directly, without opening a dialog.
                        selectStatus(actionStatuses.get(0));

                    } else {

                        BindingAdapter adapter =
                                new AdapterBuilder<ActionStatus, ImageCardLayout>(screenContext, ActionStatus.class, R.layout.download_item,
                                        MMXIssuesActivity::createStatusItemFactory)
                                        .setCheckable(true)
                                        .setOnChecked(MMXIssuesActivity::setStatusItemChecked)
                                        .setItems(actionStatuses)
                                        .setSearchable(true)
                                        .setOnSelected((position, object) -> onStatusSelected(position, object))
                                        .build();
                        // Selection is handled through onStatusSelected, so the dialog gets an
                        // empty button label and no button action.
                        DialogUtils.showListDialog(dialog, MMXIssuesActivity.this, getString(R.string.action_statuses), "", adapter, null);
                    }
                }
                break;

            case R.id.kitComponentsButton:

                if (getSelectedRepairAgainstId() == 0) {
                    showToastMessage(getString(R.string.select_repair_against), true);
                    return;
                }

                if (kitComponents == null || kitComponents.isEmpty()) {
                    // Loads by model id; showKitComponents stores the result and clicks this
                    // button again.
                    presenter.getKitComponents(customerProduct.getModelId());

                } else {
                    BindingAdapter<KitComponent, CheckedRowBinding> adapter =
                            new AdapterBuilder<KitComponent, CheckedRowBinding>(screenContext, KitComponent.class, R.layout.checked_row, MMXIssuesActivity.this::createKitComponentAdapter)
                                    .setCheckable(true)
                                    .setOnChecked(MMXIssuesActivity::setKitComponentChecked)
                                    .setItems(kitComponents)
                                    .setSearchable(true)
                                    .build();

                    // The OK action copies the adapter's checked rows into selectedKitComponents.
                    DialogUtils.showListDialog(dialog, MMXIssuesActivity.this, getString(R.string.kit_componentes), getString(R.string.ok), adapter,() -> onKitComponentsSelected(adapter));

                }
                break;

            case R.id.submitButton:
                // At least one problem must have been added before submitting.
                if (problemAdapter.getItemCount() <= 0) {
                    showToastMessage(getString(R.string.error_select_problem), true);
                    return;
                }

                // A visible, checked accessory box registers the job right away with an empty
                // note; the service flag counts only when its box is visible and checked. Every
                // other case asks for a note first.
                if (binding.accessoryCheckbox.getVisibility() == View.VISIBLE && binding.accessoryCheckbox.isChecked()) {
                    presenter.registerJob(customer, customerProduct, selectedRepairAgainst, problemAdapter.getSelectedProblems(),selectedStatus,
                            selectedKitComponents, binding.accessoryCheckbox.isChecked(), warrantyDetails, "", binding.serviceCheckbox.getVisibility() == View.VISIBLE && binding.serviceCheckbox.isChecked());

                } else {
                    showNoteSheet();
                }

                break;
            case R.id.accessoryCheckbox: {
                // The checked state is flipped here, and checking accessory unchecks service (and
                // the reverse below), so at most one of the two is checked after a click.
                binding.accessoryCheckbox.setChecked(!binding.accessoryCheckbox.isChecked());
                if (binding.accessoryCheckbox.isChecked()) {
                    binding.serviceCheckbox.setChecked(false);
                }
                // Clears the chosen and loaded statuses, because the status request depends on the
                // accessory flag.
                updateStepUi(4);
                updateButtonVisibility();
            }
            break;

            case R.id.serviceCheckbox: {
                binding.serviceCheckbox.setChecked(!binding.serviceCheckbox.isChecked());
                if (binding.serviceCheckbox.isChecked()) {

                    binding.accessoryCheckbox.setChecked(false);
                }
                updateStepUi(6);
                updateButtonVisibility();

            }
            break;

        }


    }

    /**
     * Hides the soft keyboard whenever the note sheet closes, however it was dismissed.
     */
    private void onSheetDismissed(DialogInterface dialog) {
        hideKeyboard();

    }

    private void onCustomNoteEntered(BottomSheetDialog sheet, String code, HashMap results) {
        submitNote(code, sheet);
    }

    private void onAddNoteClicked(BottomSheetDialog sheet, View v) {

        // A scanned code goes through submitNote as the note, so an empty scan result keeps the
        // sheet open.
        AppUtils.scanCode(MMXIssuesActivity.this, (code, results) -> onCustomNoteEntered(sheet, code, results), false, false, false);


    }

    private void onNoteConfirmed(NoteSheetBinding binding, BottomSheetDialog sheet, View v) {
        // The typed note is trimmed before the empty check in submitNote.
        submitNote(binding.noteInput.getText().toString().trim(), sheet);

    }

    private static void dismissSheet(BottomSheetDialog sheet, View v) {
        sheet.dismiss();
    }


    private void focusNoteField(NoteSheetBinding binding) {
        showKeyboard(binding.noteInput);

    }

    private void onProblemChosen(int position, Object object) {
        // The problem picker is dismissed before the description request; showProblemDescriptions
        // receives the problem back, so it can pair it with the chosen description.
        dialog.dismiss();
        presenter.getProblemDescriptions((Problem) object);
    }


    private void showNoteSheet() {

        // Builds the note sheet. Confirm is disabled until the field has text, input is limited to
        // the alphanumeric filter and 20 characters, and the keyboard request is posted 500 ms
        // later on the current thread's looper, after show() has run.
        BottomSheetDialog sheet = new BottomSheetDialog(screenContext, R.style.BottomSheetStyle);
        NoteSheetBinding noteBinding = NoteSheetBinding.inflate(LayoutInflater.from(this));
        AppUtils.setBottomSheetView(sheet, noteBinding.getRoot());
        sheet.setOnDismissListener(this::onSheetDismissed);

        noteBinding.titleText.setText(R.string.add_note);
        noteBinding.subtitleText.setVisibility(View.GONE);
        noteBinding.addNoteButton.setOnClickListener((view) -> onAddNoteClicked(sheet, view));
        noteBinding.confirmButton.setText(R.string.okay);
        noteBinding.confirmButton.setEnabled(false);
        noteBinding.confirmButton.setOnClickListener((view) -> onNoteConfirmed(noteBinding, sheet, view));
        noteBinding.cancelButton.setOnClickListener((view) -> dismissSheet(sheet, view));

        noteBinding.noteInput.requestFocus();
        InputFilter alphaNumFilter = AppUtils.getAlphanumFilter();
        noteBinding.noteInput.setFilters(new InputFilter[]{alphaNumFilter, new InputFilter.LengthFilter(20)});

        noteBinding.noteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled for any non-empty text; submitNote still rejects a note that is empty
                // after trimming.
                noteBinding.confirmButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        new Handler().postDelayed(() -> focusNoteField(noteBinding), 500);
        sheet.show();
    }

    /**
     * Every picker in this screen uses a DownloadViewHolder built with true as its second
     * argument, and its check callback forwards the state to setItemSelected.
     */
    private static DownloadViewHolder createProblemItemFactory(ImageCardLayout binding) {
        return new DownloadViewHolder<Problem>(binding, true);
    }

    private static void setProblemItemChecked(AbstractBetterViewHolder<Problem, ImageCardLayout> holder, boolean isChecked) {
        ((DownloadViewHolder<Problem>) holder).setItemSelected(isChecked);
    }

    private static DownloadViewHolder createStatusItemFactory(ImageCardLayout binding) {
        return new DownloadViewHolder<ActionStatus>(binding, true);
    }

    private static void setStatusItemChecked(AbstractBetterViewHolder<ActionStatus, ImageCardLayout> holder, boolean isChecked) {
        ((DownloadViewHolder<ActionStatus>) holder).setItemSelected(isChecked);
    }

    private void onStatusSelected(int position, Object object) {
        // The status is looked up by position in actionStatuses, not taken from the object passed
        // in.
        selectStatus(actionStatuses.get(position));
        dialog.dismiss();
    }

    private void onKitComponentsSelected(BindingAdapter<KitComponent, CheckedRowBinding> adapter) {
        // A null selection keeps the previous kit choice; otherwise the stored list is replaced by
        // the adapter's checked items.
        if (adapter.getSelectedItems() == null) {
            return;
        }
        if (selectedKitComponents == null) {
            selectedKitComponents = new ArrayList<>();

        }
        selectedKitComponents.clear();
        // Only the kit components checked in the adapter are stored.
        selectedKitComponents.addAll(adapter.getSelectedItems());
        // Step 3 refreshes only the kit count label.
        updateStepUi(3);
        updateButtonVisibility();
    }

    private SelectionAdapter<KitComponent> createKitComponentAdapter(CheckedRowBinding row) {
        // Each row's SelectionAdapter asks RepairAgainstStateProvider whether multiple kits may be
        // chosen and how many, based on the current repair-against.
        return new SelectionAdapter<>(row, new RepairAgainstStateProvider(this));

    }

    private static void setKitComponentChecked(AbstractBetterViewHolder<KitComponent, CheckedRowBinding> holder, boolean isChecked) {
        // Kit rows are SelectionAdapter holders; their check box shows the list's selection, and a
        // tap on it (it fills the row) checks or unchecks that kit component in the list.
        holder.getBinding().checkBox.setChecked(isChecked);
        holder.getBinding().checkBox.setOnClickListener(v -> {
            BindingAdapter<KitComponent, CheckedRowBinding> list = (BindingAdapter<KitComponent, CheckedRowBinding>) holder.getBindingAdapter();
            List<KitComponent> checked = list.getSelectedItems();
            KitComponent kit = list.get(holder.getBindingAdapterPosition());
            // The toggle works through remove's result: a kit already in the list is removed,
            // returning true, while an absent one makes remove return false and is appended. The
            // updated list is then written back with setSelectedItems.
            if (!checked.remove(kit)) checked.add(kit);
            list.setSelectedItems(checked);
        });
    }


    public void showRepairAgainstPicker() {

        // Same lazy pattern as the other pickers: an empty list triggers a load, and
        // showRepairAgainsts calls this method again once data arrives.
        if (repairAgainsts == null || repairAgainsts.isEmpty()) {
            presenter.getRepairAgainst(customerProduct.getModelId());
            return;
        } else {

            BindingAdapter<RepairAgainst, ImageCardLayout> adapter =
                    new AdapterBuilder<RepairAgainst, ImageCardLayout>(screenContext, RepairAgainst.class, R.layout.download_item,
                            MMXIssuesActivity::createRepairAgainstFactory)
                            .setCheckable(true)
                            .setOnChecked(MMXIssuesActivity::setRepairAgainstChecked)
                            .setItems(repairAgainsts)
                            .setSearchable(true)
                            .setOnSelected((position, object) -> onRepairAgainstSelected(position, object))
                            .build();

            DialogUtils.showListDialog(dialog, MMXIssuesActivity.this, getString(R.string.repair_against), "", adapter, null);

        }
    }

    private static DownloadViewHolder createRepairAgainstFactory(ImageCardLayout binding) {
        return new DownloadViewHolder<RepairAgainst>(binding, true);
    }


    private static void setRepairAgainstChecked(AbstractBetterViewHolder<RepairAgainst, ImageCardLayout> holder, boolean isChecked) {
        ((DownloadViewHolder<RepairAgainst>) holder).setItemSelected(isChecked);
    }

    private void onRepairAgainstSelected(int position, Object object) {
        // The repair-against is taken by position from repairAgainsts before the dialog is
        // dismissed.
        selectRepairAgainst(repairAgainsts.get(position));
        dialog.dismiss();

    }

    @Override
    public void showProblems(ArrayList<Problem> problems) {
        // Stored even when null or empty, so the next click fetches again; only a non-empty list
        // re-clicks the button to open the picker.
        this.problems = problems;

        if (problems == null || problems.isEmpty()) {
            showToastMessage(getString(R.string.problems_not_found), true);
            return;
        } else

            binding.problemsButton.callOnClick();
    }

    @Override
    public void showKitComponents(List<KitComponent> components) {
        // A null result becomes an empty list, and only a non-empty one reopens the kit picker.
        this.kitComponents = (List<KitComponent>) FallbackValue.of(components, new ArrayList<>()).resolve();
        if (!this.kitComponents.isEmpty()) {
            binding.kitComponentsButton.callOnClick();
        }
    }


    @Override
    public void showProblemDescriptions(ArrayList<ProblemDescription> problemDescriptions, Problem problem) {

        // With no descriptions, the chosen problem is not added and a not-found toast is shown.
        if (problemDescriptions == null || problemDescriptions.isEmpty()) {
            showToastMessage(getString(R.string.problems_not_found), true);
            return;

        } else {

            BindingAdapter<ProblemDescription, ImageCardLayout> adapter =
                    new AdapterBuilder<ProblemDescription, ImageCardLayout>(screenContext, ProblemDescription.class, R.layout.download_item,
                            MMXIssuesActivity::createProblemDescriptionFactory)
                            .setCheckable(true)
                            .setOnChecked(MMXIssuesActivity::setProblemDescriptionChecked)
                            .setItems(problemDescriptions)
                            .setSearchable(true)
                            .setOnSelected((position, object) -> onProblemDescriptionSelected(problem, position, object))
                            .build();

            // Searchable description picker; the chosen description is paired with the problem
            // passed in.
            DialogUtils.showSearchableDialog(dialog, MMXIssuesActivity.this, getString(R.string.problem_description), adapter, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    adapter.getFilter().filter(editable.toString().trim());
                }
            });

        }


    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean shouldShow) {
        alrelioToast(message, Toast.LENGTH_SHORT, shouldShow);

    }

    private static DownloadViewHolder createProblemDescriptionFactory(ImageCardLayout binding) {
        return new DownloadViewHolder<ProblemDescription>(binding, true);
    }


    private static void setProblemDescriptionChecked(AbstractBetterViewHolder<ProblemDescription, ImageCardLayout> holder, boolean isChecked) {
        ((DownloadViewHolder<ProblemDescription>) holder).setItemSelected(isChecked);
    }

    private void onProblemDescriptionSelected(Problem problem, int position, Object object) {
        // The pair is added only while fewer than two problems are held; a third is dropped
        // without a message, though the dialog still closes.
        SelectedProblem selProblem = new SelectedProblem(problem, (ProblemDescription) object);
        if (problemAdapter != null && problemAdapter.getItemCount() < 2) {
            problemAdapter.addProblem(selProblem);

        }
        updateButtonVisibility();
        dialog.dismiss();
    }


    private void selectStatus(ActionStatus status) {
        this.selectedStatus = status;
        // Step 5 only refreshes the status and kit labels.
        updateStepUi(5);
        updateButtonVisibility();

    }

    private void selectRepairAgainst(RepairAgainst repairAgainst) {
        // The choice counts as changed when nothing was selected before or the two ids differ
        // after null ids fall back to 0. Example: previous id 2 and new id 2 keeps all dependent
        // selections, while a switch from 2 to 3 runs the step 1 reset.
        boolean repairAgainstChanged = selectedRepairAgainst == null
                || !FallbackValue.of(selectedRepairAgainst.getRepairAgainstId(), 0)
                .resolve()
                .equals(FallbackValue.of(repairAgainst.getRepairAgainstId(), 0)
                        .resolve());

        this.selectedRepairAgainst = repairAgainst;
        // The button shows the repair-against's toString() text.
        binding.repairAgainstButton.setText(repairAgainst.toString());
        if (repairAgainstChanged) {
            updateStepUi(1);
        }
        updateButtonVisibility();
    }

    /**
     * Submit shows only with at least one problem, a status, a repair-against, and either
     * repair-against id 2 or at least one kit. Example: id 2, one problem and a status with no
     * kits is visible; id 3 with the same choices but no kits is hidden.
     */
    private void updateButtonVisibility() {
        long repairAgsinstId = getSelectedRepairAgainstId();
        boolean hasValidComponent = repairAgsinstId == 2
                || selectedKitComponents.size() > 0;
        boolean visible = problemAdapter.getItemCount() > 0
                && selectedStatus != null
                && selectedRepairAgainst != null
                && hasValidComponent;

        binding.submitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Resets the selections that depend on the changed step and refreshes the status and kit labels
    private void updateStepUi(int updateType) {
        switch (updateType) {
            case 1:
                // The warranty label uses the accessory warranty status for id 3 and the main
                // status otherwise. The accessory box appears only for id 2, and the service box
                // and its label only for id 2 when the service type equals "1" ignoring case (a
                // null type counts as an empty string).
                long repairAgainstId = getSelectedRepairAgainstId();
                String warrantyStatusValue = repairAgainstId == 3
                        ? warrantyDetails.getAccessoryWarrantyStatus()
                        : warrantyDetails.getWarrantyStatus();
                binding.warrantyStatusText.setText(String.format("%s : %s",
                        screenContext.getString(R.string.warranty_status),
                        warrantyStatusValue));
                binding.warrantyStatusText.setVisibility(View.VISIBLE);
                binding.warrantyStatusLabel.setVisibility(View.VISIBLE);
                binding.accessoryCheckbox.setVisibility(repairAgainstId == 2
                        ? View.VISIBLE : View.GONE);
                boolean secondaryServiceVisible = repairAgainstId == 2
                        && FallbackValue.of(warrantyDetails.getServiceType(), "").resolve().equalsIgnoreCase("1");
                binding.serviceCheckbox.setVisibility(secondaryServiceVisible
                        ? View.VISIBLE : View.GONE);
                binding.secondaryLabel.setVisibility(secondaryServiceVisible
                        ? View.VISIBLE : View.GONE);
                // Unchecks accessory and discards problems, kits, status and loaded statuses, so
                // each later picker click reloads for the new repair-against.
                binding.accessoryCheckbox.setChecked(false);
                problemAdapter.clear();
                problems = null;
                if (selectedKitComponents != null) {

                    selectedKitComponents.clear();

                } else {
                    selectedKitComponents = new ArrayList<>();
                }
                selectedStatus = null;
                actionStatuses = new ArrayList<>();
                break;
            case 3:
                // Returns early, so the status label keeps its text.
                binding.kitComponentsButton.setText(getResources().getQuantityString(R.plurals.number_of_selected_items, selectedKitComponents.size(), selectedKitComponents.size()));
                return;
            case 4:
            case 6:
                // Steps 4 and 6 come from the accessory and service checkboxes; both drop the
                // status, because the status list was loaded for the old flags.
                selectedStatus = null;
                actionStatuses = new ArrayList<>();
                break;
            case 2:
            case 5:
                break;
            default:
                // Unknown step numbers change nothing, not even the labels.
                return;
        }
        // The status label is empty when no status is chosen; the kit label shows the count
        // through a plural resource.
        binding.statusButton.setText(selectedStatus != null ? selectedStatus.toString() : "");
        binding.kitComponentsButton.setText(getResources().getQuantityString(R.plurals.number_of_selected_items, selectedKitComponents.size(), selectedKitComponents.size()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base teardown, so it stops calling back into this
        // activity.
        presenter.detachView();
    }

    @Override
    public void onRegisterJob(String note) {
        // Mirrors the direct accessory path but passes the note and the raw accessory checked
        // state, with the service flag counted only when that box is visible.
        presenter.registerJob(customer, customerProduct, selectedRepairAgainst, problemAdapter.getSelectedProblems(),selectedStatus,
                selectedKitComponents, binding.accessoryCheckbox.isChecked(), warrantyDetails, note,
                binding.serviceCheckbox.getVisibility() == View.VISIBLE && binding.serviceCheckbox.isChecked());
    }

    @Override
    public void onJobRegistered(String jobNumber, String successMessage, String jobId) {
        // Opens the completion screen with a slide-up animation and finishes this one, so going
        // back does not return to the issue form.
        startActivity(CompleteRequestActivity.createIntent(screenContext, jobNumber, successMessage, jobId));
        overridePendingTransition(R.anim.slide_in_up,R.anim.stay);
        finish();
    }
}
