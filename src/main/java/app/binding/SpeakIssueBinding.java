/*
 * Binds a layout that has no data variables. mapBindings fills a seventeen-slot array, with the
 * RelativeLayout root in slot 0 and sixteen tagged views in slots 1 to 16. All of them, root
 * first, go to SpeakIssueBaseBinding, which holds the root as rootLayout, so this class keeps only
 * the dirty flag. invalidateAll at the end of construction requests the first rebind, which just
 * resets that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;

public class SpeakIssueBinding extends SpeakIssueBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The values are array slots, not view IDs; sixteen slots plus the root give the count of
        // 17.
        sViewsWithIds.put(R.id.video_layout, 1);
        sViewsWithIds.put(R.id.speak_layout, 2);
        sViewsWithIds.put(R.id.msg_layout, 3);
        sViewsWithIds.put(R.id.chat_layout, 4);
        sViewsWithIds.put(R.id.chat_panel, 5);
        sViewsWithIds.put(R.id.snackbar_anchor, 6);
        sViewsWithIds.put(R.id.handsfree_panel, 7);
        sViewsWithIds.put(R.id.agent_photo_parent, 8);
        sViewsWithIds.put(R.id.agent_photo, 9);
        sViewsWithIds.put(R.id.agent_image, 10);
        sViewsWithIds.put(R.id.speak_text, 11);
        sViewsWithIds.put(R.id.issue_actions, 12);
        sViewsWithIds.put(R.id.no_lang, 13);
        sViewsWithIds.put(R.id.remote_layout, 14);
        sViewsWithIds.put(R.id.remote_chat_view, 15);
        sViewsWithIds.put(R.id.solution_view, 16);
    }

    /**
     * -1 means pending until executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public SpeakIssueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SpeakIssueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // After the root, the arguments follow the base parameters: slots 15 and 16 come next, and
        // slot 1 comes last, cast to plain View.
        super(bindingComponent, root,
                0, (RelativeLayout) bindings[0], (Button) bindings[15], (Button) bindings[16], (ImageView) bindings[5],
                (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[11],
                (LinearLayout) bindings[14], (LinearLayout) bindings[8], (LinearProgressIndicator) bindings[4],
                (HoloCircularProgressBar) bindings[6], (RelativeLayout) bindings[7], (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[12], (View) bindings[1]);

        // The root is reached through the base field rootLayout, and its tag is cleared before
        // setRootTag records this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, matching the 0 local fields passed to the base.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable ID and stores nothing.
        return true;
    }

}
