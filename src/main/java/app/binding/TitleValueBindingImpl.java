package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alrelio.threesixty.R;

/**
 * The binding of the item_text_value layout (a form's label and its value, beside or below it),
 * found by their ids. The layout has no variables, so there is nothing to bind.
 */
public class TitleValueBindingImpl extends TitleValueBinding {

    public TitleValueBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.titleText), root.findViewById(R.id.valueBelowText), root.findViewById(R.id.valueText));
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
