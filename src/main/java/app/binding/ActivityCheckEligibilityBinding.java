package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.EditText;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityCheckEligibilityBinding extends ViewDataBinding {
    public final Button submitButton;
    public final LinearLayout customerDetailsContainer;
    public final LinearLayout customerDetailsSection;
    public final EditText entityTypeInput;
    public final View gstInfoView;
    public final View pendingPlanView;
    public final LinearLayout planDetailsContainer;
    public final LinearLayout planDetailsSection;
    public final LinearLayout productDetailsContainer;
    public final LinearLayout productDetailsSection;
    public final LinearLayout taxDetailsContainer;
    public final LinearLayout taxDetailsSection;

    protected ActivityCheckEligibilityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, LinearLayout customerDetailsContainer, LinearLayout customerDetailsSection, EditText entityTypeInput, View gstInfoView, View pendingPlanView, LinearLayout planDetailsContainer, LinearLayout planDetailsSection, LinearLayout productDetailsContainer, LinearLayout productDetailsSection, LinearLayout taxDetailsContainer, LinearLayout taxDetailsSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.customerDetailsContainer = customerDetailsContainer;
        this.customerDetailsSection = customerDetailsSection;
        this.entityTypeInput = entityTypeInput;
        this.gstInfoView = gstInfoView;
        this.pendingPlanView = pendingPlanView;
        this.planDetailsContainer = planDetailsContainer;
        this.planDetailsSection = planDetailsSection;
        this.productDetailsContainer = productDetailsContainer;
        this.productDetailsSection = productDetailsSection;
        this.taxDetailsContainer = taxDetailsContainer;
        this.taxDetailsSection = taxDetailsSection;
    }
}
