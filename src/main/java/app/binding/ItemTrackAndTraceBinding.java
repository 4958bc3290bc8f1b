package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ItemTrackAndTraceBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RelativeLayout detailsLayout;
    public final RelativeLayout indicatorLayout;
    public final TextView assignedByText;
    public final TextView assignedToText;
    public final TextView dateText;
    public final TextView locationText;
    public final TextView statusText;
    public final View bottomConnector;
    public final View middleView;
    public final View topConnector;

    protected ItemTrackAndTraceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RelativeLayout detailsLayout, RelativeLayout indicatorLayout, TextView assignedByText, TextView assignedToText, TextView dateText, TextView locationText, TextView statusText, View bottomConnector, View middleView, View topConnector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.detailsLayout = detailsLayout;
        this.indicatorLayout = indicatorLayout;
        this.assignedByText = assignedByText;
        this.assignedToText = assignedToText;
        this.dateText = dateText;
        this.locationText = locationText;
        this.statusText = statusText;
        this.bottomConnector = bottomConnector;
        this.middleView = middleView;
        this.topConnector = topConnector;
    }
}
