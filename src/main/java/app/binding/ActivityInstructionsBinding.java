/*
 * Abstract holder for six views, exposed as public final fields so callers reach them without
 * looking them up. A subclass locates the views and passes them, with the binding component and
 * root, to the constructor, which stores them once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInstructionsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.Button backButton;
  @NonNull
  public final android.widget.RelativeLayout container;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView footerText;

  protected ActivityInstructionsBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.Button backButton, android.widget.RelativeLayout container,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView subtitleText, android.widget.TextView titleText,
      android.widget.TextView footerText) {
    // localFieldCount sizes the parent's table of observed fields. The parameter order differs
    // from the field order, so a subclass must pass views by parameter position, not by field
    // name.
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.container = container;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerText = footerText;
  }
}
