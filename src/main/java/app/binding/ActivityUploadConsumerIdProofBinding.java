/*
 * Abstract holder for a button, a list and a title. A subclass resolves the views, and the
 * constructor keeps them in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityUploadConsumerIdProofBinding extends ViewDataBinding {

    public final Button actionButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    protected ActivityUploadConsumerIdProofBinding(Object dataBindingComponent, View  root_,
            int localFieldCount, Button actionButton,
            RecyclerView recyclerView, TextView titleText) {
        // Fields are stored as passed; nothing here checks them for null.
        super( dataBindingComponent,  root_, localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
