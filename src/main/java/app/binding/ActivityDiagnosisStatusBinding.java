package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityDiagnosisStatusBinding extends ViewDataBinding {
    public final Button actionButton;
    public final Button backButton;
    public final Button chatButton;
    public final Button checkStatusButton;
    public final TextView referenceIdText;
    public final TextView statusTitleText;
    public final TextView subtitleText;
    public final TextView timerText;
    public final TextView titleText;

    protected ActivityDiagnosisStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, Button backButton, Button chatButton, Button checkStatusButton, TextView referenceIdText, TextView statusTitleText, TextView subtitleText, TextView timerText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.chatButton = chatButton;
        this.checkStatusButton = checkStatusButton;
        this.referenceIdText = referenceIdText;
        this.statusTitleText = statusTitleText;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.titleText = titleText;
    }
}
