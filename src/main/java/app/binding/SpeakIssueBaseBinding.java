package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import databinding.ActivitySpeakIssueBinding;

/**
 * The name the layout binding class extends for the views of ActivitySpeakIssueBinding.
 */
public abstract class SpeakIssueBaseBinding extends ActivitySpeakIssueBinding {

    protected SpeakIssueBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, Button btnClear, Button btnPlay, ImageView btnStop, ImageView btnSubmit, ImageView layoutProgress, ImageView imageView, LinearLayout layoutActions, LinearLayout layoutControls, LinearProgressIndicator progressBar, HoloCircularProgressBar holoCircularProgressBar, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView tvMessage, TextView tvTimer, View btnRecord) {
        super(_bindingComponent, _root, _localFieldCount, rootLayout, btnClear, btnPlay, btnStop, btnSubmit, layoutProgress, imageView, layoutActions, layoutControls, progressBar, holoCircularProgressBar, relativeLayout, relativeLayout2, relativeLayout3, tvMessage, tvTimer, btnRecord);
    }
}
