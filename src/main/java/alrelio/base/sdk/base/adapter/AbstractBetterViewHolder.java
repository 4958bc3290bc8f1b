package alrelio.base.sdk.base.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ViewHolder} which uses {@link ViewDataBinding} associated with the
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter}
 * <br><br>
 * <b>
 * The adapter must call setCurrentPosition.
 * </b>
 */
public abstract class AbstractBetterViewHolder<T, C extends ViewDataBinding> extends RecyclerView.ViewHolder {

    /**
     * Set this as soon as the ViewHolder binds to an position
     */
    int currentPosition;
    /**
     * Non-null whenever the constructor completed, since the root view is read from it before the
     * field is set.
     */
    protected C binding;
    /** The same binding, under the other names some holders use. */
    protected C b;
    protected C dataBinding;

    public AbstractBetterViewHolder(C binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.b = binding;
        this.dataBinding = binding;
    }

    public abstract void bind(T model, int position);

    /**
     * The current position is ignored; subclasses receive only the adapter position through the
     * two-argument bind.
     */
    public void bind(T model, int currentPostion, int adapterPostion) {
        bind(model, adapterPostion);
    }

    public C getBinding() {
        return binding;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Should be called as soon as this View is bound to an adapter position
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
