package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The name the layout binding class extends for the views of PlanItemBinding.
 */
public abstract class ItemPlanTransactionsBinding extends PlanItemBinding {

    protected ItemPlanTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
        super(_bindingComponent, _root, _localFieldCount, imageView, imageView2, relativeLayout, linearLayout, linearLayout2, relativeLayout2, relativeLayout3, textView, textView2, textView3, textView4, textView5, textView6, view);
    }
}
