package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class SubCategoryItemData extends ViewDataBinding {
    public final TextView contentText;
    public final TextView primaryText;

    protected SubCategoryItemData(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, TextView primaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.primaryText = primaryText;
    }
}
