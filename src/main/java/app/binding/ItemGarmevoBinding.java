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
public abstract class ItemGarmevoBinding extends ViewDataBinding {
    public final CardView cardView;
    public final View view;
    public final View view2;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final RelativeLayout relativeLayout;
    public final TextView tvCsrReferenceId;
    public final TextView tvProductName;
    public final TextView tvProductUniqueId;
    public final TextView tvSku;
    public final TextView tvStatus;
    public final TextView tvTradeInDate;
    public final TextView tvTradeInReferenceId;

    protected ItemGarmevoBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, View view, View view2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout, TextView tvCsrReferenceId, TextView tvProductName, TextView tvProductUniqueId, TextView tvSku, TextView tvStatus, TextView tvTradeInDate, TextView tvTradeInReferenceId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.view = view;
        this.view2 = view2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.relativeLayout = relativeLayout;
        this.tvCsrReferenceId = tvCsrReferenceId;
        this.tvProductName = tvProductName;
        this.tvProductUniqueId = tvProductUniqueId;
        this.tvSku = tvSku;
        this.tvStatus = tvStatus;
        this.tvTradeInDate = tvTradeInDate;
        this.tvTradeInReferenceId = tvTradeInReferenceId;
    }
}
