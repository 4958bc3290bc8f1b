/*
 * Holds typed references to the twenty-four child views of a form layout whose root is a
 * LinearLayout, found by ID rather than through data binding. Both inflate overloads inflate the
 * same layout resource and pass the root to bind. bind looks up each child in a fixed order and
 * builds the instance only when every lookup succeeds. The first missing child stops the lookups,
 * and its resource name goes into the NullPointerException that bind throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

public final class DialogFormBinding {
  /**
   * The root passed to bind; it is private and reachable only through getRootView.
   */
  private final LinearLayout rootView;

  public final Button negativeButton;

  public final Button neutralButton;

  public final Button positiveButton;

  public final EditText addressInput;

  public final EditText cityInput;

  public final EditText emailInput;

  public final EditText nameInput;

  public final EditText phoneInput;

  public final EditText stateInput;

  public final LinearLayout bottomSection;

  public final LinearLayout footerSection;

  public final LinearLayout middleSection;

  public final LinearLayout topSection;

  public final RelativeLayout buttonsContainer;

  public final RelativeLayout contentLayout;

  public final RelativeLayout headerLayout;

  public final TextView addressLabel;

  public final TextView cityLabel;

  public final TextView contentTitle;

  public final TextView emailLabel;

  public final TextView nameLabel;

  public final TextView phoneLabel;

  public final TextView stateLabel;

  public final View buttonsSeparator;

  /**
   * Private, so instances come only from bind, which has already checked each child view against
   * null. The argument order must match the call in bind: many parameters share a type, so a swap
   * would still compile.
   */
  private DialogFormBinding(@NonNull LinearLayout rootView, @NonNull Button negativeButton,
      @NonNull Button neutralButton, @NonNull Button positiveButton,
      @NonNull EditText addressInput, @NonNull EditText cityInput,
      @NonNull EditText emailInput, @NonNull EditText nameInput,
      @NonNull EditText phoneInput, @NonNull EditText stateInput,
      @NonNull LinearLayout bottomSection, @NonNull LinearLayout footerSection,
      @NonNull LinearLayout middleSection, @NonNull LinearLayout topSection,
      @NonNull RelativeLayout buttonsContainer, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextView addressLabel,
      @NonNull TextView cityLabel, @NonNull TextView contentTitle,
      @NonNull TextView emailLabel, @NonNull TextView nameLabel,
      @NonNull TextView phoneLabel, @NonNull TextView stateLabel,
      @NonNull View buttonsSeparator) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.stateInput = stateInput;
    this.bottomSection = bottomSection;
    this.footerSection = footerSection;
    this.middleSection = middleSection;
    this.topSection = topSection;
    this.buttonsContainer = buttonsContainer;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.addressLabel = addressLabel;
    this.cityLabel = cityLabel;
    this.contentTitle = contentTitle;
    this.emailLabel = emailLabel;
    this.nameLabel = nameLabel;
    this.phoneLabel = phoneLabel;
    this.stateLabel = stateLabel;
    this.buttonsSeparator = buttonsSeparator;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent is available to build the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so the inflater can build layout params for
    // the root. Attaching is done separately below so that bind receives the form's own root
    // rather than the parent.
    View root = inflater.inflate(2131558587, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the ID that was not
    // found.
    int id;
    // A labeled block: any failed lookup breaks out to the error path after the block, while full
    // success returns from inside it.
    missingId: {
      id = 2131361947;
      // Lookups run in declaration order and stop at the first null, so when several children are
      // missing, only the first in this order is reported.
      Button negativeButton = ViewFinder.findChildViewById(rootView, 2131361947);
      if (negativeButton == null) {
        break missingId;
      }

      id = 2131362009;
      Button neutralButton = ViewFinder.findChildViewById(rootView, 2131362009);
      if (neutralButton == null) {
        break missingId;
      }

      id = 2131362010;
      Button positiveButton = ViewFinder.findChildViewById(rootView, 2131362010);
      if (positiveButton == null) {
        break missingId;
      }

      id = 2131362223;
      EditText addressInput = ViewFinder.findChildViewById(rootView, 2131362223);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131362224;
      EditText cityInput = ViewFinder.findChildViewById(rootView, 2131362224);
      if (cityInput == null) {
        break missingId;
      }

      id = 2131362225;
      EditText emailInput = ViewFinder.findChildViewById(rootView, 2131362225);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362226;
      EditText nameInput = ViewFinder.findChildViewById(rootView, 2131362226);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362227;
      EditText phoneInput = ViewFinder.findChildViewById(rootView, 2131362227);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131362228;
      EditText stateInput = ViewFinder.findChildViewById(rootView, 2131362228);
      if (stateInput == null) {
        break missingId;
      }

      id = 2131362756;
      LinearLayout bottomSection = ViewFinder.findChildViewById(rootView, 2131362756);
      if (bottomSection == null) {
        break missingId;
      }

      id = 2131362800;
      LinearLayout footerSection = ViewFinder.findChildViewById(rootView, 2131362800);
      if (footerSection == null) {
        break missingId;
      }

      id = 2131362859;
      LinearLayout middleSection = ViewFinder.findChildViewById(rootView, 2131362859);
      if (middleSection == null) {
        break missingId;
      }

      id = 2131362906;
      LinearLayout topSection = ViewFinder.findChildViewById(rootView, 2131362906);
      if (topSection == null) {
        break missingId;
      }

      id = 2131363393;
      RelativeLayout buttonsContainer = ViewFinder.findChildViewById(rootView, 2131363393);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = 2131363424;
      RelativeLayout contentLayout = ViewFinder.findChildViewById(rootView, 2131363424);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363425;
      RelativeLayout headerLayout = ViewFinder.findChildViewById(rootView, 2131363425);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363973;
      TextView addressLabel = ViewFinder.findChildViewById(rootView, 2131363973);
      if (addressLabel == null) {
        break missingId;
      }

      id = 2131364040;
      TextView cityLabel = ViewFinder.findChildViewById(rootView, 2131364040);
      if (cityLabel == null) {
        break missingId;
      }

      id = 2131364084;
      TextView contentTitle = ViewFinder.findChildViewById(rootView, 2131364084);
      if (contentTitle == null) {
        break missingId;
      }

      id = 2131364173;
      TextView emailLabel = ViewFinder.findChildViewById(rootView, 2131364173);
      if (emailLabel == null) {
        break missingId;
      }

      id = 2131364179;
      TextView nameLabel = ViewFinder.findChildViewById(rootView, 2131364179);
      if (nameLabel == null) {
        break missingId;
      }

      id = 2131364255;
      TextView phoneLabel = ViewFinder.findChildViewById(rootView, 2131364255);
      if (phoneLabel == null) {
        break missingId;
      }

      id = 2131364256;
      TextView stateLabel = ViewFinder.findChildViewById(rootView, 2131364256);
      if (stateLabel == null) {
        break missingId;
      }

      id = 2131364678;
      View buttonsSeparator = ViewFinder.findChildViewById(rootView, 2131364678);
      if (buttonsSeparator == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type raises ClassCastException here,
      // even though every child was found.
      return new DialogFormBinding((LinearLayout) rootView, negativeButton, neutralButton,
          positiveButton, addressInput, cityInput, emailInput, nameInput, phoneInput,
          stateInput, bottomSection, footerSection, middleSection, topSection,
          buttonsContainer, contentLayout, headerLayout, addressLabel, cityLabel,
          contentTitle, emailLabel, nameLabel, phoneLabel, stateLabel, buttonsSeparator);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the fourth lookup (addressInput) fails, id holds that lookup's ID and the
    // message ends with its resource name; no later child is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
