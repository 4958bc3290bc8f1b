package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ItemPendingRequestBinding extends ViewDataBinding {
    public final CardView cardView;
    public final View view;
    public final View view2;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final RelativeLayout relativeLayout;
    public final TextView tvExpiryTime;
    public final TextView tvGarmevoDate;
    public final TextView tvProductName;
    public final TextView tvProductUniqueId;
    public final TextView tvReferenceId;
    public final TextView tvStatus;
    public final TextView tvVariant;

    protected ItemPendingRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, View view, View view2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout, TextView tvExpiryTime, TextView tvGarmevoDate, TextView tvProductName, TextView tvProductUniqueId, TextView tvReferenceId, TextView tvStatus, TextView tvVariant) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.view = view;
        this.view2 = view2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.relativeLayout = relativeLayout;
        this.tvExpiryTime = tvExpiryTime;
        this.tvGarmevoDate = tvGarmevoDate;
        this.tvProductName = tvProductName;
        this.tvProductUniqueId = tvProductUniqueId;
        this.tvReferenceId = tvReferenceId;
        this.tvStatus = tvStatus;
        this.tvVariant = tvVariant;
    }
}
