package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActionRowBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityDiagnosticsResultGsxBinding extends ViewDataBinding {
    public final ActionRowBinding toolbar;
    public final LinearLayout emptyView;
    public final LinearLayout eventNumberContainer;
    public final RecyclerView resultsList;
    public final TextView eventNumberText;

    protected ActivityDiagnosticsResultGsxBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionRowBinding toolbar, LinearLayout emptyView, LinearLayout eventNumberContainer, RecyclerView resultsList, TextView eventNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.emptyView = emptyView;
        this.eventNumberContainer = eventNumberContainer;
        this.resultsList = resultsList;
        this.eventNumberText = eventNumberText;
    }
}
