/*
 * Holds final references to a card, a guideline, two image views, a Lottie animation view and a
 * message text for a dialog layout. Callers get an instance through bind, which resolves an
 * existing view tree through ViewDataBinding with a fixed layout id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * CouponVerifiedDialogBinding - Generated DataBinding Class
 */
public abstract class CouponVerifiedDialogBinding extends ViewDataBinding {
    
    public final CardView cardView;
    public final Guideline guideline;
    public final ImageView iconImage;
    public final LottieAnimationView animationView;
    public final TextView messageText;
    public final ImageView badgeImage;
    
    /**
     * A subclass passes the views once, and they stay fixed for the binding's lifetime.
     */
    protected CouponVerifiedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, Guideline guideline, ImageView iconImage,
            LottieAnimationView animationView, TextView messageText, ImageView badgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.animationView = animationView;
        this.messageText = messageText;
        this.badgeImage = badgeImage;
    }
    
    public static CouponVerifiedDialogBinding bind(View view) {
        // Uses the default binding component set in DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static CouponVerifiedDialogBinding bind(View root, Object bindingComponent) {
        // The cast throws ClassCastException if the binding returned for this layout id is not a
        // CouponVerifiedDialogBinding.
        return (CouponVerifiedDialogBinding) ViewDataBinding.bind(bindingComponent, root, 2131558645);
    }
}
