/*
 * Holds a card view with a start and an end image for a device sides item layout. It also offers
 * static inflate helpers that build the concrete binding through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDisplayDeviceSidesBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView startImage;
    public final ImageView endImage;
    
    /**
     * Stores the three views as given, after passing the first three arguments to ViewDataBinding.
     */
    protected ItemDisplayDeviceSidesBinding(final Object o, final View view, final int n, final CardView cardView, final ImageView startImage, final ImageView endImage) {
        super(o, view, n);
        this.cardView = cardView;
        this.startImage = startImage;
        this.endImage = endImage;
    }
    
    /**
     * Uses the default DataBindingComponent. The b flag says whether the inflated view is attached
     * to viewGroup.
     */
    public static ItemDisplayDeviceSidesBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ItemDisplayDeviceSidesBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // Inflates the fixed layout id. The result must be an ItemDisplayDeviceSidesBinding subclass or the cast throws.
        return (ItemDisplayDeviceSidesBinding)ViewDataBinding.inflateInternal(layoutInflater, 2131558764, viewGroup, b, o);
    }
}
