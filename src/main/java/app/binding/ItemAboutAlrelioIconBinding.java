package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the row's icon.
 */
public abstract class ItemAboutAlrelioIconBinding extends ViewDataBinding {
    public final ImageView iconView;

    protected ItemAboutAlrelioIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;

    }
}
