package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final ImageView logoImage;
    public final LinearLayout newRequestLayout;
    public final LinearLayout optionsLayout;
    public final ProgressBar loadingPanel;
    public final RecyclerView requestsList;
    public final TextView searchInput;

    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage, LinearLayout newRequestLayout, LinearLayout optionsLayout, ProgressBar loadingPanel, RecyclerView requestsList, TextView searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.newRequestLayout = newRequestLayout;
        this.optionsLayout = optionsLayout;
        this.loadingPanel = loadingPanel;
        this.requestsList = requestsList;
        this.searchInput = searchInput;
    }
}
