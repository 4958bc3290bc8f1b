package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityGenerateProEstimateBinding extends ViewDataBinding {
    public final TextView firstList;
    public final TextView thirdList;
    public final Button cancelButton;
    public final TextView textView;
    public final Button confirmButton;
    public final Button saveButton;
    public final TextView textView2;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final HeaderBinding headerBinding;
    public final RecyclerView itemsRecycler;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView captionText;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    protected ActivityGenerateProEstimateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstList, TextView thirdList, Button cancelButton, TextView textView, Button confirmButton, Button saveButton, TextView textView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, HeaderBinding headerBinding, RecyclerView itemsRecycler, TextView textView3, TextView textView4, TextView textView5, TextView captionText, TextView footerText, TextView hintText, TextView statusText, TextView subtitleText, TextView titleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstList = firstList;
        this.thirdList = thirdList;
        this.cancelButton = cancelButton;
        this.textView = textView;
        this.confirmButton = confirmButton;
        this.saveButton = saveButton;
        this.textView2 = textView2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.headerBinding = headerBinding;
        this.itemsRecycler = itemsRecycler;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.captionText = captionText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
