package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FragmentMyDevicesBinding extends ViewDataBinding {
    public final RecyclerView j;
    public final RecyclerView k;
    public final TextView b;
    public final TextView o;
    public final TextView p;
    public final View a;
    public final View d;
    public final View f;
    public final View h;
    public final View i;
    public final SwipeRefreshLayout l;
    public final View m;
    public final View n;

    protected FragmentMyDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView j, RecyclerView k, TextView b, TextView o, TextView p, View a, View d, View f, View h, View i, SwipeRefreshLayout l, View m, View n) {
        super(_bindingComponent, _root, _localFieldCount);
        this.j = j;
        this.k = k;
        this.b = b;
        this.o = o;
        this.p = p;
        this.a = a;
        this.d = d;
        this.f = f;
        this.h = h;
        this.i = i;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
