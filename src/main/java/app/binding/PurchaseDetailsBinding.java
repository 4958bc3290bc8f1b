package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class PurchaseDetailsBinding extends ViewDataBinding {
    public final Button submitButton;

    protected PurchaseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
    }
}
