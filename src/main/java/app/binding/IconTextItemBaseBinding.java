/*
 * Holds an icon ImageView, a label TextView and a RelativeLayout in public final fields for a
 * subclass to supply. ViewDataBinding receives the component, the root and the observed field
 * count.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextItemBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView labelText;
    public final RelativeLayout rootLayout;

    protected IconTextItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView labelText, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }
}
