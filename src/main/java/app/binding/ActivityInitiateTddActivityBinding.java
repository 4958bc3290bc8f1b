/*
 * Abstract data binding base that holds a layout's ConstraintLayout root and FrameLayout container
 * as public final fields, each set once by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInitiateTddActivityBinding extends ViewDataBinding {
    public final ConstraintLayout constraintRoot;
    public final FrameLayout frameContainer;

    /**
     * Takes the container before the root, the reverse of the field order.
     */
    protected ActivityInitiateTddActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer2, ConstraintLayout constraintRoot2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer2;
        this.constraintRoot = constraintRoot2;
    }
}
