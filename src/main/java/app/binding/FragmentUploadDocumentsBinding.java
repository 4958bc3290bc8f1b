/*
 * Abstract holder that stores a button and a list, passed in by a subclass, as public final fields
 * after ViewDataBinding is set up with the given component, root and field count.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentUploadDocumentsBinding extends ViewDataBinding {

    public final Button actionButton;
    public final RecyclerView recyclerView;

    protected FragmentUploadDocumentsBinding(Object dataBindingComponent, View  root_,
            int localFieldCount, Button actionButton,
            RecyclerView recyclerView) {
        super( dataBindingComponent,  root_, localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

}
