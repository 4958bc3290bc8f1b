package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ActivityPlansSalesAvailableOfferBinding;

/**
 * The name the layout binding class extends for the views of ActivityPlansSalesAvailableOfferBinding.
 */
public abstract class PlansSalesAvailableOfferBaseBinding extends ActivityPlansSalesAvailableOfferBinding {

    protected PlansSalesAvailableOfferBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderBinding toolbar, ProgressBar clearFilters, RelativeLayout selectDevice, RecyclerView filterRecyclerView, RecyclerView offersRecyclerView, TextView emptyView, TextView filterLayout, TextView locationText, TextView textView, ProgressBar loadMoreProgress) {
        super(_bindingComponent, _root, _localFieldCount, toolbar, clearFilters, selectDevice, filterRecyclerView, offersRecyclerView, emptyView, filterLayout, locationText, textView, loadMoreProgress);
    }
}
