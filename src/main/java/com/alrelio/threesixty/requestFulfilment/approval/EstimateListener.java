/*
 * Charge-row listener for ApprovalActivity that keeps the list read-only: taps on a charge do
 * nothing, and isEditable always reports false.
 */
package com.alrelio.threesixty.requestFulfilment.approval;

import com.alrelio.threesixty.data.models.Charge;
import com.alrelio.threesixty.requestFulfilment.provisionalEstimate.ChargeViewHolder;

class EstimateListener implements ChargeViewHolder.ChargeListener {

    final ApprovalActivity activity;

    EstimateListener(ApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChargeSelected(Charge expense, int position) {
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
