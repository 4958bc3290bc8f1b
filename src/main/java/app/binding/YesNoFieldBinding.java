package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class YesNoFieldBinding extends ViewDataBinding {
    public final Button actionButtons;
    public final Button noButton;
    public final Button yesButton;
    public final TextView descriptionText;
    public final TextView placeholderText;
    public final TextView titleText;

    protected YesNoFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButtons, Button noButton, Button yesButton, TextView descriptionText, TextView placeholderText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtons = actionButtons;
        this.noButton = noButton;
        this.yesButton = yesButton;
        this.descriptionText = descriptionText;
        this.placeholderText = placeholderText;
        this.titleText = titleText;
    }
}
