package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityAdvancedSearchActivityBinding extends ViewDataBinding {
    public final LinearLayout defaultFlowLayout;
    public final LinearLayout garmevoHiddenLayout;
    public final LinearLayout nonTradeInLayout;
    public final LinearLayout payJustHiddenBottomLayout;
    public final LinearLayout payJustHiddenMiddleLayout;
    public final LinearLayout payJustHiddenTopLayout;
    public final LinearLayout tradeInAndPayJustLayout;
    public final LinearLayout tradeInLayout;
    public final TextView customerName;
    public final TextView endDate;
    public final TextView imei;
    public final TextView mobileNumber;
    public final TextView mode;
    public final TextView referenceId;
    public final TextView requestStatus;
    public final TextView serviceCategory;
    public final TextView startDate;
    public final TextView tradeInType;
    public final View search;

    protected ActivityAdvancedSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout defaultFlowLayout, LinearLayout garmevoHiddenLayout, LinearLayout nonTradeInLayout, LinearLayout payJustHiddenBottomLayout, LinearLayout payJustHiddenMiddleLayout, LinearLayout payJustHiddenTopLayout, LinearLayout tradeInAndPayJustLayout, LinearLayout tradeInLayout, TextView customerName, TextView endDate, TextView imei, TextView mobileNumber, TextView mode, TextView referenceId, TextView requestStatus, TextView serviceCategory, TextView startDate, TextView tradeInType, View search) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultFlowLayout = defaultFlowLayout;
        this.garmevoHiddenLayout = garmevoHiddenLayout;
        this.nonTradeInLayout = nonTradeInLayout;
        this.payJustHiddenBottomLayout = payJustHiddenBottomLayout;
        this.payJustHiddenMiddleLayout = payJustHiddenMiddleLayout;
        this.payJustHiddenTopLayout = payJustHiddenTopLayout;
        this.tradeInAndPayJustLayout = tradeInAndPayJustLayout;
        this.tradeInLayout = tradeInLayout;
        this.customerName = customerName;
        this.endDate = endDate;
        this.imei = imei;
        this.mobileNumber = mobileNumber;
        this.mode = mode;
        this.referenceId = referenceId;
        this.requestStatus = requestStatus;
        this.serviceCategory = serviceCategory;
        this.startDate = startDate;
        this.tradeInType = tradeInType;
        this.search = search;
    }
}
