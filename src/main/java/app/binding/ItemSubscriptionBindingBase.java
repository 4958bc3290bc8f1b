package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of a selectable payment option row.
 */
public abstract class ItemSubscriptionBindingBase extends ViewDataBinding {
    public final RadioButton radioButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;

    protected ItemSubscriptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RadioButton radioButton, TextView titleText, TextView subtitleText, TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;

    }
}
