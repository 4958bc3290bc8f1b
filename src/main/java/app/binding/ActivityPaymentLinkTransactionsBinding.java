package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The name the layout binding class extends for the views of ActivityPaymentLinkBinding.
 */
public abstract class ActivityPaymentLinkTransactionsBinding extends ActivityPaymentLinkBinding {

    protected ActivityPaymentLinkTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, ProgressBar progress, RecyclerView recyclerView, TextView countText, TextView dateRangeText, TextView filterButton, TextView textView, TextView textView2, TextView textView3, TextView dateTypeText, View errorView) {
        super(_bindingComponent, _root, _localFieldCount, linearLayout, progress, recyclerView, countText, dateRangeText, filterButton, textView, textView2, textView3, dateTypeText, errorView);
    }
}
