/*
 * Binds job records into RecyclerView rows for a job list screen and leaves all data and state to
 * a host Callback. The adapter keeps no list of its own: the item count and each Job come from the
 * callback. Each bind reads the host's estimate, selection, outcome and action flags to decide
 * which parts of the row show. Row, ELS, checkbox, outcome and action taps go back to the host
 * with the row position captured at bind time. Selection and outcome changes are reported to the
 * host rather than stored here, and outcome marks reappear on the next bind from the job's data.
 */
package com.alrelio.threesixty.mmxinfo.joblist;

import app.binding.AbstractProfileBinding;
import app.util.DateUtils;
import app.util.FallbackValue;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.mmx.Job;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.JobViewHolder> {

    private final Callback callback;
    private final Context context;
    /**
     * Fixed for the adapter's lifetime; the status text shows only when this is true and the job's
     * status is non-empty.
     */
    private final boolean showStatus;

    JobListAdapter(Callback callback, Context context, boolean showStatus) {
        this.callback = callback;
        this.context = context;
        this.showStatus = showStatus;
    }

    @Override
    public void onBindViewHolder(JobViewHolder holder, int position) {
        // Data comes from the host per position, so the host must return a Job for every index
        // below the count it reports.
        holder.bind(callback.getItem(position), position);
    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates job_list_item with data binding; attachToParent is false because RecyclerView
        // adds the row view itself.
        return new JobViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.job_list_item,
                        parent,
                        false
                )
        );
    }

    @Override
    public int getItemCount() {
        // A null callback reports zero items, so no rows are bound in that case.
        return callback == null ? 0 : callback.getItemCount();
    }

    /**
     * Holds one row's binding; bind sets the visibility of each optional part in every branch, so
     * a recycled holder does not keep the previous row's shown or hidden state.
     */
    class JobViewHolder extends AbstractBetterViewHolder<Job, AbstractProfileBinding> {

        public JobViewHolder(AbstractProfileBinding binding) {
            super(binding);
        }


        /**
         * Each handler below forwards the position captured when the row was bound, not a position
         * looked up at tap time.
         */
        private void onRootClick(int position, View view) {
            callback.onItemClick(position);
        }

        private void onElsClick(int position, View view) {
            callback.onElsClick(position);
        }

        /**
         * Flips the view's selected state first and then reports the new value, so the host
         * receives the state after the tap; tapping an unselected box sends true.
         */
        private void onCheckboxClick(int position, View view) {
            dataBinding.selectCheckbox.setSelected(
                    !dataBinding.selectCheckbox.isSelected()
            );

            // delegate to the host
            callback.setSelected(position, dataBinding.selectCheckbox.isSelected());
        }

        /**
         * Outcome taps only report the code to the host; the three outcome views are re-marked
         * from the job's outcome type on the next bind.
         */
        private void onOutcome1Click(int position, View view) {
            callback.setOutcome(position, "1");
        }

        private void onOutcome2Click(int position, View view) {
            callback.setOutcome(position, "2");
        }

        private void onOutcome3Click(int position, View view) {
            callback.setOutcome(position, "3");
        }

        private void onActionClick(int position, View view) {
            callback.onActionClick(position);
        }

        @Override
        public void bind(Job model, int position) {
            dataBinding.getRoot().setOnClickListener(
                    v -> onRootClick(position, v)
            );
            // Uses "-" as the product name fallback, unlike the empty-string fallback used by the
            // other text fields.
            dataBinding.productNameText.setText(
                    (CharSequence) FallbackValue.of(
                            model.getProductName(), "-"
                    ).resolve()
            );

            dataBinding.customerNameText.setText(
                    (CharSequence) FallbackValue.of(
                            model.getCustName(), ""
                    ).resolve()
            );

            // The mobile and job number lines keep their label even when the value falls back to
            // empty, giving a line such as "label : ".
            dataBinding.customerMobileText.setText(
                    String.format("%s : %s",
                            context.getString(R.string.contact_number_s),
                            FallbackValue.of(
                                    model.getCustMobile(), ""
                            ).resolve()
                    )
            );

            dataBinding.jobNumberText.setText(
                    String.format(
                            "%s : %s",
                            context.getString(R.string.job_number_s),
                            FallbackValue.of(
                                    model.getJobNumber(), ""
                            ).resolve()

                    )
            );

            dataBinding.elsButton.setText(
                    context.getString(R.string.els)
            );

            // The ELS button shows only when the checked ELS list is non-empty; the fallback list
            // lets a missing list count as empty.
            dataBinding.elsButton.setVisibility(
                    ((List<?>) FallbackValue.of(
                            model.getCheckedELSList(), new ArrayList<>()
                    ).resolve()).isEmpty()
                            ? View.GONE
                            : View.VISIBLE
            );

            dataBinding.elsButton.setOnClickListener(
                    (v) -> onElsClick(position, v)
            );


            // Each IMEI line is hidden when its value is empty, and its text is rewritten only
            // when it is shown.
            if (TextUtils.isEmpty(model.getIMEI1())) {
                dataBinding.imeiOneText.setVisibility(View.GONE);
            } else {
                dataBinding.imeiOneText.setVisibility(View.VISIBLE);
                dataBinding.imeiOneText.setText(String.format("%s : %s",
                        context.getString(R.string.slot_one_s2),
                        model.getIMEI1())
                );
            }

            if (TextUtils.isEmpty(model.getIMEI2())) {
                dataBinding.imeiTwoText.setVisibility(View.GONE);
            } else {
                dataBinding.imeiTwoText.setVisibility(View.VISIBLE);
                dataBinding.imeiTwoText.setText(String.format("%s : %s",
                        context.getString(R.string.slot_two_s2),
                        model.getIMEI2())
                );
            }

            String status = FallbackValue.of(
                    model.getJobStatus(), ""
            ).resolve();

            Logger.log("Status : "+status+" : show status : "+showStatus);

            // Both conditions are needed: the adapter-wide flag and a non-empty status for this
            // job.
            dataBinding.statusText.setVisibility(
                    (showStatus && !TextUtils.isEmpty(status)) ? View.VISIBLE : View.GONE
            );

            dataBinding.statusText.setText(status);

            // Converts the job's created date from the yyyy-MM-dd pattern to the display pattern;
            // an empty result hides the line.
            String jobcreated = DateUtils.formatDate(
                    model.getJobCreatedOn(),
                    "yyyy-MM-dd",
                    "E, dd MMM, yyyy",
                    context
            );

            dataBinding.createdOnText.setVisibility(TextUtils.isEmpty(jobcreated) ? View.GONE : View.VISIBLE);

            String jobCreatedFormatted = context.getString(R.string.created_on) + " : " + jobcreated;
            dataBinding.createdOnText.setText(jobCreatedFormatted);

            // Estimate lines depend on the host flag and on each amount separately: with the flag
            // on, an empty estimate hides only its own line while a present revised amount still
            // shows.
            if (callback.isEstimateVisible()) {
                // Estimates are visible, show them based on the data present
                String estimatedAmount = FallbackValue.of(
                        model.getEstimationAmount(), ""
                ).resolve();

                String revisedAmount = FallbackValue.of(
                        model.getRevisedEstimatedAmount(), ""
                ).resolve();

                dataBinding.estimateAmountText.setVisibility(TextUtils.isEmpty(estimatedAmount) ?
                        View.GONE : View.VISIBLE
                );

                dataBinding.revisedAmountText.setVisibility(TextUtils.isEmpty(revisedAmount) ?
                        View.GONE :View.VISIBLE);

                dataBinding.estimateAmountText.setText(String.format(
                        "%s : %s", context.getString(R.string.estimate_amount),
                        estimatedAmount));

                dataBinding.revisedAmountText.setText(String.format("%s : %s",
                        context.getString(R.string.revised_amount),
                        revisedAmount));
            } else {
                // Amount is not visible, hide it
                dataBinding.estimateAmountText.setVisibility(View.GONE);
                dataBinding.revisedAmountText.setVisibility(View.GONE);
            }

            // The checkbox shows in selection mode or when selection is merely available, but the
            // selected state is restored from the host only in selection mode and cleared otherwise.
            dataBinding.selectCheckbox.setVisibility(
                    (callback.isSelectionMode() || callback.isSelectionAvailable())
                            ? View.VISIBLE : View.GONE
            );

            dataBinding.selectCheckbox.setSelected(
                    callback.isSelectionMode() && callback.isSelected(position));

            dataBinding.selectCheckbox.setOnClickListener(
                    v -> onCheckboxClick(position, v)
            );

            // The outcome row and its listeners are set up only when the host shows outcomes;
            // otherwise the whole row is hidden.
            if (!callback.isOutcomeVisible())
                dataBinding.outcomeLayout.setVisibility(View.GONE);
            else {
                dataBinding.outcomeLayout.setVisibility(View.VISIBLE);
                final String outcome = FallbackValue.of(
                        model.getOutcomeType(), ""
                ).resolve();

                // Codes "1", "2" and "3" mark exactly one outcome view; any other value, including
                // the empty fallback, clears all three.
                switch (outcome) {
                    case "1":
                        dataBinding.outcomeOne.setSelected(true);
                        dataBinding.outcomeTwo.setSelected(false);
                        dataBinding.outcomeThree.setSelected(false);
                        break;
                    case "2":
                        dataBinding.outcomeOne.setSelected(false);
                        dataBinding.outcomeTwo.setSelected(true);
                        dataBinding.outcomeThree.setSelected(false);
                        break;
                    case "3":
                        dataBinding.outcomeOne.setSelected(false);
                        dataBinding.outcomeTwo.setSelected(false);
                        dataBinding.outcomeThree.setSelected(true);
                        break;
                    default:
                        dataBinding.outcomeOne.setSelected(false);
                        dataBinding.outcomeTwo.setSelected(false);
                        dataBinding.outcomeThree.setSelected(false);
                }

                dataBinding.outcomeOne.setOnClickListener(
                        v -> onOutcome1Click(position, v)
                );

                dataBinding.outcomeTwo.setOnClickListener(
                        v -> onOutcome2Click(position, v)
                );

                dataBinding.outcomeThree.setOnClickListener(
                        v -> onOutcome3Click(position, v)
                );
            }

            // The action listener is attached only when the button is visible.
            if (callback.isActionVisible()) {
                dataBinding.actionButton.setVisibility(View.VISIBLE);
                dataBinding.actionButton.setOnClickListener(
                        v -> onActionClick(position, v)
                );
            } else {
                dataBinding.actionButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Host contract: the host owns the jobs, selection and outcome state, and its flags are read
     * on every bind, so a changed flag takes effect when rows are rebound.
     */
    public interface Callback {

        void onElsClick(int position);

        Job getItem(int position);

        int getItemCount();

        void onItemClick(int position);

        boolean isEstimateVisible();

        boolean isSelectionMode();

        boolean isSelectionAvailable();

        boolean isActionVisible();

        boolean isOutcomeVisible();

        boolean isSelected(int position);

        void setSelected(int position, boolean selected);

        void setOutcome(int position, String outcome);

        void onActionClick(int position);
    }

}
