package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
    public final TextView countryNameText;
    public final TextView errorText;
    public final Button loginButton;
    public final Button sendOtpButton;
    public final CheckBox termsCheckBox;
    public final EditText passwordInput;
    public final EditText phoneInput;
    public final AppCompatAutoCompleteTextView usernameInput;
    public final ImageView countryDropdownIcon;
    public final ImageView flagImage;
    public final ImageView passwordToggle;
    public final LinearLayout countryNameLayout;
    public final LinearLayout directLoginLayout;
    public final View formContainer;
    public final LinearLayout otpLayout;
    public final LinearLayout passwordLayout;
    public final TextView forgotPasswordText;
    public final TextView loginTypeText;
    public final TextView otpSubtitleText;
    public final TextView otpTitleText;
    public final TextView switchToOtpButton;
    public final TextView switchToPasswordButton;
    public final TextView termsText;
    public final TextView titleText;
    public final TextView textView;
    public final TextView textView2;
    public final View countryPicker;

    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView switchToOtpButton, TextView switchToPasswordButton, Button sendOtpButton, Button loginButton, CheckBox termsCheckBox, EditText passwordInput, EditText phoneInput, AppCompatAutoCompleteTextView usernameInput, ImageView countryDropdownIcon, ImageView flagImage, ImageView passwordToggle, View countryPicker, LinearLayout countryNameLayout, LinearLayout directLoginLayout, LinearLayout otpLayout, LinearLayout passwordLayout, TextView countryNameText, TextView errorText, TextView loginTypeText, TextView forgotPasswordText, TextView otpSubtitleText, TextView otpTitleText, TextView termsText, TextView titleText, TextView textView, TextView textView2, View formContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryNameText = countryNameText;
        this.errorText = errorText;
        this.loginButton = loginButton;
        this.sendOtpButton = sendOtpButton;
        this.termsCheckBox = termsCheckBox;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.usernameInput = usernameInput;
        this.countryDropdownIcon = countryDropdownIcon;
        this.flagImage = flagImage;
        this.passwordToggle = passwordToggle;
        this.countryNameLayout = countryNameLayout;
        this.directLoginLayout = directLoginLayout;
        this.formContainer = formContainer;
        this.otpLayout = otpLayout;
        this.passwordLayout = passwordLayout;
        this.forgotPasswordText = forgotPasswordText;
        this.loginTypeText = loginTypeText;
        this.otpSubtitleText = otpSubtitleText;
        this.otpTitleText = otpTitleText;
        this.switchToOtpButton = switchToOtpButton;
        this.switchToPasswordButton = switchToPasswordButton;
        this.termsText = termsText;
        this.titleText = titleText;
        this.textView = textView;
        this.textView2 = textView2;
        this.countryPicker = countryPicker;
    }
}
