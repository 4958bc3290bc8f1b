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
    public final Button applyButton;
    public final EditText promoCodeInput;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView errorText;
    public final TextView textView3;

    protected ActivityPromoCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton, EditText promoCodeInput, LinearLayout linearLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView, TextView errorText, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.promoCodeInput = promoCodeInput;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.errorText = errorText;
        this.textView3 = textView3;
    }
}
