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
public abstract class PromoCodeBaseBinding extends ActivityPromoCodeBinding {

    protected PromoCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton, EditText promoCodeInput, LinearLayout linearLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView, TextView errorText, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount, applyButton, promoCodeInput, linearLayout, relativeLayout, recyclerView, textView, errorText, textView3);
    }
}
