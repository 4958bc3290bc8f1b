package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class RequestItemBinding extends ViewDataBinding {
    public final TextView customerNameText;
    public final TextView meridiemText;
    public final TextView mobileNumberText;
    public final TextView productNameText;
    public final TextView timeText;
    public final TextView tokenText;

    protected RequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView customerNameText, TextView meridiemText, TextView mobileNumberText, TextView productNameText, TextView timeText, TextView tokenText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerNameText = customerNameText;
        this.meridiemText = meridiemText;
        this.mobileNumberText = mobileNumberText;
        this.productNameText = productNameText;
        this.timeText = timeText;
        this.tokenText = tokenText;
    }
}
