/*
 * Abstract binding for a framed screen that holds plain views plus a nested toolbar binding from
 * an included layout. A subclass supplies all of them once the views are located, and this class
 * stores them as public final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import alrelio.base.sdk.databinding.ServPartialToolbarBinding;

public abstract class ToolbarFrameBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public final RelativeLayout contentLayout;

  public final RelativeLayout footerLayout;

  /**
   * A child binding rather than a view; it is the single local field this binding observes.
   */
  public final ServPartialToolbarBinding toolbar;

  public final TextView titleText;

  public final View separatorView;

  public final View shadowView;

  public ToolbarFrameBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout frameLayout, ImageView imageView,
      RelativeLayout contentLayout, RelativeLayout footerLayout, ServPartialToolbarBinding toolbar,
      TextView titleText, View separatorView, View shadowView) {
    // 1 reserves one local field id, which the subclass uses for the included toolbar.
    super((Object) _bindingComponent, _root, 1);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.separatorView = separatorView;
    this.shadowView = shadowView;
  }
}
