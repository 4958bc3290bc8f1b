package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class EligiblePlanItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView aboutLinkText;
    public final TextView planDescriptionText;
    public final TextView planNameText;
    public final TextView planPriceText;
    public final TextView planValidityText;
    public final TextView viewDiscountsText;

    protected EligiblePlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView aboutLinkText, TextView planDescriptionText, TextView planNameText, TextView planPriceText, TextView planValidityText, TextView viewDiscountsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.aboutLinkText = aboutLinkText;
        this.planDescriptionText = planDescriptionText;
        this.planNameText = planNameText;
        this.planPriceText = planPriceText;
        this.planValidityText = planValidityText;
        this.viewDiscountsText = viewDiscountsText;
    }
}
