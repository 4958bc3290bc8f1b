package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityGsxreservationsBinding extends ViewDataBinding {
    public final ViewPager pager;
    public final TabLayout tabs;

    protected ActivityGsxreservationsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager pager, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabs = tabs;
    }
}
