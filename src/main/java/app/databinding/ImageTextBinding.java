/*
 * Base binding that exposes an AppCompat image view and an AppCompat text view; a subclass looks
 * up both views and passes them in, and this class keeps them as final fields with no observed
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final AppCompatTextView labelText;

    public ImageTextBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView iconImage, AppCompatTextView labelText) {
        super((Object) bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}
