/*
 * Declares the typed fields of a pie-chart layout binding: the chart and four text labels. The
 * static inflate methods create a binding by inflating the pie_chart layout through the
 * data-binding runtime. The runtime returns the concrete subclass for that layout, which is then
 * cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

public abstract class PieChartBaseBinding extends ViewDataBinding {
    @NonNull
    public final PieChart chart;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    /**
     * Stores each view passed by a subclass in its public field. The order of the arguments
     * decides which label is which.
     */
    protected PieChartBaseBinding(Object bindingComponent, View root, int localFieldCount, PieChart chart, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @NonNull
    public static PieChartBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PieChartBaseBinding inflateWithComponent(@NonNull LayoutInflater inflater, @NonNull Object bindingComponent) {
        // Inflates with no parent and without attaching. The cast succeeds only if the binding
        // generated for pie_chart extends this class.
        return (PieChartBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pie_chart, null, false, bindingComponent);
    }
}
