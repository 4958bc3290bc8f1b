package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityAddEligibilityInfoBinding extends ViewDataBinding {
    public final Button submitButton;
    public final LinearLayout addressFormContainer;
    public final LinearLayout addressLayout;
    public final LinearLayout detailsLayout;
    public final LinearLayout eligibilityFieldsLayout;
    public final LinearLayout eligibilityFormContainer;
    public final LinearLayout eligibilityPromptLayout;
    public final LinearLayout landmarkLayout;
    public final LinearLayout subCategoryLayout;
    public final TextView brandInput;
    public final TextView landmarkInput;
    public final TextView productInput;
    public final TextView skuInput;
    public final TextView subCategoryInput;

    protected ActivityAddEligibilityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, LinearLayout addressFormContainer, LinearLayout addressLayout, LinearLayout detailsLayout, LinearLayout eligibilityFieldsLayout, LinearLayout eligibilityFormContainer, LinearLayout eligibilityPromptLayout, LinearLayout landmarkLayout, LinearLayout subCategoryLayout, TextView brandInput, TextView landmarkInput, TextView productInput, TextView skuInput, TextView subCategoryInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.addressFormContainer = addressFormContainer;
        this.addressLayout = addressLayout;
        this.detailsLayout = detailsLayout;
        this.eligibilityFieldsLayout = eligibilityFieldsLayout;
        this.eligibilityFormContainer = eligibilityFormContainer;
        this.eligibilityPromptLayout = eligibilityPromptLayout;
        this.landmarkLayout = landmarkLayout;
        this.subCategoryLayout = subCategoryLayout;
        this.brandInput = brandInput;
        this.landmarkInput = landmarkInput;
        this.productInput = productInput;
        this.skuInput = skuInput;
        this.subCategoryInput = subCategoryInput;
    }
}
