package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityBuyProductPlanComboBinding extends ViewDataBinding {
    public final Button btnProceed;
    public final EditText etAmount;
    public final ImageView ivBack;
    public final ImageView ivEditAmount;
    public final ImageView layoutImages;
    public final ViewPager vpImages;
    public final LinearLayout layoutPlans;
    public final RecyclerView rvPlans;
    public final TextView amountUnderline;
    public final TextView layoutAmount;
    public final TextView tvModel;
    public final TextView tvProductName;
    public final TextView tvTotalAmount;
    public final TextView tvTotalLabel;
    public final TextView tvVariantSummary;
    public final View ivClose;
    public final TabLayout tabIndicator;

    protected ActivityBuyProductPlanComboBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnProceed, EditText etAmount, ImageView ivBack, ImageView ivEditAmount, ImageView layoutImages, ViewPager vpImages, LinearLayout layoutPlans, RecyclerView rvPlans, TextView amountUnderline, TextView layoutAmount, TextView tvModel, TextView tvProductName, TextView tvTotalAmount, TextView tvTotalLabel, TextView tvVariantSummary, View ivClose, TabLayout tabIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnProceed = btnProceed;
        this.etAmount = etAmount;
        this.ivBack = ivBack;
        this.ivEditAmount = ivEditAmount;
        this.layoutImages = layoutImages;
        this.vpImages = vpImages;
        this.layoutPlans = layoutPlans;
        this.rvPlans = rvPlans;
        this.amountUnderline = amountUnderline;
        this.layoutAmount = layoutAmount;
        this.tvModel = tvModel;
        this.tvProductName = tvProductName;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTotalLabel = tvTotalLabel;
        this.tvVariantSummary = tvVariantSummary;
        this.ivClose = ivClose;
        this.tabIndicator = tabIndicator;
    }
}
