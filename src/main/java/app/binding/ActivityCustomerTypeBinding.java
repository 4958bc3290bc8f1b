/*
 * Abstract holder for seven views of one layout. A subclass looks the views up and passes them to
 * the protected constructor, which stores each in a public final field for callers to use
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;

public abstract class ActivityCustomerTypeBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final LinearLayout selectionContainer;
    public final View typeBOption;
    public final View typeDOption;

    protected ActivityCustomerTypeBinding(Object dataBindingComponent,
            View  root_, int localFieldCount, Button actionButton,
            TextView titleText, TextView subtitleText,
            TextView footerText, LinearLayout selectionContainer, View typeBOption, View typeDOption) {
        // localFieldCount is the number of observable fields the subclass will track; it goes to
        // ViewDataBinding unchanged.
        super( dataBindingComponent,  root_, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.selectionContainer = selectionContainer;
        this.typeBOption = typeBOption;
        this.typeDOption = typeDOption;
    }

}
