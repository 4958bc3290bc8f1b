package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class DashboardBaseBinding extends ViewDataBinding {
    public final EditText editText;
    public final FloatingActionButton floatingActionButton;
    public final ImageButton imageButton;
    public final ImageButton imageButton2;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final View view;
    public final LinearLayout linearLayout3;
    public final CircularProgressIndicator circularProgressIndicator;
    public final CircularProgressIndicator circularProgressIndicator2;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final RelativeLayout relativeLayout5;
    public final RelativeLayout relativeLayout6;
    public final RelativeLayout relativeLayout7;
    public final RelativeLayout relativeLayout8;
    public final RelativeLayout relativeLayout9;
    public final RequestActionView requestActionView;
    public final RequestActionView requestActionView2;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final VerticalSwipeRefresh verticalSwipeRefresh;

    protected DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, FloatingActionButton floatingActionButton, ImageButton imageButton, ImageButton imageButton2, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, View view, LinearLayout linearLayout3, CircularProgressIndicator circularProgressIndicator, CircularProgressIndicator circularProgressIndicator2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, RequestActionView requestActionView, RequestActionView requestActionView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, VerticalSwipeRefresh verticalSwipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.floatingActionButton = floatingActionButton;
        this.imageButton = imageButton;
        this.imageButton2 = imageButton2;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.view = view;
        this.linearLayout3 = linearLayout3;
        this.circularProgressIndicator = circularProgressIndicator;
        this.circularProgressIndicator2 = circularProgressIndicator2;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.relativeLayout8 = relativeLayout8;
        this.relativeLayout9 = relativeLayout9;
        this.requestActionView = requestActionView;
        this.requestActionView2 = requestActionView2;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.verticalSwipeRefresh = verticalSwipeRefresh;
    }
}
