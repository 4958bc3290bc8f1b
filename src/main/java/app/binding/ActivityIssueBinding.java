package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import android.widget.ProgressBar;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityIssueBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final LinearLayout linearLayout;
    public final CircularProgressIndicator circularProgressIndicator;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final RelativeLayout relativeLayout5;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final LinearLayout attachmentsContainer;
    public final View contentView;
    public final LinearLayout descriptionContainer;
    public final Button imagesButton;
    public final LinearLayout imagesContainer;
    public final RecyclerView issuesRecycler;
    public final Button nextButton;
    public final ProgressBar progressView;
    public final Button speakButton;
    public final Button writeIssueButton;

    protected ActivityIssueBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, LinearLayout linearLayout, CircularProgressIndicator circularProgressIndicator, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, LinearLayout attachmentsContainer, View contentView, LinearLayout descriptionContainer, Button imagesButton, LinearLayout imagesContainer, RecyclerView issuesRecycler, Button nextButton, ProgressBar progressView, Button speakButton, Button writeIssueButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.linearLayout = linearLayout;
        this.circularProgressIndicator = circularProgressIndicator;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.attachmentsContainer = attachmentsContainer;
        this.contentView = contentView;
        this.descriptionContainer = descriptionContainer;
        this.imagesButton = imagesButton;
        this.imagesContainer = imagesContainer;
        this.issuesRecycler = issuesRecycler;
        this.nextButton = nextButton;
        this.progressView = progressView;
        this.speakButton = speakButton;
        this.writeIssueButton = writeIssueButton;
    }
}
