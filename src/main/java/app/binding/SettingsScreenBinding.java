package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout activity_approval: each view is found by its id.
 */
public class SettingsScreenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.saveButton, 1);
        sViewsWithIds.put(R.id.darkModeSwitch, 2);
        sViewsWithIds.put(R.id.notifySwitch, 3);
        sViewsWithIds.put(R.id.soundSwitch, 4);
        sViewsWithIds.put(R.id.vibrateSwitch, 5);
        sViewsWithIds.put(R.id.nameInput, 6);
    }

    public final Button saveButton;
    public final CheckBox darkModeSwitch;
    public final CheckBox notifySwitch;
    public final CheckBox soundSwitch;
    public final CheckBox vibrateSwitch;
    public final TextView nameInput;

    private long mDirtyFlags = -1;

    public SettingsScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SettingsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.saveButton = (Button) bindings[1];
        this.darkModeSwitch = (CheckBox) bindings[2];
        this.notifySwitch = (CheckBox) bindings[3];
        this.soundSwitch = (CheckBox) bindings[4];
        this.vibrateSwitch = (CheckBox) bindings[5];
        this.nameInput = (TextView) bindings[6];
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
