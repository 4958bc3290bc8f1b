package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityAppleImageReviewBinding extends ViewDataBinding {
    public final AppleDiagnosticsToolbarBinding toolbar;
    public final Button retakeButton;
    public final Button uploadButton;
    public final LinearLayout linearLayout;
    public final View view;
    public final RecyclerView recyclerView;
    public final TextView textView;

    protected ActivityAppleImageReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppleDiagnosticsToolbarBinding toolbar, Button retakeButton, Button uploadButton, LinearLayout linearLayout, View view, RecyclerView recyclerView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.retakeButton = retakeButton;
        this.uploadButton = uploadButton;
        this.linearLayout = linearLayout;
        this.view = view;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
