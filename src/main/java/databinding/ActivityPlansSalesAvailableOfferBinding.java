package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityPlansSalesAvailableOfferBinding extends ViewDataBinding {
    public final HeaderBinding toolbar;
    public final ProgressBar clearFilters;
    public final RelativeLayout selectDevice;
    public final RecyclerView filterRecyclerView;
    public final RecyclerView offersRecyclerView;
    public final TextView emptyView;
    public final TextView filterLayout;
    public final TextView locationText;
    public final TextView textView;
    public final ProgressBar loadMoreProgress;

    protected ActivityPlansSalesAvailableOfferBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderBinding toolbar, ProgressBar clearFilters, RelativeLayout selectDevice, RecyclerView filterRecyclerView, RecyclerView offersRecyclerView, TextView emptyView, TextView filterLayout, TextView locationText, TextView textView, ProgressBar loadMoreProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.clearFilters = clearFilters;
        this.selectDevice = selectDevice;
        this.filterRecyclerView = filterRecyclerView;
        this.offersRecyclerView = offersRecyclerView;
        this.emptyView = emptyView;
        this.filterLayout = filterLayout;
        this.locationText = locationText;
        this.textView = textView;
        this.loadMoreProgress = loadMoreProgress;
    }
}
