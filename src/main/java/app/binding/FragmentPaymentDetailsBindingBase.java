/*
 * Abstract data-binding base for a screen with a RelativeLayout, a progress bar, a list and two
 * texts. The views are stored in final public fields that a subclass fills through the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPaymentDetailsBindingBase extends ViewDataBinding
{
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * The base class gets the binding component, root and sdk int first, and the five views are
     * then assigned in parameter order.
     */
    protected FragmentPaymentDetailsBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
            int _sdkInt, @NonNull RelativeLayout _rootLayout, @NonNull ProgressBar _progressBar,
            @NonNull RecyclerView _recyclerView, @NonNull TextView _titleText,
            @NonNull TextView _subtitleText) {
        super(_bindingComponent, _root, _sdkInt);
        this.rootLayout = _rootLayout;
        this.progressBar = _progressBar;
        this.recyclerView = _recyclerView;
        this.titleText = _titleText;
        this.subtitleText = _subtitleText;
    }
}
