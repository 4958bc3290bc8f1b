/*
 * Base binding for the card image layout, which keeps the card view and two image views as final
 * fields set once in the constructor. The trailing 0 passed to the superclass reserves no observed
 * local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoDeviceToolbarV2Binding extends ViewDataBinding {

    public final CardView cardView;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public TwoDeviceToolbarV2Binding(DataBindingComponent bindingComponent, View root_,
            CardView cardView, ImageView primaryImage, ImageView secondaryImage) {
        super((Object) bindingComponent, root_, 0);
        this.cardView = cardView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
