/*
 * Abstract holder for a labelled auto-complete input row. A subclass passes the three views, which
 * are stored in public final fields after the base binding is set up with the root and local field
 * count.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AutoCompleteFieldBinding extends ViewDataBinding {

    public final AutoCompleteTextView suggestionInput;
    public final LinearLayout suggestionContainer;
    public final TextView suggestionLabel;

    protected AutoCompleteFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoCompleteTextView autoCompleteTextView, LinearLayout linearLayout, TextView textView) {
        // _localFieldCount is the number of observable fields a subclass tracks;
        // SerItemAutoCompleteTextFieldBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.suggestionInput = autoCompleteTextView;
        this.suggestionContainer = linearLayout;
        this.suggestionLabel = textView;
    }
}
