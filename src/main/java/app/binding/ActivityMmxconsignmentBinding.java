package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityMmxconsignmentBinding extends ViewDataBinding {
    public final CircularProgressIndicator circularProgressIndicator;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;

    protected ActivityMmxconsignmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator circularProgressIndicator, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circularProgressIndicator = circularProgressIndicator;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
