package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import android.widget.LinearLayout;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ItemUploadDocumentBinding extends ViewDataBinding {
    public final EditText editText;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final CircularProgressIndicator circularProgressIndicator;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final TextView textView;
    public final TextView textView2;
    public final ImageView clearIcon;
    public final TextView counterText;
    public final ImageView menuIcon;
    public final LinearLayout middleLayout;
    public final LinearLayout topLayout;

    protected ItemUploadDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, ImageView imageView, ImageView imageView2, ImageView imageView3, CircularProgressIndicator circularProgressIndicator, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView, TextView textView2, ImageView clearIcon, TextView counterText, ImageView menuIcon, LinearLayout middleLayout, LinearLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.circularProgressIndicator = circularProgressIndicator;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.textView = textView;
        this.textView2 = textView2;
        this.clearIcon = clearIcon;
        this.counterText = counterText;
        this.menuIcon = menuIcon;
        this.middleLayout = middleLayout;
        this.topLayout = topLayout;
    }

    public static ItemUploadDocumentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_upload_document, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUploadDocumentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUploadDocumentBinding bind(View view) {
        return (ItemUploadDocumentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_upload_document);
    }
}
