/*
 * Binds a header row with a RelativeLayout root and exposes toolbar-style aliases over its views.
 * bind requires four children, found by id in order, and throws naming the first one missing. The
 * constructor then looks up further views by R.id constant; where the back button or title is
 * absent it falls back to the required left image and top text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrelio.threesixty.R;

public final class HeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView bottomText;

  /** Toolbar controls of the screens that use this header as their toolbar; null where the layout lacks them. */
  @NonNull
  public final View backButton;

  /**
   * Null when the header contains no view with the id button_positive.
   */
  @Nullable
  public final ImageView actionButton;

  @NonNull
  public final TextView titleText;

  @Nullable
  public final View secondaryButton;

  /**
   * Always the same view as bottomText.
   */
  @NonNull
  public final TextView subtitleText;

  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull TextView topText, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.topText = topText;
    this.bottomText = bottomText;
    // These lookups are optional: unlike those in bind, a null result here does not throw.
    View backButton = rootView.findViewById(R.id.backButton);
    TextView titleText = rootView.findViewById(R.id.titleText);
    // A header without its own back button and title has them as its left image and top text.
    this.backButton = backButton != null ? backButton : leftImage;
    this.actionButton = rootView.findViewById(R.id.button_positive);
    // Falls back to topText, so titleText is non-null whenever bind succeeds.
    this.titleText = titleText != null ? titleText : topText;
    this.subtitleText = bottomText;
    // Null when no view with the id secondaryButton exists in the header.
    this.secondaryButton = rootView.findViewById(R.id.secondaryButton);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break reports the first missing view; for example a
    // missing rightImage stops the search before topText and bottomText are looked up.
    missingId: {
      id = 2131362631;
      ImageView leftImage = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131362683;
      ImageView rightImage = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131364238;
      TextView topText = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = 2131364256;
      TextView bottomText = ViewBindingUtils.ViewFinder.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new HeaderBinding((RelativeLayout) rootView, leftImage, rightImage, topText,
          bottomText);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
