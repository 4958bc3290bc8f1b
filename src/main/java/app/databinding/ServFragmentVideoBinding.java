/*
 * Base binding for a layout with two buttons, a shaped image view and a RelativeLayout; a subclass
 * finds the four views and hands them in, and this class keeps them as final fields with no
 * observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ServFragmentVideoBinding extends ViewDataBinding {

    public final Button firstButton;

    public final Button secondButton;

    public final ShapeableImageView shapeImageView;
    public final RelativeLayout rootLayout;


    public ServFragmentVideoBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, ShapeableImageView shapeImageView, RelativeLayout rootLayout) {
        super((Object) bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.shapeImageView = shapeImageView;
        this.rootLayout = rootLayout;
    }
}
