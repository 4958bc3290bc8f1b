/*
 * Base binding for an item that shows a left and a right image; a subclass supplies both views,
 * which are kept as final fields, and no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ServItemDisplayDeviceSidesBinding extends ViewDataBinding {

    public final ImageView leftImage;

    public final ImageView rightImage;

    public ServItemDisplayDeviceSidesBinding(DataBindingComponent bindingComponent, View root, ImageView leftImage, ImageView rightImage) {
        super((Object) bindingComponent, root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
