package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings of one screen layout; subclasses pass each view in the constructor's order.
 */
public abstract class ScreenBinding extends ViewDataBinding {
    public final Button primaryButton;

    public final Button secondaryButton;

    public final CheckBox checkBox;

    public final EditText inputField;

    public final LinearLayout contentLayout;

    public final RelativeLayout firstPanel;

    public final RelativeLayout secondPanel;

    public final RelativeLayout thirdPanel;

    public final TextView labelA;

    public final TextView labelB;

    public final TextView labelC;

    public final TextView labelD;

    public final View footerView;

    /**
     * Arguments are positional: a subclass passing views in a different order stores them in the
     * wrong fields, and same-typed swaps, such as the two Buttons, are not caught by the compiler.
     */
    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button primaryButton, Button secondaryButton, CheckBox checkBox, EditText inputField,
            LinearLayout contentLayout, RelativeLayout firstPanel, RelativeLayout secondPanel,
            RelativeLayout thirdPanel, TextView labelA, TextView labelB, TextView labelC,
            TextView labelD, View footerView) {
        // The local field count goes to ViewDataBinding, which uses it to size its
        // observable-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.checkBox = checkBox;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.footerView = footerView;
    }
}
