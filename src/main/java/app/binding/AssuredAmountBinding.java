/*
 * Holds typed references to the nine required children of a layout whose root is a LinearLayout.
 * inflate builds the view tree and passes it to bind. bind looks up each child by id in a fixed
 * order and either builds the binding through the private constructor or throws, naming the first
 * id it could not find. Instances hold no other state; getRootView returns the root that was given
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AssuredAmountBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  private AssuredAmountBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull CheckBox checkBox, @NonNull ImageView icon, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout actionLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AssuredAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated standalone and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssuredAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent, which
    // bind needs; attaching is done separately by addView.
    View root = inflater.inflate(2131558578, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssuredAmountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // child; for example a null checkBox leaves id at the check box's id and skips the seven later
    // lookups.
    missingId: {
      id = 2131361958;
      Button actionButton = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362070;
      CheckBox checkBox = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362635;
      ImageView icon = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362776;
      LinearLayout contentLayout = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363599;
      RelativeLayout actionLayout = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131363919;
      TextView titleText = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363922;
      TextView subtitleText = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363923;
      TextView captionText = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131364250;
      TextView footerText = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root passed to bind must be a
      // LinearLayout or this cast throws ClassCastException.
      return new AssuredAmountBinding((LinearLayout) rootView, actionButton, checkBox, icon,
          contentLayout, actionLayout, titleText, subtitleText, captionText, footerText);
    }
    // getResourceName turns the failing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
