package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ImageCardLayout extends ViewDataBinding {
    public final View cardView;
    public final ImageView badgeIcon;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final RelativeLayout overlayView;
    public final RelativeLayout footerLayout;
    public final TextView labelText;

    protected ImageCardLayout(Object _bindingComponent, View _root, int _localFieldCount, View cardView, ImageView badgeIcon, ImageView leadingIcon, ImageView trailingIcon, RelativeLayout overlayView, RelativeLayout footerLayout, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.badgeIcon = badgeIcon;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.overlayView = overlayView;
        this.footerLayout = footerLayout;
        this.labelText = labelText;
    }

    public static ImageCardLayout inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ImageCardLayout inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageCardLayout bind(View view) {
        return (ImageCardLayout) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mode);
    }
}
