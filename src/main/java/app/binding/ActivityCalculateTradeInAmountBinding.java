package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityCalculateTradeInAmountBinding extends ViewDataBinding {
    public final Button continueButton;
    public final Button offersButton;
    public final CheckBox withDiagnosisRadio;
    public final CheckBox withoutDiagnosisRadio;
    public final LinearLayout abbRow;
    public final LinearLayout diagnosisOptionsRow;
    public final LinearLayout garmevoSection;
    public final LinearLayout viewOffersLayout;
    public final LinearLayout withoutDiagnosisSection;
    public final TextView abbAmountText;
    public final TextView abbHint;
    public final LinearLayout amountContainer;
    public final TextView deviceLabel;
    public final TextView diagnosisNote;
    public final TextView offersSummaryText;
    public final TextView totalAmountText;
    public final TextView woDiagnosisAmountText;

    protected ActivityCalculateTradeInAmountBinding(Object _bindingComponent, View _root, int _localFieldCount, Button continueButton, Button offersButton, CheckBox withDiagnosisRadio, CheckBox withoutDiagnosisRadio, LinearLayout abbRow, LinearLayout diagnosisOptionsRow, LinearLayout garmevoSection, LinearLayout viewOffersLayout, LinearLayout withoutDiagnosisSection, TextView abbAmountText, TextView abbHint, LinearLayout amountContainer, TextView deviceLabel, TextView diagnosisNote, TextView offersSummaryText, TextView totalAmountText, TextView woDiagnosisAmountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.offersButton = offersButton;
        this.withDiagnosisRadio = withDiagnosisRadio;
        this.withoutDiagnosisRadio = withoutDiagnosisRadio;
        this.abbRow = abbRow;
        this.diagnosisOptionsRow = diagnosisOptionsRow;
        this.garmevoSection = garmevoSection;
        this.viewOffersLayout = viewOffersLayout;
        this.withoutDiagnosisSection = withoutDiagnosisSection;
        this.abbAmountText = abbAmountText;
        this.abbHint = abbHint;
        this.amountContainer = amountContainer;
        this.deviceLabel = deviceLabel;
        this.diagnosisNote = diagnosisNote;
        this.offersSummaryText = offersSummaryText;
        this.totalAmountText = totalAmountText;
        this.woDiagnosisAmountText = woDiagnosisAmountText;
    }
}
