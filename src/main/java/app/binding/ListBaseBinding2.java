package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The name the layout binding class extends for the views of ActivityPromoCodeBinding.
 */
public abstract class ListBaseBinding2 extends ActivityPromoCodeBinding {

    protected ListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button promoCodeInput, EditText editText, LinearLayout linearLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, Button applyButton, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount, promoCodeInput, editText, linearLayout, relativeLayout, recyclerView, textView, textView2, textView3, applyButton, errorText);
    }
}
