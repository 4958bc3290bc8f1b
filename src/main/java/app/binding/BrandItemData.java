package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class BrandItemData extends ViewDataBinding {
    public final ImageView ivImage;
    public final LinearLayout accessoryView;
    public final LinearLayout itemContainer;
    public final TextView tvName;

    protected BrandItemData(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, LinearLayout accessoryView, LinearLayout itemContainer, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.accessoryView = accessoryView;
        this.itemContainer = itemContainer;
        this.tvName = tvName;
    }
}
