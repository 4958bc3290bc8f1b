package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FragmentAddServiceAddressNewBinding extends ViewDataBinding {
    public final ImageView d;
    public final TextView l;
    public final TextView n;
    public final TextView p;
    public final View a;
    public final View c;
    public final LinearLayout e;
    public final View h;
    public final View i;
    public final View k;
    public final View m;

    protected FragmentAddServiceAddressNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView d, TextView l, TextView n, TextView p, View a, View c, LinearLayout e, View h, View i, View k, View m) {
        super(_bindingComponent, _root, _localFieldCount);
        this.d = d;
        this.l = l;
        this.n = n;
        this.p = p;
        this.a = a;
        this.c = c;
        this.e = e;
        this.h = h;
        this.i = i;
        this.k = k;
        this.m = m;
    }
}
