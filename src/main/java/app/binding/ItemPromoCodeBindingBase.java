/*
 * Abstract data binding base storing an icon and three text views of a list item, each set once
 * from its constructor, while the binding component, root and local field count go unchanged to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPromoCodeBindingBase extends ViewDataBinding {

  public final ImageView icon;

  public final TextView infoText;

  public final TextView amountText;

  public final TextView statusText;

  /**
   * Subclasses pass the already-found views; the constructor does no lookup or checking of its
   * own.
   */
  protected ItemPromoCodeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView icon, @NonNull TextView infoText, @NonNull TextView amountText,
      @NonNull TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.infoText = infoText;
    this.amountText = amountText;
    this.statusText = statusText;
  }

}
