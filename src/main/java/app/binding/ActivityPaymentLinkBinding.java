package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityPaymentLinkBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;
    public final TextView countText;
    public final TextView dateRangeText;
    public final TextView filterButton;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView dateTypeText;
    public final View errorView;

    protected ActivityPaymentLinkBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, ProgressBar progress, RecyclerView recyclerView, TextView countText, TextView dateRangeText, TextView filterButton, TextView textView, TextView textView2, TextView textView3, TextView dateTypeText, View errorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.dateRangeText = dateRangeText;
        this.filterButton = filterButton;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.dateTypeText = dateTypeText;
        this.errorView = errorView;
    }
}
