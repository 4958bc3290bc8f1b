/*
 * Abstract data binding base holding three item views, a card, a thumbnail image and a category
 * text, set once from its constructor; the binding component, root and local field count go
 * unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDocumentBindingBase extends ViewDataBinding {

  public final CardView cardView;

  public final ImageView thumbnail;

  public final TextView categoryName;

  /**
   * Subclasses supply the views from their own mapping, and the fields keep exactly what is given.
   */
  protected ItemDocumentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CardView cardView, @NonNull ImageView thumbnail, @NonNull TextView categoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.thumbnail = thumbnail;
    this.categoryName = categoryName;
  }

}
