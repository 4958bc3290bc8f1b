/*
 * Shows the result screen after a plan sale, using a plan name, a validity string and a soldPlan
 * map carried in the launching Intent. initView restores the extras and reads soldPlan. Status 14
 * or an OfflinePlanID key switches the screen to an offline view that lists the link recipients,
 * transaction and activation links. Otherwise it shows the plain purchase message. Clicks lead
 * home, to a QR payment-link sheet or a transactions screen, or ask the presenter to send the
 * payment link again. presenter is assigned from outside through
 * PlanPurchaseSuccessActivityMembersInjector.
 */
package com.alrelio.threesixty.insurance.welravik.planpurchasesuccess;

import app.util.IntentExtras;
import app.util.UserSession;
import app.util.TextUtils2;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.DialogUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.insurance.normeVio.ViewNormeVioActivity;
import com.alrelio.threesixty.insurance.normeVio.paymentLink.ViewPaymentLinkTransactionsActivity;

import java.util.HashMap;
import java.util.Locale;

import app.binding.ActivityPlanPurchaseSuccessBinding;
import app.di3.BaseActivity2;
import app.di4.PlanPurchaseSuccessPresenter;
import app.di4.PlanPurchaseSuccessView;
import app.di6.ActivityComponent;
import base.BaseView2;
/**
 * Activity to show the Plan Purchase Successful message.
 */
public class PlanPurchaseSuccessActivity extends BaseActivity2 implements PlanPurchaseSuccessView, View.OnClickListener {

    private ActivityPlanPurchaseSuccessBinding binding;
    /**
     * Package-private so that the members injector in this package can assign it.
     */
    PlanPurchaseSuccessPresenter presenter;
    /**
     * Null when the Intent has no soldPlan extra, and in that case initView leaves the default
     * layout untouched.
     */
    private HashMap<String, Object> soldPlan;

    /**
     * Factory method for creating an Intent.
     * @param context Context
     * @param planName Name of the plan
     * @param planValidity Validity of the plan
     * @param soldPlan Details of the sold plan
     * @return Intent
     */
    public static Intent createIntent(Context context, String planName, String planValidity, HashMap<String, Object> soldPlan) {
        Intent intent = new Intent(context, PlanPurchaseSuccessActivity.class);
        intent.putExtra("PlanName", planName);
        intent.putExtra("PlanValidity", planValidity);
        intent.putExtra("soldPlan", soldPlan);
        // The Intent goes through IntentExtras.attach, and initView pairs it with
        // IntentExtras.restore.
        return IntentExtras.attach(intent);
    }

    /**
     * A Double status such as 14.0 is truncated to 14. A missing key or any other type gives -1.
     */
    private int getPlanStatus() {
        if (soldPlan.get("Status") instanceof Integer) {
            return (Integer) FallbackValue.of(soldPlan.get("Status"), -1).resolve();
        }
        if (soldPlan.get("Status") instanceof Double) {
            return ((Double) FallbackValue.of(soldPlan.get("Status"), -1D).resolve()).intValue();
        }
        return -1;
    }

    /**
     * To inject configurations and parameter for {@link PlanPurchaseSuccessActivity} on app injector.
     * @param component Injector of app
     */
    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(R.color.white)
                .setNavigationBarColorRes(R.color.white)
                .setDisableBaseToolbar(Boolean.TRUE)
                .build();
    }

    @Override
    protected boolean shouldRestrict() {
        return false;
    }

    /**
     * Hides the progress bar.
     */
    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Initializes all the variables.
     */
    public void initView() {
        setClickListeners();
        IntentExtras.restore(getIntent(), this);
        soldPlan = (HashMap<String, Object>) AppUtils.getSerializableExtraCompat(getIntent(), "soldPlan", HashMap.class);
        AppUtils.applyStrikeThrough(binding.paymentLinkText);
        if (soldPlan != null) {
            // Status 14 and an OfflinePlanID key both lead to the offline details view, with the
            // status checked first.
            if (getPlanStatus() == 14) {
                showSoldPlanDetails();
            } else if (soldPlan.containsKey("OfflinePlanID")) {
                showSoldPlanDetails();
            } else {
                // The plan name falls back to the placeholder string, and validity falls back to
                // "N/A". The validity line is filled in but then hidden.
                binding.messageText.setText(getString(R.string.plan_purchased_message,
                        FallbackValue.of(getIntent().getStringExtra("PlanName"), getString(R.string.string_sticker_placeholder)).resolve()));
                binding.validityText.setText(String.format("%s - %s", getString(R.string.plan_validity), FallbackValue.of(getIntent().getStringExtra("PlanValidity"),"N/A").resolve()));
                binding.validityText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets click listeners of views.
     */
    public void setClickListeners() {
        binding.backIcon.setOnClickListener(this);
        binding.paymentLinkText.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
        binding.offlineTransactionsText.setOnClickListener(this);
        binding.activationLinkText.setOnClickListener(this);
    }

    /**
     * Overrides the onBackPressed.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * Displays the Message to the user.
     * @param message Message to be displayed
     * @param isError Boolean indicating whether the message is an error
     */
    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Displays a message on UI.
     * @param message Message to be displayed
     */
    @Override
    public void showMessage(String message) {
        showToastMessage(message, false);
    }

    /**
     * Shows the progress bar.
     */
    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    /**
     * Runs on create of Activity.
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPlanPurchaseSuccessBinding) inflateBinding(R.layout.plan_purchase_success);
        initView();
    }

    /**
     * To perform different actions according to the view clicked.
     * @param v
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Continue, back and the back press all go through goHome, so each of them leaves this
        // screen for home.
        switch (v.getId()) {
            case R.id.continueButton:
                goHome();
                break;

            case R.id.tvPaymentLink:
                showPaymentLink();
                break;

            case R.id.backIcon:
                goHome();
                break;

            case R.id.tvOfflinePaymentLink:
                openTransactions();
                break;

            case R.id.btn_copy_payment_link:
                sendOfflinePlanLink();
                break;
        }
    }

    private void showPaymentLink() {
        // Does nothing when the PaymentLink key is missing or its value is null.
        if (soldPlan.containsKey("PaymentLink")) {
            String paymentStr = (String) soldPlan.get("PaymentLink");
            if (paymentStr == null) { return; }
            final String msg = String.format(Locale.getDefault(), getString(R.string.message_payment_link), paymentStr);
            SpannableString spanSpaces = new SpannableString(msg);
            // Only the first occurrence of the link inside the formatted message becomes
            // clickable. Tapping it shows a message dialog with the link and the PlanHeader value,
            // or an empty title when that value is null.
            int startingIndex = msg.indexOf(paymentStr);
            final int endingIndex = startingIndex + paymentStr.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AppUtils.showMessageDialog(context, paymentStr, FallbackValue.of(soldPlan.get("PlanHeader"), "").resolve().toString());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // to remove underline
                }
            };

            spanSpaces.setSpan(clickableSpan, startingIndex, endingIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Bitmap qrCode = AppUtils.generateQrCode(this, paymentStr);

            // The bottom sheet is shown only when a QR code could be generated from the link.
            if (qrCode != null) {
                DialogUtils.showDetailSheet(bottomSheetDialog, this, getString(R.string.scan_pay),
                        "", qrCode, "", spanSpaces,
                        "", "",
                        null, true);
            }
        }
    }

    /**
     * Starts home, finishes this activity and then overrides the transition with the stay and
     * slide-down animations, so the screen slides away.
     */
    private void goHome() {
        startActivity(HomeActivity.newIntent(context));
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    private void openTransactions() {
        // An OfflinePlanID key takes precedence over status 14. With neither of them, the click
        // does nothing.
        if (soldPlan.containsKey("OfflinePlanID")) {
            startActivity(ViewPaymentLinkTransactionsActivity.createPaymentPendingIntent(context, true));
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        } else if (getPlanStatus() == 14) {
            startActivity(ViewNormeVioActivity.createPaymentPendingIntent(context, true));
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        }
    }

    private void showSoldPlanDetails() {
        binding.titleText.setText(getString(R.string.plan_offline_purchased_message));
        // Builds an HTML fragment listing the recipients, which toSpanned renders. With both
        // MobileNo and EmailID present, it gives a bold phone code and number, then the or string,
        // then a bold email, each on its own line after a <br>.
        StringBuilder data = new StringBuilder();
        if (soldPlan.containsKey("MobileNo")) {
            data.append("<br><b>" + String.format("%s-%s", UserSession.getPhoneCode(), FallbackValue.of(soldPlan.get("MobileNo"), "").resolve()) + "</b>");
        }
        if (soldPlan.containsKey("MobileNo") && soldPlan.containsKey("EmailID")) {
            data.append(" ").append(getString(R.string.or));
        }
        if (soldPlan.containsKey("EmailID")) {
            data.append("<br><b>" + FallbackValue.of(soldPlan.get("EmailID"), "").resolve().toString() + "</b>");
        }

        String msg = getString(R.string.plan_send_link_text, data.toString());
        binding.messageText.setText(TextUtils2.toSpanned(msg));
        binding.validityText.setVisibility(View.GONE);
        binding.offlineInfoGroup.setVisibility(View.VISIBLE);
        AppUtils.applyStrikeThrough(binding.offlineTransactionsText);
        binding.offlineActionsGroup.setVisibility(View.VISIBLE);
        binding.successGroup.setVisibility(View.GONE);
        // The activation link is shown only when PaymentType equals "ACTIVATION" exactly. A
        // missing key hides it.
        if (soldPlan.containsKey("PaymentType")) {
            if (FallbackValue.of(soldPlan.get("PaymentType"), "").resolve().toString().equals("ACTIVATION")) {
                binding.activationLinkText.setVisibility(View.VISIBLE);
                AppUtils.applyStrikeThrough(binding.activationLinkText);
            } else {
                binding.activationLinkText.setVisibility(View.GONE);
            }
        } else {
            binding.activationLinkText.setVisibility(View.GONE);
        }
    }

    private void sendOfflinePlanLink() {
        if (soldPlan != null && soldPlan.containsKey("OfflinePlanID")) {
            // The OfflinePlanID value is cast to Double, and a null value falls back to 0D.
            presenter.sendPaymentLink((Double) FallbackValue.of(soldPlan.get("OfflinePlanID"), 0D).resolve());
        }
    }
}
