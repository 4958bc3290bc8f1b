/*
 * Binds a video player layout by mapping five slots: the RelativeLayout root in slot 0 and four
 * ids in slots 1 to 4. The root, the controls layout, the video view and the play button go to
 * VideoPlayerBindingBase, while the video container is only cast to check its type. One dirty bit
 * is set by invalidateAll and cleared by executeBindings, which updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import app.R;

public final class VideoPlayerBinding extends VideoPlayerBindingBase {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.controls_layout, 1);
        sparseIntArray.put(R.id.video_view, 2);
        sparseIntArray.put(R.id.video_container, 3);
        sparseIntArray.put(R.id.play_button, 4);
    }

    public VideoPlayerBinding(DataBindingComponent component, View view) {
        // Five slots, the highest index 4 plus one, with no includes.
        this(component, view, mapBindings(component, view, 5, (IncludedLayouts) null, viewIdMap));
    }

    private VideoPlayerBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the parent's parameter order, so play_button in slot 4 comes first and
        // the root in slot 0 becomes playerContainer.
        super(component, view, (ImageButton) bindings[4], (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (VideoView) bindings[2]);
        RelativeLayout videoContainer = (RelativeLayout) bindings[3];
        // Every bit is set until invalidateAll narrows the flags to bit 0.
        this.dirtyFlags = -1;
        // playerContainer is the root, so this clears the root's layout tag after mapping.
        this.playerContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // No child bindings exist, so only this flag is checked.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local fields are observed.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because no expressions are bound.
            this.dirtyFlags = 0;
        }
    }
}
