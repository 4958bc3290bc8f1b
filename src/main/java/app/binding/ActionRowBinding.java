package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActionRowBinding extends ViewDataBinding {
    public final Button backButton;
    public final Button button;
    public final Button homeButton;
    public final Button refreshButton;
    public final ImageView icon;
    public final LinearLayout panel;
    public final ProgressBar loadingIndicator;
    public final RecyclerView timelineRecycler;
    public final TextView productNameText;
    public final TextView subtitle;
    public final TextView subtitleText;
    public final TextView title;
    public final TextView titleText;
    public final TextView valueText;
    public final View bottomDivider;
    public final View topDivider;

    protected ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, Button button, Button homeButton, Button refreshButton, ImageView icon, LinearLayout panel, ProgressBar loadingIndicator, RecyclerView timelineRecycler, TextView productNameText, TextView subtitle, TextView subtitleText, TextView title, TextView titleText, TextView valueText, View bottomDivider, View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.button = button;
        this.homeButton = homeButton;
        this.refreshButton = refreshButton;
        this.icon = icon;
        this.panel = panel;
        this.loadingIndicator = loadingIndicator;
        this.timelineRecycler = timelineRecycler;
        this.productNameText = productNameText;
        this.subtitle = subtitle;
        this.subtitleText = subtitleText;
        this.title = title;
        this.titleText = titleText;
        this.valueText = valueText;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
    }
}
