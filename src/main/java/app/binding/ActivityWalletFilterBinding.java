package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityWalletFilterBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final TextView firstLabel;
    public final TextView thirdLabel;

    protected ActivityWalletFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, Button secondButton, TextView firstLabel, TextView thirdLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.thirdLabel = thirdLabel;
    }
}
