package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityApprovalBinding extends ViewDataBinding {
    public final Button approveButton;
    public final Button changeRequestButton;
    public final Button rejectButton;
    public final RecyclerView chargesRecyclerView;
    public final TextView amountText;
    public final TextView estimateTitle;
    public final View pendingStatusView;

    protected ActivityApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount, Button approveButton, Button changeRequestButton, Button rejectButton, RecyclerView chargesRecyclerView, TextView amountText, TextView estimateTitle, View pendingStatusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approveButton = approveButton;
        this.changeRequestButton = changeRequestButton;
        this.rejectButton = rejectButton;
        this.chargesRecyclerView = chargesRecyclerView;
        this.amountText = amountText;
        this.estimateTitle = estimateTitle;
        this.pendingStatusView = pendingStatusView;
    }
}
