package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.consumer.userDevices.UserDevicesActivity;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.data.models.mmx.CustomerProduct;
import com.alrelio.threesixty.data.models.mmx.Warrantydetails;
import com.alrelio.threesixty.login.consumerLogin.consumerOTP.OTPActivity;
import com.alrelio.threesixty.mmxinfo.Issue.MMXIssuesActivity;
import com.alrelio.threesixty.raiseRequest.createnewconsumer.CreateNewConsumerActivity;
import com.alrelio.threesixty.raiseRequest.createnewrequest.FindCustomerByMobileActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.scanner.sdk.ui.screens.uniqueid.ScannerActivity;
import app.binding.AddDeviceDetailsBinding;
import app.binding.ActivityCreateNewConsumerBinding;
import app.binding.ActivityFindCustomerByMobileBinding;
import app.constants.CustomerSearchMode;
import backend.BackendServer;

/**
 * Consumer lookup, onboarding and raising a request, each screen opened as its caller opens it. The MMX
 * store's user logs in; the tests of the other flow log in as a user of the default flow.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerJobsTest {

    private BackendServer backend;
    private AlrelioApp app;
    private Intent home;

    @Before
    public void logInToAnMmxStore() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
        home = StartTest.logIn("mmx.agent", "Mmx@123");
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void aPincodeOffersItsAreasAndAPickFillsTheAreaAndClosesTheSheet() {
        CreateNewConsumerActivity screen = Robolectric.buildActivity(CreateNewConsumerActivity.class,
                CreateNewConsumerActivity.createIntentWithMobileNumber(app, "9812345678")).setup().get();
        ActivityCreateNewConsumerBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.areaField));
        form.pincodeField.setText("560034");
        // Until the backend's areas arrive, a tap only says there are none yet.
        waitFor(() -> form.areaField.performClick() && screen.bottomSheetDialog.findViewById(R.id.recyclerView) != null);

        RecyclerView areas = screen.bottomSheetDialog.findViewById(R.id.recyclerView);
        assertEquals(2, areas.getAdapter().getItemCount());
        // The sheet's window has no size here, so the list is laid out as on a phone screen.
        areas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        areas.layout(0, 0, 1080, areas.getMeasuredHeight());
        areas.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("Koramangala 1st Block", form.areaField.getText().toString());
        assertFalse(screen.bottomSheetDialog.isShowing());
    }

    @Test
    public void aNewMmxCustomerIsStoredWithTheirAddressAreaAndFirstDeviceAndFoundAgainWithItInWarranty() {
        Activity home = StartTest.open(this.home);
        assertEquals(MMXIssuesActivity.class.getName(), newMmxCustomer(home, "9812345670", "Meera", "Rao").getComponent().getClassName());
        JsonObject stored = backend.data().getAsJsonArray("mmxCustomers").get(0).getAsJsonObject();
        assertEquals("Meera Rao 9812345670 12 Park Street 400050 Bandra West 7801", String.join(" ", java.util.stream.Stream.of("custFirstName",
                "custLastName", "mobile", "address", "pincode", "area", "areaId").map(key -> stored.get(key).getAsString()).toArray(String[]::new)));

        // Another day they are found by their mobile, with their address and area, and the device reads as in warranty.
        Activity again = newRequestFor(home, "9812345670");
        ActivityCreateNewConsumerBinding found = DataBindingUtil.findBinding(again.findViewById(R.id.areaField));
        assertEquals("12 Park Street Bandra West", found.addressField.getText() + " " + found.areaField.getText());
        assertEquals(View.VISIBLE, found.submitButton.getVisibility());
        found.submitButton.performClick();
        UserDevicesActivity products = (UserDevicesActivity) StartTest.open(StartTest.waitForNextActivity(again));
        RecyclerView serviceable = products.findViewById(R.id.j);
        waitFor(() -> serviceable.getAdapter() != null && serviceable.getAdapter().getItemCount() == 1);
        serviceable.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        serviceable.layout(0, 0, 1080, serviceable.getMeasuredHeight());
        assertEquals(app.getString(R.string.label_status_under_warranty), StartTest.text(products, R.id.tvWarrantyStatus));
        products.findViewById(R.id.layoutItem).performClick();
        Intent issues = StartTest.waitForNextActivity(products);
        assertEquals("Under warranty 351111111111111", issues.<Warrantydetails>getParcelableExtra("warrantyDetails").getWarrantyStatus() + " "
                + issues.<CustomerProduct>getParcelableExtra("customerProduct").getIMEI1());
        assertEquals(1, backend.data().getAsJsonArray("mmxCustomers").size());
    }

    /** Home's new request looks the mobile up; the screen that the lookup opens, the form for a new customer when none has it. */
    static Activity newRequestFor(Activity home, String mobile) {
        home.findViewById(R.id.button_request_new).performClick();
        FindCustomerByMobileActivity find = (FindCustomerByMobileActivity) StartTest.open(StartTest.waitForNextActivity(home));
        ActivityFindCustomerByMobileBinding search = DataBindingUtil.findBinding(find.findViewById(R.id.nameText));
        search.searchInput.setText(mobile);
        assertTrue(search.container.isShown());
        search.container.performClick();
        waitFor(() -> search.emptyContainer.getVisibility() == View.VISIBLE || shadowOf(find).peekNextStartedActivity() != null);
        if (search.emptyContainer.getVisibility() == View.VISIBLE) search.createButton.performClick();
        return StartTest.open(StartTest.waitForNextActivity(find));
    }

    /**
     * An MMX user's new customer from Home's new request, at 12 Park Street, 400050 (its one area picked for the user), with
     * the device 351111111111111 whose warranty is checked; the intent of the screen that the stored device opens.
     */
    static Intent newMmxCustomer(Activity home, String mobile, String firstName, String lastName) {
        Activity create = newRequestFor(home, mobile);
        ActivityCreateNewConsumerBinding form = DataBindingUtil.findBinding(create.findViewById(R.id.areaField));
        form.firstNameField.setText(firstName);
        form.lastNameField.setText(lastName);
        form.addressField.setText("12 Park Street");
        form.pincodeField.setText("400050");
        waitFor(() -> form.areaField.getText().toString().equals("Bandra West"));
        form.submitButton.performClick();
        // A new customer is stored with their first device: the empty product list opens the device form.
        Activity devices = StartTest.open(StartTest.waitForNextActivity(create));
        Activity addDevice = StartTest.open(StartTest.waitForNextActivity(devices));
        AddDeviceDetailsBinding device = DataBindingUtil.findBinding(addDevice.findViewById(R.id.etImei1));
        // The MMX device is sent by its IMEIs alone: the serial number, warranty and purchase date stay hidden.
        assertFalse(device.etSerialNumber.isShown() || device.btnDeviceYes.isShown() || device.purchaseDateLayout.isShown());
        // The scan's word and icon are one control of a finger's height, which opens the scanner.
        StartTest.tap(addDevice.findViewById(R.id.scanImei1Label));
        assertEquals(ScannerActivity.class.getName(), StartTest.waitForNextActivity(addDevice).getComponent().getClassName());
        assertTrue(device.ivScanImei1.getHeight() >= StartTest.dp(48));
        device.etImei1.setText("351111111111111");
        assertTrue(device.btnAction.isShown());
        device.btnAction.performClick();
        Intent issues = StartTest.waitForNextActivity(addDevice);
        // Behind them, the lookup shows the stored customer and opens their form.
        assertEquals(CreateNewConsumerActivity.class.getName(), StartTest.waitForNextActivity(addDevice).getComponent().getClassName());
        return issues;
    }

    @Test
    public void aNewWalkInFromHomesNewRequestGivesNameAndEmailAndIsCreatedOnTheConsentOtp() {
        Activity home = StartTest.open(StartTest.logIn("store.agent", "Store@123")); // a store outside the MMX flow
        CreateNewConsumerActivity screen = (CreateNewConsumerActivity) newRequestFor(home, "9812345678");
        assertEquals(app.getString(R.string.create_customer), screen.getToolbarTitle().getText().toString());
        ActivityCreateNewConsumerBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.areaField));
        form.nameField.setText("Farah Khan");
        form.emailField.setText("farah.khan@mail.test");
        assertEquals(View.VISIBLE, form.submitButton.getVisibility());
        form.submitButton.performClick();

        StartTest.enterOtp(screen, backend, "9812345678");

        Intent next = StartTest.waitForNextActivity(screen);
        JsonObject stored = backend.data().getAsJsonArray("consumers").get(6).getAsJsonObject();
        assertEquals("Farah Khan 9812345678 farah.khan@mail.test", stored.get("Name").getAsString() + " "
                + stored.get("MobileNo").getAsString() + " " + stored.get("EmailID").getAsString());
        assertEquals(UserDevicesActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aKnownCustomersNameEditedOnTheirDetailsIsSavedOnTheConsentOtp() {
        Activity home = StartTest.open(StartTest.logIn("store.agent", "Store@123"));
        CreateNewConsumerActivity screen = (CreateNewConsumerActivity) newRequestFor(home, "9845022334");
        ActivityCreateNewConsumerBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.areaField));
        form.nameField.setText("Meera S Iyer");
        form.submitButton.performClick();
        StartTest.enterOtp(screen, backend, "9845022334");
        assertEquals(UserDevicesActivity.class.getName(), StartTest.waitForNextActivity(screen).getComponent().getClassName());
        assertEquals("Meera S Iyer", backend.data().getAsJsonArray("consumers").get(2).getAsJsonObject().get("Name").getAsString());
    }

    @Test
    public void anEmailThatBouncedIsWarnedOfBeforeTheCustomersDetailsGoOn() {
        Activity home = StartTest.open(StartTest.logIn("store.agent", "Store@123"));
        CreateNewConsumerActivity screen = (CreateNewConsumerActivity) newRequestFor(home, "9845067890");
        DataBindingUtil.<ActivityCreateNewConsumerBinding>findBinding(screen.findViewById(R.id.areaField)).submitButton.performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && StartTest.holdsText(org.robolectric.shadows.ShadowDialog
                .getLatestDialog().getWindow().getDecorView(), "Emails to this address have bounced. Check the address with the customer before going on."));
        assertEquals(null, backend.sentOtp("9845067890"));
        // The warning doesn't block: its button goes on to the consent code.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StartTest.enterOtp(screen, backend, "9845067890");
        assertEquals(UserDevicesActivity.class.getName(), StartTest.waitForNextActivity(screen).getComponent().getClassName());
    }

    @Test
    public void aBouncedEmailBlocksTheCustomersDetailsWhereTheLocationSaysSo() {
        Activity home = StartTest.open(StartTest.logIn("malleswaram.agent", "Malleswaram@123"));
        CreateNewConsumerActivity screen = (CreateNewConsumerActivity) newRequestFor(home, "9845067890");
        DataBindingUtil.<ActivityCreateNewConsumerBinding>findBinding(screen.findViewById(R.id.areaField)).submitButton.performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && StartTest.holdsText(org.robolectric.shadows.ShadowDialog
                .getLatestDialog().getWindow().getDecorView(), "Emails to this address have bounced. Ask the customer for another address to go on."));
        // Its one button only closes it: no consent code is sent and the details stay.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StartTest.answered();
        assertEquals(null, backend.sentOtp("9845067890"));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aResentCodeTypedInSignsTheWalkInInAndOpensTheirDevices() {
        Consumer walkIn = new Gson().fromJson(backend.data().getAsJsonArray("consumers").get(0), Consumer.class);
        OTPActivity screen = Robolectric.buildActivity(OTPActivity.class,
                OTPActivity.createIntent(app, walkIn, new ArrayList<>())).setup().get();
        // The lookup screen sent the first code; after the countdown the user asks for another.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16));
        screen.findViewById(R.id.resendButton).performClick();
        waitFor(() -> backend.sentOtp("9123456780") != null);
        String code = backend.sentOtp("9123456780");
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        // Delete in a filled box takes back that box's digit alone.
        for (int i = 0; i < 3; i++) ((EditText) screen.findViewById(digits[i])).setText(code.substring(i, i + 1));
        EditText third = screen.findViewById(digits[2]);
        third.setSelection(1);
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(code.substring(0, 2), ((EditText) screen.findViewById(digits[0])).getText() + "" + ((EditText) screen.findViewById(digits[1])).getText() + third.getText());
        for (int i = 0; i < 6; i++) ((EditText) screen.findViewById(digits[i])).setText(code.substring(i, i + 1));

        Intent next = StartTest.waitForNextActivity(screen);
        assertEquals(UserDevicesActivity.class.getName(), next.getComponent().getClassName());
        // The devices replace the task, so back can't lead to the code again.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(true, Hawk.get("isOTPVerified"));
        assertEquals(6, backend.data().getAsJsonArray("consumers").size());
    }

    @Test
    public void aFoundCustomerIsShownAndTheirDetailsOpenToRaiseTheRequest() {
        StartTest.logIn("store.agent", "Store@123");
        // As CustomerLookupAction opens it.
        FindCustomerByMobileActivity screen = Robolectric.buildActivity(FindCustomerByMobileActivity.class,
                FindCustomerByMobileActivity.createIntent(app, app.getString(R.string.gsx_display_order_id),
                        CustomerSearchMode.GSX_DISPLAY_ORDER)).setup().get();
        ActivityFindCustomerByMobileBinding search = DataBindingUtil.findBinding(screen.findViewById(R.id.nameText));
        search.searchInput.setText("9988776655");
        search.container.performClick();
        waitFor(() -> search.resultContainer.getVisibility() == View.VISIBLE);
        assertEquals("Karan Mehta", search.nameText.getText().toString());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateNewConsumerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3002L, (long) next.<Consumer>getParcelableExtra("Consumer").getConsumerID());
    }
}
