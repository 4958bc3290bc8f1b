package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding for checkable row items.
 */
public abstract class ItemMultichoiceCheckboxBinding extends ViewDataBinding {

    /**
     * Both a check box and a radio button are held, and nothing here enforces that only one is
     * present or checked. The fields are final, so whatever the subclass passes, including null,
     * stays for the binding's life.
     */
    public final CheckBox checkBox;
    public final ImageView iconImage;
    public final RadioButton radioButton;
    public final RelativeLayout container;
    public final TextView labelText;
    public final View indicatorView;
    public final ImageView checkView;
    public final View selectedView;

    /**
     * Constructor.
     *
     * @param component Binding component.
     * @param root Root view.
     * @param localFieldCount Number of local fields.
     * @param checkBox Selection check box.
     * @param iconImage Icon view.
     * @param radioButton Selection radio button.
     * @param container Row container.
     * @param labelText Text label.
     */
    protected ItemMultichoiceCheckboxBinding(Object component,
                                      View root,
                                      int localFieldCount,
                                      CheckBox checkBox,
                                      ImageView iconImage,
                                      RadioButton radioButton,
                                      RelativeLayout container,
                                      TextView labelText,
                                      View indicatorView,
                                      ImageView checkView,
                                      View selectedView) {
        super(component, root, localFieldCount);

        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.radioButton = radioButton;
        this.container = container;
        this.labelText = labelText;
        this.indicatorView = indicatorView;
        this.checkView = checkView;
        this.selectedView = selectedView;
    }
}
