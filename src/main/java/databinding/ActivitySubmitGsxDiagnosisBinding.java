package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.HeaderBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivitySubmitGsxDiagnosisBinding extends ViewDataBinding {
    public final HeaderBinding toolbar;
    public final Button submitButton;
    public final LinearLayout requirementsContainer;
    public final TextView descriptionInput;
    public final TextView notesInput;

    protected ActivitySubmitGsxDiagnosisBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderBinding toolbar, Button submitButton, LinearLayout requirementsContainer, TextView descriptionInput, TextView notesInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.submitButton = submitButton;
        this.requirementsContainer = requirementsContainer;
        this.descriptionInput = descriptionInput;
        this.notesInput = notesInput;
    }
}
