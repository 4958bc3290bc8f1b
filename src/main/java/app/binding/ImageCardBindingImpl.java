/*
 * Builds ImageCardLayout from a 7-slot array: mapBindings places the root in slot 0 and six ids in
 * slots 1 to 6, and the private constructor passes them on with the root as the sixth argument. It
 * then clears the tag on the inherited footerLayout and calls invalidateAll, whose dirty bit
 * executeBindings clears without touching a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageCardBindingImpl extends ImageCardLayout {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers must agree with the constructor's indexes; slot 6 is read as a plain View
        // and slot 3 as a RelativeLayout.
        sViewsWithIds.put(R.id.iconTop, 1);
        sViewsWithIds.put(R.id.playlistImageCardSubtitle, 2);
        sViewsWithIds.put(R.id.playlistImageCardThumbnail, 3);
        sViewsWithIds.put(R.id.iconBottom, 4);
        sViewsWithIds.put(R.id.iconProfil, 5);
        sViewsWithIds.put(R.id.iconProfilContainer, 6);
    }

    public ImageCardBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7
                , sIncludes, sViewsWithIds));
    }
    private ImageCardBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Order here follows the parent's parameters, 6, 4, 5, 1, 3, 0, 2; three ImageViews in a
        // row means a swap compiles but misplaces icons.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
        );
        // footerLayout is inherited and must already be set by the parent constructor, or this
        // throws.
        this.footerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(final int variableId, final Object variable) {  
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
