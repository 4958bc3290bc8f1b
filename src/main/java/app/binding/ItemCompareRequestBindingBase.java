package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for card items.
 */
public abstract class ItemCompareRequestBindingBase extends ViewDataBinding {

    public final ImageView iconImage;
    public final RelativeLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    /**
     * Binds card item views.
     *
     * @param component       Binding component.
     * @param root            Root view.
     * @param localFieldCount Number of local fields.
     * @param iconImage       Icon image.
     * @param container       Item container layout.
     * @param titleText       Title text view.
     * @param subtitleText    Subtitle text view.
     * @param valueText       Value text view.
     */
    protected ItemCompareRequestBindingBase(Object component,
                               View root,
                               int localFieldCount,
                               ImageView iconImage,
                               RelativeLayout container,
                               TextView titleText,
                               TextView subtitleText,
                               TextView valueText) {
        // The superclass call must come first. The five final fields can only be set here, in
        // parameter order: icon, container, title, subtitle, value. Subclasses pass array slots
        // positionally, so reordering parameters means updating every caller.
        super(component, root, localFieldCount);

        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
