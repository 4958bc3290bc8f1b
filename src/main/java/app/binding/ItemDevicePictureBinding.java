package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ItemDevicePictureBinding extends ViewDataBinding {
    public final ImageView addIcon;
    public final ImageView image;
    public final CircularProgressIndicator progress;
    public final RelativeLayout container;
    public final RelativeLayout verificationCheckRadioButton;
    public final TextView textView;
    public final TextView textView2;
    public final TextView fileName;
    public final TextView tag;

    protected ItemDevicePictureBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addIcon, ImageView image, CircularProgressIndicator progress, RelativeLayout container, RelativeLayout verificationCheckRadioButton, TextView textView, TextView textView2, TextView fileName, TextView tag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addIcon = addIcon;
        this.image = image;
        this.progress = progress;
        this.container = container;
        this.verificationCheckRadioButton = verificationCheckRadioButton;
        this.textView = textView;
        this.textView2 = textView2;
        this.fileName = fileName;
        this.tag = tag;
    }
}
