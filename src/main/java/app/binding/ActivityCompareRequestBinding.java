package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import databinding.ActivityCompareRequestsBinding;

/**
 * The name the layout binding class extends for the views of ActivityCompareRequestsBinding.
 */
public abstract class ActivityCompareRequestBinding extends ActivityCompareRequestsBinding {

    protected ActivityCompareRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button button2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, CircularProgressIndicator circularProgressIndicator, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RecyclerView rvQuestions, CircularProgressIndicator circularProgressIndicator2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, Button btnAccept, Button btnReject, View deviceDetailsDivider, LinearLayout deviceDetailsLayout, TextView tvGarmevoAmount, TextView tvGarmevoAmountTitle, TextView tvOriginalAmount, TextView tvOriginalAmountTitle) {
        super(_bindingComponent, _root, _localFieldCount, button, button2, linearLayout, linearLayout2, linearLayout3, circularProgressIndicator, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, rvQuestions, circularProgressIndicator2, textView, textView2, textView3, textView4, textView5, textView6, textView7, btnAccept, btnReject, deviceDetailsDivider, deviceDetailsLayout, tvGarmevoAmount, tvGarmevoAmountTitle, tvOriginalAmount, tvOriginalAmountTitle);
    }
}
