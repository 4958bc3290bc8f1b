/*
 * Binds a video verification layout from 23 mapped view ids. These cover a scrolling content area,
 * a video view, several buttons, layouts and labels, and all go into the VideoDetailBindingBase
 * constructor. The root is kept separately so its tag can be cleared before the binding attaches
 * to it. The constructor ends by marking everything dirty, and dirtyFlags then records whether
 * executeBindings still has to run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrelio.threesixty.R;

/**
 * Binding class for a layout with a scrolling content area and a video view
 */
public class VideoVerificationBinding extends VideoDetailBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids, and values are slots 1 to 23. Each key must be unique, or a later put
     * replaces the earlier slot.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds slot 0, the root. It is used only to clear its tag during construction.
     */
    private final RelativeLayout rootLayout;
    /**
     * Non-zero from creation, so a rebind is reported pending before executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 13 use literal id values.
        viewIdMap.put(2131363163, 1);
        viewIdMap.put(2131364060, 2);
        viewIdMap.put(2131364728, 3);
        viewIdMap.put(2131363000, 4);
        viewIdMap.put(2131364061, 5);
        viewIdMap.put(2131364059, 6);
        viewIdMap.put(2131363998, 7);
        viewIdMap.put(2131364068, 8);
        viewIdMap.put(2131363630, 9);
        viewIdMap.put(2131362032, 10);
        viewIdMap.put(2131362756, 11);
        viewIdMap.put(2131361985, 12);
        viewIdMap.put(2131361973, 13);
        // Slots 14 to 23 use generated R constants and are passed to the base constructor in slot
        // order.
        viewIdMap.put(R.id.descriptionText, 14);
        viewIdMap.put(R.id.disclaimerText, 15);
        viewIdMap.put(R.id.nextButton, 16);
        viewIdMap.put(R.id.proofLayout, 17);
        viewIdMap.put(R.id.recordButton, 18);
        viewIdMap.put(R.id.recordingLayout, 19);
        viewIdMap.put(R.id.retryButton, 20);
        viewIdMap.put(R.id.titleText, 21);
        viewIdMap.put(R.id.uploadButton, 22);
        viewIdMap.put(R.id.uploadLayout, 23);
    }

    public VideoVerificationBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 24 slots: the root at 0 plus the 23 mapped ids in slots 1 to 23.
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }

    private VideoVerificationBinding(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        // The first thirteen arguments take slots 1 to 13, each once, in the base constructor's
        // order. For example, slot 13 is the first Button, slot 1 the NestedScrollView and slot 3
        // the VideoView. Slots 14 to 23 then follow in order, so a view added to the map needs its
        // cast at the matching parameter position.
        super(bindingComponent, root, 0, 
                (Button) bindings[13],
                (Button) bindings[10],
                (Button) bindings[12],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[4],
                (NestedScrollView) bindings[1],
                (RelativeLayout) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (VideoView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (Button) bindings[16]
                , (LinearLayout) bindings[17]
                , (Button) bindings[18]
                , (LinearLayout) bindings[19]
                , (Button) bindings[20]
                , (TextView) bindings[21]
                , (Button) bindings[22]
                , (LinearLayout) bindings[23]);
        // The root must be a RelativeLayout for this cast.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Runs last, so the rebind it schedules sees all fields assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No expressions are evaluated, so the flag is simply reset to zero.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while the flag is non-zero.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock, then executeBindings is scheduled through the base
        // class.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fallbackField) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted but keeps no value.
        return true;
    }
}
