package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Data binding with a toolbar, tabs and a view pager. */
public abstract class FragmentProfileBindingBase extends ViewDataBinding {

    /**
     * Each view is assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final ImageView logo;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager pager;

    /**
     * Instantiates the binding.
     *
     * @param root            The DataBinding component.
     * @param view            The root view.
     * @param localFieldCount The number of observed local fields.
     */
    protected FragmentProfileBindingBase(@Nullable final Object root, @NonNull final View view,
        final int localFieldCount,
        @Nullable final ImageView logo, @Nullable final TabLayout tabs,
        @Nullable final Toolbar toolbar, @Nullable final TextView title,
                              @Nullable final ViewPager pager) {
        // Views are stored exactly as passed. The parameters accept null, so a subclass whose
        // layout lacks one of these views leaves that field null, and callers must check before
        // use.
        super(root, view, localFieldCount);
        this.logo = logo;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.title = title;
        this.pager = pager;
    }
}
