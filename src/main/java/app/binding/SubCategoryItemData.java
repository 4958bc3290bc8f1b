package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class SubCategoryItemData extends ViewDataBinding {
    public final TextView contentText;
    public final TextView primaryText;
    public final TextView tvName;
    public final ImageView ivImage;
    // Offer row views; null in layouts without them.
    public final LinearLayout container;
    public final ImageView imageView;

    protected SubCategoryItemData(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, TextView primaryText, TextView tvName, ImageView ivImage) {
        this(_bindingComponent, _root, _localFieldCount, contentText, primaryText, tvName, ivImage, null, null);
    }

    protected SubCategoryItemData(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, TextView primaryText, TextView tvName, ImageView ivImage, LinearLayout container, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.primaryText = primaryText;
        this.tvName = tvName;
        this.ivImage = ivImage;
        this.container = container;
        this.imageView = imageView;
    }
}
