/*
 * Defines the typed view fields that a discount-amount item binding exposes. A subclass passes the
 * views to the constructor, which stores each one in a public final field. The fields are then
 * read directly by callers.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDiscountAmountBindingBase extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * The localFieldCount is passed to ViewDataBinding unchanged. The views are assigned by
     * position, so a subclass must pass them in this exact parameter order or the fields will hold
     * the wrong views.
     */
    protected ItemDiscountAmountBindingBase(Object bindingComponent, View root, int localFieldCount, Button actionButton, View divider, EditText inputField, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, TextView labelOne, TextView labelTwo, TextView labelThree) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.divider = divider;
        this.inputField = inputField;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
