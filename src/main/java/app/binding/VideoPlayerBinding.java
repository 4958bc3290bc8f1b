/*
 * Binds a RelativeLayout-rooted layout into VideoPlayerDataBinding, with no data variables. Its
 * views are a SurfaceView, a VideoView, a button, four image buttons, an ImageView, a
 * LinearLayout, two RelativeLayouts and a TextView. mapBindings fills 13 slots: the root in slot 0
 * and the twelve others found by id through sViewsWithIds. The constructor casts each slot in
 * superclass parameter order, clears the root tag, attaches the binding to the root and calls
 * invalidateAll. The resulting executeBindings pass only clears mDirtyFlags.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoPlayerBinding extends VideoPlayerDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Twelve entries map view ids to slots 1 to 12, each used once.
        sViewsWithIds.put(2131361796, 1);
        sViewsWithIds.put(2131363601, 2);
        sViewsWithIds.put(2131364256, 3);
        sViewsWithIds.put(2131362631, 4);
        sViewsWithIds.put(2131361807, 5);
        sViewsWithIds.put(2131363077, 6);
        sViewsWithIds.put(2131362001, 7);
        sViewsWithIds.put(2131362579, 8);
        sViewsWithIds.put(2131363305, 9);
        sViewsWithIds.put(2131362576, 10);
        sViewsWithIds.put(2131362578, 11);
        sViewsWithIds.put(2131362574, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VideoPlayerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 13 is the root slot plus twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each of slots 1 to 12 is passed once, in the superclass's order. A view of a different
        // type in a slot would fail its cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.VideoView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. hasPendingBindings reports true until executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag, since no variables exist whose values could be written to
        // the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
