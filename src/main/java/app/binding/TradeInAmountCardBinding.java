package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of the trade-in amount card (layout_trade_in_amount_card) that the customer
 * details and OTP screens include.
 */
public final class TradeInAmountCardBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout cardContent;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView deviceLabel;
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView offerAmountText;
    @NonNull
    public final TextView topUpText;
    @NonNull
    public final TextView topUpAmountText;
    @NonNull
    public final TextView removeTopUpButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView disclaimerText;
    @NonNull
    public final TextView expiryText;
    @NonNull
    public final TextView assuredRangeButton;
    @NonNull
    public final TextView viewAssuredAmountButton;
    @NonNull
    public final TextView diagnosisResultButton;

    private TradeInAmountCardBinding(@NonNull LinearLayout rootView, View[] v) {
        this.rootView = rootView;
        this.cardContent = (LinearLayout) v[0];
        this.detailsLayout = (LinearLayout) v[1];
        this.titleText = (TextView) v[2];
        this.deviceLabel = (TextView) v[3];
        this.amountLabel = (TextView) v[4];
        this.amountText = (TextView) v[5];
        this.offerAmountText = (TextView) v[6];
        this.topUpText = (TextView) v[7];
        this.topUpAmountText = (TextView) v[8];
        this.removeTopUpButton = (TextView) v[9];
        this.descriptionText = (TextView) v[10];
        this.disclaimerText = (TextView) v[11];
        this.expiryText = (TextView) v[12];
        this.assuredRangeButton = (TextView) v[13];
        this.viewAssuredAmountButton = (TextView) v[14];
        this.diagnosisResultButton = (TextView) v[15];
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up every view of the card; the first one missing is named in the thrown error. */
    @NonNull
    public static TradeInAmountCardBinding bind(@NonNull View view) {
        int[] ids = {R.id.cardContent, R.id.detailsLayout, R.id.titleText, R.id.deviceLabel,
                R.id.amountLabel, R.id.amountText, R.id.offerAmountText, R.id.topUpText,
                R.id.topUpAmountText, R.id.fl_clear_offer_container, R.id.descriptionText,
                R.id.disclaimerText, R.id.expiryText, R.id.cl_assurance_range,
                R.id.titleView, R.id.tv_display_apple_diagnosis_result};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new TradeInAmountCardBinding((LinearLayout) view, views);
    }
}
