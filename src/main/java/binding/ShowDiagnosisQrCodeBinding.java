package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ShowDiagnosisQrCodeBinding extends ViewDataBinding {
    public final Button backButton;
    public final Button helpButton;
    public final Button scanQrCodeButton;
    public final ImageView qrCodeImage;
    public final TextView descriptionText;
    public final TextView headingText;
    public final TextView instructionText;
    public final TextView qrCodeText;
    public final TextView referenceNumberText;
    public final TextView timerText;
    public final TextView titleText;

    protected ShowDiagnosisQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, Button helpButton, Button scanQrCodeButton, ImageView qrCodeImage, TextView descriptionText, TextView headingText, TextView instructionText, TextView qrCodeText, TextView referenceNumberText, TextView timerText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.scanQrCodeButton = scanQrCodeButton;
        this.qrCodeImage = qrCodeImage;
        this.descriptionText = descriptionText;
        this.headingText = headingText;
        this.instructionText = instructionText;
        this.qrCodeText = qrCodeText;
        this.referenceNumberText = referenceNumberText;
        this.timerText = timerText;
        this.titleText = titleText;
    }
}
