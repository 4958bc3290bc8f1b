/*
 * Abstract data-binding holder for a screen with a button, an image, and title and subtitle texts.
 * Subclasses locate the views and pass them to the constructor. The static bind attaches to an
 * existing view through the default binding component.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutRes;

public abstract class ServFragmentAttentionConfirmBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public ServFragmentAttentionConfirmBinding(DataBindingComponent _bindingComponent, View _root,
      Button button, ImageView imageView, TextView titleText,
      TextView subtitleText) {
    // 0 tells ViewDataBinding that this binding watches no observable local fields.
    super((Object) _bindingComponent, _root, 0);
    this.button = button;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static ServFragmentAttentionConfirmBinding bind(View view) {
    // The cast requires the layout registered for buttonText to produce a subclass of this type.
    return (ServFragmentAttentionConfirmBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutRes.buttonText);
  }
}
