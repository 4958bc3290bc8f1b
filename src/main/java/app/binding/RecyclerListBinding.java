/*
 * Holds final references to a back button, a RecyclerView and an empty-state text. A subclass such
 * as ActivityUploadDeviceImagesBindingImpl fills them through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerListBinding - Generated DataBinding Class
 */
public abstract class RecyclerListBinding extends ViewDataBinding {

  public final Button backButton;

  public final RecyclerView itemList;

  public final TextView emptyText;

  /**
   * Views are stored exactly as passed, with no null check.
   */
  protected RecyclerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, RecyclerView itemList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }
}
