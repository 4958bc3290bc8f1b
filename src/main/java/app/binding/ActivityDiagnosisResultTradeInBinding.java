package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityDiagnosisResultTradeInBinding extends ViewDataBinding {
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView2;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    protected ActivityDiagnosisResultTradeInBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }
}
