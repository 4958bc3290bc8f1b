package com.alrelio.threesixty.mmxinfo.joblist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.mmx.Consignment;
import com.alrelio.threesixty.data.models.mmx.DeliveryChallanResponse;
import com.alrelio.threesixty.data.models.mmx.DeliveryMode;
import com.alrelio.threesixty.data.models.mmx.Job;
import com.alrelio.threesixty.data.models.mmx.PendingAction;
import com.alrelio.threesixty.mmxinfo.invoice.MMXInvoiceActivity;
import com.alrelio.threesixty.mmxinfo.requestDetails.MMXRequestDetailsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.binding.MmxJobListBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.util.UserSession;
import mvp.JobListView;

/**
 * MMX jobs of one pending action (or a search, or a consignment's jobs) with the action's work:
 * TRN selects jobs into a consignment, EST approves or rejects estimates, CDL and DLR make a
 * courier or hand-delivery challan, INV opens the invoice, and a consignment's jobs are accepted
 * with their outcomes.
 */
public class MMXJobListActivity extends BaseActivity2 implements JobListView, JobListAdapter.Callback {

    JobListPresenter presenter;
    private MmxJobListBinding binding;
    private JobListAdapter adapter;
    private final List<Job> jobs = new ArrayList<>();
    private final Set<Integer> selected = new HashSet<>();
    private String actionCode = "";
    private Consignment consignment;
    private String searchParameter;
    private Job challanJob;

    public static Intent createIntent(Context context, PendingAction action) {
        Intent intent = new Intent(context, MMXJobListActivity.class);
        intent.putExtra("PendingAction", action);
        return intent;
    }

    public static Intent createSearchIntent(Context context, String searchParameter) {
        Intent intent = new Intent(context, MMXJobListActivity.class);
        intent.putExtra("SearchParameter", searchParameter);
        return intent;
    }

    public static Intent createConsignmentIntent(Context context, Consignment consignment) {
        Intent intent = new Intent(context, MMXJobListActivity.class);
        intent.putExtra("Consignment", consignment);
        return intent;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (MmxJobListBinding) inflateBinding(R.layout.activity_mmxjoblist);
        PendingAction action = getIntent().getParcelableExtra("PendingAction");
        if (action != null) {
            actionCode = action.getActionCode() == null ? "" : action.getActionCode();
            binding.textView2.setText(action.getActionStatus());
        }
        consignment = getIntent().getParcelableExtra("Consignment");
        if (consignment != null) binding.textView2.setText(consignment.getStockTransferNo());
        searchParameter = getIntent().getStringExtra("SearchParameter");
        adapter = new JobListAdapter(this, this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        boolean bottomAction = "TRN".equals(actionCode) || consignment != null;
        binding.linearLayout.setVisibility(bottomAction ? View.VISIBLE : View.GONE);
        binding.button.setText(consignment != null ? "Mark lost" : "Cancel");
        binding.button.setOnClickListener(v -> onSecondaryClick());
        binding.button2.setText(consignment != null ? "Accept" : "Create consignment");
        binding.button2.setOnClickListener(v -> onPrimaryClick());
        presenter.fetchJobs(actionCode, UserSession.getFirstServiceLocation(), consignment, searchParameter);
    }

    private void onSecondaryClick() {
        if (consignment != null) {
            presenter.acceptConsignment(consignment, jobs, true);
        } else {
            finish();
        }
    }

    private void onPrimaryClick() {
        if (consignment != null) {
            presenter.acceptConsignment(consignment, jobs, false);
            return;
        }
        List<Job> chosen = new ArrayList<>();
        for (int position : selected) chosen.add(jobs.get(position));
        presenter.createConsignment(chosen);
    }

    @Override
    public void setJobs(List<Job> list) {
        hideProgress();
        jobs.clear();
        jobs.addAll(list);
        selected.clear();
        adapter.notifyDataSetChanged();
        binding.textView.setVisibility(jobs.isEmpty() ? View.VISIBLE : View.GONE);
        binding.textView.setText(R.string.no_data_available);
    }

    @Override
    public Job getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public void onItemClick(int position) {
        startActivity(MMXRequestDetailsActivity.createIntentWithJob(this, jobs.get(position)));
    }

    @Override
    public void onElsClick(int position) {
        onItemClick(position);
    }

    @Override
    public boolean isEstimateVisible() {
        return "EST".equals(actionCode);
    }

    @Override
    public boolean isSelectionMode() {
        return "TRN".equals(actionCode);
    }

    @Override
    public boolean isSelectionAvailable() {
        return "TRN".equals(actionCode);
    }

    @Override
    public boolean isActionVisible() {
        return "EST".equals(actionCode) || "CDL".equals(actionCode) || "DLR".equals(actionCode) || "INV".equals(actionCode);
    }

    @Override
    public boolean isOutcomeVisible() {
        return consignment != null;
    }

    @Override
    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    @Override
    public void setSelected(int position, boolean isSelected) {
        if (isSelected) selected.add(position); else selected.remove(position);
    }

    @Override
    public void setOutcome(int position, String outcome) {
        jobs.get(position).setOutcomeType(outcome);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onActionClick(int position) {
        Job job = jobs.get(position);
        switch (actionCode) {
            case "EST":
                new AlertDialog.Builder(this).setTitle(R.string.estimate_amount)
                        .setMessage(job.getRevisedEstimatedAmount() != null ? job.getRevisedEstimatedAmount() : job.getEstimationAmount())
                        .setPositiveButton("Approve", (d, w) -> presenter.approveRejectEstimate(job, true))
                        .setNegativeButton("Reject", (d, w) -> presenter.approveRejectEstimate(job, false))
                        .show();
                break;
            case "CDL":
                challanJob = job;
                presenter.fetchDeliveryModes();
                break;
            case "DLR":
                showHandDeliveryDialog(job);
                break;
            case "INV":
                startActivity(MMXInvoiceActivity.createIntent(this, job));
                break;
            default:
                break;
        }
    }

    private void showHandDeliveryDialog(Job job) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText collectedBy = addInput(form, "Collected by");
        EditText remarks = addInput(form, "Remarks");
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.handover_details).setView(form)
                .setPositiveButton("Create challan", null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = collectedBy.getText().toString().trim(), remark = remarks.getText().toString().trim();
            if (missing(name.isEmpty(), R.string.collected_by_missing) || missing(remark.isEmpty(), R.string.remarks_missing)) return;
            presenter.createHandDeliveryChallan(name, remark, job);
            dialog.dismiss();
        });
    }

    /** Whether a field of a challan is missing, which a toast then names; the form stays open, as the job details' forms do. */
    private boolean missing(boolean empty, int message) {
        if (empty) showToastMessage(getString(message), true);
        return empty;
    }

    private EditText addInput(LinearLayout form, String hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        form.addView(input);
        return input;
    }

    @Override
    public void setDeliveryModes(List<DeliveryMode> deliveryModes) {
        hideProgress();
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        Spinner modes = new Spinner(this);
        List<String> names = new ArrayList<>();
        for (DeliveryMode mode : deliveryModes) names.add(mode.getDeliveryModeName());
        modes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        form.addView(modes);
        EditText courier = addInput(form, "Courier name");
        EditText docket = addInput(form, "Docket number");
        EditText weight = addInput(form, "Weight (kg)");
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.by_courier).setView(form)
                .setPositiveButton("Create challan", null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = courier.getText().toString().trim(), number = docket.getText().toString().trim(), kg = weight.getText().toString().trim();
            if (missing(name.isEmpty(), R.string.courier_name_missing) || missing(number.isEmpty(), R.string.docket_number_missing)
                    || missing(kg.isEmpty(), R.string.weight_missing) || missing(modes.getSelectedItem() == null, R.string.delivery_mode_missing)) return;
            presenter.createCourierChallan(name, number, kg, deliveryModes.get(modes.getSelectedItemPosition()).getDeliveryModeId(), challanJob);
            dialog.dismiss();
        });
    }

    @Override
    public void showDispatchNote(DeliveryChallanResponse response) {
        hideProgress();
        new AlertDialog.Builder(this).setTitle(R.string.delivery_challan)
                .setMessage(response.getDispatchNumber())
                .setPositiveButton(android.R.string.ok, (d, w) -> closeOnUpdate())
                .show();
    }

    @Override
    public void showConsignmentDialog(Consignment created) {
        hideProgress();
        new AlertDialog.Builder(this).setTitle(R.string.consignments)
                .setMessage(created.getStockTransferNo())
                .setPositiveButton(android.R.string.ok, (d, w) -> closeOnUpdate())
                .show();
    }

    @Override
    public void showUpdateError(String message) {
        hideProgress();
        if (!TextUtils.isEmpty(message)) showToastMessage(message, false);
        closeOnUpdate();
    }

    @Override
    public void closeOnUpdate() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message, false);
    }

    @Override
    public void showProgress() {
        binding.relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.relativeLayout.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }
}
