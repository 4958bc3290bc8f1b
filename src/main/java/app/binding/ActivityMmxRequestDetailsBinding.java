package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bindings.RequestDetailsBinding;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The name the layout binding class extends for the views of RequestDetailsBinding.
 */
public abstract class ActivityMmxRequestDetailsBinding extends RequestDetailsBinding {

    protected ActivityMmxRequestDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView trackButton, ImageView imageView, ImageView imageView2, LinearLayout accessoriesRow, LinearLayout bookletRow, LinearLayout chargesRow, LinearLayout closedOnRow, LinearLayout createdOnRow, LinearLayout custEmailRow, LinearLayout custMobileRow, LinearLayout custNameRow, LinearLayout imeiRow, LinearLayout modelRow, LinearLayout partsRow, LinearLayout problemsRow, LinearLayout productRow, CircularProgressIndicator circularProgressIndicator, RequestActionView warrantyRow, RelativeLayout relativeLayout, LinearLayout remarksRow, RequestActionView warrantyVoidRow, RequestActionView requestActionView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RequestActionView requestActionView2, RelativeLayout relativeLayout4, LinearLayout scrollView, RequestActionView requestActionView3, RequestActionView requestActionView4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, VerticalSwipeRefresh verticalSwipeRefresh, ScrollView scrollView2, TextView actionStatusText, TextView backButton, TextView bookletJobNumberText, TextView chargesText, TextView closedOnText, TextView createdOnText, TextView custEmailText, TextView custMobileText, TextView custNameText, TextView deliveryButton, TextView discountText, TextView imei1Text, TextView imei2Text, TextView invoiceButton, TextView jobNumberText, TextView modelNameText, TextView noteButton, TextView productNameText, TextView productNameValueText, TextView remarksText, TextView taxText, TextView warrantyTypeText, TextView warrantyVoidText, View swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount, trackButton, imageView, imageView2, accessoriesRow, bookletRow, chargesRow, closedOnRow, createdOnRow, custEmailRow, custMobileRow, custNameRow, imeiRow, modelRow, partsRow, problemsRow, productRow, circularProgressIndicator, warrantyRow, relativeLayout, remarksRow, warrantyVoidRow, requestActionView, relativeLayout2, relativeLayout3, requestActionView2, relativeLayout4, scrollView, requestActionView3, requestActionView4, relativeLayout5, relativeLayout6, verticalSwipeRefresh, scrollView2, actionStatusText, backButton, bookletJobNumberText, chargesText, closedOnText, createdOnText, custEmailText, custMobileText, custNameText, deliveryButton, discountText, imei1Text, imei2Text, invoiceButton, jobNumberText, modelNameText, noteButton, productNameText, productNameValueText, remarksText, taxText, warrantyTypeText, warrantyVoidText, swipeRefresh);
    }
}
