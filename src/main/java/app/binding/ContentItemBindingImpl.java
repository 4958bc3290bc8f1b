package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alrelio.threesixty.R;

/**
 * The binding of the content_item layout (a help item's text and its picture), found by their ids.
 * The layout has no variables, so there is nothing to bind.
 */
public class ContentItemBindingImpl extends ContentItemBinding {

    public ContentItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.iconView), root.findViewById(R.id.labelText));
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
