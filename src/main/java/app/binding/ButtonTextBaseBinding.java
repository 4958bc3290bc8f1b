package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for data bindings exposing a button and three texts, filled in by a subclass.
 */
public abstract class ButtonTextBaseBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * The views are stored as given; subclasses pass them in this order.
     */
    protected ButtonTextBaseBinding(Object dataBindingComponent,
            View  root_, int localFieldCount, Button actionButton,
            TextView titleText, TextView subtitleText,
            TextView footerText) {
        super( dataBindingComponent,  root_, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
