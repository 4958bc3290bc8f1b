package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding without views of its own.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * Instantiates the binding.
     * @param root The DataBinding component.
     * @param view The root view.
     * @param id The number of observed local fields.
     */
    protected ActivitySplashBinding(final Object root, final View view, final int id) {
        // The third argument is the count of observed local fields. A count of 0 registers none.
        super(root, view, id);
    }
}
