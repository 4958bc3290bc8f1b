/*
 * Holds typed references to the image viewing screen: the ConstraintLayout root, two image views
 * and a title text. The concrete binding passes these in already cast, and a field count of 0
 * tells ViewDataBinding that no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ServActivityViewImageBinding extends ViewDataBinding {
    /**
     * The root view, which the subclass also untags after mapping.
     */
    public final ConstraintLayout constraintLayout;
    /**
     * Taken from slot 2 by the subclass, inside the first item layout.
     */
    public final ImageView firstImage;
    /**
     * Taken from slot 4 by the subclass, inside the second item layout.
     */
    public final ImageView secondImage;
    public final TextView titleText;

    public ServActivityViewImageBinding(DataBindingComponent component, View view, ConstraintLayout constraintLayout, ImageView firstImage, ImageView secondImage, TextView titleText) {
        super((Object) component, view, 0);
        this.constraintLayout = constraintLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }
}
