package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ToggleButton;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityInitiateDiagnosisBinding extends ViewDataBinding {
    public final Button button;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final Button diagnoseBtn;
    public final View option1;
    public final View option2;
    public final RecyclerView optionGrid;
    public final LinearLayout optionsLayout;
    public final ToggleButton tog1;
    public final ToggleButton tog2;

    protected ActivityInitiateDiagnosisBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, Button diagnoseBtn, View option1, View option2, RecyclerView optionGrid, LinearLayout optionsLayout, ToggleButton tog1, ToggleButton tog2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.diagnoseBtn = diagnoseBtn;
        this.option1 = option1;
        this.option2 = option2;
        this.optionGrid = optionGrid;
        this.optionsLayout = optionsLayout;
        this.tog1 = tog1;
        this.tog2 = tog2;
    }
}
