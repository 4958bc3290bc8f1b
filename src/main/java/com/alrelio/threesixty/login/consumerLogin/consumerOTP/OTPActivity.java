/*
 * Runs the screen for entering a six-digit one-time code: it reads the consumer and service
 * requests from its intent, shows six digit boxes with a 15-second countdown, and passes the
 * joined digits to the injected presenter once every box is filled. Through the OtpView callbacks,
 * onOtpRequested restarts the countdown, onConsumerCreated records the verification and picks the
 * next screen, and onConsumerCreationFailed plays the error animation and empties the boxes. Focus
 * and deletion across the boxes come from OtpDigitWatcher instances, for text and for keys, plus
 * touch listeners that clear the touched box. resendCount and canResend are shared by the timer
 * and the resend button to limit new requests, and canGoBack blocks back navigation until the
 * first countdown ends.
 */
package com.alrelio.threesixty.login.consumerLogin.consumerOTP;

import app.di3.BaseActivity2;
import base.BaseView2;
import app.binding.ActivityOtpBinding;
import app.di6.ActivityComponent;
import app.features.AppFeature;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;
import auth.OtpPresenter;
import auth.OtpView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.consumer.userDevices.UserDevicesActivity;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.token.appointment.AppointmentTypeActivity;
import com.alrelio.threesixty.token.rateService.RateUsActivity;

import java.util.ArrayList;

import logging.Logger;

public class OTPActivity extends BaseActivity2 implements OtpView {

    /**
     * Not private so that OTPActivityMembersInjector, in the same package, can assign it;
     * verifyOtpIfComplete and onResendClicked both call it.
     */
    protected OtpPresenter presenter;

    private ActivityOtpBinding binding;
    private Consumer consumer;
    /**
     * Read from the intent and may be null; openNextScreen checks it for a request that still
     * awaits a rating.
     */
    private ArrayList<QuanoLio> serviceRequests;
    /**
     * Starts at 3, which marks the initial state. Each finished countdown lowers it by one, and
     * onResendClicked refuses to act at 0 or below.
     */
    private int resendCount;
    private String mobileNo;
    /**
     * False while a countdown runs and true once it finishes, so the resend button acts only
     * between countdowns.
     */
    private boolean canResend;
    /**
     * No code here sets it to false, so every ternary on it picks its first resource.
     */
    private boolean isPhoneOtp = true;

    /**
     * Set to false by showErrorView during initView and back to true when the first countdown
     * finishes, so back is blocked for those first 15 seconds.
     */
    private boolean canGoBack = true;

    /**
     * Holds only the most recent timer, which onDestroy cancels.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    public void onConsumerCreated() {
        // The flag is written to Hawk storage under the key isOTPVerified before leaving the
        // screen.
        Hawk.put("isOTPVerified", true);
        setDigitBoxColor(2131101089);
        // Routes with the list read from the intent, which may be null.
        openNextScreen(serviceRequests);
    }

    @Override
    public void onOtpRequested() {
        canResend = false;
        binding.countdownText.setVisibility(View.VISIBLE);
        binding.resendLayout.setVisibility(View.GONE);

        if (resendCount != 3) { // not initial state
            binding.resendLayout.setVisibility(View.VISIBLE);
            binding.resendButton.setText(isPhoneOtp ? 2131951824 : 2131953353);
            setMessageText(getString(isPhoneOtp ? 2131952554 : 2131954146));
        }

        // Runs for 15 seconds, ticking each second; each call starts a new timer, and the latest
        // one is cancelled when the activity is destroyed.
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the milliseconds, so 14999 becomes 14 and shows as 00:14.
                binding.countdownText.setText(formatCountdown(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Unlocks back navigation on every finish, including the first one.
                canGoBack = true;
                if (resendCount != 3) {
                    binding.resendLayout.setVisibility(View.VISIBLE);
                    setMessageText(getString(isPhoneOtp ? 2131952542 : 2131952104));
                    binding.resendButton.setText(isPhoneOtp ? 2131951810 : 2131953348);
                }
                // Lowered after the check above, so the first finish (3 to 2) skips the resend
                // text and later finishes set it.
                resendCount--;
                binding.countdownText.setVisibility(View.GONE);
                binding.resendLayout.setVisibility(View.VISIBLE);
                canResend = true;
                // Reached on the third finish; the button is hidden for good, and onResendClicked
                // would refuse anyway.
                if (resendCount == 0) {
                    binding.countdownText.setVisibility(View.GONE);
                    binding.resendLayout.setVisibility(View.VISIBLE);
                    binding.resendButton.setVisibility(View.GONE);
                    setMessageText(getString(2131953007));
                }
            }
        }.start();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(2131953205), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean show) {
        alrelioToast(message, Toast.LENGTH_SHORT, show);
    }

    @Override
    public void onConsumerCreationFailed() {
        // The listener is replaced on each failure; errorAnimation must already be loaded by
        // readIntentExtras.
        errorAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setDigitBoxColor(2131101021);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each clear fires that box's watcher, and clearing box six moves focus to box
                // five, so focus is set back to box one afterwards.
                binding.otpDigit1.getText().clear();
                binding.otpDigit2.getText().clear();
                binding.otpDigit3.getText().clear();
                binding.otpDigit4.getText().clear();
                binding.otpDigit5.getText().clear();
                binding.otpDigit6.getText().clear();
                binding.otpDigit1.requestFocus();
                showKeyboard(binding.otpDigit1);
                // 700 ms after the animation ends, the underlines return to their normal colour.
                new Handler().postDelayed(() -> resetDigitColor(), 700);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            private void resetDigitColor() {
                setDigitBoxColor(2131099784);
            }
        });
        binding.otpLayout.startAnimation(errorAnimation);
    }

    private Animation errorAnimation;

    /**
     * Needs readIntentExtras to have run first, for mobileNo in the sent text and for resendCount
     * still being 3 when onOtpRequested starts the first countdown.
     */
    public void initView() {
        showErrorView();
        binding.resendButton.setText(isPhoneOtp ? 2131952508 : 2131953348);
        binding.otpSentText.setText(String.format(getString(2131953506), mobileNo));
        // With resendCount at 3, this first countdown skips the resend text.
        onOtpRequested();
        initTextWatchers();
        initTouchListeners();
        binding.otpDigit1.requestFocus();
        initResendButton();
    }

    public void setMessageText(String text) {
        binding.messageText.setText(text);
    }

    public void initResendButton() {
        binding.resendButton.setOnClickListener(this::onResendClicked);
    }

    /**
     * Called after every text change in any box. It returns early while any box is empty, so only
     * the sixth filled box triggers a request.
     */
    public void verifyOtpIfComplete() {
        if (binding.otpDigit1.getText().length() == 0 ||
            binding.otpDigit2.getText().length() == 0 ||
            binding.otpDigit3.getText().length() == 0 ||
            binding.otpDigit4.getText().length() == 0 ||
            binding.otpDigit5.getText().length() == 0 ||
            binding.otpDigit6.getText().length() == 0) {

            return;
        }

        // Boxes are joined in order, so 1, 2, 3, 4, 5, 6 gives "123456".
        String OTPString = binding.otpDigit1.getText().toString() +
            binding.otpDigit2.getText().toString() +
            binding.otpDigit3.getText().toString() +
            binding.otpDigit4.getText().toString() +
            binding.otpDigit5.getText().toString() +
            binding.otpDigit6.getText().toString();

        hideKeyboard();

        // Uses the consumer's own number rather than mobileNo; with no consumer or an empty number
        // nothing is sent.
        if (consumer != null && !TextUtils.isEmpty(consumer.getMobileNo()))
            presenter.createConsumer(consumer.getMobileNo(), OTPString);
    }

    private void showErrorView() {
        // Also locks back navigation until the first countdown finishes.
        binding.errorView.setVisibility(View.VISIBLE);
        canGoBack = false;
    }

    /**
     * Click handler for box one, set in initTextWatchers.
     */
    private void clearFirstDigit(View view) {
        binding.otpDigit1.getText().clear();
        binding.otpDigit1.requestFocus();
    }

    /**
     * Each touch handler clears its box and focuses it, then returns false so the box still gets
     * the touch event and handles it as usual.
     */
    private boolean touchFirstDigit(View view, MotionEvent event) {
        binding.otpDigit1.getText().clear();
        binding.otpDigit1.requestFocus();
        return false;
    }

    private boolean touchSecondDigit(View view, MotionEvent event) {
        binding.otpDigit2.getText().clear();
        binding.otpDigit2.requestFocus();
        return false;
    }

    private boolean touchThirdDigit(View view, MotionEvent event) {
        binding.otpDigit3.getText().clear();
        binding.otpDigit3.requestFocus();
        return false;
    }

    private boolean touchFourthDigit(View view, MotionEvent event) {
        binding.otpDigit4.getText().clear();
        binding.otpDigit4.requestFocus();
        return false;
    }

    private boolean touchFifthDigit(View view, MotionEvent event) {
        binding.otpDigit5.getText().clear();
        binding.otpDigit5.requestFocus();
        return false;
    }

    /**
     * Clearing box six fires its watcher, which moves focus to box five; the requestFocus after it
     * brings focus back to box six.
     */
    private boolean touchSixthDigit(View view, MotionEvent event) {
        binding.otpDigit6.getText().clear();
        binding.otpDigit6.requestFocus();
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    public class OtpDigitWatcher implements TextWatcher, View.OnKeyListener {

        private final View digitView;

        OtpDigitWatcher(View view) {
            digitView = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * For boxes one to five, text in this box with the next box empty moves focus forward;
         * otherwise focus stays here. For example, typing 4 into box three while box four is empty
         * focuses box four.
         */
        public void afterTextChanged(Editable s) {

            String text = s.toString();
            switch (digitView.getId()) {
                case R.id.otpDigit1:
                    if (text.length() >= 1 && binding.otpDigit2.getText().length() == 0) {
                        binding.otpDigit2.requestFocus();
                    } else {
                        binding.otpDigit1.requestFocus();
                    }
                    verifyOtpIfComplete();
                    break;

                case R.id.otpDigit2:
                    if (text.length() >= 1 && binding.otpDigit3.getText().length() == 0) {
                        binding.otpDigit3.requestFocus();
                    } else {
                        binding.otpDigit2.requestFocus();
                    }
                    verifyOtpIfComplete();
                    break;

                case R.id.otpDigit3:
                    if (text.length() >= 1 && binding.otpDigit4.getText().length() == 0) {
                        binding.otpDigit4.requestFocus();
                    } else {
                        binding.otpDigit3.requestFocus();
                    }
                    verifyOtpIfComplete();
                    break;

                case R.id.otpDigit4:
                    if (text.length() >= 1 && binding.otpDigit5.getText().length() == 0) {
                        binding.otpDigit5.requestFocus();
                    } else {
                        binding.otpDigit4.requestFocus();
                    }
                    verifyOtpIfComplete();
                    break;

                case R.id.otpDigit5:
                    if (text.length() >= 1 && binding.otpDigit6.getText().length() == 0) {
                        binding.otpDigit6.requestFocus();
                    } else {
                        binding.otpDigit5.requestFocus();
                    }
                    verifyOtpIfComplete();
                    break;

                case R.id.otpDigit6:
                    // Box six has no next box: with text it keeps focus, and once emptied focus
                    // goes back to box five.
                    if (text.length() >= 1) {
                        binding.otpDigit6.requestFocus();
                    } else {
                        binding.otpDigit5.requestFocus();
                    }
                    verifyOtpIfComplete();
                    break;
            }
        }

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            Logger.info("onKey: ");
            // Returns true for every event other than key down, marking it handled so each key
            // press is acted on once.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
            switch (v.getId()) {
                case R.id.otpDigit1:
                    Logger.debug("1");
                    // Delete or back on an empty box one leaves the screen, but onBackPressed does
                    // nothing while canGoBack is false.
                    if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                        if (binding.otpDigit1.getText().length() == 0){
                            onBackPressed();
                        }
                        else
                            binding.otpDigit1.getText().clear();
                    }
                    break;
                case R.id.otpDigit2:
                    Logger.debug("2");
                    // In boxes two to six, delete on an empty box clears the previous box, or moves
                    // focus back when that box is already empty.
                    if ((keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) && binding.otpDigit2.getText().length() == 0) {
                        // Clearing box one fires its watcher, whose empty branch focuses box one,
                        // so focus moves back as well.
                        if (binding.otpDigit1.getText().length() != 0) {
                            binding.otpDigit1.getText().clear();
                        } else {
                            binding.otpDigit1.requestFocus();
                        }
                    }
                    break;

                case R.id.otpDigit3:
                    Logger.debug("3");
                    if ((keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) && binding.otpDigit3.getText().length() == 0) {
                        if (binding.otpDigit2.getText().length() != 0) {
                            binding.otpDigit2.getText().clear();
                        } else {
                            binding.otpDigit2.requestFocus();
                        }
                    }
                    break;

                case R.id.otpDigit4:
                    Logger.debug("4");
                    if ((keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) && binding.otpDigit4.getText().length() == 0) {
                        if (binding.otpDigit3.getText().length() != 0) {
                            binding.otpDigit3.getText().clear();
                        } else {
                            binding.otpDigit3.requestFocus();
                        }
                    }
                    break;

                case R.id.otpDigit5:
                    Logger.debug("5");
                    if ((keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) && binding.otpDigit5.getText().length() == 0) {
                        if (binding.otpDigit4.getText().length() != 0) {
                            binding.otpDigit4.getText().clear();
                        } else {
                            binding.otpDigit4.requestFocus();
                        }
                    }
                    break;

                case R.id.otpDigit6:
                    Logger.debug("6");
                    if ((keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) && binding.otpDigit6.getText().length() == 0) {
                        if (binding.otpDigit5.getText().length() != 0) {
                            binding.otpDigit5.getText().clear();
                        } else {
                            binding.otpDigit5.requestFocus();
                        }
                    }

                    // Enter in box six checks the code, though verifyOtpIfComplete returns early
                    // unless all six boxes are filled.
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)
                        verifyOtpIfComplete();
                    break;
            }
            // Returning false lets the box run its normal key handling after this logic.
            return false;
        }
    }

    private void initTextWatchers() {
        // Each box gets its own watcher instance, distinct from its key listener instance.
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

        // Box one clears on click as well as on touch.
        binding.otpDigit1.setOnClickListener(this::clearFirstDigit);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListeners() {
        binding.otpDigit1.setOnTouchListener(this::touchFirstDigit);
        binding.otpDigit2.setOnTouchListener(this::touchSecondDigit);
        binding.otpDigit3.setOnTouchListener(this::touchThirdDigit);
        binding.otpDigit4.setOnTouchListener(this::touchFourthDigit);
        binding.otpDigit5.setOnTouchListener(this::touchFifthDigit);
        binding.otpDigit6.setOnTouchListener(this::touchSixthDigit);
    }

    /**
     * Relies on onOtpRequested to clear canResend and start the next countdown.
     */
    private void onResendClicked(View v) {

        if (!canResend || resendCount <= 0) return;

        presenter.requestOtp(mobileNo, isPhoneOtp);
    }

    private void readIntentExtras() {
        // Keys must match those written by createIntent.
        consumer = getIntent().getParcelableExtra("Consumer");
        // Falls back to an empty string when the consumer has no number.
        mobileNo = FallbackValue.of(consumer.getMobileNo(), "").resolve();
        serviceRequests = getIntent().getParcelableArrayListExtra("ConsumerServiceRequest");
        // Loaded here so onConsumerCreationFailed can use it later.
        errorAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772031);
        canResend = false;
        // Marks the initial state that onOtpRequested and the timer check for.
        resendCount = 3;
    }

    // formats a number of seconds as mm:ss, ignoring whole hours
    private String formatCountdown(long seconds) {
        // For 75 seconds: hours is 75, mins 1, secs 15, giving 01:15; for 3725 seconds: hours is
        // 125, giving 02:05.
        long hours = seconds % 3600, mins = hours / 60, secs = hours % 60;
        String minutes = (mins < 10 ? "0" : "") + mins;
        String seconds1 = (secs < 10 ? "0" : "") + secs;
        return minutes + ":" + seconds1;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitle(getString(2131952190))
            .setToolbarTitleColorRes(2131101110)
            .setToolbarColorRes(2131101105)
            .setNavigationBarColorRes(2131101136)
            .setNavigationIcon(2131231181)
            .build();
    }

    @Override
    protected boolean isHomeUpEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is needed before initView touches any view.
        binding = (ActivityOtpBinding) bindView(2131558497);

        // Must run before initView, which uses mobileNo and the resendCount of 3.
        readIntentExtras();
        initView();
    }

    @Override
    public void onBackPressed() {
        // Ignored while a first countdown runs, including when box one triggers it.
        if(!canGoBack) return;
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onTick or onFinish cannot update views after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the rating screen for the first request that still needs a rating; otherwise follows
     * the normal route.
     */
    public void openNextScreen(ArrayList<QuanoLio> serviceRequests) {
        if (serviceRequests != null && serviceRequests.size() > 0) {
            for (QuanoLio request : serviceRequests) {
                // A request qualifies when its nested service request has display info with
                // showRating true, where null counts as false, and its rating is null or 0. For
                // example, showRating true and rating 0 opens the rating screen; rating 4 does
                // not.
                if (request.getConsumerServiceRequest() != null && request.getConsumerServiceRequest().getDisplayInfo() != null && FallbackValue.of(request.getConsumerServiceRequest().getDisplayInfo().getShowRating(), false).resolve() && FallbackValue.of(request.getConsumerServiceRequest().getRating(), 0).resolve() == 0) {
                    openRateUs(request);
                    return;
                }
            }
        }
        navigateToNext();
    }

    private void navigateToNext(){
        // Whether the token system feature is enabled for the session picks the appointment screen
        // or the devices screen.
        if(UserSession.getEnabledFeatures().contains(AppFeature.TOKEN_SYSTEM.getCode())) {
            navigateToAppointment();
        }
        else{
            Intent oo=UserDevicesActivity.createIntentForProducts(context, consumer.getConsumerID(), null, "", 0);
            // Clears the task so back from the devices screen does not return to this screen.
            oo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(oo);
            finish();
            overridePendingTransition(2130772034, 2130772033);
        }

    }

    private void navigateToAppointment(){
        // With no consumer nothing is started and this screen stays open.
        if(consumer!=null){
            startActivity(AppointmentTypeActivity.createIntent(context,consumer));
            overridePendingTransition(2130772033, 2130772034);
            finish();
        }
    }

    private void openRateUs(QuanoLio request) {
        // Uses the nested request's ID when present, else the outer one; brand ID and service type
        // fall back to 0 and the product name to an empty string.
        context.startActivity(RateUsActivity.createIntent(context, consumer,
            FallbackValue.of(request.getConsumerServiceRequest()!=null?request.getConsumerServiceRequest().getConsumerServiceRequestID():request.getConsumerServiceRequestID(), 0).resolve(),
            FallbackValue.of(request.getBrandID(), 0).resolve(),
            request.getProduct()!=null?request.getProduct().getProductName():"",
            request.getConsumerServiceRequest().getCreatedDate(),
            FallbackValue.of(request.getConsumerServiceRequest() != null ?
                request.getConsumerServiceRequest().getServiceTypeID():null,0).resolve(),false));
        // Closes this screen after the rating screen starts.
        finish();
    }


    /**
     * Takes a colour resource ID and resolves it once per underline below the six boxes.
     */
    private void setDigitBoxColor(int color) {
        binding.digitLine1.setBackgroundColor(ContextCompat.getColor(context, color));
        binding.digitLine2.setBackgroundColor(ContextCompat.getColor(context, color));
        binding.digitLine3.setBackgroundColor(ContextCompat.getColor(context, color));
        binding.digitLine4.setBackgroundColor(ContextCompat.getColor(context, color));
        binding.digitLine5.setBackgroundColor(ContextCompat.getColor(context, color));
        binding.digitLine6.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    /**
     * Packs the consumer and service requests under the keys that readIntentExtras reads back,
     * then adds the default extras.
     */
    public static Intent createIntent(Context context, Consumer consumer, ArrayList<QuanoLio> consumerServiceRequest) {
        Intent intent = new Intent(context, OTPActivity.class);
        intent.putExtra("Consumer", consumer);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        return IntentExtras.addDefaultExtras(intent);

    }
}
