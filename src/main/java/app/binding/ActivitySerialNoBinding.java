/*
 * Stores one RelativeLayout as a public final field, set once by the protected constructor after
 * ViewDataBinding receives the component, root and local field count.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySerialNoBinding extends ViewDataBinding {

    @NonNull
        public final RelativeLayout rootContainer;
    protected ActivitySerialNoBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout rootContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
    }
}
