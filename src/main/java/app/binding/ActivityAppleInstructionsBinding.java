/*
 * Abstract data-binding holder for an instructions screen. It keeps final, non-null references to
 * an included toolbar binding, a button, an image, a divider view and a title text view, which a
 * concrete subclass supplies after locating them in the inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAppleInstructionsBinding extends ViewDataBinding {

    @NonNull
    public final AppleDiagnosticsToolbarBindingBase toolbar;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;

    /**
     * The binding component, root and local field count go straight to ViewDataBinding before any
     * view reference is stored.
     */
    protected ActivityAppleInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppleDiagnosticsToolbarBindingBase toolbar
        , Button button
        , ImageView image
        , View divider
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.button = button;
        this.image = image;
        this.divider = divider;
        this.title = title;
    }

}
