/*
 * Abstract holder for nine views of a panel layout, stored once by the constructor in public final
 * fields. The static inflate methods build a binding by inflating R.layout.button_panel_binding
 * through ViewDataBinding.inflateInternal. They pass no parent, so the caller has to attach the
 * returned root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BottomsheetDeselectPlanBindingBase extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.Button primaryButton;
  @NonNull
  public final android.widget.Button secondaryButton;
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.widget.LinearLayout leftContainer;
  @NonNull
  public final android.widget.LinearLayout rightContainer;
  @NonNull
  public final android.widget.RelativeLayout container;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView footerText;

  protected BottomsheetDeselectPlanBindingBase(Object bindingComponent, View root, int localFieldCount,
      android.widget.Button primaryButton, android.widget.Button secondaryButton,
      android.widget.ImageView icon, android.widget.LinearLayout leftContainer,
      android.widget.LinearLayout rightContainer, android.widget.RelativeLayout container,
      android.widget.TextView titleText, android.widget.TextView subtitleText,
      android.widget.TextView footerText) {
    // Assignments follow parameter names. A subclass must therefore pass views in this parameter
    // order, which places the three text views last.
    super(bindingComponent, root, localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @NonNull
  public static BottomsheetDeselectPlanBindingBase inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent returns whatever component the app registered with
    // setDefaultComponent, or null if it registered none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetDeselectPlanBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the root is created detached. The
    // type argument fixes the return type, and if the layout yields a different binding class, the
    // implicit cast fails at run time.
    return ViewDataBinding.<BottomsheetDeselectPlanBindingBase>inflateInternal(inflater, R.layout.button_panel_binding, null, false, component);
  }
}
