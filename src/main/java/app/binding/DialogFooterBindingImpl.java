package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alrelio.threesixty.R;

/**
 * The binding of the dialog_footer layout (a sheet's title, its list, a line for an empty list and its button), found by
 * their ids. The layout has no variables, so there is nothing to bind.
 */
public class DialogFooterBindingImpl extends DialogFooterBinding {

    public DialogFooterBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.backButton), root.findViewById(R.id.itemList),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.titleText), root.findViewById(R.id.emptyText));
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
