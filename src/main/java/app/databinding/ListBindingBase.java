package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ListBindingBase extends ViewDataBinding {
    public final Button button;
    public final ShapeableImageView shapeableImageView;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;
    public final BaseCardBinding toolbar;
    public final TextView textView;
    public final TextView textView2;

    protected ListBindingBase(Object _bindingComponent, View _root, Button button, ShapeableImageView shapeableImageView, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, BaseCardBinding toolbar, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.shapeableImageView = shapeableImageView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textView = textView;
        this.textView2 = textView2;
    }
}
