package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of a checkable row with a logo, a title and a description.
 */
public abstract class ItemFinancePartnerBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView descriptionText;
    public final ImageView logoImage;
    public final TextView titleText;

    protected ItemFinancePartnerBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, TextView descriptionText, ImageView logoImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.descriptionText = descriptionText;
        this.logoImage = logoImage;
        this.titleText = titleText;
    }
}
