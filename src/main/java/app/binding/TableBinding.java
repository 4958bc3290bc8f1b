/*
 * Abstract binding holding an ImageView and a TableLayout, passed in by a subclass and stored in
 * public final fields once the base binding is initialised.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TableBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TableLayout tableLayout;

    protected TableBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TableLayout tableLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = imageView;
        this.tableLayout = tableLayout2;
    }
}
