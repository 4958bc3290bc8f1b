package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import databinding.TransactionRowBinding;

/**
 * The name the layout binding class extends for the views of TransactionRowBinding.
 */
public abstract class CardListBindingBase extends TransactionRowBinding {

    protected CardListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView card, View view, View view2, LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        super(_bindingComponent, _root, _localFieldCount, card, view, view2, linearLayout, relativeLayout, linearLayout2, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
    }
}
