package app.di3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrelio.threesixty.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Module of a screen's activity-level bindings: the activity, its bottom sheet and its loading
 * dialog.
 */
public class ActivityModule {
  private final Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }

  public Activity provideActivity() {
    return activity;
  }

  public Context provideActivityContext() {
    return activity;
  }

  public BottomSheetDialog provideBottomSheet() {
    return new BottomSheetDialog(activity);
  }

  /**
   * A new loading dialog: a spinner over the progress_text line that showLoadingDialog fills.
   */
  public Dialog provideLoadingDialog(Activity activity) {
    Dialog dialog = new Dialog(activity);
    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    layout.addView(new ProgressBar(activity));
    TextView text = new TextView(activity);
    text.setId(R.id.progress_text);
    layout.addView(text);
    dialog.setContentView(layout);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
