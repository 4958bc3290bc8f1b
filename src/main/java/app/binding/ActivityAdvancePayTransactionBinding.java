package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityAdvancePayTransactionBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final ProgressBar progressBar;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RecyclerView transactionsList;
    public final RecyclerView recyclerView;
    public final TextView endDateText;
    public final TextView startDateText;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView emptyMessageText;
    public final Button filterButton;

    protected ActivityAdvancePayTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RecyclerView transactionsList, RecyclerView recyclerView, TextView endDateText, TextView startDateText, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView emptyMessageText, Button filterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.progressBar = progressBar;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.transactionsList = transactionsList;
        this.recyclerView = recyclerView;
        this.endDateText = endDateText;
        this.startDateText = startDateText;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.emptyMessageText = emptyMessageText;
        this.filterButton = filterButton;
    }
}
