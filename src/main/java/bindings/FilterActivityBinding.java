package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.EditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FilterActivityBinding extends ViewDataBinding {
    public final TextView fromDate;
    public final TextView toDate;
    public final View advanceFilter;
    public final View clearSearch;
    public final TextView emptyText;
    public final RecyclerView filterList;
    public final View imeiScan;
    public final ProgressBar loadMoreProgress;
    public final ProgressBar progressBar;
    public final RecyclerView requestList;
    public final EditText searchInput;
    public final View submit;
    public final SwipeRefreshLayout swipeRefresh;

    protected FilterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fromDate, TextView toDate, View advanceFilter, View clearSearch, TextView emptyText, RecyclerView filterList, View imeiScan, ProgressBar loadMoreProgress, ProgressBar progressBar, RecyclerView requestList, EditText searchInput, View submit, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.advanceFilter = advanceFilter;
        this.clearSearch = clearSearch;
        this.emptyText = emptyText;
        this.filterList = filterList;
        this.imeiScan = imeiScan;
        this.loadMoreProgress = loadMoreProgress;
        this.progressBar = progressBar;
        this.requestList = requestList;
        this.searchInput = searchInput;
        this.submit = submit;
        this.swipeRefresh = swipeRefresh;
    }
}
