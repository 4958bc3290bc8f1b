package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityPromoCodeBinding extends ViewDataBinding {
    public final Button promoCodeInput;
    public final EditText editText;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final Button applyButton;
    public final TextView errorText;

    protected ActivityPromoCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button promoCodeInput, EditText editText, LinearLayout linearLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, Button applyButton, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promoCodeInput = promoCodeInput;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.applyButton = applyButton;
        this.errorText = errorText;
    }
}
