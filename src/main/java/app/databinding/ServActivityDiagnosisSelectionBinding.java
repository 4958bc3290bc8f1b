/*
 * Declares a binding type for the diagnosis selection screen that holds no view fields and
 * observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ServActivityDiagnosisSelectionBinding extends ViewDataBinding {
    public ServActivityDiagnosisSelectionBinding(DataBindingComponent component, View view) {
        super((Object) component, view, 0);
    }
}
