package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityNewSelectModelBinding extends ViewDataBinding {
    public final Button continueButton;
    public final Button garmevoContinueButton;
    public final Button skipGarmevoButton;
    public final LinearLayout alternateDeviceIdLayout;
    public final LinearLayout attributeFieldsContainer;
    public final LinearLayout deviceIdLayout;
    public final LinearLayout garmevoInfoLayout;
    public final LinearLayout productLayout;
    public final LinearLayout referenceIdLayout;
    public final LinearLayout skuLayout;
    public final TextView alternateDeviceIdLabel;
    public final TextView alternateDeviceIdText;
    public final TextView brandText;
    public final TextView deviceIdText;
    public final TextView productText;
    public final TextView referenceIdText;
    public final TextView skuText;
    public final TextView titleText;
    public final TextView tradeInAmountDivider;
    public final TextView tradeInAmountLayout;
    public final TextView tradeInAmountText;
    public final View garmevoDivider;

    protected ActivityNewSelectModelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button continueButton, Button garmevoContinueButton, Button skipGarmevoButton, LinearLayout alternateDeviceIdLayout, LinearLayout attributeFieldsContainer, LinearLayout deviceIdLayout, LinearLayout garmevoInfoLayout, LinearLayout productLayout, LinearLayout referenceIdLayout, LinearLayout skuLayout, TextView alternateDeviceIdLabel, TextView alternateDeviceIdText, TextView brandText, TextView deviceIdText, TextView productText, TextView referenceIdText, TextView skuText, TextView titleText, TextView tradeInAmountDivider, TextView tradeInAmountLayout, TextView tradeInAmountText, View garmevoDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.garmevoContinueButton = garmevoContinueButton;
        this.skipGarmevoButton = skipGarmevoButton;
        this.alternateDeviceIdLayout = alternateDeviceIdLayout;
        this.attributeFieldsContainer = attributeFieldsContainer;
        this.deviceIdLayout = deviceIdLayout;
        this.garmevoInfoLayout = garmevoInfoLayout;
        this.productLayout = productLayout;
        this.referenceIdLayout = referenceIdLayout;
        this.skuLayout = skuLayout;
        this.alternateDeviceIdLabel = alternateDeviceIdLabel;
        this.alternateDeviceIdText = alternateDeviceIdText;
        this.brandText = brandText;
        this.deviceIdText = deviceIdText;
        this.productText = productText;
        this.referenceIdText = referenceIdText;
        this.skuText = skuText;
        this.titleText = titleText;
        this.tradeInAmountDivider = tradeInAmountDivider;
        this.tradeInAmountLayout = tradeInAmountLayout;
        this.tradeInAmountText = tradeInAmountText;
        this.garmevoDivider = garmevoDivider;
    }
}
