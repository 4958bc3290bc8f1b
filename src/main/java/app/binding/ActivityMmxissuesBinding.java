package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityMmxissuesBinding extends ViewDataBinding {
    public final TextView kitComponentsButton;
    public final CheckedTextView accessoryCheckbox;
    public final CheckedTextView serviceCheckbox;
    public final RecyclerView recyclerView;
    public final TextView problemsButton;
    public final TextView repairAgainstButton;
    public final TextView statusButton;
    public final Button submitButton;
    public final TextView textView;
    public final View view;
    public final View view2;
    public final TextView secondaryLabel;
    public final TextView warrantyStatusLabel;
    public final TextView warrantyStatusText;

    protected ActivityMmxissuesBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, CheckedTextView accessoryCheckbox, CheckedTextView serviceCheckbox, RecyclerView recyclerView, TextView problemsButton, TextView repairAgainstButton, TextView statusButton, TextView kitComponentsButton, TextView textView, View view, View view2, TextView secondaryLabel, TextView warrantyStatusLabel, TextView warrantyStatusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kitComponentsButton = kitComponentsButton;
        this.accessoryCheckbox = accessoryCheckbox;
        this.serviceCheckbox = serviceCheckbox;
        this.recyclerView = recyclerView;
        this.problemsButton = problemsButton;
        this.repairAgainstButton = repairAgainstButton;
        this.statusButton = statusButton;
        this.submitButton = submitButton;
        this.textView = textView;
        this.view = view;
        this.view2 = view2;
        this.secondaryLabel = secondaryLabel;
        this.warrantyStatusLabel = warrantyStatusLabel;
        this.warrantyStatusText = warrantyStatusText;
    }
}
