package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityReviewTradeInDetailsBinding extends ViewDataBinding {
    public final Button submitBtn;
    public final CheckBox checkbox;
    public final EditText editBrand;
    public final EditText editProductName;
    public final LinearLayout brandLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout customerDetailsContainer;
    public final LinearLayout customerDetailsLayout;
    public final LinearLayout declarationLayout;
    public final LinearLayout imeiFieldsContainer;
    public final LinearLayout imeiLayout;
    public final LinearLayout modelLayout;
    public final LinearLayout newDeviceLayout;
    public final LinearLayout optionalFieldsContainer;
    public final LinearLayout productUniqueIdLayout;
    public final LinearLayout remarksContainer;
    public final LinearLayout remarksLayout;
    public final LinearLayout rootFieldsContainer;
    public final LinearLayout subCategoryLayout;
    public final TextView detailsTitle;
    public final TextView modelLabel;
    public final TextView newDeviceHeader;
    public final TextView productUniqueIdInput;
    public final TextView statusText;
    public final TextView subCategoryText;

    protected ActivityReviewTradeInDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitBtn, CheckBox checkbox, EditText editBrand, EditText editProductName, LinearLayout brandLayout, LinearLayout contentLayout, LinearLayout customerDetailsContainer, LinearLayout customerDetailsLayout, LinearLayout declarationLayout, LinearLayout imeiFieldsContainer, LinearLayout imeiLayout, LinearLayout modelLayout, LinearLayout newDeviceLayout, LinearLayout optionalFieldsContainer, LinearLayout productUniqueIdLayout, LinearLayout remarksContainer, LinearLayout remarksLayout, LinearLayout rootFieldsContainer, LinearLayout subCategoryLayout, TextView detailsTitle, TextView modelLabel, TextView newDeviceHeader, TextView productUniqueIdInput, TextView statusText, TextView subCategoryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitBtn = submitBtn;
        this.checkbox = checkbox;
        this.editBrand = editBrand;
        this.editProductName = editProductName;
        this.brandLayout = brandLayout;
        this.contentLayout = contentLayout;
        this.customerDetailsContainer = customerDetailsContainer;
        this.customerDetailsLayout = customerDetailsLayout;
        this.declarationLayout = declarationLayout;
        this.imeiFieldsContainer = imeiFieldsContainer;
        this.imeiLayout = imeiLayout;
        this.modelLayout = modelLayout;
        this.newDeviceLayout = newDeviceLayout;
        this.optionalFieldsContainer = optionalFieldsContainer;
        this.productUniqueIdLayout = productUniqueIdLayout;
        this.remarksContainer = remarksContainer;
        this.remarksLayout = remarksLayout;
        this.rootFieldsContainer = rootFieldsContainer;
        this.subCategoryLayout = subCategoryLayout;
        this.detailsTitle = detailsTitle;
        this.modelLabel = modelLabel;
        this.newDeviceHeader = newDeviceHeader;
        this.productUniqueIdInput = productUniqueIdInput;
        this.statusText = statusText;
        this.subCategoryText = subCategoryText;
    }
}
