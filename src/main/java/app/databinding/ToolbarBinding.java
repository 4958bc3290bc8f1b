package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final Button backButton;
    public final TextView tvTitle;
    public final View llToolbar;
    public final TextView tvStepNumber;
    public final TextView tvTitleStepName;
    public final TextView tvTitleStepDesc;
    public final LottieAnimationView tvAnimation;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, TextView tvTitle, View llToolbar, TextView tvStepNumber, TextView tvTitleStepName, TextView tvTitleStepDesc, LottieAnimationView tvAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.tvTitle = tvTitle;
        this.llToolbar = llToolbar;
        this.tvStepNumber = tvStepNumber;
        this.tvTitleStepName = tvTitleStepName;
        this.tvTitleStepDesc = tvTitleStepDesc;
        this.tvAnimation = tvAnimation;
    }
}
