package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class TextInputFieldBinding extends ViewDataBinding {
    public final EditText editText;
    public final ImageButton divider;
    public final LinearLayout imeiScanButton;
    public final LinearLayout prefixContainer;
    public final LinearLayout rootLayout;
    public final TextView descriptionText;
    public final TextView errorText;
    public final TextView prefixLabel;
    public final TextView titleText;

    protected TextInputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, ImageButton divider, LinearLayout imeiScanButton, LinearLayout prefixContainer, LinearLayout rootLayout, TextView descriptionText, TextView errorText, TextView prefixLabel, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.divider = divider;
        this.imeiScanButton = imeiScanButton;
        this.prefixContainer = prefixContainer;
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.prefixLabel = prefixLabel;
        this.titleText = titleText;
    }
}
