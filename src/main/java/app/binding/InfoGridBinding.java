/*
 * Abstract data-binding base for a grid of four rows, three panels and four value texts, plus an
 * optional LinearLayout panel. The shorter constructor forwards to the longer one with that
 * optional view set to null, so subclasses for layouts with or without the panel share one set of
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoGridBinding extends ViewDataBinding
{
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final LinearLayout rowFour;
    @NonNull
    public final RelativeLayout panelOne;
    @NonNull
    public final RelativeLayout panelTwo;
    @NonNull
    public final RelativeLayout panelThree;
    @NonNull
    public final TextView valueOne;
    @NonNull
    public final TextView valueTwo;
    @NonNull
    public final TextView valueThree;
    @NonNull
    public final TextView valueFour;
    /** Refund details panel; null in layouts without it. */
    public final LinearLayout expandablePanel;

    /**
     * Fills every field the same way as the full constructor but leaves expandablePanel null, so
     * code that reads it must check for null.
     */
    protected InfoGridBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _sdkInt,
            @NonNull LinearLayout _rowOne, @NonNull LinearLayout _rowTwo,
            @NonNull LinearLayout _rowThree, @NonNull LinearLayout _rowFour,
            @NonNull RelativeLayout _panelOne, @NonNull RelativeLayout _panelTwo,
            @NonNull RelativeLayout _panelThree, @NonNull TextView _valueOne,
            @NonNull TextView _valueTwo, @NonNull TextView _valueThree,
            @NonNull TextView _valueFour) {
        this(_bindingComponent, _root, _sdkInt, _rowOne, _rowTwo, _rowThree, _rowFour, _panelOne,
                _panelTwo, _panelThree, _valueOne, _valueTwo, _valueThree, _valueFour, null);
    }

    /**
     * Only this constructor calls the base class, and its last parameter carries no NonNull mark,
     * so it may be null.
     */
    protected InfoGridBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _sdkInt,
            @NonNull LinearLayout _rowOne, @NonNull LinearLayout _rowTwo,
            @NonNull LinearLayout _rowThree, @NonNull LinearLayout _rowFour,
            @NonNull RelativeLayout _panelOne, @NonNull RelativeLayout _panelTwo,
            @NonNull RelativeLayout _panelThree, @NonNull TextView _valueOne,
            @NonNull TextView _valueTwo, @NonNull TextView _valueThree,
            @NonNull TextView _valueFour, LinearLayout _expandablePanel) {
        super(_bindingComponent, _root, _sdkInt);
        this.rowOne = _rowOne;
        this.rowTwo = _rowTwo;
        this.rowThree = _rowThree;
        this.rowFour = _rowFour;
        this.panelOne = _panelOne;
        this.panelTwo = _panelTwo;
        this.panelThree = _panelThree;
        this.valueOne = _valueOne;
        this.valueTwo = _valueTwo;
        this.valueThree = _valueThree;
        this.valueFour = _valueFour;
        // Stored as given, including null; this is the only place the field is assigned.
        this.expandablePanel = _expandablePanel;
    }
}
