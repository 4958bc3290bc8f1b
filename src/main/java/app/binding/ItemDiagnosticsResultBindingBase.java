package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding with a container, a header and three texts. */
public abstract class ItemDiagnosticsResultBindingBase extends ViewDataBinding {

    /**
     * Each view is assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    /**
     * Instantiates the binding.
     *
     * @param root            The DataBinding component.
     * @param view            The root view.
     * @param localFieldCount The number of observed local fields.
     */
    protected ItemDiagnosticsResultBindingBase(@Nullable final Object root, @NonNull final View view,
        final int localFieldCount, @Nullable final LinearLayout container,
        @Nullable final RelativeLayout header, @Nullable final TextView primaryText,
        @Nullable final TextView secondaryText, @Nullable final TextView tertiaryText) {
        // Views are stored exactly as passed. The parameters accept null, so a subclass whose
        // layout lacks one of these views leaves that field null, and callers must check before
        // use.
        super(root, view, localFieldCount);
        this.container = container;
        this.header = header;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
