package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.open;
import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.consumer.userDevices.UserDevicesActivity;
import com.alrelio.threesixty.login.consumerLogin.ConsumerLoginActivity;
import com.alrelio.threesixty.raiseRequest.createnewconsumer.CreateNewConsumerActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.token.appointment.AppointmentTypeActivity;
import com.alrelio.threesixty.token.tokencustomerdetails.TokenCustomerDetailsActivity;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.binding.ActivityCreateNewConsumerBinding;
import app.binding.ActivityConsumerLoginBinding;
import app.binding.ActivityGenerateTokenBinding;
import app.binding.ActivityTokenCustomerDetailsBinding;
import backend.BackendServer;

/** The walk-in token kiosk and the counter screens, each opened the way its caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class TokenJobsTest {

    private BackendServer backend;
    private AlrelioApp app;

    @Before
    public void logIn() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
        StartTest.logInFromLauncher("store.agent", "Store@123");
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void aStartOpensTheKioskOfTheUsersServiceLocationAndBackStartsAnUnverifiedConsumerLookup() {
        Activity kiosk = open(waitForNextActivity(Robolectric.buildActivity(SplashActivity.class, StartTest.launcher()).setup().get()));
        ActivityGenerateTokenBinding screen = DataBindingUtil.findBinding(kiosk.findViewById(R.id.buttonBack));
        assertEquals("Koramangala Service Centre", screen.playlistItemDetailTime.getText().toString());
        assertEquals("80 Feet Road, Koramangala, Bengaluru,Near Forum Mall,560034", screen.playlistItemDetailTitle.getText().toString());

        assertTrue(screen.buttonBack.isShown());
        screen.buttonBack.performClick();
        assertEquals(ConsumerLoginActivity.class.getName(), shadowOf(kiosk).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, Hawk.get("isOTPVerified"));
        // The location shown is the container, whose tap asks to log out to choose another.
        assertTrue(StartTest.holdsText(screen.container, "Koramangala Service Centre"));
        screen.container.performClick();
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Log out to choose the service location?"));
    }

    @Test
    public void aNewConsumerBackAtTheKioskTakesATokenForAnAppointmentTypeAndSeesIt() {
        open(StartTest.logIn("token.agent", "Token@123"));
        Activity form = open(waitForNextActivity(lookUp("9812345678")));
        ActivityCreateNewConsumerBinding fields = DataBindingUtil.findBinding(form.findViewById(R.id.areaField));
        fields.nameField.setText("Farah Khan");
        fields.emailField.setText("farah.khan@mail.test");
        fields.submitButton.performClick();
        StartTest.enterOtp((CreateNewConsumerActivity) form, backend, "9812345678");
        // Created, a release build shows the new consumer's devices.
        assertEquals(UserDevicesActivity.class.getName(), waitForNextActivity(form).getComponent().getClassName());

        // Back at the kiosk the consumer, now known by reference, has no request: the appointment types.
        Activity token = tokenForTheFirstType("9812345678", 2, "Walk-in repair");
        assertEquals("R1", text(token, R.id.tokenGeneratedTextView4));
        assertTrue(text(token, R.id.tokenGeneratedTextView3).contains("Waiting time: 20 min"));
        assertEquals(View.VISIBLE, token.findViewById(R.id.tokenGeneratedTextView9).getVisibility());
        JsonObject queued = backend.data().getAsJsonArray("tokens").get(1).getAsJsonObject();
        assertEquals("3007 1 waiting", queued.get("ConsumerID") + " " + queued.get("AppointmentTypeID") + " " + queued.get("Status").getAsString());
        token.findViewById(R.id.tokenGeneratedImageView1).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(token).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConsumerWithAnOpenRequestTakesItsTokenAndIsThenToldTheTokenTheyHold() {
        open(StartTest.logIn("token.agent", "Token@123"));
        // Divya Shah's SR-9107: the request holds the token issued for it.
        Activity token = open(waitForNextActivity(withTheOpenRequestConfirmed("9845011223", "Waiting time: 20 min")));
        assertEquals("R1", text(token, R.id.tokenGeneratedTextView4));
        assertEquals("R1", backend.data().getAsJsonArray("serviceRequests").get(6).getAsJsonObject().get("Token").getAsString());
        withTheOpenRequestConfirmed("9845011223", "Waiting time: 20 min");
        waitFor(() -> title().equals("You already have token R1 in the queue."));
        assertEquals(2, backend.data().getAsJsonArray("tokens").size());
    }

    @Test
    public void anOpenRequestOfATypeWithItsOwnWaitingMessageShowsThatMessageAndTheStoresCounterCallsItsToken() {
        // Meera Iyer's SR-9183 at the Malleswaram Store, whose walk-in repairs tell their own wait.
        Activity home = open(StartTest.logIn("malleswaram.token", "Token@9521"));
        Activity token = open(waitForNextActivity(withTheOpenRequestConfirmed("9845022334", "Repairs are taken in turn at the service desk.")));
        assertEquals("M1", text(token, R.id.tokenGeneratedTextView4));

        // The store's one counter, chosen from Home, calls M1 to it.
        home.findViewById(R.id.button_choose_counter).performClick();
        Activity screen = open(waitForNextActivity(home));
        RecyclerView counters = screen.findViewById(R.id.listPageRecyclerView1);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return counters.getChildCount() == 1;
        });
        counters.getChildAt(0).performClick();
        waitFor(() -> text(home, R.id.stateText).equals("Counter 1"));
        ActivityTokenCustomerDetailsBinding details = nextToken(home);
        assertEquals("Meera Iyer M1", details.consumerNameText.getText() + " " + details.tokenText.getText());
    }

    /** The kiosk's lookup of the mobile, whose consumer says Yes to their open request for a Galaxy S23 and confirms the wait told. */
    private ConsumerLoginActivity withTheOpenRequestConfirmed(String mobile, String wait) {
        ConsumerLoginActivity lookup = lookUp(mobile);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Are you here for your open request for Galaxy S23?"));
        TradeInJobsTest.tapInDialog(app.getString(R.string.yes_action));
        waitFor(() -> title().equals(wait + " " + app.getString(R.string.request_waiting_message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        return lookup;
    }

    @Test
    public void choosingACounterSeatsTheUserThereInsteadOfAtTheOldOne() {
        Activity screen = open(onHome("token.agent", "Token@123", R.id.button_choose_counter));
        RecyclerView counters = screen.findViewById(R.id.listPageRecyclerView1);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return counters.getChildCount() == 2;
        });
        assertEquals("Counter 3", ((TextView) counters.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        counters.getChildAt(1).performClick();

        waitFor(screen::isFinishing);
        assertEquals(1009, backend.data().getAsJsonArray("counters").get(1).getAsJsonObject().get("UserID").getAsLong());
        assertFalse(backend.data().getAsJsonArray("counters").get(0).getAsJsonObject().has("UserID"));
    }

    @Test
    public void theNextTokenFromHomeListsItsCustomersRequestsAndReleasingStoresTheRemarks() {
        // Home's next-token button, confirmed, calls the location's waiting token to the user's counter.
        Activity home = open(StartTest.logIn("token.agent", "Token@123"));
        waitFor(() -> text(home, R.id.stateText).equals("Counter 2"));
        assertTrue(home.findViewById(R.id.button_offline).isShown());
        ActivityTokenCustomerDetailsBinding details = nextToken(home);
        assertEquals("Karan Mehta 9988776655 P1", details.consumerNameText.getText() + " " + details.mobileNoText.getText()
                + " " + details.tokenText.getText());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return details.recyclerView.getChildCount() == 1;
        });

        assertTrue(details.defaultActionView.isShown());
        JsonObject token = released(details.defaultActionView, "Battery swapped", 0, "served");
        assertEquals("Battery swapped 7", token.get("Remarks").getAsString() + " " + token.get("CounterID"));
    }

    @Test
    public void theCalledTokensCustomerGivesItToTheDeviceTheyCameFor() {
        // Karan Mehta's P1, called to the counter, creates his request: his details confirmed, the device picked takes the token.
        Activity home = open(StartTest.logIn("token.agent", "Token@123"));
        waitFor(() -> text(home, R.id.stateText).equals("Counter 2"));
        ActivityTokenCustomerDetailsBinding details = nextToken(home);
        waitFor(details.actionView::isShown);
        details.actionView.performClick();
        Activity form = open(waitForNextActivity((Activity) details.getRoot().getContext()));
        DataBindingUtil.<ActivityCreateNewConsumerBinding>findBinding(form.findViewById(R.id.areaField)).submitButton.performClick();
        StartTest.enterOtp((CreateNewConsumerActivity) form, backend, "9988776655");
        Activity devices = open(waitForNextActivity(form));
        android.view.ViewGroup serviceable = devices.findViewById(R.id.userDevicesServiceable);
        waitFor(() -> serviceable.getChildCount() == 1);
        serviceable.getChildAt(0).performClick();
        waitFor(devices::isFinishing);
        JsonObject request = backend.data().getAsJsonArray("serviceRequests").get(0).getAsJsonObject();
        assertEquals("P1 4000", request.get("Token").getAsString() + " " + request.get("TokenID"));
    }

    /** The customer details of the token that Home's next-token button, confirmed, calls to the user's counter. */
    private ActivityTokenCustomerDetailsBinding nextToken(Activity home) {
        home.findViewById(R.id.button_offline).performClick();
        TradeInJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.yes)).performClick();
        return DataBindingUtil.findBinding(open(waitForNextActivity(home)).findViewById(R.id.scrollContainer));
    }

    /** The seed's token at the index once released by the action with the remark typed, in the status it takes. */
    private JsonObject released(View action, String remark, int index, String status) {
        action.performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.inputField)).setText(remark);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();
        JsonObject token = backend.data().getAsJsonArray("tokens").get(index).getAsJsonObject();
        waitFor(() -> token.get("Status").getAsString().equals(status));
        return token;
    }

    @Test
    public void anEnquiryTokenCalledToTheCounterIsReleasedWithItsRemark() {
        // The Indiranagar Store's kiosk offers its enquiries; Anil Rao, with no request there, takes a token for one.
        Activity home = open(StartTest.logIn("enquiry.agent", "Enquiry@123"));
        assertEquals("E1", text(tokenForTheFirstType("9845067890", 1, "Enquiry"), R.id.tokenGeneratedTextView4));

        // Called to the counter from Home, the enquiry offers its own release in place of the repair's.
        waitFor(() -> text(home, R.id.stateText).equals("Counter 2"));
        ActivityTokenCustomerDetailsBinding details = nextToken(home);
        assertEquals("Anil Rao E1", details.consumerNameText.getText() + " " + details.tokenText.getText());
        waitFor(details.appointmentActionView::isShown);
        assertFalse(details.defaultActionView.isShown());
        JsonObject token = released(details.appointmentActionView, "Asked about the warranty", 1, "released");
        assertEquals("Asked about the warranty 10", token.get("Remarks").getAsString() + " " + token.get("CounterID"));
    }

    @Test
    public void aConsumerWithAClosedRequestSignsInByOtpAndRatesItBeforeTheAppointmentTypes() {
        open(StartTest.logIn("token.agent", "Token@123"));
        ConsumerLoginActivity lookup = lookUp("9123456780");
        TradeInJobsTest.tapInDialog(app.getString(R.string.rate_now));
        Activity otp = open(waitForNextActivity(lookup));
        String code = backend.sentOtp("9123456780");
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        for (int i = 0; i < 6; i++) ((TextView) otp.findViewById(digits[i])).setText(code.substring(i, i + 1));

        Intent rating = waitForNextActivity(otp);
        assertEquals(9102, rating.getIntExtra("ConsumerServiceRequestID", 0));
        Activity rate = open(rating);
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("How was the service for iPhone 14 on 01 Dec, 2026?", ((TextView) sheet.findViewById(R.id.title_text)).getText().toString());
        View stars = sheet.findViewById(R.id.rating_bar);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 1, 0));
        // One star asks for a reason, typed or picked from the service type's feedback, before Submit shows.
        assertEquals(View.GONE, sheet.findViewById(R.id.button).getVisibility());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return TradeInJobsTest.withText(sheet.getWindow().getDecorView(), "Long wait") != null;
        });
        ((View) TradeInJobsTest.withText(sheet.getWindow().getDecorView(), "Long wait").getParent()).performClick();
        sheet.findViewById(R.id.button).performClick();

        // Rated, nothing is left to rate: the consumer goes on to the appointment types.
        Intent next = waitForNextActivity(rate);
        assertEquals(AppointmentTypeActivity.class.getName(), next.getComponent().getClassName());
        JsonObject request = backend.data().getAsJsonArray("serviceRequests").get(1).getAsJsonObject();
        assertEquals("1 Long wait", request.get("Rating") + " " + request.get("UserProblems").getAsString());

        // Back there asks first: Cancel stays on the appointment types, Yes leaves for the start.
        Activity types = open(next);
        types.onBackPressed();
        assertEquals("Warning Do you want to exit?", title() + " " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.descriptionText)).getText());
        TradeInJobsTest.tapInDialog(app.getString(R.string.cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || types.isFinishing());
        types.onBackPressed();
        TradeInJobsTest.tapInDialog(app.getString(R.string.yes));
        assertEquals(SplashActivity.class.getName(), waitForNextActivity(types).getComponent().getClassName());
    }

    @Test
    public void aKnownWalkInMobileOpensThatConsumersDevices() {
        Activity lookup = open(new Intent(app, ConsumerLoginActivity.class));
        ActivityConsumerLoginBinding form = DataBindingUtil.findBinding(lookup.findViewById(R.id.termsCheckBox));
        form.editText.setText("9988776655");
        form.checkBox.performClick();
        form.button.performClick();

        Intent next = waitForNextActivity(lookup);
        assertEquals(UserDevicesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3002, next.getLongExtra("ConsumerID", 0));
    }

    /**
     * The token screen that the kiosk opens for the mobile's consumer, with no request there, once the first of the
     * location's appointment types (so many, the first as named) is picked and confirmed.
     */
    private static Activity tokenForTheFirstType(String mobile, int types, String first) {
        Activity screen = open(waitForNextActivity(lookUp(mobile)));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() == types;
        });
        assertEquals(first, label(list.getChildAt(0)));
        list.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        return open(waitForNextActivity(screen));
    }

    /** The kiosk that the launcher opens for the logged-in user, and the consumer lookup behind it, given the mobile. */
    static ConsumerLoginActivity lookUp(String mobile) {
        Activity kiosk = open(waitForNextActivity(Robolectric.buildActivity(SplashActivity.class, StartTest.launcher()).setup().get()));
        kiosk.findViewById(R.id.buttonBack).performClick();
        ConsumerLoginActivity lookup = (ConsumerLoginActivity) open(shadowOf(kiosk).getNextStartedActivity());
        ActivityConsumerLoginBinding form = DataBindingUtil.findBinding(lookup.findViewById(R.id.termsCheckBox));
        form.editText.setText(mobile);
        form.checkBox.performClick();
        form.button.performClick();
        return lookup;
    }

    static String title() {
        TextView title = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.titleText);
        return title == null ? "" : title.getText().toString();
    }

    /** Logs the seed user in and taps the view on Home; the screen that the tap starts. */
    private static Intent onHome(String username, String password, int view) {
        Activity home = open(StartTest.logIn(username, password));
        waitFor(() -> home.findViewById(view).isShown());
        home.findViewById(view).performClick();
        return waitForNextActivity(home);
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.iconTextItemTextView2)).getText().toString();
    }
}
