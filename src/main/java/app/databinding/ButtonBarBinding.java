/*
 * Holds typed references to a layout's three buttons, one image and two text views so callers can
 * use them without looking views up; a concrete subclass supplies the views, and bindView gets an
 * instance for a view that already exists.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.LayoutIds;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;

    public final Button thirdButton;



    public final ImageView imageView;

    public final TextView subtitleText;

    public final TextView titleText;

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, ImageView imageView, TextView titleText, TextView subtitleText) {
        // The 0 gives this binding no observed local fields, so onFieldChange has no field ids to
        // receive.
        super((Object) bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton=thirdButton;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Asks data binding for the binding of an inflated view, using the default component and the
     * button_bar layout id; the cast throws if that id yields a different binding type.
     */
    public static ButtonBarBinding bindView(View view) {
        return (ButtonBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.button_bar);
    }
}
