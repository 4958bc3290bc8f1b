package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class CameraScreenBinding extends ViewDataBinding {
    public final AppleDiagnosticsToolbarBindingBase toolbar;
    public final TextView statusText;

    protected CameraScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppleDiagnosticsToolbarBindingBase toolbar, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.statusText = statusText;
    }
}
