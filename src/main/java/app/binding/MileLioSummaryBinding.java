package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelio.threesixty.R;

import views.ViewFinder;

/**
 * The sales summary block of the plan sales dashboard: sales value, sales count, recurring
 * payments and earnings cards with their info icons. bind throws rather than return a binding
 * with a missing view.
 */
public final class MileLioSummaryBinding {

    private final View rootView;
    public final View salesValueCard;
    public final TextView salesValueTitle;
    public final TextView salesValueText;
    public final View salesCountCard;
    public final TextView salesCountText;
    public final TextView recurringPaymentsText;
    public final View earningsLayout;
    public final View earningsCard;
    public final TextView earningsTitle;
    public final TextView earningsValueText;
    public final ImageView earningsCountInfoView;
    public final ImageView renewalsInfoView;
    public final ImageView commissionInfoView;
    public final ImageView mileLioInfoView;

    private MileLioSummaryBinding(View rootView) {
        this.rootView = rootView;
        salesValueCard = require(rootView, R.id.salesValueCard);
        salesValueTitle = require(rootView, R.id.salesValueTitle);
        salesValueText = require(rootView, R.id.salesValueText);
        salesCountCard = require(rootView, R.id.salesCountCard);
        salesCountText = require(rootView, R.id.salesCountText);
        recurringPaymentsText = require(rootView, R.id.recurringPaymentsText);
        earningsLayout = require(rootView, R.id.earningsLayout);
        earningsCard = require(rootView, R.id.earningsCard);
        earningsTitle = require(rootView, R.id.earningsTitle);
        earningsValueText = require(rootView, R.id.earningsValueText);
        earningsCountInfoView = require(rootView, R.id.earningsCountInfoView);
        renewalsInfoView = require(rootView, R.id.renewalsInfoView);
        commissionInfoView = require(rootView, R.id.commissionInfoView);
        mileLioInfoView = require(rootView, R.id.mileLioInfoView);
    }

    public View getRoot() {
        return rootView;
    }

    public static MileLioSummaryBinding bind(View rootView) {
        return new MileLioSummaryBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id) {
        View view = ViewFinder.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return (V) view;
    }
}
