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
public abstract class ActivityLogCallsBinding extends ViewDataBinding {
    public final Button callResultInput;
    public final EditText phoneInput;
    public final EditText remarksInput;
    public final LinearLayout connectedView;
    public final LinearLayout notConnectedView;
    public final TextView callDetailsTitle;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final LinearLayout callResultContainer;
    public final Button submitButton;

    protected ActivityLogCallsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button callResultInput, EditText phoneInput, EditText remarksInput, LinearLayout connectedView, LinearLayout notConnectedView, TextView callDetailsTitle, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, LinearLayout callResultContainer, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callResultInput = callResultInput;
        this.phoneInput = phoneInput;
        this.remarksInput = remarksInput;
        this.connectedView = connectedView;
        this.notConnectedView = notConnectedView;
        this.callDetailsTitle = callDetailsTitle;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.callResultContainer = callResultContainer;
        this.submitButton = submitButton;
    }
}
