/*
 * Concrete data binding for a layout with a RelativeLayout root and thirteen other views with ids.
 * The public constructor has the library map the view tree into a 14-slot array, and the private
 * one casts the slots into the base class's fields. The layout declares no variables, so a bind
 * pass only clears the dirty flags, and the constructor's closing invalidateAll schedules that
 * first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class ActivityPlanPurchaseSuccessBindingImpl extends ActivityPlanPurchaseSuccessBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 13 go to the ids below; slot 0 is the root, which is why mapBindings gets a size
     * of 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(2131362602, 1);
        sViewsWithIds.put(2131363593, 2);
        sViewsWithIds.put(2131362614, 3);
        sViewsWithIds.put(2131362731, 4);
        sViewsWithIds.put(2131364350, 5);
        sViewsWithIds.put(2131364514, 6);
        sViewsWithIds.put(2131364513, 7);
        sViewsWithIds.put(2131364518, 8);
        sViewsWithIds.put(2131363025, 9);
        sViewsWithIds.put(2131364502, 10);
        sViewsWithIds.put(2131364496, 11);
        sViewsWithIds.put(2131364557, 12);
        sViewsWithIds.put(2131364424, 13);
    }

    public ActivityPlanPurchaseSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityPlanPurchaseSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, not slot order; a slot whose
        // view type no longer matches throws ClassCastException here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (LottieAnimationView) bindings[4], (LinearLayout) bindings[9], (RelativeLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[12]);
        // Every bit is set at first, and invalidateAll below narrows this to 1, so
        // hasPendingBindings reports true either way until executeBindings runs.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Drops the tag the root carried for mapping; setRootTag then records this binding on the
        // root view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
