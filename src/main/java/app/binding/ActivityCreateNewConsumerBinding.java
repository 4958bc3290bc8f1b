package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.common.customviews.CustomEditText;

/**
 * Binding base holding the views CreateNewConsumerActivity reads; CreateNewConsumerBaseBinding fills them
 * from its own views of activity_create_new_consumer.
 */
public abstract class ActivityCreateNewConsumerBinding extends ViewDataBinding {
    public final Button submitButton;
    public final ImageView logoView;
    public final RelativeLayout mobileContainer;
    public final CustomEditText addressField;
    public final TextView areaField;
    public final TextView countryCodeView;
    public final TextView emailField;
    public final CustomEditText firstNameField;
    public final CustomEditText lastNameField;
    public final CustomEditText mobileField;
    public final TextView nameField;
    public final CustomEditText pincodeField;

    protected ActivityCreateNewConsumerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, ImageView logoView, RelativeLayout mobileContainer, CustomEditText addressField, TextView areaField, TextView countryCodeView, TextView emailField, CustomEditText firstNameField, CustomEditText lastNameField, CustomEditText mobileField, TextView nameField, CustomEditText pincodeField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.logoView = logoView;
        this.mobileContainer = mobileContainer;
        this.addressField = addressField;
        this.areaField = areaField;
        this.countryCodeView = countryCodeView;
        this.emailField = emailField;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.mobileField = mobileField;
        this.nameField = nameField;
        this.pincodeField = pincodeField;
    }
}
