package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds layout item_compare_request: one text, a question with its original and requoted answers.
 */
public class ItemQuestionBindingImpl extends ItemQuestionBinding {

    public ItemQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
