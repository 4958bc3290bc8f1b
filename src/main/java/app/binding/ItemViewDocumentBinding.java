package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ItemViewDocumentBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final LinearLayout container;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final TextView actionStatus;
    public final TextView tag;
    public final TextView type;
    public final TextView updatedDate;
    public final TextView userType;

    protected ItemViewDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail, LinearLayout container, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView actionStatus, TextView tag, TextView type, TextView updatedDate, TextView userType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.container = container;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.actionStatus = actionStatus;
        this.tag = tag;
        this.type = type;
        this.updatedDate = updatedDate;
        this.userType = userType;
    }
}
