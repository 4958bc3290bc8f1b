/*
 * Binds the seven required children of a layout whose root is a LinearLayout to typed fields.
 * inflate builds the tree and hands it to bind. bind searches for each child by id in order and
 * constructs the binding only when all are present; otherwise it throws with the resource name of
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogItemInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * primaryButton is stored in btnProceed and secondaryButton in btnCancel, so the argument order
   * in bind decides which button each field holds.
   */
  private DialogItemInfoBinding(@NonNull LinearLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ImageView icon,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.btnProceed = primaryButton;
    this.btnCancel = secondaryButton;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching is done by addView.
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it still holds the failing id; for
    // example a missing icon leaves id at the icon's id and skips the four later lookups.
    missingId: {
      id = 2131361946;
      Button primaryButton = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131361983;
      Button secondaryButton = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362689;
      ImageView icon = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362756;
      LinearLayout contentLayout = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364034;
      TextView titleText = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364101;
      TextView subtitleText = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364162;
      TextView detailText = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root must be a LinearLayout or the
      // cast throws.
      return new DialogItemInfoBinding((LinearLayout) rootView, primaryButton, secondaryButton, icon,
          contentLayout, titleText, subtitleText, detailText);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
