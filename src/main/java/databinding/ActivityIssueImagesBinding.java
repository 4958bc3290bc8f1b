package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityIssueImagesBinding extends ViewDataBinding {
    public final Button btnDone;
    public final RecyclerView rvImages;

    protected ActivityIssueImagesBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDone, RecyclerView rvImages) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.rvImages = rvImages;
    }
}
