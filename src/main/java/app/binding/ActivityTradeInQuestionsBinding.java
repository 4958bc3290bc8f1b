/*
 * Holds a nullable LinearLayout and ScrollView for a layout, handed in by a concrete binding and
 * stored once after ViewDataBinding is constructed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTradeInQuestionsBinding extends ViewDataBinding {
    @Nullable
    public final android.widget.LinearLayout contentLayout;
    @Nullable
    public final android.widget.ScrollView scrollView;

    protected ActivityTradeInQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentLayout
        , android.widget.ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }
}
