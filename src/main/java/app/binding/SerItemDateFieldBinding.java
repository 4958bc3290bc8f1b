/*
 * Abstract holder for an icon, a container and three text views. A subclass resolves them and
 * passes them to the protected constructor, which keeps each in a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SerItemDateFieldBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final LinearLayout containerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    protected SerItemDateFieldBinding(Object _bindingComponent, View  root_, int localFieldCount,
            ImageView iconView, LinearLayout containerLayout,
            TextView titleText, TextView subtitleText,
            TextView footerText) {
        // The component parameter is declared as Object and is handed on to ViewDataBinding as
        // given.
        super( _bindingComponent,  root_, localFieldCount);
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
