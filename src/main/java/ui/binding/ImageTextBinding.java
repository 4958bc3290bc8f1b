/*
 * Abstract data-binding holder that exposes an image view and a title text view. The static bind
 * attaches these to an existing view through the default binding component.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutRes;

public abstract class ImageTextBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView titleText;

  public ImageTextBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageView, TextView titleText) {
    // 0 means no observable local fields are tracked.
    super((Object) _bindingComponent, _root, 0);
    this.imageView = imageView;
    this.titleText = titleText;
  }

  public static ImageTextBinding bind(View view) {
    // The cast assumes the layout registered for imageText produces an ImageTextBinding.
    return (ImageTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutRes.imageText);
  }
}
