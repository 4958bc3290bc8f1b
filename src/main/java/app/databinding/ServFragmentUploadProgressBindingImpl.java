/*
 * Builds a TitleBinding for an upload progress screen that shows an animation view and its
 * caption. Four slots are mapped, and only the caption reaches the base. With no variables or
 * observed fields, the bind cycle only sets and clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import app.ViewIds;

public final class ServFragmentUploadProgressBindingImpl extends TitleBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at construction; the constructor's invalidateAll sets it to 1 and
     * executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline, 1);
        sViewsWithIds.put(ViewIds.animation_view, 2);
        sViewsWithIds.put(ViewIds.animation_caption, 3);
    }

    public ServFragmentUploadProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ServFragmentUploadProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Four slots: the root at 0 and the three views from the table at 1 to 3.
        // The caption in slot 3 becomes the base class titleText.
        super(bindingComponent, root, (TextView) obj[3]);
        ((ConstraintLayout) obj[0]).setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests a rebind so that executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
