/*
 * Binds the profile layout's toolbar, edit button, title, tabs and view pager. mapBindings fills a
 * six-slot array using the static id-to-slot map, with the root in slot 0. The private constructor
 * casts each slot and passes them to the parent constructor in its parameter order. The binding
 * holds no variables, so a rebind only clears the dirty flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class FragmentProfileBinding extends FragmentProfileBindingBase {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Nonzero from the start, so a rebind is reported as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slots 1 to 5 fill the six-slot array requested below; slot 0 is the root.
        viewIdToIndex.put(R.id.profileToolbar, 1);
        viewIdToIndex.put(R.id.editProfileButton, 2);
        viewIdToIndex.put(R.id.profileTitle, 3);
        viewIdToIndex.put(R.id.profileTabs, 4);
        viewIdToIndex.put(R.id.profileViewPager, 5);
    }

    public FragmentProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }

    private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, editProfileButton from slot 2 is cast to ImageView and passed first, and
        // profileTabs from slot 4 second. A type mismatch throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TabLayout) bindings[4], (Toolbar) bindings[1], (TextView) bindings[3], (ViewPager) bindings[5]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Records this binding on the root view after the mapping tag on the root layout has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings. Because no variables are bound, that pass only resets the
        // flag to 0.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
