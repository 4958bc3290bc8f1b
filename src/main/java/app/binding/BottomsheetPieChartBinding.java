/*
 * Binds a bottom sheet layout holding a pie chart and four text views to the fields of
 * PieChartBaseBinding. The public constructor has ViewDataBinding.mapBindings walk the view tree
 * once into a six-slot array, using idToIndex to place each view by its id. The private
 * constructor then hands those slots to the base class. No variables are bound, so the dirty flag
 * only marks whether a rebind pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

public class BottomsheetPieChartBinding extends PieChartBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndex;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending before the first pass. It
     * becomes 1 after invalidateAll and 0 after executeBindings.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    
    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        BottomsheetPieChartBinding.idToIndex.put(2131364622, 1);
        BottomsheetPieChartBinding.idToIndex.put(2131364617, 2);
        BottomsheetPieChartBinding.idToIndex.put(2131363229, 3);
        BottomsheetPieChartBinding.idToIndex.put(2131364639, 4);
        BottomsheetPieChartBinding.idToIndex.put(2131364594, 5);
    }
    
    public BottomsheetPieChartBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, BottomsheetPieChartBinding.includedLayouts, BottomsheetPieChartBinding.idToIndex));
    }
    
    private BottomsheetPieChartBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 3 is cast to PieChart and slots 5, 2, 1 and 4 to TextView, in the order the base
        // constructor takes them. A view of another class at one of those ids throws
        // ClassCastException here.
        super(dataBindingComponent, view, 0, (PieChart)array[3], (TextView)array[5], (TextView)array[2], (TextView)array[1], (TextView)array[4]);
        (this.rootLayout = (RelativeLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            return dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }
}
