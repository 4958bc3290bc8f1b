package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityCompareRequestsBinding extends ViewDataBinding {
    public final Button button;
    public final Button button2;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final CircularProgressIndicator circularProgressIndicator;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final RelativeLayout relativeLayout5;
    public final RelativeLayout relativeLayout6;
    public final RecyclerView rvQuestions;
    public final CircularProgressIndicator circularProgressIndicator2;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final Button btnAccept;
    public final Button btnReject;
    public final View deviceDetailsDivider;
    public final LinearLayout deviceDetailsLayout;
    public final TextView tvGarmevoAmount;
    public final TextView tvGarmevoAmountTitle;
    public final TextView tvOriginalAmount;
    public final TextView tvOriginalAmountTitle;

    protected ActivityCompareRequestsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button button2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, CircularProgressIndicator circularProgressIndicator, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RecyclerView rvQuestions, CircularProgressIndicator circularProgressIndicator2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, Button btnAccept, Button btnReject, View deviceDetailsDivider, LinearLayout deviceDetailsLayout, TextView tvGarmevoAmount, TextView tvGarmevoAmountTitle, TextView tvOriginalAmount, TextView tvOriginalAmountTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.button2 = button2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.circularProgressIndicator = circularProgressIndicator;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.rvQuestions = rvQuestions;
        this.circularProgressIndicator2 = circularProgressIndicator2;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.deviceDetailsDivider = deviceDetailsDivider;
        this.deviceDetailsLayout = deviceDetailsLayout;
        this.tvGarmevoAmount = tvGarmevoAmount;
        this.tvGarmevoAmountTitle = tvGarmevoAmountTitle;
        this.tvOriginalAmount = tvOriginalAmount;
        this.tvOriginalAmountTitle = tvOriginalAmountTitle;
    }
}
