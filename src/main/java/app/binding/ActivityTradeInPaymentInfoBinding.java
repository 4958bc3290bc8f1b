package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.common.customviews.RequestActionView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityTradeInPaymentInfoBinding extends ViewDataBinding {
    public final Button llActionButtons;
    public final Button llActions;
    public final Button llAddress;
    public final LinearLayout llConsumerDetails;
    public final LinearLayout llCust;
    public final LinearLayout llDeviceInfo;
    public final LinearLayout llFlowViews;
    public final LinearLayout llGarmevoInfo;
    public final LinearLayout llMisc;
    public final LinearLayout llTradeinDetails;
    public final LinearLayout nestedScrollView;
    public final RelativeLayout rvCust;
    public final RequestActionView rvMisc;
    public final RequestActionView requestActionView;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RecyclerView rvDetails;
    public final RecyclerView rvDownloads;
    public final TextView tvAbbAmount;
    public final TextView tvAddress;
    public final TextView tvAddressLabel;
    public final TextView tvBrandName;
    public final TextView tvCancelGarmevo;
    public final TextView tvConsumerName;
    public final TextView tvDeviceAction;
    public final TextView tvDownloadsHeading;
    public final TextView tvEmailId;
    public final TextView tvGarmevoDetails;
    public final TextView tvMarkNotTradedIn;
    public final TextView tvMobileNo;
    public final TextView tvOtherProductUniqueId;
    public final TextView tvProductName;
    public final TextView tvProductSubcategory;
    public final TextView tvProductUniqueId;
    public final TextView tvSku;
    public final TextView tvTradeinDate;
    public final TextView tvTradeinDetails;
    public final TextView tvUpload;
    public final TextView tvViewVideo;
    public final TextView textView;

    protected ActivityTradeInPaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button llActionButtons, Button llActions, Button llAddress, LinearLayout llConsumerDetails, LinearLayout llCust, LinearLayout llDeviceInfo, LinearLayout llFlowViews, LinearLayout llGarmevoInfo, LinearLayout llMisc, LinearLayout llTradeinDetails, LinearLayout nestedScrollView, RelativeLayout rvCust, RequestActionView rvMisc, RequestActionView requestActionView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RecyclerView rvDetails, RecyclerView rvDownloads, TextView tvAbbAmount, TextView tvAddress, TextView tvAddressLabel, TextView tvBrandName, TextView tvCancelGarmevo, TextView tvConsumerName, TextView tvDeviceAction, TextView tvDownloadsHeading, TextView tvEmailId, TextView tvGarmevoDetails, TextView tvMarkNotTradedIn, TextView tvMobileNo, TextView tvOtherProductUniqueId, TextView tvProductName, TextView tvProductSubcategory, TextView tvProductUniqueId, TextView tvSku, TextView tvTradeinDate, TextView tvTradeinDetails, TextView tvUpload, TextView tvViewVideo, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llActionButtons = llActionButtons;
        this.llActions = llActions;
        this.llAddress = llAddress;
        this.llConsumerDetails = llConsumerDetails;
        this.llCust = llCust;
        this.llDeviceInfo = llDeviceInfo;
        this.llFlowViews = llFlowViews;
        this.llGarmevoInfo = llGarmevoInfo;
        this.llMisc = llMisc;
        this.llTradeinDetails = llTradeinDetails;
        this.nestedScrollView = nestedScrollView;
        this.rvCust = rvCust;
        this.rvMisc = rvMisc;
        this.requestActionView = requestActionView;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.rvDetails = rvDetails;
        this.rvDownloads = rvDownloads;
        this.tvAbbAmount = tvAbbAmount;
        this.tvAddress = tvAddress;
        this.tvAddressLabel = tvAddressLabel;
        this.tvBrandName = tvBrandName;
        this.tvCancelGarmevo = tvCancelGarmevo;
        this.tvConsumerName = tvConsumerName;
        this.tvDeviceAction = tvDeviceAction;
        this.tvDownloadsHeading = tvDownloadsHeading;
        this.tvEmailId = tvEmailId;
        this.tvGarmevoDetails = tvGarmevoDetails;
        this.tvMarkNotTradedIn = tvMarkNotTradedIn;
        this.tvMobileNo = tvMobileNo;
        this.tvOtherProductUniqueId = tvOtherProductUniqueId;
        this.tvProductName = tvProductName;
        this.tvProductSubcategory = tvProductSubcategory;
        this.tvProductUniqueId = tvProductUniqueId;
        this.tvSku = tvSku;
        this.tvTradeinDate = tvTradeinDate;
        this.tvTradeinDetails = tvTradeinDetails;
        this.tvUpload = tvUpload;
        this.tvViewVideo = tvViewVideo;
        this.textView = textView;
    }
}
