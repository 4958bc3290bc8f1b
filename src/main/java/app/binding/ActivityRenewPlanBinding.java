/*
 * Declares nine nullable view references for a layout whose concrete binding supplies them: two
 * buttons, an input field, two LinearLayouts, a progress bar, a RecyclerView and two TextViews.
 * The constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding, then assigns each field exactly once. Because every field is final and
 * @Nullable, a null passed in stays null for the life of the binding, so callers should check
 * before use.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRenewPlanBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.Button firstButton;
    @Nullable
    public final android.widget.Button secondButton;
    @Nullable
    public final android.widget.EditText inputField;
    @Nullable
    public final android.widget.LinearLayout leftLayout;
    @Nullable
    public final android.widget.LinearLayout rightLayout;
    @Nullable
    public final android.widget.ProgressBar progressBar;
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    public final android.widget.TextView titleView;
    @Nullable
    public final android.widget.TextView subtitleView;

    protected ActivityRenewPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.EditText inputField
        , android.widget.LinearLayout leftLayout
        , android.widget.LinearLayout rightLayout
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
    ) {
        // The superclass is built first, as Java requires. The view arguments arrive in the same
        // order as the fields are declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.inputField = inputField;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
