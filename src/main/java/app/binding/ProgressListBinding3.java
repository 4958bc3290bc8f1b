/*
 * Abstract holder for a list area: a CircularProgressIndicator, a RelativeLayout container, a
 * RecyclerView and a TextView, supplied by a subclass and stored in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressListBinding3 extends ViewDataBinding {

    public final RelativeLayout contentLayout;
    public final TextView emptyLabel;
    public final CircularProgressIndicator loadingIndicator;
    public final RecyclerView itemList;

    protected ProgressListBinding3(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator circularProgressIndicator, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView) {
        // Each view type appears once in the parameter list, so a caller cannot silently pass two
        // views in swapped positions.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIndicator = circularProgressIndicator;
        this.contentLayout = relativeLayout;
        this.itemList = recyclerView;
        this.emptyLabel = textView;
    }
}
