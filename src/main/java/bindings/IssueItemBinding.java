package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ItemIssueBinding;

/**
 * Binding base of the issue chip (layout item_issue): the container that takes the tap and its label.
 */
public abstract class IssueItemBinding extends ItemIssueBinding {

    protected IssueItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount, container, label);
    }
}
