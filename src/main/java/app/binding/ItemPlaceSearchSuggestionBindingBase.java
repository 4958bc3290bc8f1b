/*
 * Abstract holder for a container layout and a text label, passed in by a subclass and stored once
 * in public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlaceSearchSuggestionBindingBase extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final android.widget.TextView label;

  protected ItemPlaceSearchSuggestionBindingBase(Object bindingComponent, View root, int localFieldCount,
      android.widget.LinearLayout container, android.widget.TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.label = label;
  }
}
