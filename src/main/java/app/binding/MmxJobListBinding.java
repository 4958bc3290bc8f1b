package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class MmxJobListBinding extends ViewDataBinding {
    public final Button button;
    public final Button button2;
    public final TextView textView;
    public final LinearLayout linearLayout;
    public final CircularProgressIndicator circularProgressIndicator;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final TextView textView2;

    protected MmxJobListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button button2, TextView textView, LinearLayout linearLayout, CircularProgressIndicator circularProgressIndicator, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.button2 = button2;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.circularProgressIndicator = circularProgressIndicator;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.textView2 = textView2;
    }
}
