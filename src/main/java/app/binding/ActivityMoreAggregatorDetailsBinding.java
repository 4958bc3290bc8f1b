package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityMoreAggregatorDetailsBinding extends ViewDataBinding {
    public final Button scanButton;
    public final Button submitButton;
    public final EditText inputField;
    public final TextView titleText;

    protected ActivityMoreAggregatorDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button scanButton, Button submitButton, EditText inputField, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanButton = scanButton;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.titleText = titleText;
    }
}
