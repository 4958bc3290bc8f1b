package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout activity_home: each view is found by its id.
 */
public class HomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.advancePayIcon, 1);
        sViewsWithIds.put(R.id.buyPlanIcon, 2);
        sViewsWithIds.put(R.id.garmevoIcon, 3);
        sViewsWithIds.put(R.id.homeIcon, 4);
        sViewsWithIds.put(R.id.payJustIcon, 5);
        sViewsWithIds.put(R.id.profileCreationIcon, 6);
        sViewsWithIds.put(R.id.tradeInIcon, 7);
        sViewsWithIds.put(R.id.advancePayText, 8);
        sViewsWithIds.put(R.id.buyPlanText, 9);
        sViewsWithIds.put(R.id.garmevoText, 10);
        sViewsWithIds.put(R.id.homeText, 11);
        sViewsWithIds.put(R.id.payJustText, 12);
        sViewsWithIds.put(R.id.profileCreationText, 13);
        sViewsWithIds.put(R.id.tradeInText, 14);
        sViewsWithIds.put(R.id.ll_advance_pay_tab, 15);
        sViewsWithIds.put(R.id.ll_buy_plan_tab, 16);
        sViewsWithIds.put(R.id.ll_request_tab, 17);
        sViewsWithIds.put(R.id.ll_home_tab, 18);
        sViewsWithIds.put(R.id.ll_pay_just_tab, 19);
        sViewsWithIds.put(R.id.ll_profile_creation_tab, 20);
        sViewsWithIds.put(R.id.ll_trade_in_tab, 21);
    }

    public final ImageView advancePayIcon;
    public final ImageView buyPlanIcon;
    public final ImageView garmevoIcon;
    public final ImageView homeIcon;
    public final ImageView payJustIcon;
    public final ImageView profileCreationIcon;
    public final ImageView tradeInIcon;
    public final TextView advancePayText;
    public final TextView buyPlanText;
    public final TextView garmevoText;
    public final TextView homeText;
    public final TextView payJustText;
    public final TextView profileCreationText;
    public final TextView tradeInText;
    public final View advancePayTab;
    public final View buyPlanTab;
    public final View garmevoTab;
    public final View homeTab;
    public final View payJustTab;
    public final View profileCreationTab;
    public final View tradeInTab;

    private long mDirtyFlags = -1;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.advancePayIcon = (ImageView) bindings[1];
        this.buyPlanIcon = (ImageView) bindings[2];
        this.garmevoIcon = (ImageView) bindings[3];
        this.homeIcon = (ImageView) bindings[4];
        this.payJustIcon = (ImageView) bindings[5];
        this.profileCreationIcon = (ImageView) bindings[6];
        this.tradeInIcon = (ImageView) bindings[7];
        this.advancePayText = (TextView) bindings[8];
        this.buyPlanText = (TextView) bindings[9];
        this.garmevoText = (TextView) bindings[10];
        this.homeText = (TextView) bindings[11];
        this.payJustText = (TextView) bindings[12];
        this.profileCreationText = (TextView) bindings[13];
        this.tradeInText = (TextView) bindings[14];
        this.advancePayTab = (View) bindings[15];
        this.buyPlanTab = (View) bindings[16];
        this.garmevoTab = (View) bindings[17];
        this.homeTab = (View) bindings[18];
        this.payJustTab = (View) bindings[19];
        this.profileCreationTab = (View) bindings[20];
        this.tradeInTab = (View) bindings[21];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
