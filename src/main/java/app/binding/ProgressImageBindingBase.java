package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ProgressImageBindingBase extends ViewDataBinding {
    public final Button btnCancel;
    public final Button btnClose;
    public final Button btnDone;
    public final Button btnSave;
    public final ViewBinding progressView;
    public final ImageView ivImage;
    public final LinearLayout layoutActions;

    protected ProgressImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel, Button btnClose, Button btnDone, Button btnSave, ViewBinding progressView, ImageView ivImage, LinearLayout layoutActions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnDone = btnDone;
        this.btnSave = btnSave;
        this.progressView = progressView;
        this.ivImage = ivImage;
        this.layoutActions = layoutActions;
    }
}
