/*
 * mapBindings walks the inflated tree once and fills a 25-slot array using the id table. The
 * private constructor then casts each slot into the parent's fields and wraps slot 1 in a
 * HeaderBinding. After that, invalidateAll sets one dirty bit, executeBindings only clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.threesixty.R;

/**
 * Binds a layout with no variables: every view is looked up once at construction and handed to
 * ActivityGenerateProEstimateBinding, so no bind pass ever changes a view.
 */
public class ActivityGenerateProEstimateBindingImpl extends ActivityGenerateProEstimateBinding {

    /**
     * With no include table, mapBindings binds nothing as an include; slot 1 is wrapped into
     * HeaderBinding by hand in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The number given with each id is the slot the constructor reads back, so changing one
        // here without its matching cast moves a view into another field or makes the cast fail.
        sViewsWithIds.put(R.id.playlistItemDetailTopBar, 1);
        sViewsWithIds.put(R.id.buttonBack, 2);
        sViewsWithIds.put(R.id.playlistItemDetailCover, 3);
        sViewsWithIds.put(R.id.buttonClose, 4);
        sViewsWithIds.put(R.id.itemSettingsIcon, 5);
        sViewsWithIds.put(R.id.addToLikesIcon, 6);
        sViewsWithIds.put(R.id.addPlaylistIcon, 7);
        sViewsWithIds.put(R.id.itemDownloadIcon, 8);
        sViewsWithIds.put(R.id.itemVideoModeIcon, 9);
        sViewsWithIds.put(R.id.playlistItemDetailTitle, 10);
        sViewsWithIds.put(R.id.buttonNext, 11);
        sViewsWithIds.put(R.id.playlistItemDetailLoading, 12);
        sViewsWithIds.put(R.id.playlistItemDetailProgressBar, 13);
        sViewsWithIds.put(R.id.buttonPrevious, 14);
        sViewsWithIds.put(R.id.save_button, 15);
        sViewsWithIds.put(R.id.title_text, 16);
        sViewsWithIds.put(R.id.send_estimate, 17);
        sViewsWithIds.put(R.id.add_part, 18);
        sViewsWithIds.put(R.id.status_text, 19);
        sViewsWithIds.put(R.id.hintText, 20);
        sViewsWithIds.put(R.id.add_service_charge, 21);
        sViewsWithIds.put(R.id.add_any_others, 22);
        sViewsWithIds.put(R.id.add_other_charge, 23);
        sViewsWithIds.put(R.id.valueText, 24);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityGenerateProEstimateBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array size 25 has to be larger than the highest slot (24). Slot 0 is the root
        // layout, which has no entry in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25
                , sIncludes, sViewsWithIds));
    }
    private ActivityGenerateProEstimateBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the parent's parameter list, not slot order: the first view handed over
        // is slot 7, the second slot 8. Casting null succeeds, so a view missing from the tree
        // reaches the parent as null. Only slot 1 is checked, so HeaderBinding.bind is never
        // called with null.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (Button) bindings[16]
            , (TextView) bindings[6]
            , (Button) bindings[17]
            , (Button) bindings[15]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , bindings[1] != null ? HeaderBinding.bind((View) bindings[1]) : null
            , (RecyclerView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]);
        // Slot 0 is the layout root, which has no id entry; its tag is cleared once lookup is
        // done.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view. invalidateAll runs last, after every field is set,
        // so the queued rebind sees a complete object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0, held under the instance lock, is the only flag used; it replaces the
                // all-ones value the field initializer set, and requestRebind runs after the lock
                // is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any variable id is reported as handled, yet nothing is stored and the dirty flag stays as it
     * was.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {  
        return true;
    }

    /**
     * False means a field change never schedules a rebind; the parent got a local field count of
     * 0, so none are watched.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole bind pass: no view is written, so hasPendingBindings returns
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
