package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class DynamicFieldOptionsBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconImage;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View divider;

    protected DynamicFieldOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView iconImage, LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout headerLayout, LinearLayout rootLayout, RecyclerView recyclerView, TextView emptyText, TextView subtitleText, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = divider;
    }
}
