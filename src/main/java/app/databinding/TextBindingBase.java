/*
 * Gives single-text layouts a typed TextView field, set once in the constructor, with zero
 * observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {
    public final TextView textView;

    public TextBindingBase(DataBindingComponent component, View view, TextView textView) {
        super((Object) component, view, 0);
        this.textView = textView;
    }
}
