package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FragmentRequoteBinding extends ViewDataBinding {
    public final TextView a;
    public final TextView x;
    public final TextView y;
    public final TextView z;
    public final View b;
    public final View c;
    public final View d;
    public final ImageView e;
    public final View h;
    public final View k;
    public final View l;
    public final View n;
    public final View v;
    public final View w;
    public final TextView A;
    public final SwipeRefreshLayout C;

    protected FragmentRequoteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView a, TextView x, TextView y, TextView z, View b, View c, View d, ImageView e, View h, View k, View l, View n, View v, View w, TextView A, SwipeRefreshLayout C) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.x = x;
        this.y = y;
        this.z = z;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.h = h;
        this.k = k;
        this.l = l;
        this.n = n;
        this.v = v;
        this.w = w;
        this.A = A;
        this.C = C;
    }
}
