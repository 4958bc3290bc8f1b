/*
 * Renders one payment record into an info grid: a status badge, an expandable refund section, and
 * a list of billing or transaction fields built by PlanFieldBuilder and inflated by
 * FormFieldFactory. bind picks what to show from the summaryOnly flag and from null checks on the
 * record. It sets panelThree, rowThree and panelOne to visible or gone on every call, so a
 * recycled holder does not keep an earlier record's layout. Tapping the refund value toggles the
 * expandable panel, and tapping the invoice panel opens a dialog with the invoice URL and display
 * text.
 */
package app.payments;

import app.di3.BaseActivity2;

import app.util.AppUtils;
import app.form.FormFieldFactory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.SoldPlanDocuments;
import com.alrelio.threesixty.data.models.SoldPlanPaymentDetail;

import app.plan.PlanFieldBuilder;

import java.util.ArrayList;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.InfoGridBinding;

public class PaymentDetailViewHolder extends AbstractBetterViewHolder<SoldPlanPaymentDetail, InfoGridBinding> {

  private final BaseActivity2 host;

  /**
   * When true, bind hides the status badge and invoice panel and uses transaction fields in place
   * of billing fields.
   */
  private final boolean summaryOnly;

  /**
   * Passed unchanged to PlanFieldBuilder.buildRefundDetailFields.
   */
  private final String mode;


  public PaymentDetailViewHolder(BaseActivity2 host, @NonNull InfoGridBinding binding, boolean summary,
                                 String mode) {
    super(binding);
    this.host = host;
    this.summaryOnly = summary;
    this.mode = mode;
  }

  private void onToggleClicked(View view) {
    toggleDetails();
  }

  private void onInvoiceClicked(SoldPlanDocuments details, View view) {
    AppUtils.showMessageDialog(this.host, details.getDocumentURL(), details.getDocumentDisplayText());
  }

  /**
   * Handed to FormFieldFactory as the fields' callback, so the built fields trigger no action.
   */
  private static void doNothing() {

  }

  // Expands or collapses the refund details and flips the chevron accordingly.
  private void toggleDetails() {
    // The panel's visibility is the only toggle state: GONE means collapsed, and the chevron on
    // valueThree points up while the panel is open and down while it is closed.
    if (this.binding.expandablePanel.getVisibility() == View.GONE) {
      this.binding.expandablePanel.setVisibility(View.VISIBLE);
      TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this.binding.valueThree, 0, 0, R.drawable.ic_chevron_up, 0);
    } else {
      this.binding.expandablePanel.setVisibility(View.GONE);
      TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this.binding.valueThree, 0, 0, R.drawable.ic_chevron_down, 0);
    }
  }

  /**
   * Builds one view per field with fixed flags and the value 1, then attaches them to the given
   * group.
   */
  private void populateFields(ArrayList<DeviceDetailField> details, LinearLayout group) {
    FormFieldFactory.buildFields(host, details, PaymentDetailViewHolder::doNothing, false, true, false, 1)
        .attachTo(group);
  }

  @Override
  public void bind(SoldPlanPaymentDetail itemValue, int pos) {
    // The status badge appears only in the full view and only when the status is not null.
    if (summaryOnly || itemValue.getStatus() == null) {
      binding.panelThree.setVisibility(View.GONE);
    } else {
      binding.panelThree.setVisibility(View.VISIBLE);
      binding.valueFour.setText(itemValue.getStatusTxt(host));
      binding.valueFour.setTextColor(ContextCompat.getColor(host, itemValue.getStatusTextColor()));
      binding.valueFour.setBackground(ContextCompat.getDrawable(host, itemValue.getStatusBackgroundColor()));
    }
    // The refund row needs a non-null amount greater than zero; for example, an amount of 0 or
    // null hides rowThree and skips the refund fields.
    if (itemValue.getRefundAmount() != null && itemValue.getRefundAmount() > 0) {
      binding.rowThree.setVisibility(View.VISIBLE);
      binding.valueThree.setOnClickListener(this::onToggleClicked);
      // The refund status badge is hidden when the status is null or exactly "NOT_APPLICABLE",
      // compared case-sensitively.
      if (itemValue.getRefundStatus() != null && !itemValue.getRefundStatus().equals("NOT_APPLICABLE")) {
        binding.panelTwo.setVisibility(View.VISIBLE);
        binding.valueTwo.setText(itemValue.getRefundStatusDisplay());
        binding.valueTwo.setTextColor(ContextCompat.getColor(host, itemValue.getRefundStatusTextColor()));
        binding.valueTwo.setBackground(ContextCompat.getDrawable(host, itemValue.getRefundStatusBackgroundColor()));
      } else {
        binding.panelTwo.setVisibility(View.GONE);
      }
      ArrayList<DeviceDetailField> refundDetailFields = PlanFieldBuilder.buildRefundDetailFields(host, itemValue, this.mode);
      populateFields(refundDetailFields, binding.rowTwo);
    } else {
      binding.rowThree.setVisibility(View.GONE);
    }
    ArrayList<DeviceDetailField> detailFields;
    // The summary view shows transaction fields and never the invoice panel.
    if (summaryOnly) {
      binding.panelOne.setVisibility(View.GONE);
      detailFields = PlanFieldBuilder.buildTransactionFields(host, itemValue);
    } else {
      detailFields = PlanFieldBuilder.buildBillingFields(host, itemValue);
      SoldPlanDocuments invoice = itemValue.getInvoice();
      if (invoice == null) {
        binding.panelOne.setVisibility(View.GONE);
      } else {
        binding.panelOne.setVisibility(View.VISIBLE);
        // The invoice object is captured here, so the dialog shows the invoice of the record bound
        // at this moment.
        binding.panelOne.setOnClickListener(view -> this.onInvoiceClicked(invoice, view));
      }
    }
    // In both views the chosen fields go into rowOne.
    populateFields(detailFields, binding.rowOne);
  }
}
