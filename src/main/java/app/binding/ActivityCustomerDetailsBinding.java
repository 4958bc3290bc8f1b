/*
 * Holds references to nine views of a layout for a subclass that maps them: a button, an input
 * field, two LinearLayouts, a RelativeLayout and four TextViews. The constructor passes the
 * binding component, root and observed-field count up to ViewDataBinding, then stores each view
 * once in a public final field. Every field is marked @Nullable, so callers should check for null
 * before using any of them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCustomerDetailsBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.Button actionButton;
    @Nullable
    public final android.widget.EditText inputField;
    @Nullable
    public final android.widget.LinearLayout leftLayout;
    @Nullable
    public final android.widget.LinearLayout rightLayout;
    @Nullable
    public final android.widget.RelativeLayout container;
    @Nullable
    public final android.widget.TextView titleView;
    @Nullable
    public final android.widget.TextView subtitleView;
    @Nullable
    public final android.widget.TextView detailView;
    @Nullable
    public final android.widget.TextView hintView;

    protected ActivityCustomerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.EditText inputField
        , android.widget.LinearLayout leftLayout
        , android.widget.LinearLayout rightLayout
        , android.widget.RelativeLayout container
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView detailView
        , android.widget.TextView hintView
    ) {
        // Java requires the superclass to be constructed first. _localFieldCount tells
        // ViewDataBinding how many observable fields a subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.hintView = hintView;
    }
}
