package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivitySpeakIssueBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final Button btnClear;
    public final Button btnPlay;
    public final ImageView btnStop;
    public final ImageView btnSubmit;
    public final ImageView layoutProgress;
    public final ImageView imageView;
    public final LinearLayout layoutActions;
    public final LinearLayout layoutControls;
    public final LinearProgressIndicator progressIndicator;
    public final HoloCircularProgressBar progressBar;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final TextView tvMessage;
    public final TextView tvTimer;
    public final View btnRecord;

    protected ActivitySpeakIssueBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, Button btnClear, Button btnPlay, ImageView btnStop, ImageView btnSubmit, ImageView layoutProgress, ImageView imageView, LinearLayout layoutActions, LinearLayout layoutControls, LinearProgressIndicator progressIndicator, HoloCircularProgressBar progressBar, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView tvMessage, TextView tvTimer, View btnRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.btnClear = btnClear;
        this.btnPlay = btnPlay;
        this.btnStop = btnStop;
        this.btnSubmit = btnSubmit;
        this.layoutProgress = layoutProgress;
        this.imageView = imageView;
        this.layoutActions = layoutActions;
        this.layoutControls = layoutControls;
        this.progressIndicator = progressIndicator;
        this.progressBar = progressBar;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.tvMessage = tvMessage;
        this.tvTimer = tvTimer;
        this.btnRecord = btnRecord;
    }
}
