/*
 * Abstract holder for six views of a status-bar layout: a container, an icon, a content layout, a
 * divider and two text views. A subclass passes them to the constructor, which stores each one
 * once in a public final field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBarBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.widget.RelativeLayout contentLayout;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView titleText;

  protected StatusBarBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View divider, android.widget.LinearLayout container, android.widget.ImageView icon,
      android.widget.RelativeLayout contentLayout, android.widget.TextView titleText,
      android.widget.TextView subtitleText) {
    // The constructor takes the divider first and the container second, which is not the order the
    // fields are declared in. A subclass must match these parameter positions.
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.container = container;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
