package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import alrelio.consumer.mirrortestsdk.velsaren.custom.GradientSeekbarWithText;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityTwoDeviceResultBinding extends ViewDataBinding {
    public final Button doneButton;
    public final GradientSeekbarWithText gstBodyCondition;
    public final GradientSeekbarWithText gstScreenCondition;
    public final ImageView ivFinalImage;
    public final RelativeLayout rootLayout;
    public final ToolbarBinding toolbar;
    public final TextView tvBodyConditionDescription;
    public final TextView tvBodyConditionTitle;
    public final TextView tvScreenConditionDescription;
    public final TextView tvScreenConditionTitle;

    protected ActivityTwoDeviceResultBinding(Object _bindingComponent, View _root, Button doneButton, GradientSeekbarWithText gstBodyCondition, GradientSeekbarWithText gstScreenCondition, ImageView ivFinalImage, RelativeLayout rootLayout, ToolbarBinding toolbar, TextView tvBodyConditionDescription, TextView tvBodyConditionTitle, TextView tvScreenConditionDescription, TextView tvScreenConditionTitle) {
        super(_bindingComponent, _root, 0);
        this.doneButton = doneButton;
        this.gstBodyCondition = gstBodyCondition;
        this.gstScreenCondition = gstScreenCondition;
        this.ivFinalImage = ivFinalImage;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.tvBodyConditionDescription = tvBodyConditionDescription;
        this.tvBodyConditionTitle = tvBodyConditionTitle;
        this.tvScreenConditionDescription = tvScreenConditionDescription;
        this.tvScreenConditionTitle = tvScreenConditionTitle;
    }
}
