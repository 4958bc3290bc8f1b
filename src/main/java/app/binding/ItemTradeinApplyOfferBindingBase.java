package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ItemTradeinApplyOfferBindingBase extends ViewDataBinding {
    public final ImageView rightIcon;
    public final TextView leftText;
    public final TextView rightText;

    protected ItemTradeinApplyOfferBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView rightIcon, TextView leftText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightIcon = rightIcon;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
