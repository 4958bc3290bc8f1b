package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The name the layout binding class extends for the views of SubCategoryItemData.
 */
public abstract class TwoTextBinding extends SubCategoryItemData {

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, TextView primaryText, TextView tvName, ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount, contentText, primaryText, tvName, ivImage);
    }

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, TextView primaryText, TextView tvName, ImageView ivImage, LinearLayout container, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount, contentText, primaryText, tvName, ivImage, container, imageView);
    }
}
