/*
 * Binds the views of R.layout.form_dialog without the data-binding runtime. Both inflate overloads
 * inflate the layout detached, add it to a parent only on request, then call bind. bind looks up
 * ten views by id through ViewFinder, stops at the first one missing and throws with that id's
 * resource name, and otherwise hands all ten to the private constructor, which stores them in
 * public fields.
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

public final class FormDialogBinding {
  /**
   * Held privately and returned by getRoot, which is typed as RelativeLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button formDialogSubmitButton;

  @NonNull
  public final EditText formFirstEditText;

  @NonNull
  public final EditText formFourthEditText;

  @NonNull
  public final TextView formSubtitleTextView;

  @NonNull
  public final EditText formThirdEditText;

  @NonNull
  public final TextView formTitleTextView;

  @NonNull
  public final EditText secondEditItem;

  @NonNull
  public final EditText secondFormFifthEditText;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  /**
   * Several parameter names differ from the fields they fill: secondFormFourthEditText goes to
   * formFourthEditText, fourthEditItem to secondEditItem, and the two label names to
   * formSubtitleTextView and formTitleTextView. The assignments below are what count.
   */
  private FormDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button formDialogSubmitButton,
      @NonNull EditText formFirstEditText, @NonNull EditText secondFormFourthEditText,
      @NonNull EditText formThirdEditText, @NonNull EditText fourthEditItem,
      @NonNull EditText secondFormFifthEditText, @NonNull LinearLayout secondLinearLayout,
      @NonNull LinearLayout thirdLinearLayout, @NonNull TextView formSelectClaimTypeTextLabel,
      @NonNull TextView formHeaderText) {
    this.rootView = rootView;
    this.formDialogSubmitButton = formDialogSubmitButton;
    this.formFirstEditText = formFirstEditText;
    this.formFourthEditText = secondFormFourthEditText;
    this.formThirdEditText = formThirdEditText;
    this.secondEditItem = fourthEditItem;
    this.secondFormFifthEditText = secondFormFifthEditText;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.formSubtitleTextView = formSelectClaimTypeTextLabel;
    this.formTitleTextView = formHeaderText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the root no layout params from a container and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so bind receives the form's own root and
    // never the parent. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.form_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labelled block: each failed lookup breaks out to the error path after the block, so the
    // constructor runs only when all ten views are found.
    missingId: {
      id = R.id.form_dialog_submit_button;
      Button formDialogSubmitButton = ViewFinder.findView(rootView, id);
      if (formDialogSubmitButton == null) {
        break missingId;
      }

      id = R.id.first_edit_item;
      EditText formFirstEditText = ViewFinder.findView(rootView, id);
      if (formFirstEditText == null) {
        break missingId;
      }

      // The view with id second_edit_item ends up in the field formFourthEditText, by way of the
      // constructor.
      id = R.id.second_edit_item;
      EditText secondFormFourthEditText = ViewFinder.findView(rootView, id);
      if (secondFormFourthEditText == null) {
        break missingId;
      }

      id = R.id.third_edit_item;
      EditText formThirdEditText = ViewFinder.findView(rootView, id);
      if (formThirdEditText == null) {
        break missingId;
      }

      // The view with id fourth_edit_item ends up in the field secondEditItem.
      id = R.id.fourth_edit_item;
      EditText fourthEditItem = ViewFinder.findView(rootView, id);
      if (fourthEditItem == null) {
        break missingId;
      }

      id = R.id.fifth_edit_item;
      EditText secondFormFifthEditText = ViewFinder.findView(rootView, id);
      if (secondFormFifthEditText == null) {
        break missingId;
      }

      id = R.id.second_linear_layout;
      LinearLayout secondLinearLayout = ViewFinder.findView(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.third_linear_layout;
      LinearLayout thirdLinearLayout = ViewFinder.findView(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.form_subtitle_textview;
      TextView formSelectClaimTypeTextLabel = ViewFinder.findView(rootView, id);
      if (formSelectClaimTypeTextLabel == null) {
        break missingId;
      }

      id = R.id.form_title_textview;
      TextView formHeaderText = ViewFinder.findView(rootView, id);
      if (formHeaderText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root class throws
      // ClassCastException.
      return new FormDialogBinding((RelativeLayout) rootView, formDialogSubmitButton,
          formFirstEditText, secondFormFourthEditText, formThirdEditText, fourthEditItem,
          secondFormFifthEditText, secondLinearLayout, thirdLinearLayout,
          formSelectClaimTypeTextLabel, formHeaderText);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact id
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
