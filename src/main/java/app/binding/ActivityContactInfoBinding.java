/*
 * Holds twenty view references as public final fields. The constructor fills them once, in
 * parameter order, from arguments a subclass supplies. The binding component, root and local field
 * count go straight to ViewDataBinding, and each view argument is stored unchanged in the field of
 * the same name. Callers reach the views through these fields rather than by looking them up.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityContactInfoBinding extends ViewDataBinding {
    /**
     * Like every view field here, this is final and set only in the constructor, so a view cannot
     * be swapped after construction.
     */
    public final Button primaryButton;

    public final Button secondaryButton;

    public final CheckBox checkBox;

    public final EditText inputField;

    public final LinearLayout contentLayout;

    public final RelativeLayout firstPanel;

    public final RelativeLayout secondPanel;

    public final RelativeLayout thirdPanel;

    public final TextView labelA;

    public final TextView labelB;

    public final TextView labelC;

    public final TextView labelD;

    /**
     * Typed as plain View, so any view class fits this slot; callers must cast it before making
     * type-specific calls.
     */
    public final View footerView;
    /**
     * The six fields from here on come after footerView in the constructor's parameter list, so a
     * subclass must pass them last and in this order.
     */
    public final LinearLayout consentCheckLayout;
    public final LinearLayout consentLayout;
    public final TextView consentText;
    public final TextView contactConsentText;
    public final LinearLayout contactInfoLayout;
    public final Button submitButton;
    public final Button submitConsentButton;

    /**
     * Arguments are matched by position, not by name. When two neighbouring parameters share a
     * type, such as labelA and labelB, passing them swapped still compiles and fills the wrong
     * fields.
     */
    protected ActivityContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button primaryButton, Button secondaryButton, CheckBox checkBox, EditText inputField,
            LinearLayout contentLayout, RelativeLayout firstPanel, RelativeLayout secondPanel,
            RelativeLayout thirdPanel, TextView labelA, TextView labelB, TextView labelC,
            TextView labelD, View footerView, LinearLayout consentCheckLayout, LinearLayout consentLayout, TextView consentText, TextView contactConsentText, LinearLayout contactInfoLayout, Button submitButton, Button submitConsentButton) {
        // Java requires this call first; the base class takes the component, the root and the
        // count of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.checkBox = checkBox;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.footerView = footerView;
        this.consentCheckLayout = consentCheckLayout;
        this.consentLayout = consentLayout;
        this.consentText = consentText;
        this.contactConsentText = contactConsentText;
        this.contactInfoLayout = contactInfoLayout;
        this.submitButton = submitButton;
        this.submitConsentButton = submitConsentButton;
    }
}
