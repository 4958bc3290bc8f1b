/*
 * Base binding that exposes one title text view, set by a subclass; bindView obtains an instance
 * for a view that already exists.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.LayoutIds;

public abstract class TitleBinding extends ViewDataBinding {

    public final TextView titleText;

    public TitleBinding(DataBindingComponent bindingComponent, View root, TextView titleText) {
        super((Object) bindingComponent, root, 0);
        this.titleText = titleText;
    }

    /**
     * Binds an inflated view through the default component under the title_screen layout id; the
     * cast throws if that id yields another binding type.
     */
    public static TitleBinding bindView(View view) {
        return (TitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.title_screen);
    }
}
