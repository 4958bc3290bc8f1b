package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.common.digitalSign.DigitalSignActivity;
import com.alrelio.threesixty.common.print.PrintWebViewActivity;
import com.alrelio.threesixty.consumer.userDevices.deviceDetails.DeviceDetailsActivity;
import com.alrelio.threesixty.insurance.normeVio.ViewNormeVioActivity;
import com.alrelio.threesixty.raiseRequest.completeRequest.CompleteRequestActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.DeviceInspectionActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.provisionalEstimate.other_charges.OtherChargesActivity;
import com.alrelio.threesixty.requestFulfilment.serviceestimate.ServiceEstimateActivity;
import com.alrelio.threesixty.requestFulfilment.utils.PrintableDocumentType;
import com.alrelio.threesixty.tradein.diagnosis.diagnosisResult.DiagnosisResultAppleActivity;
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.InitiateTDDActivity;
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.DiagnosisResultTradeInBinding;
import app.binding.ListItemBinding;
import app.binding.PrintWebViewBinding;
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity;
import backend.BackendServer;

/** The service and trade-in screens of issue 8, each opened with the intent its caller builds. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    private static final String REQUEST = "{\"ConsumerServiceRequestID\":5101,\"ReferenceID\":\"SR-5101\","
            + "\"ServiceTypeID\":1,\"PartnerServiceLocationID\":3,\"IsUnderWarranty\":true,"
            + "\"quanoLio\":{\"ProductName\":\"Galaxy S21\",\"ModelNo\":\"SM-G991B\",\"ProductUniqueID\":\"356938035643809\"}}";
    private static final String TRADE_IN = "{\"instructions\":{\"Instructions\":[{\"title\":\"Remove the SIM\","
            + "\"description\":\"Take out every card\"}],\"PickupInstructionsDisclaimer\":\"Back up your data\"}}";

    private static final String JOB_SHEET_URL = "http://127.0.0.1/jobsheet/5101";

    private BackendServer backend;
    private AlrelioApp app;
    private ConsumerServiceRequest request;
    private TradeInDeviceDetails tradeIn;

    @Before
    public void logIn() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
        StartTest.logIn("store.agent", "Store@123");
        request = new Gson().fromJson(REQUEST, ConsumerServiceRequest.class);
        tradeIn = new Gson().fromJson(TRADE_IN, TradeInDeviceDetails.class);
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void completeRequestShowsTheRequestsReference() {
        // IssueActivity's title resource, by the number it passes.
        Activity screen = open(CompleteRequestActivity.createIntent(app, request, 2131953317));
        assertEquals(app.getString(R.string.reference_id) + ": SR-5101", text(screen, R.id.textView3));
    }

    @Test
    public void deviceDetailsShowsTheRequestsDevice() {
        Activity screen = open(DeviceDetailsActivity.createIntent(app, request, false));
        assertEquals("Galaxy S21 SM-G991B", text(screen, R.id.deviceDetailsName));
        assertEquals("356938035643809", text(screen, R.id.deviceDetailsUniqueId));
    }

    @Test
    public void deviceInspectionOpensForTheRequest() {
        Activity screen = open(DeviceInspectionActivity.createIntent(app, request, 0L, "", "inward"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inspectionCheckList).getVisibility());
    }

    @Test
    public void diagnosisResultShowsItsTitle() {
        Activity screen = open(DiagnosisResultAppleActivity.newIntent(app, tradeIn, 1));
        DiagnosisResultTradeInBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.recyclerView2));
        assertEquals(app.getString(R.string.diagnosis_title), binding.textView.getText().toString());
    }

    @Test
    public void initiateTddOpensForTheTradeIn() {
        Activity screen = open(InitiateTDDActivity.createIntent(app, tradeIn, 1));
        Intent sdk = shadowOf(screen).getNextStartedActivity();
        assertEquals(SessionCreationActivity.class.getName(), sdk.getComponent().getClassName());
    }

    @Test
    public void instructionsShowTheTradeInsDisclaimer() {
        Activity screen = open(InstructionsActivity.createIntent(app, tradeIn, 1));
        ListItemBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.recycler_view));
        assertEquals("Back up your data", binding.footerText.getText().toString());
    }

    @Test
    public void otherChargesOpensItsForm() {
        Activity screen = open(OtherChargesActivity.newIntent(app, request));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.otherChargesSubmit).getVisibility());
    }

    @Test
    public void serviceEstimateOpensForTheRequest() {
        Activity screen = open(ServiceEstimateActivity.createIntent(app, request));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.estimateApprove).getVisibility());
    }

    @Test
    public void viewNormeVioOpensThePayLaterTab() {
        Activity screen = open(ViewNormeVioActivity.createIntentWithDates(app, "Purchase Date", "2026-01-01", "2026-12-31"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.normeVioContainer).getVisibility());
    }

    @Test
    public void printViewLoadsTheJobSheetAndOffersTheCustomersSignature() {
        PrintWebViewBinding binding = printJobSheet();
        assertEquals(JOB_SHEET_URL, shadowOf(binding.webView).getLastLoadedUrl());
        assertEquals(app.getString(R.string.customer_signs), binding.button.getText().toString());
        assertEquals(View.VISIBLE, binding.button.getVisibility());
    }

    @Test
    public void digitalSignOpensFromThePrintViewForTheCustomer() {
        PrintWebViewBinding binding = printJobSheet();
        binding.button.performClick();
        Intent sign = shadowOf((Activity) binding.getRoot().getContext()).getNextStartedActivity();
        assertEquals(DigitalSignActivity.class.getName(), sign.getComponent().getClassName());
        Activity screen = open(sign);
        assertEquals(app.getString(R.string.customer_signs), text(screen, R.id.titleText));
    }

    /** ViewRequestActivity's job sheet. */
    private PrintWebViewBinding printJobSheet() {
        Activity print = open(PrintWebViewActivity.createIntent(app, request, "", JOB_SHEET_URL, "Job sheet", true, true,
                PrintableDocumentType.JOB_SHEET, null));
        return DataBindingUtil.findBinding(print.findViewById(R.id.webView));
    }

    private static Activity open(Intent intent) {
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.getClass().getSimpleName() + " closed", screen.isFinishing());
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view instanceof EditText ? ((EditText) view).getText().toString() : ((TextView) view).getText().toString();
    }
}
