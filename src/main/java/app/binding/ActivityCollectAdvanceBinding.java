package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityCollectAdvanceBinding extends ViewDataBinding {
    public final Button submitButton;
    public final EditText paymentMethodField;
    public final LinearLayout customFieldsContainer;
    public final RelativeLayout relativeLayout;
    public final LinearLayout linearLayout;
    public final ScrollView scrollView;
    public final EditText amountField;
    public final TextView textView;

    protected ActivityCollectAdvanceBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, EditText paymentMethodField, LinearLayout customFieldsContainer, RelativeLayout relativeLayout, LinearLayout linearLayout, ScrollView scrollView, EditText amountField, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.paymentMethodField = paymentMethodField;
        this.customFieldsContainer = customFieldsContainer;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.amountField = amountField;
        this.textView = textView;
    }
}
