package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.requestFulfilment.collectAdvance.CollectAdvanceActivity;
import com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.ActivityViewInvoiceBinding;
import app.binding.ActivityLogCallsBinding;
import app.binding.ItemAddPartBinding;
import app.binding.ActivityGenerateProEstimateBinding;
import app.binding.ActivityPartDetailBinding;
import app.binding.ActivityNonTransferFlowBinding;
import app.binding.ActivityCollectAdvanceBinding;
import backend.BackendServer;
import databinding.ChargeItemLayout;

/** The request-fulfilment jobs (area 5), each screen opened with the intent its caller builds. */
@RunWith(RobolectricTestRunner.class)
public class FulfilmentJobsTest {

    private BackendServer backend;
    private AlrelioApp app;
    private Intent home;

    @Before
    public void logIn() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
        home = StartTest.logIn("store.agent", "Store@123");
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void viewRequestShowsTheRequestAndStoresTheDeviceAsReceived() {
        Activity screen = viewRequest("Karan Mehta");
        assertEquals("Service initiated", text(screen, R.id.tvStatus));
        assertEquals("356789012345672", text(screen, R.id.tvProductUniqueId));
        assertEquals("Galaxy S23", text(screen, R.id.bottomText));
        // The actions follow the status: a call is offered, an inspection only once the device is received.
        assertTrue(screen.findViewById(R.id.btn_call).isShown());
        assertFalse(screen.findViewById(R.id.tap_customer_fm).isShown());
        // The reference row shows the request's ID, and a tap copies it.
        assertEquals("SR-9101", text(screen, R.id.w_rid));
        screen.findViewById(R.id.w_rid).performClick();
        assertEquals("SR-9101", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // The customer's name and mobile show, and Call dials the mobile.
        assertEquals("Karan Mehta 9988776655", text(screen, R.id.tvConsumerName) + " " + text(screen, R.id.tvConsumerMobile));
        assertEquals("tel:9988776655", next(screen, R.id.btn_call).getDataString());
        assertNotEquals(screen.getString(R.string.label_last_update_at, ""), text(screen, R.id.tvLastUpdated));
        // The action rows that no code fills stay hidden.
        assertFalse(screen.findViewById(R.id.requestActionOne).isShown());

        // A service accepted with the device's purchase details (SR-9105) offers to receive the device.
        Activity accepted = viewRequest("Rohan Das");
        receive(accepted);
        assertEquals("Device received", stored(4).get("Status").getAsString());
        waitFor(() -> accepted.findViewById(R.id.tap_customer_fm).isShown());
        assertFalse(accepted.findViewById(R.id.btn_device_inspect).isShown());
        // The reloaded request takes its service location's features.
        waitFor(() -> Boolean.TRUE.equals(((ViewRequestActivity) accepted).getServiceRequest().isEnableCCEAdvance()));
        // Its diagnosis form takes the request's consumer and device, and offers the ways to run it.
        Activity diagnosis = open(next(accepted, R.id.initiate_diagnosis));
        diagnosis.findViewById(R.id.diagnoseBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.qr_code)));
        // Once a diagnosis is started on a received device (SR-9103), the diagnostic console starts one on the suite picked
        // for the device and opens the console's page.
        Activity diagnosed = viewRequest("Meera Iyer");
        assertTrue(diagnosed.findViewById(R.id.btn_start_diagnostic_console).isShown());
        diagnosed.findViewById(R.id.btn_start_diagnostic_console).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        StartTest.rowWithText(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "Battery and charging").performClick();
        assertEquals(backend.baseUrl() + "files/gsx-console.html?ConsumerServiceRequestID=9103", StartTest.waitForNextActivity(diagnosed).getDataString());
        assertEquals("suite SUITE-BATTERY", stored(2).getAsJsonObject("GsxDiagnosis").get("DiagnosisType").getAsString() + " "
                + stored(2).getAsJsonObject("GsxDiagnosis").getAsJsonObject("DiagnosisData").get("suiteId").getAsString());
        Activity another = open(ViewRequestActivity.createIntent(app, 9103, "HomeFragment"));
        waitFor(() -> text(another, R.id.tvProductUniqueId).equals("864209031234567"));
    }

    @Test
    public void anAcceptedServiceIsCancelledWithTheNoteTyped() {
        Activity screen = viewRequest("Rohan Das");
        cancel(screen, R.id.btn_service_approval_cancel, "Customer changed mind");
        waitFor(() -> text(screen, R.id.tvStatus).equals("Service cancel"));
        assertEquals("Customer changed mind", stored(4).get("Remarks").getAsString());
        assertFalse(screen.findViewById(R.id.btn_service_approval_cancel).isShown());
    }

    @Test
    public void anApprovedEstimateIsStoredAndTheScreenCloses() {
        // A part added to the estimate generates it; a change asked for keeps the note and leaves the estimate, each charge
        // shown at its base charge, to be updated.
        addPart();
        Activity change = open(next(viewRequest(), R.id.btn_generate_jobsheet));
        assertEquals(true, StartTest.holdsText(row(change.findViewById(R.id.chargesRecyclerView), 0), "8000.0"));
        change.findViewById(R.id.changeRequestButton).performClick();
        note("Use a refurbished display");
        waitFor(change::isFinishing);
        assertEquals("Provisional estimate updated Use a refurbished display 3", stored().get("Status").getAsString() + " "
                + stored().getAsJsonArray("logs").get(0).getAsJsonObject().get("Remarks").getAsString() + " " + stored().getAsJsonArray("charges").size());
        // Generated again with another part, Approve is offered.
        addPart();
        Activity screen = open(next(viewRequest(), R.id.btn_generate_jobsheet));
        assertEquals("13,300.00 " + View.VISIBLE, text(screen, R.id.amountText) + " " + screen.findViewById(R.id.approveButton).getVisibility());
        // Reject and Approve each ask for the remark that their Submit waits for.
        screen.findViewById(R.id.rejectButton).performClick();
        assertEquals("Reject this estimate? Enter the reason to submit. false", asked());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        screen.findViewById(R.id.approveButton).performClick();
        assertEquals("Approve this estimate? Enter a remark to submit. false", asked());
        note("The customer agrees");
        waitFor(screen::isFinishing);
        assertEquals("Estimation approval", stored().get("Status").getAsString());
        // Approved, it is still on Home's list of pending requests, and opens from there; its service estimate, rejected,
        // moves the open request on.
        Activity approved = viewRequest();
        assertEquals("Estimation approval", text(approved, R.id.tvStatus));
        Activity estimate = open(next(approved, R.id.btn_service_estimate_view));
        estimate.findViewById(R.id.estimateReject).performClick();
        waitFor(() -> estimate.isFinishing() && text(approved, R.id.tvStatus).equals("Estimation rejected"));
    }

    @Test
    public void aCashAdvanceOfWhatIsPayableIsStored() {
        Activity screen = open(next(viewRequest(), R.id.btn_advance_collection));
        ActivityCollectAdvanceBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.submitButton));
        waitFor(() -> form.amountField.getText().toString().endsWith("8500.0"));
        // Collect shows only once a method is picked.
        assertFalse(form.submitButton.isShown());
        screen.findViewById(R.id.paymentMethodField).performClick();
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(modes.getAdapter().getItemCount(), modes.getChildCount());
        modes.getChildAt(0).performClick();
        assertEquals("Cash", text(screen, R.id.paymentMethodField));
        waitFor(form.submitButton::isShown);
        screen.findViewById(R.id.submitButton).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Payment received CASH", stored().get("Status").getAsString() + " " + stored().get("ModeOfPayment").getAsString());
        // An Apple device's advance, once the device is received (SR-9105), is typed in and collected by card with the card's fields.
        Activity received = viewRequest("Rohan Das");
        receive(received);
        waitFor(() -> received.findViewById(R.id.btn_advance_collection).isShown());
        Activity apple = open(next(received, R.id.btn_advance_collection));
        ActivityCollectAdvanceBinding card = DataBindingUtil.findBinding(apple.findViewById(R.id.submitButton));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        card.paymentMethodField.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        card.amountField.append("1000");
        PayJustJobsTest.find(card.customFieldsContainer, EditText.class).setText("TXN4410");
        // Typed over whole, its currency sign too, the amount still counts.
        card.amountField.setText("1000");
        assertTrue(card.submitButton.isShown());
        card.submitButton.performClick();
        waitFor(apple::isFinishing);
        JsonObject request = stored(4);
        JsonObject advance = request.getAsJsonArray("advancePayments").get(0).getAsJsonObject();
        assertEquals("Advance collected CARD 1000 TXN4410", request.get("Status").getAsString() + " " + advance.get("Mode").getAsString()
                + " " + advance.get("Amount").getAsString() + " " + advance.get("TransactionNumber").getAsString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theInvoiceShowsTheRequestsChargesAndTotals() throws Exception {
        // From the launcher, which keeps the countries' URLs (the document service the signature goes to).
        StartTest.waitForNextActivity(Robolectric.buildActivity(com.alrelio.threesixty.splash.SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get());
        Activity screen = open(next(viewRequest("Divya Shah"), R.id.btn_generate_invoice));
        ActivityViewInvoiceBinding invoice = DataBindingUtil.findBinding(screen.findViewById(R.id.amountTitleText));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < invoice.billingLayout.getChildCount(); i++) {
            View row = invoice.billingLayout.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + ": " + ((TextView) row.findViewById(R.id.tvAmount)).getText());
        }
        assertEquals(List.of("Display assembly: 8000.0", "Service charge: 500.0"), rows);
        assertEquals("8500.00 8500.00", invoice.summaryLayout.getText() + " " + invoice.totalLayout.getText());
        invoice.collectAdvanceButton.performClick();
        assertEquals(CollectAdvanceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The refresh fetches the request's fault actions, completes the service and goes back to the request.
        invoice.refreshButton.performClick();
        Intent back = StartTest.waitForNextActivity(screen);
        assertEquals(ViewRequestActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Service completed", stored(6).get("Status").getAsString());
        // Completed, the request's menu offers its job log: the delivery report that the backend makes.
        RequestFulfilmentJobsTest.installBrowser();
        Activity done = open(back);
        waitFor(() -> text(done, R.id.tvStatus).equals("Service completed"));
        done.findViewById(R.id.rightImage).performClick();
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), app.getString(R.string.label_joblog)).performClick();
        android.os.Bundle tab = StartTest.waitForNextActivity(done).getExtras();
        // Its toolbar shows Sign, the view that acts, without the Download that only a downloadable PDF's toolbar acts on.
        View bar = ((android.widget.RemoteViews) tab.getParcelable(androidx.browser.customtabs.CustomTabsIntent.EXTRA_REMOTEVIEWS)).apply(app, null);
        assertEquals(View.GONE, bar.findViewById(R.id.customTabsToolbarTxt).getVisibility());
        // Its words read on the tab's bar.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) bar.findViewById(R.id.signDocumentLocal)).getCurrentTextColor(), tab.getInt(androidx.browser.customtabs.CustomTabsIntent.EXTRA_TOOLBAR_COLOR)) >= 4.5);
        // Its toolbar's sign, drawn by the customer, makes the report anew with the signature.
        ((android.app.PendingIntent) tab.getParcelable(androidx.browser.customtabs.CustomTabsIntent.EXTRA_REMOTEVIEWS_PENDINGINTENT)).send(app, 0, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity sign = open(shadowOf(app).getNextStartedActivity());
        int[] stroke = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) sign.findViewById(R.id.signatureView).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, stroke[i], 40 + 80 * i, 60, 0));
        sign.findViewById(R.id.submitButton).performClick();
        try (java.io.InputStream in = new java.net.URL(StartTest.waitForNextActivity(sign).getDataString()).openStream()) {
            String report = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
            assertTrue(report.contains("(Delivery report) '") && report.contains("CustomerDigitalSignatureURL: " + stored(6).get("CustomerDigitalSignatureURL").getAsString()));
        }
    }

    @Test
    public void theServiceInvoiceIsRaisedToTheRequestsAddressConfirmedOrToTheBillingAddressPicked() {
        // SR-9103, received, is billed to its own address once confirmed, with a note.
        Activity received = viewRequest("Meera Iyer");
        waitFor(() -> received.findViewById(R.id.btn_change_consumer).isShown());
        received.findViewById(R.id.btn_change_consumer).performClick();
        asks("22 Church Street, Near Museum Road, 560001");
        TradeInJobsTest.tapInDialog(app.getString(R.string.btn_confirm));
        note("Billed to the request's address");
        waitFor(() -> text(received, R.id.tvStatus).equals("Service invoice generated"));
        // SR-9107, repaired out of warranty and with no address of its own, opens Divya Shah's billing addresses to pick from.
        Activity screen = viewRequest("Divya Shah");
        waitFor(() -> screen.findViewById(R.id.btn_change_consumer).isShown());
        screen.findViewById(R.id.btn_change_consumer).performClick();
        Activity addresses = open(StartTest.waitForNextActivity(screen));
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(list, "Shah Interiors").performClick();
        // Kept for the request, the pick asks to raise the invoice to it, which a note sends.
        asks(app.getString(R.string.need_raise_invoice));
        note("GST invoice to the company");
        waitFor(addresses::isFinishing);
        waitFor(() -> text(screen, R.id.tvStatus).equals("Service invoice generated"));
        assertEquals(3006, stored(6).get("BillingDetailID").getAsInt());
    }

    @Test
    public void theProvisionalEstimateIsSentToTheCustomerOnceSaved() throws Exception {
        Activity screen = open(next(viewRequest(), R.id.btn_provisional_estimate));
        ActivityGenerateProEstimateBinding estimate = DataBindingUtil.findBinding(screen.findViewById(R.id.save_button));
        waitFor(() -> estimate.valueText.getText().toString().equals("8,500.00"));
        assertEquals(2, estimate.itemsRecycler.getAdapter().getItemCount());
        // A discount on a charge is refused above the charge, and taken off it within.
        screen.findViewById(R.id.add_any_others).performClick();
        assertEquals(true, StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.choose_charge_to_discount)));
        RecyclerView charges = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        StartTest.rowWithText(charges, "Display assembly").performClick();
        EditText discount = ShadowDialog.getLatestDialog().findViewById(R.id.et_discount);
        discount.append("9000");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply).performClick();
        assertEquals(app.getString(R.string.discount_above_charge), ShadowToast.getTextOfLatestToast());
        discount.setText("");
        discount.append("500");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply).performClick();
        waitFor(() -> estimate.valueText.getText().toString().equals("8,000.00"));
        assertEquals(500.0, stored().getAsJsonArray("charges").get(0).getAsJsonObject().get("Discount").getAsDouble(), 0);
        // A charge's Remove, which takes it off the estimate, reads its word at a finger's height.
        View remove = DataBindingUtil.<ChargeItemLayout>getBinding(StartTest.rowWithText(estimate.itemsRecycler, "Service charge")).container;
        assertTrue(StartTest.holdsText(remove, app.getString(R.string.remove_charge)) && remove.getHeight() >= StartTest.dp(48));
        DataBindingUtil.<ChargeItemLayout>getBinding(row(estimate.itemsRecycler, 1)).container.performClick();
        waitFor(() -> estimate.valueText.getText().toString().equals("7,500.00"));
        assertEquals(1, stored().getAsJsonArray("charges").size());
        // The request's service charge is added back.
        screen.findViewById(R.id.add_service_charge).performClick();
        waitFor(() -> estimate.valueText.getText().toString().equals("8,000.00"));
        // Confirm and Cancel show once the estimate is saved with its charges, and Edit estimate in place of the links that change it.
        assertEquals(View.GONE, estimate.confirmButton.getVisibility());
        estimate.saveButton.performClick();
        assertEquals(View.VISIBLE + " " + View.VISIBLE, estimate.confirmButton.getVisibility() + " " + estimate.cancelButton.getVisibility());
        assertEquals("false true", estimate.captionText.isShown() + " " + estimate.footerText.isShown());
        // Cancel opens the estimate's document, of the charges kept, in the browser.
        RequestFulfilmentJobsTest.installBrowser();
        estimate.cancelButton.performClick();
        try (java.io.InputStream in = new java.net.URL(StartTest.waitForNextActivity(screen).getDataString()).openStream()) {
            String document = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
            assertTrue(document, document.contains("(Provisional estimate) '") && document.contains("(Display assembly: 7500.0) ' (Service charge: 500.0)"));
        }
        estimate.confirmButton.performClick();
        waitFor(() -> stored().get("Status").getAsString().equals("Provisional estimate generated"));
    }

    @Test
    public void anEstimateThatCanNoLongerBeEditedOffersNoChange() {
        // Meera Iyer's SR-9103, whose diagnosis has begun: no charge is added, discounted or edited.
        Activity screen = open(next(viewRequest("Meera Iyer"), R.id.btn_provisional_estimate));
        StartTest.answered();
        for (int control : new int[] {R.id.add_part, R.id.add_service_charge, R.id.add_any_others, R.id.add_other_charge, R.id.status_text, R.id.save_button}) {
            assertFalse(screen.getResources().getResourceEntryName(control), screen.findViewById(control).isShown());
        }
    }

    @Test
    public void otherChargeIsAddedToTheRequest() {
        Activity screen = open(next(open(next(viewRequest(), R.id.btn_provisional_estimate)), R.id.add_other_charge));
        ((EditText) screen.findViewById(R.id.otherChargesName)).setText("Back cover");
        screen.findViewById(R.id.otherChargesSubmit).performClick();
        assertEquals(app.getString(R.string.enter_valid_amount), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.otherChargesAmount)).setText("350");
        ((EditText) screen.findViewById(R.id.otherChargesRemarks)).setText("Scratched");
        screen.findViewById(R.id.otherChargesSubmit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject charge = stored().getAsJsonArray("charges").get(2).getAsJsonObject();
        assertEquals("Other Back cover 350.0 Scratched", charge.get("Type").getAsString() + " " + charge.get("Name").getAsString()
                + " " + charge.get("Charge").getAsDouble() + " " + charge.get("Remarks").getAsString());
    }

    @Test
    public void aCallThatGotThroughIsLoggedAgainstTheRequest() {
        Activity screen = open(next(viewRequest(), R.id.btn_log_calls));
        ActivityLogCallsBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.submit_button));
        // The results come with the call statuses; until then the picker has none.
        waitFor(() -> {
            screen.findViewById(R.id.connected_view).performClick();
            screen.findViewById(R.id.call_result_input).performClick();
            RecyclerView results = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
            return results.getAdapter() != null && results.getAdapter().getItemCount() > 0;
        });
        // Until a result is picked, the picker's hint reads on its blue.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(form.callResultInput.getCurrentHintTextColor(),
                form.callResultInput.getBackgroundTintList().getColorForState(form.callResultInput.getDrawableState(), 0)) >= 4.5);
        RecyclerView results = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        results.getChildAt(1).performClick();
        assertEquals("Call back later", form.callResultInput.getText().toString());
        form.phoneInput.setText("9988776655");
        form.remarksInput.setText("Phone switched off twice");
        form.submitButton.performClick();
        waitFor(screen::isFinishing);
        JsonObject call = stored().getAsJsonArray("callLogs").get(0).getAsJsonObject();
        assertEquals("9988776655 true Call back later Phone switched off twice", call.get("PhoneNumber").getAsString() + " "
                + call.get("CallConnected").getAsBoolean() + " " + call.get("CallStatus").getAsString() + " " + call.get("Remarks").getAsString());
    }

    @Test
    public void aPartPickedForTheEstimateIsAddedAtItsPrice() {
        Activity detail = firstPart();
        ActivityPartDetailBinding form = DataBindingUtil.findBinding(detail.findViewById(R.id.submitButton));
        assertEquals("2,400.00", form.priceText.getText().toString());
        form.submitButton.performClick();
        assertEquals("Choose the source and condition of the part", ShadowToast.getTextOfLatestToast());
        form.conditionGroup.check(R.id.newRadio);
        form.sourceGroup.check(R.id.originalRadio);
        form.submitButton.performClick();
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        JsonObject part = stored().getAsJsonArray("charges").get(2).getAsJsonObject();
        assertEquals("Part Battery 2400.0 true true", part.get("Type").getAsString() + " " + part.get("Name").getAsString() + " "
                + part.get("TotalAmount").getAsDouble() + " " + part.get("IsOriginal").getAsBoolean() + " " + part.get("IsNew").getAsBoolean());
    }

    @Test
    public void aClosureWithoutTransferKeepsTheOutcomeAndRemarks() {
        Activity screen = open(next(viewRequest(), R.id.btn_non_transfer_flow));
        ActivityNonTransferFlowBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.recyclerPanelButton2));
        RecyclerView outcomes = form.repairOutcomeList;
        waitFor(() -> outcomes.getAdapter() != null && outcomes.getAdapter().getItemCount() == 2);
        outcomes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        outcomes.layout(0, 0, 1080, 1920);
        outcomes.getChildAt(1).performClick();
        form.remarksInput.setText("Restarted and checked");
        // The switch asks for the device's symptom, then the symptom's issue and a modifier, and then the checklist.
        form.transferSwitch.performClick();
        pick(form.symptomInput, "Screen flickers");
        pick(form.modelInput, "Flickers all the time");
        pick(form.categoryInput, "Continuous");
        waitFor(() -> form.deviceDetailsLayout.getChildCount() == 1);
        StartTest.rowWithText(StartTest.list(form.deviceDetailsLayout), "Yes").performClick();
        form.submitButton.performClick();
        waitFor(screen::isFinishing);
        assertEquals("Non hardware closure details updated [\"NFF-01\"] Restarted and checked DSP-01 DSP-01-B B true", stored().get("Status").getAsString()
                + " " + stored().get("repairOutcomeCodes") + " " + stored().get("NonHardwareClosureRemark").getAsString() + " "
                + stored().get("reportedSymptomCode").getAsString() + " " + stored().get("reportedIssueCode").getAsString() + " "
                + stored().get("modifierCode").getAsString() + " " + stored().getAsJsonArray("questionDetails").get(0).getAsJsonObject()
                .getAsJsonArray("trees").get(0).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject().getAsJsonArray("answers")
                .get(0).getAsJsonObject().get("isSelect").getAsBoolean());
        // Set under warranty in its details and repaired, the device goes back by a logistics request, is dispatched and the
        // service is completed.
        Activity request = viewRequest();
        Activity device = open(next(request, R.id.btn_device_details));
        device.findViewById(R.id.deviceDetailsUnderWarranty).performClick();
        device.findViewById(R.id.deviceDetailsSave).performClick();
        waitFor(device::isFinishing);
        Activity repaired = viewRequest();
        repaired.findViewById(R.id.btn_repair_completed).performClick();
        note("Repaired");
        waitFor(() -> repaired.findViewById(R.id.initiate_logistics_request).isShown());
        repaired.findViewById(R.id.initiate_logistics_request).performClick();
        waitFor(() -> repaired.findViewById(R.id.btn_device_dispatch).isShown());
        repaired.findViewById(R.id.btn_device_dispatch).performClick();
        note("Sent by courier");
        waitFor(() -> repaired.findViewById(R.id.btn_device_inspect).isShown());
        repaired.findViewById(R.id.btn_device_inspect).performClick();
        note("Handed over");
        waitFor(() -> stored().get("Status").getAsString().equals("Service completed"));
    }

    @Test
    public void aPickupOffersItsSlipAndIsCancelledWithoutDispatchAndAClaimsShippedDeviceIsReceived() throws Exception {
        Intent workshop = StartTest.logIn("workshop.agent", "Workshop@123");
        // An accepted pickup (SR-9141) offers to receive the device, or to cancel the service with or without dispatch.
        Activity pickup = workshopRequest(workshop, "Sunil Varma");
        for (int action : new int[] {R.id.btn_device_receive_initiate, R.id.btn_service_approval_cancel, R.id.btn_cwod_cancel}) {
            assertTrue(pickup.findViewById(action).isShown());
        }
        // Its device's purchase details aren't given, and it asks for them; a pickup (SR-9150) or a shipped device (SR-9149)
        // whose details are given doesn't.
        assertEquals(app.getString(R.string.specify_purchase_details_to_proceed), text(pickup, R.id.tvNotice));
        assertEquals("", text(workshopRequest(workshop, "Sameer Khan"), R.id.tvNotice) + text(workshopRequest(workshop, "Rahul Nair"), R.id.tvNotice));
        // Its menu's slip documents open the pickup's slip.
        RequestFulfilmentJobsTest.installBrowser();
        pickup.findViewById(R.id.rightImage).performClick();
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), app.getString(R.string.label_slip_documents)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Pickup slip").performClick();
        try (java.io.InputStream in = new java.net.URL(shadowOf(pickup).getNextStartedActivity().getDataString()).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1).contains("(Pickup slip SR-9141)"));
        }
        // Cancelled without dispatch with the note typed, it is shown again in its new status.
        cancel(pickup, R.id.btn_cwod_cancel, "Customer will bring it in");
        waitFor(() -> text(pickup, R.id.tvStatus).equals("Cancel service without dispatch"));
        assertEquals("Customer will bring it in", stored(7).get("Remarks").getAsString());
        assertFalse(pickup.findViewById(R.id.btn_cwod_cancel).isShown());
        // A claim (SR-9142) shows the date of its loss, asks for its device's purchase details, and its shipped device is
        // received through the claim's update.
        Activity claim = workshopRequest(workshop, "Lakshmi Pillai");
        assertEquals(app.getString(R.string.specify_purchase_details_to_proceed), text(claim, R.id.tvNotice));
        waitFor(() -> claim.findViewById(R.id.preferredDateLayout).isShown());
        assertEquals("05/12/2026 | 06:30 PM", text(claim, R.id.tvPreferredDate));
        receive(claim);
    }

    @Test
    public void aRepairedDevicesCustomerIsIntimatedAndDevicesAreHandedOverOrDispatchedOnTheirReturnFlow() {
        // A request in warranty (SR-9101) opens its device's details under warranty, whatever its device says.
        assertTrue(((CheckBox) open(next(viewRequest("Karan Mehta"), R.id.btn_device_details)).findViewById(R.id.deviceDetailsUnderWarranty)).isChecked());
        Intent workshop = StartTest.logIn("workshop.agent", "Workshop@123");
        // An in-warranty pickup repaired (SR-9143) reads so, and keeps its warranty once its purchase details are saved,
        // with the sales channel picked from its device's brand's.
        Activity request = workshopRequest(workshop, "Farhan Ali");
        assertEquals(app.getString(R.string.label_warranty_valid), text(request, R.id.tvWarrantyStatus));
        Activity device = open(next(request, R.id.btn_device_details));
        android.widget.Spinner channels = device.findViewById(R.id.deviceDetailsSalesChannel);
        waitFor(() -> channels.getCount() == 2);
        channels.setSelection(1);
        ((EditText) device.findViewById(R.id.deviceDetailsDateOfPurchase)).setText("2025-07-19");
        ((EditText) device.findViewById(R.id.deviceDetailsPurchaseCost)).setText("74999");
        device.findViewById(R.id.deviceDetailsSave).performClick();
        waitFor(device::isFinishing);
        assertEquals("true 2", stored(9).get("IsWarrantyApplicable") + " " + stored(9).getAsJsonObject("quanoLio").get("SalesChannelID"));
        Activity repaired = workshopRequest(workshop, "Farhan Ali");
        // Opened again, its details keep the channel saved when saved with the list left alone.
        Activity again = open(next(repaired, R.id.btn_device_details));
        waitFor(() -> ((android.widget.Spinner) again.findViewById(R.id.deviceDetailsSalesChannel)).getCount() == 2);
        again.findViewById(R.id.deviceDetailsSave).performClick();
        waitFor(again::isFinishing);
        assertEquals("2", stored(9).getAsJsonObject("quanoLio").get("SalesChannelID").getAsString());
        // Its customer is intimated, then the service is completed.
        repaired.findViewById(R.id.btn_tap_customer).performClick();
        note("Told that the device is ready");
        waitFor(() -> text(repaired, R.id.tvStatus).equals("Intimate customer") && repaired.findViewById(R.id.btn_device_inspect).isShown());
        repaired.findViewById(R.id.btn_device_inspect).performClick();
        note("Collected by the customer");
        waitFor(() -> stored(9).get("Status").getAsString().equals("Service completed"));
        // A repair whose device may be handed over (SR-9144) goes where the user picks.
        Activity handover = workshopRequest(workshop, "Nisha Kapoor");
        handover.findViewById(R.id.btn_device_return).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Send to the store").performClick();
        waitFor(() -> text(handover, R.id.tvStatus).equals("Device handed over"));
        // Checked by QC on an open return flow (SR-9145), the device is dispatched without a new logistics request.
        Activity checked = workshopRequest(workshop, "Vikram Sethi");
        assertFalse(checked.findViewById(R.id.initiate_logistics_request).isShown());
        checked.findViewById(R.id.btn_device_dispatch).performClick();
        note("BlueDart AWB 5521");
        waitFor(() -> text(checked, R.id.tvStatus).equals("Device dispatched"));
    }

    @Test
    public void whereTheUsersFulfilmentFlowIsAnotherTheRepairedDevicesCustomerIsInformedByTheWayPicked() {
        // workshop.lead's fulfilment flow isn't the default: SR-9143's customer is informed by the way picked on the sheet,
        // SMS, or Email when the sheet is closed, once it is confirmed.
        Intent lead = StartTest.logIn("workshop.lead", "Workshop@456");
        Activity repaired = workshopRequest(lead, "Farhan Ali");
        // Cancel on the confirmation informs no one.
        TradeInJobsTest.withText(confirmation(repaired, "SMS").getWindow().getDecorView(), app.getString(R.string.label_cancel)).performClick();
        StartTest.answered();
        assertFalse(stored(9).has("mode"));
        inform(repaired, "SMS");
        waitFor(() -> text(repaired, R.id.tvStatus).equals("Intimate customer"));
        assertEquals("sms", stored(9).get("mode").getAsString());
        inform(repaired, "Email");
        waitFor(() -> stored(9).get("mode").getAsString().equals("email"));
        // A phone call, once it has ended, is reported as answered or missed.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        inform(repaired, "Call");
        assertEquals("tel:9845070033", shadowOf(repaired).getNextStartedActivity().getDataString());
        // The phone reports the call to the customer's number under way, then ended.
        android.telephony.PhoneStateListener phone = shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).getListener();
        phone.onCallStateChanged(android.telephony.TelephonyManager.CALL_STATE_OFFHOOK, "9845070033");
        phone.onCallStateChanged(android.telephony.TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), app.getString(R.string.label_missed_call)).performClick();
        waitFor(() -> stored(9).get("mode").getAsString().equals("call"));
        assertEquals(app.getString(R.string.label_missed_call), stored(9).get("Remarks").getAsString());
    }

    @Test
    public void claimsAtTheirEstimationShowTheDateOfTheirLossAndOfferOnlyCallsAndDocuments() {
        Intent workshop = StartTest.logIn("workshop.agent", "Workshop@123");
        // A claim whose estimation is generated (SR-9171), and one of service type 12 whose estimation is approved (SR-9172).
        for (String name : new String[] {"Arjun Menon", "Kavya Iyer"}) {
            Activity claim = workshopRequest(workshop, name);
            waitFor(() -> claim.findViewById(R.id.preferredDateLayout).isShown());
            List<Integer> shown = new ArrayList<>();
            for (actions.ServiceAction action : actions.ServiceAction.values()) {
                if (claim.findViewById(action.getId()) != null && claim.findViewById(action.getId()).isShown()) shown.add(action.getId());
            }
            assertEquals(Arrays.asList(R.id.attempt_call, R.id.log_call, R.id.view_and_upload_documents), shown);
        }
    }

    @Test
    public void anApplePickupAwaitingItsLogisticsIsDispatchedAndCompletedThroughItsOutwardInspection() {
        Intent workshop = StartTest.logIn("workshop.agent", "Workshop@123");
        // SR-9173's repaired iPhone, inspected when it came in, waits for its logistics request to take it back.
        Activity pickup = workshopRequest(workshop, "Tara Joseph");
        assertTrue(pickup.findViewById(R.id.btn_device_dispatch).isShown());
        pickup.findViewById(R.id.btn_device_dispatch).performClick();
        note("Delhivery AWB 88012");
        waitFor(() -> text(pickup, R.id.tvStatus).equals("Device dispatched"));
        // Complete Service opens its outward inspection, whose submit completes the service.
        Activity outward = open(next(pickup, R.id.btn_device_inspect));
        assertEquals("outward", outward.getIntent().getStringExtra("CheckType"));
        ((EditText) outward.findViewById(R.id.inspectionRemarks)).setText("Sealed in its box");
        outward.findViewById(R.id.inspectionSubmit).performClick();
        waitFor(() -> outward.isFinishing() && text(pickup, R.id.tvStatus).equals("Service completed"));
        assertEquals("Service completed Sealed in its box", stored(21).get("Status").getAsString() + " " + stored(21).get("Remarks").getAsString());
        assertFalse(pickup.findViewById(R.id.btn_device_inspect).isShown());
    }

    @Test
    public void aNonSerializedDeviceWithoutItsPurchaseDateIsInspectedOnceTheDateIsGiven() {
        Intent workshop = StartTest.logIn("workshop.agent", "Workshop@123");
        // SR-9174's MacBook takes no serial, and its purchase date isn't given: Inspect asks for it, Go back stays.
        Activity received = workshopRequest(workshop, "Gita Bhat");
        received.findViewById(R.id.tap_customer_fm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(StartTest.holdsText(ask.getWindow().getDecorView(), app.getString(R.string.error_warranty_details)));
        ask.findViewById(R.id.negativeButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertEquals(null, shadowOf(received).getNextStartedActivity());
        // Proceed opens its device details, and once the date is saved the request, reloaded, opens the inspection.
        received.findViewById(R.id.tap_customer_fm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Activity device = open(StartTest.waitForNextActivity(received));
        ((EditText) device.findViewById(R.id.deviceDetailsDateOfPurchase)).setText("2025-11-21");
        ((EditText) device.findViewById(R.id.deviceDetailsPurchaseCost)).setText("99900");
        device.findViewById(R.id.deviceDetailsSave).performClick();
        waitFor(device::isFinishing);
        waitFor(() -> !((ViewRequestActivity) received).getServiceRequest().isDateOfPurchaseNullOrEmpty());
        received.findViewById(R.id.tap_customer_fm).performClick();
        Activity inspection = open(StartTest.waitForNextActivity(received));
        assertEquals(com.alrelio.threesixty.requestFulfilment.inspection.DeviceInspectionActivity.class, inspection.getClass());
        // Its submit moves the open request on, which no longer offers the inspection.
        inspection.findViewById(R.id.inspectionSubmit).performClick();
        waitFor(() -> inspection.isFinishing() && text(received, R.id.tvStatus).equals("Device inspected"));
        assertFalse(received.findViewById(R.id.tap_customer_fm).isShown());
    }

    /** Taps Intimate customer, takes the way on the sheet (Email by closing it) and confirms it. */
    private static void inform(Activity request, String way) {
        confirmation(request, way).findViewById(R.id.positiveButton).performClick();
    }

    /** Taps Intimate customer and takes the way on the sheet (Email by closing it); the sheet that asks to confirm it. */
    private static Dialog confirmation(Activity request, String way) {
        request.findViewById(R.id.btn_tap_customer).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog ways = ShadowDialog.getLatestDialog();
        if (way.equals("Email")) ways.cancel(); else ways.findViewById(way.equals("SMS") ? R.id.negativeButton : R.id.positiveButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StartTest.holdsText(confirm.getWindow().getDecorView(), request.getString(R.string.dialog_message_intimation, way)));
        return confirm;
    }

    @Test
    public void partsWalkInAndUndetailedRequestsOfferTheActionsTheirStatusesAllow() {
        Intent workshop = StartTest.logIn("workshop.agent", "Workshop@123");
        // An Apple device's accepted parts request (SR-9146) collects its unpaid advance.
        Activity advance = open(next(workshopRequest(workshop, "Ananya Bose"), R.id.btn_advance_collection));
        ActivityCollectAdvanceBinding form = DataBindingUtil.findBinding(advance.findViewById(R.id.submitButton));
        waitFor(() -> form.amountField.getText().toString().endsWith("2000.0"));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        form.paymentMethodField.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        waitFor(form.submitButton::isShown);
        form.submitButton.performClick();
        waitFor(advance::isFinishing);
        assertEquals("Advance collected 2000.0", stored(12).get("Status").getAsString() + " "
                + stored(12).getAsJsonArray("advancePayments").get(0).getAsJsonObject().get("Amount").getAsString());
        // A walk-in's work in progress (SR-9147) has its repair cancelled; then the walk-in's service may be cancelled.
        Activity walkIn = workshopRequest(workshop, "Pooja Reddy");
        cancel(walkIn, R.id.btn_repair_cancel, "Part not available");
        waitFor(() -> text(walkIn, R.id.tvStatus).equals("Repair cancel") && walkIn.findViewById(R.id.btn_service_approval_cancel).isShown());
        cancel(walkIn, R.id.btn_service_approval_cancel, "Customer takes the device back");
        waitFor(() -> text(walkIn, R.id.tvStatus).equals("Service cancel"));
        // An accepted service without the device's purchase details (SR-9148) asks for them, and once they are saved no longer
        // asks and receives the device.
        Activity accepted = workshopRequest(workshop, "Manoj Kumar");
        assertEquals(app.getString(R.string.specify_purchase_details_to_proceed), text(accepted, R.id.tvNotice));
        assertFalse(accepted.findViewById(R.id.btn_device_receive_initiate).isShown());
        Activity device = open(next(accepted, R.id.btn_device_details));
        ((EditText) device.findViewById(R.id.deviceDetailsDateOfPurchase)).setText("2025-10-02");
        ((EditText) device.findViewById(R.id.deviceDetailsPurchaseCost)).setText("74999");
        device.findViewById(R.id.deviceDetailsSave).performClick();
        waitFor(() -> device.isFinishing() && accepted.findViewById(R.id.btn_device_receive_initiate).isShown());
        assertEquals("", text(accepted, R.id.tvNotice));
        receive(accepted);
    }

    /** The request found by the customer's name through the search on the Home that the intent opens, once it has loaded. */
    private static Activity workshopRequest(Intent home, String name) {
        Activity screen = open(home);
        ((TextView) screen.findViewById(R.id.searchInput)).setText(name);
        screen.findViewById(R.id.button_search).performClick();
        Activity results = open(StartTest.waitForNextActivity(screen));
        RecyclerView found = results.findViewById(R.id.requestList);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        StartTest.rowWithText(found, name).performClick();
        Activity request = open(StartTest.waitForNextActivity(results));
        waitFor(() -> !text(request, R.id.tvStatus).isEmpty());
        return request;
    }

    /** Taps the cancellation, types its note and confirms it. */
    private static void cancel(Activity screen, int button, String note) {
        screen.findViewById(button).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etNote)).setText(note);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void aNonSerializedDeviceTakesTheSkuOfItsConfigOnInspectionAndThePickedOneOnClosureWhoseProductCodeLooksUpItsIssues() {
        // SR-9161's MacBook takes no serial: its inspection, once Koramangala's reminder to turn off Find My is answered,
        // saves the SKU of its config (none yet, so the first) to it.
        ViewRequestActivity request = (ViewRequestActivity) viewRequest("MacBook Air M2");
        waitFor(() -> Boolean.TRUE.equals(request.getServiceRequest().getShowFMPopup()));
        request.findViewById(R.id.tap_customer_fm).performClick();
        turnOffFindMy();
        Activity inspection = open(StartTest.waitForNextActivity(request));
        waitFor(() -> stored(15).getAsJsonObject("quanoLio").has("AlternateUniqueKey"));
        assertEquals("MBA-M2-256 MLY33HN/A", stored(15).getAsJsonObject("quanoLio").get("ConfigDescription").getAsString() + " "
                + stored(15).getAsJsonObject("quanoLio").get("AlternateUniqueKey").getAsString());
        // Closed without transfer, once its outcomes show, the switch asks for its SKU first; the one picked serializes it for its
        // symptom and issue.
        Activity screen = open(next(viewRequest("MacBook Air M2"), R.id.btn_non_transfer_flow));
        ActivityNonTransferFlowBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.recyclerPanelButton2));
        waitFor(() -> form.repairOutcomeList.getAdapter() != null);
        form.transferSwitch.performClick();
        assertFalse(form.symptomInput.isShown());
        pick(form.skuInput, "MBA-M2-512");
        waitFor(form.symptomInput::isShown);
        pick(form.symptomInput, "Keys do not respond");
        pick(form.modelInput, "Some keys miss presses");
        assertEquals("MBA-M2-512 MLY43HN/A", stored(15).getAsJsonObject("quanoLio").get("ConfigDescription").getAsString() + " "
                + stored(15).getAsJsonObject("quanoLio").get("AlternateUniqueKey").getAsString());
    }

    @Test
    public void findMyStillOnIsToBeTurnedOffBeforeTheInspectionAtALocationThatChecksIt() {
        // SR-9162's iPhone 15 at the Indiranagar Store, which checks Find My, still has it on.
        ViewRequestActivity screen = (ViewRequestActivity) viewRequest("iPhone 15");
        waitFor(() -> Boolean.TRUE.equals(screen.getServiceRequest().getCheckFM()));
        screen.findViewById(R.id.tap_customer_fm).performClick();
        turnOffFindMy();
        assertEquals(com.alrelio.threesixty.requestFulfilment.inspection.DeviceInspectionActivity.class.getName(),
                StartTest.waitForNextActivity(screen).getComponent().getClassName());
    }

    /** Answers the sheet that asks to turn off Find My once it shows, before which the inspection doesn't open. */
    private static void turnOffFindMy() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && StartTest.holdsText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.place_off_fm)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    /** Taps the picker field once the screen has loaded, and the item of the sheet it opens. */
    private static void pick(EditText field, String item) {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        field.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StartTest.rowWithText(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), item).performClick();
    }

    /** ViewRequestActivity as a tap on the row of SR-9106, whose device is received, on the home's requests opens it, once it has loaded. */
    private Activity viewRequest() {
        return viewRequest("Anil Rao");
    }

    /** ViewRequestActivity as a tap on the home's row of the customer's request opens it, once it has loaded. */
    private Activity viewRequest(String name) {
        Activity home = open(this.home);
        RecyclerView requests = home.findViewById(R.id.requestsList);
        waitFor(() -> requests.getAdapter().getItemCount() > 0);
        StartTest.rowWithText(requests, name).findViewById(R.id.meridiemText).performClick();
        Activity screen = open(StartTest.waitForNextActivity(home));
        waitFor(() -> !text(screen, R.id.tvStatus).isEmpty());
        return screen;
    }

    /** Adds the first part offered to the estimate, new and original. */
    private void addPart() {
        Activity part = firstPart();
        ActivityPartDetailBinding form = DataBindingUtil.findBinding(part.findViewById(R.id.submitButton));
        form.conditionGroup.check(R.id.newRadio);
        form.sourceGroup.check(R.id.originalRadio);
        form.submitButton.performClick();
        waitFor(part::isFinishing);
    }

    /** The detail screen of the first part that SR-9106's estimate offers to add, its name typed in the search and tapped. */
    private Activity firstPart() {
        Activity estimate = open(next(viewRequest(), R.id.btn_provisional_estimate));
        Activity list = open(next(estimate, R.id.add_part));
        RecyclerView parts = list.findViewById(R.id.recyclerView);
        waitFor(() -> parts.getChildCount() > 0);
        list.findViewById(R.id.searchField).onCreateInputConnection(new EditorInfo()).commitText("Battery", 1);
        waitFor(() -> parts.getAdapter().getItemCount() == 1);
        StartTest.tap(DataBindingUtil.<ItemAddPartBinding>getBinding(StartTest.rowWithText(parts, "Battery")).labelText);
        return open(shadowOf(list).getNextStartedActivity());
    }

    /** The list's row at the position, bound by its adapter once the backend's items have come. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter).bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The screen the button opens. */
    private static Intent next(Activity screen, int button) {
        // The request's actions load after its details.
        waitFor(() -> screen.findViewById(button).isShown());
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Receives the request's device with a note, as its status offers it. */
    static void receive(Activity screen) {
        assertTrue(screen.findViewById(R.id.btn_device_receive_initiate).isShown());
        screen.findViewById(R.id.btn_device_receive_initiate).performClick();
        note("Received at the counter");
        waitFor(() -> text(screen, R.id.tvStatus).equals("Device received"));
    }

    /** Waits for a sheet that reads the text. */
    private static void asks(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TradeInJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    }

    /** Types the note into the sheet that asks for it, and sends it. */
    /** What the note's sheet asks, and whether its Submit is enabled. */
    private static String asked() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        return ((TextView) sheet.findViewById(R.id.subtitleText)).getText() + " " + sheet.findViewById(R.id.btnSend).isEnabled();
    }

    private static void note(String note) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.inputField)).setText(note);
        // The sheet shows the note's field, then its two buttons, and no other sheet's button.
        StringBuilder shown = new StringBuilder();
        StartTest.collectText(sheet.getWindow().getDecorView(), shown);
        assertEquals(true, shown.toString().endsWith(" | " + note + " | " + RuntimeEnvironment.getApplication().getString(R.string.txt_submit) + " | Cancel"));
        sheet.findViewById(R.id.btnSend).performClick();
    }

    /** The backend's request SR-9106. */
    private JsonObject stored() {
        return stored(5);
    }

    /** The backend's request at the index, SR-9101 first. */
    private JsonObject stored(int index) {
        return backend.data().getAsJsonArray("serviceRequests").get(index).getAsJsonObject();
    }

    /** The screen the intent opens, still open once its first work has run. */
    static Activity open(Intent intent) {
        Activity screen = StartTest.open(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.getClass().getSimpleName() + " closed", screen.isFinishing());
        return screen;
    }
}
