package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityPartDetailBinding extends ViewDataBinding {
    public final ActionRowBinding header;
    public final Button submitButton;
    public final RadioGroup conditionGroup;
    public final RadioGroup sourceGroup;
    public final TextView nameText;
    public final TextView priceText;

    protected ActivityPartDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionRowBinding header, Button submitButton, RadioGroup conditionGroup, RadioGroup sourceGroup, TextView nameText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.submitButton = submitButton;
        this.conditionGroup = conditionGroup;
        this.sourceGroup = sourceGroup;
        this.nameText = nameText;
        this.priceText = priceText;
    }
}
