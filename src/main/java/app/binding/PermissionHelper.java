package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.EditText;
import androidx.constraintlayout.widget.Group;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class PermissionHelper extends ViewDataBinding {
    public final Button btnCheckEligibility;
    public final Button btnNext;
    public final Button btnScan;
    public final EditText etSerialNumber;
    public final Group groupDetails;
    public final LinearLayout layoutAddress;
    public final LinearLayout layoutInput;
    public final LinearLayout layoutPlans;
    public final LinearLayout layoutProduct;
    public final LinearLayout layoutPurchaseCost;
    public final LinearLayout layoutPurchaseDate;
    public final LinearLayout layoutSerialNumber;
    public final ProgressBar progressBar;
    public final RecyclerView rvPlans;
    public final TextView tvAddress;
    public final TextView tvAddressLabel;
    public final TextView tvInputLabel;
    public final TextView tvNoPlans;
    public final TextView tvProduct;
    public final TextView tvPurchaseCost;
    public final TextView tvPurchaseDate;
    public final TextView tvSerialNumber;
    public final TextView tvToggleDetails;
    public final View viewPlansHeader;

    protected PermissionHelper(Object _bindingComponent, View _root, int _localFieldCount, Button btnCheckEligibility, Button btnNext, Button btnScan, EditText etSerialNumber, Group groupDetails, LinearLayout layoutAddress, LinearLayout layoutInput, LinearLayout layoutPlans, LinearLayout layoutProduct, LinearLayout layoutPurchaseCost, LinearLayout layoutPurchaseDate, LinearLayout layoutSerialNumber, ProgressBar progressBar, RecyclerView rvPlans, TextView tvAddress, TextView tvAddressLabel, TextView tvInputLabel, TextView tvNoPlans, TextView tvProduct, TextView tvPurchaseCost, TextView tvPurchaseDate, TextView tvSerialNumber, TextView tvToggleDetails, View viewPlansHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckEligibility = btnCheckEligibility;
        this.btnNext = btnNext;
        this.btnScan = btnScan;
        this.etSerialNumber = etSerialNumber;
        this.groupDetails = groupDetails;
        this.layoutAddress = layoutAddress;
        this.layoutInput = layoutInput;
        this.layoutPlans = layoutPlans;
        this.layoutProduct = layoutProduct;
        this.layoutPurchaseCost = layoutPurchaseCost;
        this.layoutPurchaseDate = layoutPurchaseDate;
        this.layoutSerialNumber = layoutSerialNumber;
        this.progressBar = progressBar;
        this.rvPlans = rvPlans;
        this.tvAddress = tvAddress;
        this.tvAddressLabel = tvAddressLabel;
        this.tvInputLabel = tvInputLabel;
        this.tvNoPlans = tvNoPlans;
        this.tvProduct = tvProduct;
        this.tvPurchaseCost = tvPurchaseCost;
        this.tvPurchaseDate = tvPurchaseDate;
        this.tvSerialNumber = tvSerialNumber;
        this.tvToggleDetails = tvToggleDetails;
        this.viewPlansHeader = viewPlansHeader;
    }
}
