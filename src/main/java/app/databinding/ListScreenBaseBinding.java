/*
 * Holds the typed views of a list screen and the binding of its included toolbar, all set once in
 * the constructor and exposed as final fields. The views are an action button, two images, a
 * container and a recycler view. The last argument passed to the superclass, 1, reserves one
 * observed local field, which subclasses fill with the toolbar binding at slot 0.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBaseBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    /**
     * A binding, not a view: the included toolbar layout's binding, which subclasses register as
     * contained.
     */
    public final ToolbarBinding toolbar;

    public ListScreenBaseBinding(DataBindingComponent bindingComponent, View root_,
            Button actionButton, ImageView primaryImage, ImageView secondaryImage,
            LinearLayout container, RecyclerView recyclerView, ToolbarBinding toolbar) {
        super((Object) bindingComponent, root_, 1);
        this.actionButton = actionButton;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
