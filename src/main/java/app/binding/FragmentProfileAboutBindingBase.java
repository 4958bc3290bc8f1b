/*
 * Abstract holder for nine views: four panels, three lists and two text views, stored in public
 * final fields. A subclass finds them and passes them to the constructor, which assigns each view
 * once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProfileAboutBindingBase extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout contentPanel;
  @NonNull
  public final android.widget.LinearLayout footerPanel;
  @NonNull
  public final android.widget.LinearLayout headerPanel;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView primaryList;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView secondaryList;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.LinearLayout sidePanel;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tertiaryList;
  @NonNull
  public final android.widget.TextView titleText;

  protected FragmentProfileAboutBindingBase(Object bindingComponent, View root, int localFieldCount,
      android.widget.LinearLayout contentPanel, android.widget.LinearLayout footerPanel,
      android.widget.LinearLayout headerPanel, android.widget.LinearLayout sidePanel,
      androidx.recyclerview.widget.RecyclerView primaryList,
      androidx.recyclerview.widget.RecyclerView secondaryList,
      androidx.recyclerview.widget.RecyclerView tertiaryList, android.widget.TextView titleText,
      android.widget.TextView subtitleText) {
    // The constructor takes the four LinearLayouts first, with sidePanel fourth, then the three
    // RecyclerViews, then titleText before subtitleText. A subclass must follow this order and not
    // the field order, because views of the same type would otherwise be swapped without any
    // error.
    super(bindingComponent, root, localFieldCount);
    this.contentPanel = contentPanel;
    this.footerPanel = footerPanel;
    this.headerPanel = headerPanel;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.subtitleText = subtitleText;
    this.sidePanel = sidePanel;
    this.tertiaryList = tertiaryList;
    this.titleText = titleText;
  }
}
