package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout item_tradein: each view is found by its id.
 */
public class ItemTradeinBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attributesContainer, 1);
        sViewsWithIds.put(R.id.attributesLayout, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.timelineView, 4);
        sViewsWithIds.put(R.id.clickableText, 5);
        sViewsWithIds.put(R.id.labelText, 6);
        sViewsWithIds.put(R.id.statusText, 7);
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.valueText, 9);
        sViewsWithIds.put(R.id.bottomLine, 10);
        sViewsWithIds.put(R.id.topLine, 11);
    }

    public final LinearLayout attributesContainer;
    public final LinearLayout attributesLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout timelineView;
    public final TextView clickableText;
    public final TextView labelText;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView valueText;
    public final View bottomLine;
    public final View topLine;

    private long mDirtyFlags = -1;

    public ItemTradeinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemTradeinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.attributesContainer = (LinearLayout) bindings[1];
        this.attributesLayout = (LinearLayout) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.timelineView = (LinearLayout) bindings[4];
        this.clickableText = (TextView) bindings[5];
        this.labelText = (TextView) bindings[6];
        this.statusText = (TextView) bindings[7];
        this.titleText = (TextView) bindings[8];
        this.valueText = (TextView) bindings[9];
        this.bottomLine = (View) bindings[10];
        this.topLine = (View) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
