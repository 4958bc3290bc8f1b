package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityOrderSummaryBinding extends ViewDataBinding {
    public final Button backButton;
    public final Button homeButton;
    public final Button refreshButton;
    public final ProgressBar loadingIndicator;
    public final RecyclerView timelineRecycler;

    protected ActivityOrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, Button homeButton, Button refreshButton, ProgressBar loadingIndicator, RecyclerView timelineRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.homeButton = homeButton;
        this.refreshButton = refreshButton;
        this.loadingIndicator = loadingIndicator;
        this.timelineRecycler = timelineRecycler;
    }
}
