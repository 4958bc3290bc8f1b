package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class AddressActivityBinding extends ViewDataBinding {
    public final LinearLayout addressListContainer;
    public final LinearLayout selectedAddressLayout;
    public final RecyclerView recyclerView;
    public final TextView addressText;
    public final TextView addressTypeText;
    public final TextView taxDetailsText;
    public final View searchArea;

    protected AddressActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addressListContainer, LinearLayout selectedAddressLayout, RecyclerView recyclerView, TextView addressText, TextView addressTypeText, TextView taxDetailsText, View searchArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressListContainer = addressListContainer;
        this.selectedAddressLayout = selectedAddressLayout;
        this.recyclerView = recyclerView;
        this.addressText = addressText;
        this.addressTypeText = addressTypeText;
        this.taxDetailsText = taxDetailsText;
        this.searchArea = searchArea;
    }
}
