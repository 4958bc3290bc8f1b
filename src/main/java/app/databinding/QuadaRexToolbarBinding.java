package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrelio.threesixty.R;

/**
 * Binds layout two_device_toolbar: back button, title and the capture step views.
 */
public class QuadaRexToolbarBinding extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvStepNumber, 3);
        sViewsWithIds.put(R.id.tvTitleStepName, 4);
        sViewsWithIds.put(R.id.tvTitleStepDesc, 5);
        sViewsWithIds.put(R.id.tvAnimation, 6);
        sViewsWithIds.put(R.id.llToolbar, 7);
    }

    private long mDirtyFlags = -1;

    public QuadaRexToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private QuadaRexToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llToolbar holds the step views beside the title, which screens hide while the title stays.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (View) bindings[7],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LottieAnimationView) bindings[6]);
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
        return false;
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
