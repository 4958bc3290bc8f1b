package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class TextInputBinding extends ViewDataBinding {
    public final Button scanButton;
    public final EditText editText;
    public final LinearLayout container;
    public final TextView descriptionText;
    public final TextView titleText;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, Button scanButton, EditText editText, LinearLayout container, TextView descriptionText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanButton = scanButton;
        this.editText = editText;
        this.container = container;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
