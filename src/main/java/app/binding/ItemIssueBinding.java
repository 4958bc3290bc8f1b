/*
 * Abstract binding for an issue row. It stores a LinearLayout container and a label TextView as
 * final, non-null fields, passed in by a subclass that has located them in the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIssueBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;

    protected ItemIssueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

}
