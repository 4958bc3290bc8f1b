package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class TabPagerBinding extends ViewDataBinding {
    public final View pager;
    public final View tabs;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, View pager, View tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabs = tabs;
    }
}
