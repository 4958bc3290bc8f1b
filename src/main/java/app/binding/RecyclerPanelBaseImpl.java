package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alrelio.threesixty.R;

/**
 * The binding of the faculty layout (a list with its empty view), found by their ids. The layout
 * has no variables, so there is nothing to bind.
 */
public class RecyclerPanelBaseImpl extends RecyclerPanelBase {

    public RecyclerPanelBaseImpl(DataBindingComponent component, View root) {
        super(component, root, 0, root.findViewById(R.id.emptyView), root.findViewById(R.id.recyclerView));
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
