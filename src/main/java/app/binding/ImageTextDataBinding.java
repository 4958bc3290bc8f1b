package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ImageTextDataBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView customerName;
    public final TextView expiryDate;
    public final TextView mobileNumber;
    public final TextView planName;

    protected ImageTextDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView customerName, TextView expiryDate, TextView mobileNumber, TextView planName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.customerName = customerName;
        this.expiryDate = expiryDate;
        this.mobileNumber = mobileNumber;
        this.planName = planName;
    }
}
