package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class TransactionItemBinding extends ViewDataBinding {
    public final EditText creditLabel;
    public final EditText creditText;
    public final LinearLayout statusView;
    public final TextView dateText;
    public final TextView debitLabel;
    public final TextView debitText;
    public final TextView imeiText;
    public final TextView locationText;
    public final TextView purposeText;
    public final TextView referenceText;
    public final TextView statusText;

    protected TransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText creditLabel, EditText creditText, LinearLayout statusView, TextView dateText, TextView debitLabel, TextView debitText, TextView imeiText, TextView locationText, TextView purposeText, TextView referenceText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditLabel = creditLabel;
        this.creditText = creditText;
        this.statusView = statusView;
        this.dateText = dateText;
        this.debitLabel = debitLabel;
        this.debitText = debitText;
        this.imeiText = imeiText;
        this.locationText = locationText;
        this.purposeText = purposeText;
        this.referenceText = referenceText;
        this.statusText = statusText;
    }
}
