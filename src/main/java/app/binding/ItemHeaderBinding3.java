/*
 * Abstract binding for a header row. It keeps an icon image, a LinearLayout row container and a
 * label text view as final fields, assigned in the constructor from views that a concrete subclass
 * finds in the inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout rowContainer;
    @NonNull
    public final TextView label;

    protected ItemHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , LinearLayout rowContainer
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.rowContainer = rowContainer;
        this.label = label;
    }

}
