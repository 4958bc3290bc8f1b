/*
 * Runs a one-time-code screen for trade-in flows, reading a flow number plus either trade-in or
 * garmevo models from the launching intent. readIntentExtras admits only supported combinations;
 * initView then fills the amount and device panel for flows 8, 14 and 15, wires the six digit
 * fields and starts a 15-second resend countdown. Typing moves focus between fields and shows the
 * verify button once six characters are present. Verification goes through the injected
 * TradeInOtpPresenter, and results return through TradeInView callbacks such as onTokenReceived
 * and onOtpSent. When onCustomerInfoSaved runs, the request is marked confirmed and the next
 * screen opens. Two CountDownTimers hold the only running state and are cancelled in onDestroy.
 */
package com.alrelio.threesixty.tradein.consumerLogin.otp;

import app.util.AppUtils;
import app.util.ApiRequest;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.TextUtils2;
import app.util.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import logging.Logger;
import app.binding.ActivityOtpDetailsBinding;
import app.binding.AssuredAmountBinding;
import app.tradein3.TradeInOtpPresenter;
import app.tradein3.TradeInView;
import app.tradein4.TradeInRequestUpdater;
import tradein.helpers.TradeInHelper;

import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.models.Amount;
import com.alrelio.threesixty.tradein.models.GarmevoAmount;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInAmount;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity;
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Acts as the TradeInView for the presenter, as the click listener for its five buttons and as its
 * own toolbar host via getToolbarHost.
 */
public class OtpActivity extends BaseActivity2 implements TradeInView, View.OnClickListener, BaseView2.ActionCallback {
    /**
     * Starts true and nothing shown here sets it false, so updateButtons normally takes the branch
     * that shows the resend buttons.
     */
    private boolean resendAllowed = true;
    /**
     * Set only from the intent. Every non-13 path reads it without a null check, which relies on
     * readIntentExtras having required it for flows 8, 14 and 15.
     */
    private TradeInDeviceDetails tradeInDeviceDetails;
    private TradeInAmount tradeInAmount;
    private ActivityOtpDetailsBinding binding;

    /**
     * The garmevo trio is filled only by createGarmevoIntent and is read only on flow 13 paths.
     */
    private GarmevoDeviceDetails garmevoDeviceDetails;
    private GarmevoAmount garmevoAmount;
    private GarmevoRequest garmevoRequest;
    /**
     * Counts down to the offer expiry. It is created at most once per showAmountDetails call and
     * cancelled in onDestroy.
     */
    private CountDownTimer expiryTimer;
    /**
     * Replaced by a new timer on each startResendTimer call; onDestroy cancels whichever one is
     * current.
     */
    private CountDownTimer resendTimer;

    /**
     * Chooses every branch on this screen. It defaults to -1 when the extra is missing, which
     * fails the readIntentExtras check.
     */
    private int flow;
    /**
     * Filled by component.inject in injectComponent, so it is unusable until the base class has
     * run injection.
     */
    @Inject
    TradeInOtpPresenter presenter;

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Fills the amount panel. The trade-in branch shows the minimum amount, an optional offer
     * line, a disclaimer and an optional top-up line. Otherwise the ABB branch shows the ABB
     * amount and plan. The expiry countdown is decided separately at the end, whichever branch
     * ran.
     */
    private void showAmountDetails() {
        // Flow 15 never takes this branch, so on flow 15 the panel can only come from the ABB
        // request. A missing trade-in request or amount also falls through to the ABB check.
        if(flow != 15 && tradeInDeviceDetails.getTradeInRequest()!=null && tradeInAmount != null) {
            // Prefers the NPO amount, then the with-diagnosis amount, then the without-diagnosis
            // amount; if none is set, nothing in this block is shown.
            Amount amountSelected = pickAmount(tradeInAmount);
            String currencyCode = tradeInAmount.getCurrency() != null ? tradeInAmount.getCurrency().getCurrencyCode() : "";
            if (amountSelected != null && amountSelected.getMinAmount() != null) {
                binding.amountContainer.setVisibility(View.VISIBLE);
                binding.amountDetails.viewAssuredAmountButton.setVisibility(View.VISIBLE);
                // The trailing asterisk marks the figure as provisional. An absent currency passes
                // an empty code instead of failing.
                binding.amountDetails.amountText.setText(String.format("%s*", AppUtils.formatCurrency(amountSelected.getMinAmount(), currencyCode, false)));
                if(tradeInAmount.getOfferAmount() != null)
                {
                    // A null offer value falls back to 0, so an offer object with no value still
                    // shows a zero amount.
                    binding.amountDetails.offerAmountText.setText(String.format("%s: %s", getString(2131952961), AppUtils.formatCurrency(FallbackValue.of(tradeInAmount.getOfferAmount().getOfferValue(), 0).resolve(), "", false)));
                    binding.amountDetails.offerAmountText.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.amountDetails.offerAmountText.setVisibility(View.GONE);
                }
                // Picks one of four disclaimer strings from two facts, top-up present and offer
                // present. The offer variant is set second and overwrites the first whenever both
                // apply.
                if(tradeInAmount.getTradeInDetails() != null && tradeInAmount.getTradeInDetails().getDiagnosisTimeStamp() != null)
                {
                    // Converts the ISO-style timestamp with milliseconds and zone into
                    // day-month-year with a 12-hour clock and AM/PM, for insertion into the
                    // disclaimer.
                    String formattedDate = DateUtils.formatDateTime(tradeInAmount.getTradeInDetails().getDiagnosisTimeStamp(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy - hh:mm aa", context);
                    if(tradeInAmount.getTopUpAmount() != null && tradeInAmount.getTopUpAmount().getTopUp() != null)
                    {
                        binding.amountDetails.disclaimerText.setText(getString(2131953937, formattedDate));
                        if(tradeInAmount.getOfferAmount() != null) {
                            binding.amountDetails.disclaimerText.setText(getString(2131953938, formattedDate));
                        }
                    }
                    else
                    {
                        binding.amountDetails.disclaimerText.setText(getString(2131952099, formattedDate));
                        if(tradeInAmount.getOfferAmount() != null) {
                            binding.amountDetails.disclaimerText.setText(getString(2131953969, formattedDate));
                        }
                    }
                }
                else
                {
                    binding.amountDetails.disclaimerText.setText(getString(2131953828));
                }

                // Shows the top-up only when both the wrapper and its value exist, and hides the
                // line otherwise, since the view may be reused.
                if(tradeInAmount.getTopUpAmount() != null && tradeInAmount.getTopUpAmount().getTopUp() != null)
                {
                    binding.amountDetails.topUpText.setText(String.format("%s: %s", getString(2131953932), AppUtils.formatCurrency(tradeInAmount.getTopUpAmount().getTopUp(), "", false)));
                    binding.amountDetails.topUpText.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.amountDetails.topUpText.setVisibility(View.GONE);
                }
            }
        }
        else if(tradeInDeviceDetails.getAbbRequest() != null)
        {
            // Hides the trade-in-only controls first, so the ABB layout never shows the
            // assured-amount button or offer and top-up lines.
            binding.amountDetails.viewAssuredAmountButton.setVisibility(View.GONE);
            binding.amountDetails.offerAmountText.setVisibility(View.GONE);
            binding.amountDetails.topUpText.setVisibility(View.GONE);
            // Reads the currency from the device details rather than the trade-in amount, which
            // may be absent on this path.
            String currencyCode = tradeInDeviceDetails.getCurrency() != null ? tradeInDeviceDetails.getCurrency().getCurrencyCode() : "";
            if(tradeInDeviceDetails.getAbbRequest().getAbbAmount() != null)
            {
                binding.amountContainer.setVisibility(View.VISIBLE);
                binding.amountDetails.titleText.setText(2131952263);
                binding.amountDetails.amountText.setText(String.format("%s*", AppUtils.formatCurrency(tradeInDeviceDetails.getAbbRequest().getAbbAmount(), currencyCode, false)));
                if(tradeInDeviceDetails.getProduct()!= null)
                {
                    // Builds HTML with the plan name in bold, shown through TextUtils2.toSpanned.
                    // A null plan name becomes an empty bold span.
                    String template = String.format("%s <b>%s</b> %s", getString(2131953904), FallbackValue.of(tradeInDeviceDetails.getAbbPlanName(this), "").resolve(), getString(2131951673));
                    binding.amountDetails.disclaimerText.setText(TextUtils2.toSpanned(template));
                    binding.amountDetails.disclaimerText.setVisibility(View.VISIBLE);
                }
            }
        }

        // Needs the amount, its trade-in details and non-empty expiry and current timestamps;
        // anything missing hides the expiry line instead.
        if(tradeInAmount!=null && tradeInAmount.getTradeInDetails() != null && !TextUtils.isEmpty(tradeInAmount.getTradeInDetails().getTradeInExpiryTime()) && !TextUtils.isEmpty(tradeInAmount.getTradeInDetails().getCurrentTimeStamp()))
        {
            String formattedExpDate = DateUtils.formatDateTime(tradeInAmount.getTradeInDetails().getTradeInExpiryTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", context);
            String formattedCurrentDate = DateUtils.formatDateTime(tradeInAmount.getTradeInDetails().getCurrentTimeStamp(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", context);
            // Both timestamps are first reformatted to the pattern that startCountdown parses. The
            // countdown length is expiry minus the server's current time, not the device clock.
            startCountdown(formattedExpDate, formattedCurrentDate, getString(2131953960));
        }
        else
        {
            binding.amountDetails.expiryText.setVisibility(View.GONE);
        }


    }

    /**
     * Each touch handler clears its field and focuses it, so tapping a filled digit erases it for
     * retyping. Returning false lets the field still handle the touch itself.
     */
    private boolean onFifthDigitTouch(View v, MotionEvent event) {
        binding.otpDigit5.getText().clear();
        binding.otpDigit5.requestFocus();
        return false;
    }

    private boolean onFourthDigitTouch(View v, MotionEvent event) {
        binding.otpDigit4.getText().clear();
        binding.otpDigit4.requestFocus();
        return false;
    }

    private boolean onThirdDigitTouch(View v, MotionEvent event) {
        binding.otpDigit3.getText().clear();
        binding.otpDigit3.requestFocus();
        return false;
    }

    private boolean onSecondDigitTouch(View v, MotionEvent event) {
        binding.otpDigit2.getText().clear();
        binding.otpDigit2.requestFocus();
        return false;
    }

    private boolean onSixthDigitTouch(View v, MotionEvent event) {
        binding.otpDigit6.getText().clear();
        binding.otpDigit6.requestFocus();
        return false;
    }

    private boolean onFirstDigitTouch(View v, MotionEvent event) {
        binding.otpDigit1.getText().clear();
        binding.otpDigit1.requestFocus();
        return false;
    }

    /**
     * Later assignments take precedence. Flows 13 and 14 always override the choice based on the
     * image SDK, and flow 13 uses the garmevo models instead.
     */
    private void proceedToNextScreen() {
        Intent intent = UploadDeviceImagesActivity.createTradeInIntent(context, tradeInDeviceDetails, flow);
        if(tradeInDeviceDetails != null &&  !tradeInDeviceDetails.isImageCapturingSDKEnable()){
            intent = TradeInHelper.INSTANCE.getNextUploadIntent(tradeInDeviceDetails, this, flow);
        }
        if(flow == 13){
            intent =  UploadDeviceImagesActivity.createGarmevoIntent(context, garmevoDeviceDetails, garmevoRequest, flow);
        }
        if(flow == 14){
            intent =  ReviewTradeInDetailsActivity.createTradeInIntent(context, tradeInDeviceDetails, flow);
        }
        // The upload intent helper may return null when the image SDK is disabled. In that case
        // the screen stays put instead of starting an activity.
        if (intent == null) {
            return;
        }
        startActivity(intent);
        overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * Joins the six fields in order and sends a request only when the result is exactly six
     * characters; anything shorter returns silently.
     */
    private void submitOtp() {
        String otp = binding.otpDigit1.getText().toString() + binding.otpDigit2.getText().toString() + binding.otpDigit3.getText().toString()
                + binding.otpDigit4.getText().toString() + binding.otpDigit5.getText().toString() + binding.otpDigit6.getText().toString();
        // The six-character check mirrors updateVerifyButton, so verify is only visible when this
        // guard would pass.
        if (otp.length() == 6) {
            // Flows 8, 14 and 15 verify against the trade-in request ID. Flow 13 uses the garmevo
            // reference and a timestamp. Any other flow verifies only when there is an ABB
            // request, and sends no request ID.
            if ((flow == 8 || flow == 14 || flow == 15) && tradeInDeviceDetails.getConsumer() != null && tradeInDeviceDetails.getTradeInRequest() != null && tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId() != null) {
                presenter.verifyOtp(tradeInDeviceDetails.getConsumer().getMobileNo(), tradeInDeviceDetails.getConsumer().getConsumerID(), otp, tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId());
            }
            else if(flow == 13)
            {
                presenter.verifyVerificationCode(FallbackValue.of(garmevoRequest.getTradeInReferenceID(), "").resolve(), appPreferences.getId(), otp);
            }
            else if(tradeInDeviceDetails.getConsumer() != null && tradeInDeviceDetails.getAbbRequest() != null)
            {
                presenter.verifyOtp(tradeInDeviceDetails.getConsumer().getMobileNo(), tradeInDeviceDetails.getConsumer().getConsumerID(), otp, null);
            }
        }
    }

    /**
     * Flows 8, 14 and 15 log the resend and ask the presenter for a new code. The flag chooses
     * call delivery instead of the default. Flow 13 ignores the flag and resends only when the
     * garmevo amount has PSL details.
     */
    private void resendOtp(boolean isCallMode) {
        if ((flow == 8 || flow == 14 || flow == 15) && tradeInDeviceDetails.getConsumer() != null) {
            TradeInHelper.INSTANCE.trackTradeInEvent(tracker, "otp_resent", tradeInDeviceDetails, appPreferences.getId(), "otp_resent", true);
            presenter.requestOtpForDevice(this.tradeInDeviceDetails,  this.flow, isCallMode);
        }
        else if(flow == 13) {
            if (garmevoAmount.getPslDetails() != null) {
                presenter.sendVerificationCode(FallbackValue.of(garmevoRequest.getTradeInReferenceID(), "").resolve(), appPreferences.getId());
            }
        }
    }

    /**
     * Opens a dismissible bottom sheet with the maximum of the same amount that showAmountDetails
     * picked. It does nothing when that amount or its maximum is missing.
     */
    private void showAssuredAmountSheet() {
        Amount amountSelected = pickAmount(tradeInAmount);
        String currencyCode = tradeInAmount.getCurrency() != null ? tradeInAmount.getCurrency().getCurrencyCode() : "";
        // Tracking happens inside this check, so an event is recorded only when the sheet actually
        // opens.
        if (amountSelected != null && amountSelected.getMaxAmount() != null) {
            TradeInHelper.INSTANCE.trackTradeInEvent(tracker, "trade_in_view_assured_amount", tradeInDeviceDetails, appPreferences.getId(), "view_assured_amount", true);
            BottomSheetDialog sheet = new BottomSheetDialog(this);
            sheet.setCancelable(true);
            AssuredAmountBinding assuredAmountBinding = AssuredAmountBinding.inflate(LayoutInflater.from(context));
            AppUtils.setSheetView(sheet, assuredAmountBinding.getRootView());
            assuredAmountBinding.titleText.setText(getString(2131954148));
            assuredAmountBinding.subtitleText.setVisibility(View.VISIBLE);
            assuredAmountBinding.subtitleText.setTextAppearance(2132017511);
            assuredAmountBinding.subtitleText.setText(String.format("%s*", AppUtils.formatCurrency(amountSelected.getMaxAmount(), currencyCode, false)));
            assuredAmountBinding.captionText.setText(getString(2131951765));
            assuredAmountBinding.actionButton.setText(context.getString(2131952971));
            assuredAmountBinding.actionButton.setOnClickListener(view -> sheet.dismiss());
            sheet.show();
        }
    }

    /**
     * Runs after every text change and key press, so the verify button tracks the current contents
     * of the six fields.
     */
    private void updateVerifyButton() {
        String otp = binding.otpDigit1.getText().toString() + binding.otpDigit2.getText().toString() + binding.otpDigit3.getText().toString()
                + binding.otpDigit4.getText().toString() + binding.otpDigit5.getText().toString() + binding.otpDigit6.getText().toString();
        binding.verifyButton.getRoot().setVisibility(otp.length() == 6 ? View.VISIBLE : View.GONE);
    }

    /**
     * Parses both strings with the same pattern and counts down their difference. The first
     * argument is the later time, so a past expiry gives a negative length.
     */
    private void startCountdown(String startDate, String endDate, final String message) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        try {
            Date start = dateFormat.parse(startDate);
            Date end = dateFormat.parse(endDate);

            if(start!= null && end!= null)
            {
                // Uses the first argument minus the second. For example, an expiry 125000 ms after
                // the current time starts a 125-second countdown.
                long millisInFuture = start.getTime() - end.getTime();

                binding.amountDetails.expiryText.setVisibility(View.VISIBLE);
                expiryTimer = new CountDownTimer(millisInFuture, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into minutes and seconds. For 125000 ms this
                        // gives minutes = 2 and seconds = 5000 / 1000 = 5. Under one minute, only
                        // the seconds part is shown.
                        int millis = (int) millisUntilFinished;
                        int minutes = millis / 60000;
                        int seconds = millis % 60000 / 1000;
                        String time;
                        if(minutes == 0) {
                            time = seconds + getString(2131953378);
                        } else {
                            time = minutes + getString(2131952701) + " " + seconds + getString(2131953378);
                        }
                        binding.amountDetails.expiryText.setText(String.format(message, time));
                    }

                    public void onFinish() {
                        binding.amountDetails.expiryText.setVisibility(View.GONE);
                    }
                }.start();
            }
            else
            {
                binding.amountDetails.expiryText.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            // A parse failure is only logged; the expiry line keeps whatever visibility it had
            // before.
            if (e.getLocalizedMessage() != null) {
                Logger.error(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Passes an empty negative-button label and no extra handlers, so the dialog offers only the
     * confirm action.
     */
    @Override
    public void showConfirmDialog(String title, String message, String positiveButtonText, Boolean isLastRetry, Runnable confirmRunnable) {
        DialogUtils.showDialog(bottomSheet, this, title, message, positiveButtonText, "", isLastRetry, confirmRunnable, null, null);
    }

    /**
     * Asks for a code by the consumer's mobile number alone. A null number is sent as an empty
     * string, and nothing happens without a consumer.
     */
    private void callWithOtp(){
        if (tradeInDeviceDetails.getConsumer() != null) {
            TradeInHelper.INSTANCE.trackTradeInEvent(tracker, "call_with_otp", tradeInDeviceDetails, appPreferences.getId(), "call_with_otp", true);
            presenter.requestOtp(FallbackValue.of(tradeInDeviceDetails.getConsumer().getMobileNo(), "").resolve());
        }
    }

    /**
     * Each clear fires the field's OtpDigitWatcher, which moves focus around. Callers therefore
     * refocus the first field afterwards.
     */
    private void clearAllDigits() {
        binding.otpDigit1.getText().clear();
        binding.otpDigit2.getText().clear();
        binding.otpDigit3.getText().clear();
        binding.otpDigit4.getText().clear();
        binding.otpDigit5.getText().clear();
        binding.otpDigit6.getText().clear();
    }

    /**
     * Handles focus movement on typing and deletion for one digit field. Separate instances serve
     * as text watcher and key listener, and each holds only its view.
     */
    public class OtpDigitWatcher implements TextWatcher, View.OnKeyListener {

        /**
         * The field this watcher serves. Its id selects the switch case in afterTextChanged.
         */
        private final View view;

        OtpDigitWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Empty implementation
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty implementation
        }

        /**
         * Each of the first five cases moves focus to the next field when this one gained text and
         * the next is still empty; otherwise it focuses the field the case itself watches. For
         * example, typing into an empty sequence walks focus forward one field per digit.
         */
        public void afterTextChanged(Editable s) {
            String length = s.toString();
            updateVerifyButton();
            switch (view.getId()) {
                case 2131362223:
                    if (length.length() >= 1 && binding.otpDigit2.getText().length() == 0)
                        binding.otpDigit2.requestFocus();
                    else
                        binding.otpDigit1.requestFocus();
                    break;

                case 2131362224:
                    if (length.length() >= 1 && binding.otpDigit3.getText().length() == 0)
                        binding.otpDigit3.requestFocus();
                    else
                        binding.otpDigit2.requestFocus();
                    break;

                case 2131362225:
                    if (length.length() >= 1 && binding.otpDigit4.getText().length() == 0)
                        binding.otpDigit4.requestFocus();
                    else
                        binding.otpDigit3.requestFocus();
                    break;

                case 2131362226:
                    if (length.length() >= 1 && binding.otpDigit5.getText().length() == 0)
                        binding.otpDigit5.requestFocus();
                    else
                        binding.otpDigit4.requestFocus();
                    break;

                case 2131362227:
                    if (length.length() >= 1 && binding.otpDigit6.getText().length() == 0)
                        binding.otpDigit6.requestFocus();
                    else
                        binding.otpDigit5.requestFocus();
                    break;

                // The last field has no successor, so filling it keeps focus there and emptying it
                // steps back to the fifth field.
                case 2131362228:
                    if (length.length() >= 1)
                        binding.otpDigit6.requestFocus();
                    else
                        binding.otpDigit5.requestFocus();
                    break;
            }
        }

        // Delete/back on a digit field clears the previous digit, or focuses it when already empty.
        public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
            Logger.debug("onKey: ");

            // Non-down events, such as key releases, return true and so are consumed here without
            // reaching the field.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            switch (v.getId()) {
                // The first field has no predecessor, so delete or back only clears its own text.
                case 2131362223:
                    Logger.info("1");
                    if ((keyCode == KeyEvent.KEYCODE_DEL)
                            || (keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (binding.otpDigit1.getText().length() != 0)
                            binding.otpDigit1.getText().clear();
                    }
                    break;
                // This case and the ones after it clear the previous field when it has text, or
                // move focus there when it is already empty.
                case 2131362224:
                    Logger.info("2");
                    if ((keyCode == KeyEvent.KEYCODE_DEL)
                            || (keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (binding.otpDigit1.getText().length() != 0)
                            binding.otpDigit1.getText().clear();
                        else
                            binding.otpDigit1.requestFocus();
                    }
                    break;
                case 2131362225:
                    Logger.info("3");
                    if ((keyCode == KeyEvent.KEYCODE_DEL)
                            || (keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (binding.otpDigit2.getText().length() != 0)
                            binding.otpDigit2.getText().clear();
                        else
                            binding.otpDigit2.requestFocus();
                    }
                    break;

                case 2131362226:
                    Logger.info("4");
                    if ((keyCode == KeyEvent.KEYCODE_DEL)
                            || (keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (binding.otpDigit3.getText().length() != 0)
                            binding.otpDigit3.getText().clear();
                        else
                            binding.otpDigit3.requestFocus();
                    }
                    break;
                case 2131362227:
                    Logger.info("5");
                    if ((keyCode == KeyEvent.KEYCODE_DEL)
                            || (keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (binding.otpDigit4.getText().length() != 0)
                            binding.otpDigit4.getText().clear();
                        else
                            binding.otpDigit4.requestFocus();
                    }
                    break;

                case 2131362228:
                    Logger.info("6");
                    if ((keyCode == KeyEvent.KEYCODE_DEL)
                            || (keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (binding.otpDigit5.getText().length() != 0)
                            binding.otpDigit5.getText().clear();
                        else
                            binding.otpDigit5.requestFocus();
                    }
                    break;
            }
            // Refreshes verify visibility after any clearing above.
            updateVerifyButton();
            // Returns false so the field still performs its normal handling of the down event.
            return false;
        }
    }

    /**
     * The extra keys here must match those read in readIntentExtras. This intent carries no
     * tradeInDeviceDetails, which is why flow 13 paths read only the garmevo fields.
     */
    public static Intent createGarmevoIntent(Context context, GarmevoDeviceDetails garmevoDeviceDetails, GarmevoRequest garmevoRequest, GarmevoAmount garmevoAmount, int flow)
    {
        Intent intent = new Intent(context, OtpActivity.class);
        intent.putExtra("garmevoDeviceDetails", garmevoDeviceDetails);
        intent.putExtra("garmevoAmount", garmevoAmount);
        intent.putExtra("garmevoRequest", garmevoRequest);
        intent.putExtra("flow", flow);
        return IntentExtras.attachExtras(intent);
    }

    /**
     * Uses the same extra keys that readIntentExtras reads and carries no garmevo extras, so it
     * only opens the screen for flows 8, 14 and 15.
     */
    public static Intent createTradeInIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, TradeInAmount tradeInAmount, int flow)
    {
        Intent intent = new Intent(context, OtpActivity.class);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putExtra("tradeInAmount", tradeInAmount);
        intent.putExtra("flow", flow);
        return IntentExtras.attachExtras(intent);
    }

    /**
     * The lint warning is suppressed because the touch handlers return false and leave click
     * handling to the fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListeners() {
        binding.otpDigit1.setOnTouchListener((view, motionEvent) -> onFirstDigitTouch(view, motionEvent));
        binding.otpDigit2.setOnTouchListener((view, motionEvent) -> onSecondDigitTouch(view, motionEvent));
        binding.otpDigit3.setOnTouchListener((view, motionEvent) -> onThirdDigitTouch(view, motionEvent));
        binding.otpDigit4.setOnTouchListener((view, motionEvent) -> onFourthDigitTouch(view, motionEvent));
        binding.otpDigit5.setOnTouchListener((view, motionEvent) -> onFifthDigitTouch(view, motionEvent));
        binding.otpDigit6.setOnTouchListener((view, motionEvent) -> onSixthDigitTouch(view, motionEvent));
    }

    /**
     * The first non-null of three amounts wins. Null is returned only when all three are absent,
     * and the argument itself must not be null.
     */
    private Amount pickAmount(TradeInAmount tradeInAmount) {
        if(tradeInAmount.getNpoAmount() != null)
            return tradeInAmount.getNpoAmount();
        else if(tradeInAmount.getWDiagnosisAmount() != null)
            return tradeInAmount.getWDiagnosisAmount();
        else if(tradeInAmount.getWoDiagnosisAmount() != null)
            return tradeInAmount.getWoDiagnosisAmount();
        return null;
    }

    /**
     * Reads every extra before the gate below, so all fields hold their intent values, possibly
     * null, before initView runs.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.injectExtras(intent, this);
        tradeInDeviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        tradeInAmount = intent.getParcelableExtra("tradeInAmount");
        garmevoDeviceDetails = intent.getParcelableExtra("garmevoDeviceDetails");
        garmevoAmount = intent.getParcelableExtra("garmevoAmount");
        garmevoRequest = intent.getParcelableExtra("garmevoRequest");
        // The gate tests what each flow later dereferences: device details for flows 8, 14 and 15,
        // and the garmevo amount for flow 13.
        flow=intent.getIntExtra("flow",-1);
        // Only two combinations start the screen: flow 8, 14 or 15 with device details, or flow 13
        // with a garmevo amount. Anything else shows a toast and leaves, and initView is never
        // reached.
        if(!((flow==8 || flow==14 || flow==15)&& tradeInDeviceDetails != null) && !(flow==13&& garmevoAmount != null))
        {
            showToastMessage(getString(2131953840),false);
            onBackPressed();
        }
        else
        initView();
    }
    /**
     * Both listener types are attached to each of the six fields; the first field also gets a
     * click handler.
     */
    private void bindDigitFields() {
        binding.otpDigit1.addTextChangedListener(new OtpDigitWatcher(binding.otpDigit1));
        binding.otpDigit2.addTextChangedListener(new OtpDigitWatcher(binding.otpDigit2));
        binding.otpDigit3.addTextChangedListener(new OtpDigitWatcher(binding.otpDigit3));
        binding.otpDigit4.addTextChangedListener(new OtpDigitWatcher(binding.otpDigit4));
        binding.otpDigit5.addTextChangedListener(new OtpDigitWatcher(binding.otpDigit5));
        binding.otpDigit6.addTextChangedListener(new OtpDigitWatcher(binding.otpDigit6));
        binding.otpDigit1.setOnKeyListener(new OtpDigitWatcher(binding.otpDigit1));
        binding.otpDigit2.setOnKeyListener(new OtpDigitWatcher(binding.otpDigit2));
        binding.otpDigit3.setOnKeyListener(new OtpDigitWatcher(binding.otpDigit3));
        binding.otpDigit4.setOnKeyListener(new OtpDigitWatcher(binding.otpDigit4));
        binding.otpDigit5.setOnKeyListener(new OtpDigitWatcher(binding.otpDigit5));
        binding.otpDigit6.setOnKeyListener(new OtpDigitWatcher(binding.otpDigit6));
        // A click on the first field clears it, matching what its touch handler does.
        binding.otpDigit1.setOnClickListener(this::clearFirstDigit);
    }

    private void clearFirstDigit(View view) {
        binding.otpDigit1.getText().clear();
        binding.otpDigit1.requestFocus();
    }

    /**
     * Resets the resend permission that updateButtons reads.
     */
    private void allowResend() {
        resendAllowed = true;
    }

    /**
     * Hides the resend controls and shows a countdown label for 15 seconds, ticking each second.
     * The controls come back when it finishes.
     */
    public void startResendTimer() {
        binding.resendTimerText.setVisibility(View.VISIBLE);
        binding.resendContainer.setVisibility(View.GONE);
        resendTimer = new CountDownTimer(15000, 1000) {
            public void onTick(long l) {
                // Masks off the alpha byte to get an HTML colour. For example, 0xFF336699 becomes
                // "#336699" for the spanned message.
                String colorHex = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(context, 2131099721)));
                String message = String.format(getString(2131953351), colorHex, formatSeconds(l / 1000));
                binding.resendTimerText.setText(TextUtils2.toSpanned(message));
            }

            public void onFinish() {
                binding.resendTimerText.setVisibility(View.GONE);
                binding.resendContainer.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Formats whole seconds as zero-padded minutes and seconds within the hour. For example, 75
     * becomes "01:15" and 9 becomes "00:09"; whole hours are dropped by the modulo.
     */
    private String formatSeconds(long defaultedSeconds) {
        long minutes = (defaultedSeconds % 3600) / 60;
        long seconds = defaultedSeconds % 60;
        return (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * Completes verification. Flows 8, 14 and 15 need a trade-in request and a non-null token
     * before the token is used to save consumer and product. Flow 13 moves on at once without
     * using the token.
     */
    @Override
    public void onTokenReceived(String token) {
        if((flow == 8 || flow == 14 || flow == 15) && tradeInDeviceDetails.getTradeInRequest() != null && token != null) {
            TradeInHelper.INSTANCE.trackTradeInEvent(
                    tracker,
                    "trade_in_otp_confirmed",
                    tradeInDeviceDetails,
                    appPreferences.getId(),
                    "otp_confirmed",
                    true
            );
            presenter.saveConsumerAndProduct(tradeInDeviceDetails, token);
        }
        else if(flow == 13)
        {
            // Flow 13 needs no server update here, so navigation happens directly.
            proceedToNextScreen();
        }
    }

    /**
     * A new code invalidates any partial entry. The fields are cleared first, the resend wait
     * restarts, and focus returns to the first field after the clearing watchers have moved it.
     */
    @Override
    public void onOtpSent() {
        clearAllDigits();
        startResendTimer();
        binding.otpDigit1.requestFocus();
    }

    /**
     * The garmevo counterpart of onOtpSent, with the same reset sequence.
     */
    @Override
    public void onVerificationCodeSent() {
        clearAllDigits();
        startResendTimer();
        binding.otpDigit1.requestFocus();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isSuccess) {
        alrelioToast(message, Toast.LENGTH_LONG, isSuccess);
    }

    @Override
    public BottomSheetDialog getBottomSheet() {
        return bottomSheet;
    }

    /**
     * Inflates the binding before readIntentExtras, because initView, which may run inside it,
     * writes to binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityOtpDetailsBinding) inflateBinding(2131558498);
        readIntentExtras();
        // Runs after initView has already called updateButtons. That call still saw true from the
        // field initializer.
        allowResend();
    }
    @Override
    protected BaseView2 getToolbarHost() {
        return this;
    }

    /**
     * Toolbar title and subtitle are set later in initView, which then calls refreshSystemBars to
     * apply them.
     */
    @Override
    protected SystemBarInfo buildSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setNavigationIcon(2131231181)
                .setShowFaq(true)
                .build();
    }
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancels both timers before teardown so their callbacks stop writing to views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called only from readIntentExtras after the flow check. The flow 8, 14 and 15 block needs
     * tradeInDeviceDetails, which that check guarantees. Flow 13 skips it and gets only the digit
     * fields and buttons.
     */
    public void initView()
    {
        if(flow==8 || flow==14 || flow==15)
        {
            systemBarInfoBuilder
                    .setToolbarTitle(getString(2131954062))
                    .setToolbarSubTitle(TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this, TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDeviceDetails)));
            this.refreshSystemBars();


            // Flow 14 uses its own panel title; flows 8 and 15 share the other one.
            binding.amountDetails.titleText.setText(flow == 14 ? context.getString(2131954042) :  context.getString(2131952269));
            binding.amountDetails.detailsLayout.setVisibility(View.VISIBLE);
            TradeInHelper.INSTANCE.setTradeInDeviceLabel(tradeInDeviceDetails, binding.amountDetails.deviceLabel);
            showAmountDetails();
            if (tradeInDeviceDetails.getConsumer() != null) {
                binding.sentToLabel.setText(getString(2131951889));
                // Each part of the number is wrapped for bidirectional text so the phone code and
                // number keep their order in right-to-left layouts.
                binding.mobileNumberText.setText(String.format("%s-%s", TradeInHelper.INSTANCE.wrapForBidi(UserSession.getPhoneCode()), TradeInHelper.INSTANCE.wrapForBidi(tradeInDeviceDetails.getConsumer().getMobileNo())));
            }
        }
        // Listeners are attached before focusing the first field, so later text changes already
        // drive focus and the verify button.
        bindDigitFields();
        setTouchListeners();
        updateButtons();
        // The resend wait starts on entry as well as after each resend, so resend is first offered
        // after 15 seconds.
        startResendTimer();
        binding.otpDigit1.requestFocus();
        bindClickListeners();
    }
    /**
     * Registers this activity for every button that onClick dispatches; onClick tells them apart
     * by view id.
     */
    public void bindClickListeners() {
        binding.amountDetails.viewAssuredAmountButton.setOnClickListener(this);
        binding.verifyButton.getRoot().setOnClickListener(this);

        binding.alternateOtpButton.setOnClickListener(this);
        binding.resendButton.setOnClickListener(this);
        binding.secondaryResendButton.setOnClickListener(this);
    }
    /**
     * Hides all three resend-type buttons first. Only flows 8, 14 and 15 show any of them, and
     * only flow 8 gets the secondary resend button.
     */
    public void updateButtons() {
        binding.resendButton.setVisibility(View.GONE);
        binding.secondaryResendButton.setVisibility(View.GONE);
        binding.alternateOtpButton.setVisibility(View.GONE);
        // Returns early with only a message set, leaving all three buttons hidden.
        if(!resendAllowed)
        {
            binding.resendMessage.setText(getString(2131953007));
            return;
        }
        else if((flow==8 || flow==14 || flow==15))
        {
            binding.alternateOtpButton.setText(getString(2131953346));
            binding.alternateOtpButton.setVisibility(View.VISIBLE);
            binding.resendButton.setVisibility(View.VISIBLE);
            if(flow==8) {
                binding.secondaryResendButton.setVisibility(View.VISIBLE);
            }
            binding.resendMessage.setText(getString(2131952105));
        }

    }

    /**
     * Plays a custom exit animation after the normal back handling; readIntentExtras also leaves
     * through this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Five ids are routed: verify, normal resend, call resend, call with code, and the
        // assured-amount sheet. Any other id is ignored.
        switch (view.getId()) {
            case 2131361951:
                submitOtp();
                break;
            case 2131364179:
                resendOtp(false);
                break;
            case 2131363942:
                resendOtp(true);
                break;
            case 2131363931:
                callWithOtp();
                break;
            case 2131363913:
                showAssuredAmountSheet();
                break;
            default:
                break;
        }
    }

    /**
     * Marks the trade-in request as confirmed and opens the next screen. It does nothing without a
     * trade-in request.
     */
    @Override
    public void onCustomerInfoSaved() {
        // The map keys are the field names sent to the server and must stay as written.
        if(tradeInDeviceDetails.getTradeInRequest() != null) {
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("TradeInRequestID", tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId());
            requestMap.put("Status", "CONFIRMED");

            if (tradeInDeviceDetails.getOffer() != null) {
                HashMap<String, Object> offerDetailsMap = new HashMap<>();

                offerDetailsMap.put("TradeInUpgradeOfferID", tradeInDeviceDetails.getOffer().getTradeInUpgradeOfferID());
                offerDetailsMap.put("TradeInUpgradeMPNID", tradeInDeviceDetails.getOffer().getTradeInUpgradeMPNID());
                offerDetailsMap.put("ProductUniqueID", tradeInDeviceDetails.getOffer().getProductUniqueId());
                offerDetailsMap.put("TradeInUpgradeOfferRangeID", tradeInDeviceDetails.getOffer().getTradeInUpgradeOfferRangeID());
                offerDetailsMap.put("PaymentMode", tradeInDeviceDetails.getOffer().getSelectedPaymentMode());

                requestMap.put("offerDetails", offerDetailsMap);
                // The collection type is added at the top level, not inside offerDetails, and only
                // when it is non-empty.
                if (!TextUtils.isEmpty(tradeInDeviceDetails.getOffer().getDeviceCollectionType()))
                    requestMap.put("DeviceCollectionType", tradeInDeviceDetails.getOffer().getDeviceCollectionType());
            }

            // Flow 14 also sends the pickup type.
            if (flow == 14) {
                requestMap.put("Type", "HOME_PICKUP");
            }

            // The updater receives the flow, so the request can vary with it.
            TradeInRequestUpdater requestUpdater = new TradeInRequestUpdater(null, flow);
            // Both success callbacks navigate, including when the response carries no data. Other
            // outcomes fall to ApiCallbackAdapter's own handling, and this screen stays open.
            requestUpdater.execute(requestMap, this, new ApiRequest.ApiCallbackAdapter() {
                @Override
                public void onSuccess(String message, AlrelioResponse<?> response, HashMap<String, Object> errors) {
                    proceedToNextScreen();
                }

                @Override
                public void onSuccessWithNullData(String message, AlrelioResponse<?> response, HashMap<String, Object> errors) {
                    proceedToNextScreen();
                }
            });
        }
    }
}
