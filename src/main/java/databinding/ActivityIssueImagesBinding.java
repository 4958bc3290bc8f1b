package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerBaseBinding;

/**
 * The issue images screen's binding: its Done button and image list are the list layout's action
 * button and list, which app.binding.IssueImagesBinding fills.
 */
public abstract class ActivityIssueImagesBinding extends RecyclerBaseBinding {
    public final Button btnDone;
    public final RecyclerView rvImages;

    protected ActivityIssueImagesBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout,
                                         Button actionButton, RecyclerView recyclerList, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount, rootLayout, actionButton, recyclerList, emptyView);
        this.btnDone = actionButton;
        this.rvImages = recyclerList;
    }
}
