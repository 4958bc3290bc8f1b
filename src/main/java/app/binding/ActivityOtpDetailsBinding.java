package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityOtpDetailsBinding extends ViewDataBinding {
    public final Button alternateOtpButton;
    public final EditText otpDigit1;
    public final EditText otpDigit2;
    public final EditText otpDigit3;
    public final EditText otpDigit4;
    public final EditText otpDigit5;
    public final EditText otpDigit6;
    public final LayoutItemRowBinding verifyButton;
    public final LinearLayout contentLayout;
    public final LinearLayout resendContainer;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final TextView amountContainer;
    public final TradeInAmountCardBinding amountDetails;
    public final TextView mobileNumberText;
    public final TextView resendButton;
    public final TextView resendMessage;
    public final TextView resendTimerText;
    public final TextView secondaryResendButton;
    public final TextView sentToLabel;

    protected ActivityOtpDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button alternateOtpButton, EditText otpDigit1, EditText otpDigit2, EditText otpDigit3, EditText otpDigit4, EditText otpDigit5, EditText otpDigit6, LayoutItemRowBinding verifyButton, LinearLayout contentLayout, LinearLayout resendContainer, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextView amountContainer, TradeInAmountCardBinding amountDetails, TextView mobileNumberText, TextView resendButton, TextView resendMessage, TextView resendTimerText, TextView secondaryResendButton, TextView sentToLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alternateOtpButton = alternateOtpButton;
        this.otpDigit1 = otpDigit1;
        this.otpDigit2 = otpDigit2;
        this.otpDigit3 = otpDigit3;
        this.otpDigit4 = otpDigit4;
        this.otpDigit5 = otpDigit5;
        this.otpDigit6 = otpDigit6;
        this.verifyButton = verifyButton;
        this.contentLayout = contentLayout;
        this.resendContainer = resendContainer;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.amountContainer = amountContainer;
        this.amountDetails = amountDetails;
        this.mobileNumberText = mobileNumberText;
        this.resendButton = resendButton;
        this.resendMessage = resendMessage;
        this.resendTimerText = resendTimerText;
        this.secondaryResendButton = secondaryResendButton;
        this.sentToLabel = sentToLabel;
    }
}
