package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class SoldPlanDetailBinding extends ViewDataBinding {
    public final ImageView statusInfoIcon;
    public final LinearLayout adminInfoLayout;
    public final LinearLayout adminInfoSection;
    public final LinearLayout planPciLayout;
    public final LinearLayout planPciSection;
    public final LinearLayout plpdLayout;
    public final LinearLayout plpdSection;
    public final LinearLayout statusContainer;
    public final LinearLayout termsSection;
    public final TextView cancellationReasonText;
    public final TextView planNameText;
    public final TextView statusText;
    public final View termsLink;

    protected SoldPlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView statusInfoIcon, LinearLayout adminInfoLayout, LinearLayout adminInfoSection, LinearLayout planPciLayout, LinearLayout planPciSection, LinearLayout plpdLayout, LinearLayout plpdSection, LinearLayout statusContainer, LinearLayout termsSection, TextView cancellationReasonText, TextView planNameText, TextView statusText, View termsLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusInfoIcon = statusInfoIcon;
        this.adminInfoLayout = adminInfoLayout;
        this.adminInfoSection = adminInfoSection;
        this.planPciLayout = planPciLayout;
        this.planPciSection = planPciSection;
        this.plpdLayout = plpdLayout;
        this.plpdSection = plpdSection;
        this.statusContainer = statusContainer;
        this.termsSection = termsSection;
        this.cancellationReasonText = cancellationReasonText;
        this.planNameText = planNameText;
        this.statusText = statusText;
        this.termsLink = termsLink;
    }
}
