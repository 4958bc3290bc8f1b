/*
 * Abstract binding that holds seventeen views: a text input, a RecyclerView, two buttons, three
 * ImageViews, two RelativeLayouts, four TextViews, a ProgressBar and three plain views. A subclass
 * passes them in constructor order, and they are stored in public final fields after the base
 * binding is set up with the root and local field count. No processing happens beyond that.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductLookupBinding extends ViewDataBinding {

    public final ImageView leftIcon;
    public final TextView hintLabel;
    public final RecyclerView resultList;
    public final ImageView rightIcon;
    public final Button submitButton;
    public final RelativeLayout topPanel;
    public final EditText queryInput;
    public final RelativeLayout bottomPanel;
    public final View separatorView;
    public final TextView subtitleLabel;
    public final TextView titleLabel;
    public final TextView headerText;
    public final ImageView closeButton;
    public final Button addDeviceButton;
    public final ProgressBar progressBar;
    public final View feedbackView;
    public final View highlightView;

    /**
     * The first eleven view parameters have generic names and map to fields by position: button to
     * submitButton, editText to queryInput, imageView to leftIcon, imageView2 to rightIcon, and so
     * on. The last six share their field names. Same-typed neighbours, such as the two ImageViews
     * or the three TextViews, can be swapped by a caller without a compile error.
     */
    protected ProductLookupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, EditText editText, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, View view2, TextView headerText, ImageView closeButton, Button addDeviceButton, ProgressBar progressBar, View feedbackView, View highlightView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = button;
        this.queryInput = editText;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.topPanel = relativeLayout;
        this.bottomPanel = relativeLayout2;
        this.resultList = recyclerView;
        this.titleLabel = textView;
        this.subtitleLabel = textView2;
        this.hintLabel = textView3;
        this.separatorView = view2;
        this.headerText = headerText;
        this.closeButton = closeButton;
        this.addDeviceButton = addDeviceButton;
        this.progressBar = progressBar;
        this.feedbackView = feedbackView;
        this.highlightView = highlightView;
    }
}
