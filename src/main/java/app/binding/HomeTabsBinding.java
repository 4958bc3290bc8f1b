/*
 * Abstract binding for a tabbed home layout. It exposes a logo image, a Material TabLayout, an
 * AppCompat Toolbar, a subtitle text view and a ViewPager as final, non-null fields that the
 * constructor sets once.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeTabsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    protected HomeTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView logo
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.appcompat.widget.Toolbar toolbar
        , TextView subtitle
        , androidx.viewpager.widget.ViewPager pager
    ) {
        // The first three arguments go to ViewDataBinding unchanged, and the view references are
        // stored only after the superclass is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        this.pager = pager;
    }

}
