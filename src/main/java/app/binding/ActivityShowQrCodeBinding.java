/*
 * Abstract data-binding base that holds four views of one screen: an icon image, a container, a
 * circular progress indicator and a message text. A subclass supplies them, and they are kept in
 * final public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ActivityShowQrCodeBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final TextView messageText;

    /**
     * The base class receives the binding component, root and sdk int first, and the four views
     * are then assigned in parameter order.
     */
    protected ActivityShowQrCodeBinding(@NonNull Object _bindingComponent, @NonNull View _root,
            int _sdkInt, @NonNull ImageView _iconImage, @NonNull LinearLayout _container,
            @NonNull CircularProgressIndicator _progressIndicator, @NonNull TextView _messageText) {
        super(_bindingComponent, _root, _sdkInt);
        this.iconImage = _iconImage;
        this.container = _container;
        this.progressIndicator = _progressIndicator;
        this.messageText = _messageText;
    }
}
