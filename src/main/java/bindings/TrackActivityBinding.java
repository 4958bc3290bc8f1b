package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class TrackActivityBinding extends ViewDataBinding {
    public final LinearLayout emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    protected TrackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyView, ProgressBar progressBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
