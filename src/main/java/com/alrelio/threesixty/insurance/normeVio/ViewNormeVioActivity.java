package com.alrelio.threesixty.insurance.normeVio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;
import com.orhanobut.hawk.Hawk;
import com.razorpay.PaymentResultListener;

import java.util.HashMap;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.normeVio.PlanListListener;
import app.plans.PayLaterPlanFragment;
import app.plans.SubscriptionPlanListFragment;

/**
 * Sold plans for a date range in two lists, pay-later plans (whose pending payments are paid from
 * here) and subscriptions.
 */
public class ViewNormeVioActivity extends BaseActivity2 implements PlanListListener, PaymentResultListener {

    private HashMap<String, Object> filterMap;
    private Fragment current;

    public static Intent createIntentWithDates(Context context, String dateTypeName, String startDate, String endDate) {
        Intent intent = new Intent(context, ViewNormeVioActivity.class);
        intent.putExtra("DateTypeName", dateTypeName);
        intent.putExtra("StartDate", startDate);
        intent.putExtra("EndDate", endDate);
        return intent;
    }

    public static Intent createPaymentPendingIntent(Context context, boolean isPaymentPending) {
        Intent intent = new Intent(context, ViewNormeVioActivity.class);
        intent.putExtra("IsPaymentPending", isPaymentPending);
        return intent;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected com.alrelio.threesixty.data.models.SystemBarInfo createToolbarInfo() {
        return systemBarBuilder.setToolbarTitle(getString(R.string.transactions)).build();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateBinding(R.layout.activity_view_norme_vio);
        Intent intent = getIntent();
        filterMap = new HashMap<>();
        filterMap.put("DateTypeName", intent.getStringExtra("DateTypeName"));
        filterMap.put("StartDate", intent.getStringExtra("StartDate") == null ? "" : intent.getStringExtra("StartDate"));
        filterMap.put("EndDate", intent.getStringExtra("EndDate") == null ? "" : intent.getStringExtra("EndDate"));
        // The plans of the service location picked for plan sales, as its figures and payment links are.
        ServiceLocation location = Hawk.get("SelectedServiceLocation");
        if (location != null) filterMap.put("PartnerServiceLocationID", location.getPartnerServiceLocationID());
        findViewById(R.id.normeVioPayLaterTab).setOnClickListener(v -> showPayLater());
        findViewById(R.id.normeVioSubscriptionTab).setOnClickListener(v -> showSubscriptions());
        showPayLater();
    }

    private void showPayLater() {
        show(PayLaterPlanFragment.newInstance(filterMap, this));
    }

    private void showSubscriptions() {
        show(SubscriptionPlanListFragment.newInstance(filterMap, this));
    }

    /** Opens the list, its tab shown selected. */
    private void show(Fragment fragment) {
        current = fragment;
        findViewById(R.id.normeVioPayLaterTab).setSelected(fragment instanceof PayLaterPlanFragment);
        findViewById(R.id.normeVioSubscriptionTab).setSelected(fragment instanceof SubscriptionPlanListFragment);
        ((TextView) findViewById(R.id.normeVioCount)).setText("");
        getSupportFragmentManager().beginTransaction().replace(R.id.normeVioContainer, fragment).commit();
    }

    @Override
    public void setPagination(int count, int tab) {
        ((TextView) findViewById(R.id.normeVioCount)).setText(String.valueOf(count));
    }

    @Override
    public void clearList() {
        ((TextView) findViewById(R.id.normeVioCount)).setText("");
        getSupportFragmentManager().beginTransaction().remove(current).commit();
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        if (current instanceof PayLaterPlanFragment) ((PayLaterPlanFragment) current).confirmBulkPayment();
    }

    @Override
    public void onPaymentError(int code, String message) {
        alrelioToast(getString(R.string.payment_failed), Toast.LENGTH_SHORT, true);
    }
}
