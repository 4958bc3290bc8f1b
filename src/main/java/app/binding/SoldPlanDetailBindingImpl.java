package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alrelio.threesixty.R;

/**
 * The binding of sold_plan_detail_custom: the views that SoldPlanDetailFragment reads, found by
 * their ids. The layout has no variables, so there is nothing to bind.
 */
public class SoldPlanDetailBindingImpl extends SoldPlanDetailBinding {

    public SoldPlanDetailBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.statusInfoIcon), root.findViewById(R.id.adminInfoLayout),
                root.findViewById(R.id.adminInfoSection), root.findViewById(R.id.planPciLayout), root.findViewById(R.id.planPciSection),
                root.findViewById(R.id.plpdLayout), root.findViewById(R.id.plpdSection), root.findViewById(R.id.statusContainer),
                root.findViewById(R.id.termsSection), root.findViewById(R.id.cancellationReasonText), root.findViewById(R.id.planNameText),
                root.findViewById(R.id.statusText), root.findViewById(R.id.termsLink));
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
