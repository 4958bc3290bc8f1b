package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FragmentPlanListBinding extends ViewDataBinding {
    public final Button button;
    public final LinearLayout linearLayout;
    public final ProgressBar loadingView;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final Button payButton;
    public final Button payLaterButton;
    public final TextView payLaterMessage;
    public final LinearLayout payLaterPanel;

    protected FragmentPlanListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, LinearLayout linearLayout, ProgressBar loadingView, RecyclerView recyclerView, TextView emptyText, TextView textView, TextView textView2, TextView textView3, Button payButton, Button payLaterButton, TextView payLaterMessage, LinearLayout payLaterPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.linearLayout = linearLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.payButton = payButton;
        this.payLaterButton = payLaterButton;
        this.payLaterMessage = payLaterMessage;
        this.payLaterPanel = payLaterPanel;
    }
}
