package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ProductItemBinding extends ViewDataBinding {
    public final CardView rootView;
    public final ImageView ivProduct;
    public final ImageView layoutItem;
    public final ImageView imageView;
    public final TextView tvActivationDate;
    public final TextView tvImeiOne;
    public final TextView tvImeiTwo;
    public final TextView tvPurchaseDate;
    public final TextView tvSerialNumber;
    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public final TextView tvWarrantyStatus;

    protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView rootView, ImageView ivProduct, ImageView layoutItem, ImageView imageView, TextView tvActivationDate, TextView tvImeiOne, TextView tvImeiTwo, TextView tvPurchaseDate, TextView tvSerialNumber, TextView tvSubtitle, TextView tvTitle, TextView tvWarrantyStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.layoutItem = layoutItem;
        this.imageView = imageView;
        this.tvActivationDate = tvActivationDate;
        this.tvImeiOne = tvImeiOne;
        this.tvImeiTwo = tvImeiTwo;
        this.tvPurchaseDate = tvPurchaseDate;
        this.tvSerialNumber = tvSerialNumber;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvWarrantyStatus = tvWarrantyStatus;
    }
}
