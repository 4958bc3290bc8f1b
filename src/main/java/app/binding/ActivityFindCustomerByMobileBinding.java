package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityFindCustomerByMobileBinding extends ViewDataBinding {
    public final Button clearButton;
    public final Button createButton;
    public final LinearLayout container;
    public final LinearLayout emptyContainer;
    public final LinearLayout resultContainer;
    public final ProgressBar progressBar;
    public final TextView emailText;
    public final TextView nameText;
    public final TextView searchInput;
    public final TextView searchPrompt;

    protected ActivityFindCustomerByMobileBinding(Object _bindingComponent, View _root, int _localFieldCount, Button clearButton, Button createButton, LinearLayout container, LinearLayout emptyContainer, LinearLayout resultContainer, ProgressBar progressBar, TextView emailText, TextView nameText, TextView searchInput, TextView searchPrompt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.createButton = createButton;
        this.container = container;
        this.emptyContainer = emptyContainer;
        this.resultContainer = resultContainer;
        this.progressBar = progressBar;
        this.emailText = emailText;
        this.nameText = nameText;
        this.searchInput = searchInput;
        this.searchPrompt = searchPrompt;
    }
}
