package com.alrelio.threesixty;

import static com.alrelio.threesixty.FulfilmentJobsTest.open;
import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.print.ILayoutResultCallback;
import android.print.IPrintDocumentAdapter;
import android.print.IPrintManager;
import android.print.IWriteResultCallback;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.net.Uri;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity;
import com.alrelio.threesixty.common.print.PrintPDFActivity;
import com.alrelio.threesixty.raiseRequest.completeRequest.CompleteRequestActivity;
import com.alrelio.threesixty.requestFulfilment.completion.CompletionResultActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.orhanobut.hawk.Hawk;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityMmxissuesBinding;
import app.document.AlertDialogBuilder;
import app.uploaddocs.DocumentListFragment;
import app.binding.AbstractProfileBinding;
import app.binding.ItemUploadDocumentBinding;
import app.binding.ActivityShowQrCodeBinding;
import backend.BackendServer;
import databinding.ActivityCompletionResultBinding;
import databinding.ActivityDiagnosticsResultGsxBinding;
import databinding.ActivityMmxInvoiceBinding;
import databinding.ActivitySubmitGsxDiagnosisBinding;

/** The request-fulfilment jobs: GSX diagnosis, tracking, documents, printing and MMX repair jobs. */
@RunWith(RobolectricTestRunner.class)
public class RequestFulfilmentJobsTest {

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
    public void aDiagnosisInitiatedForTheRequestShowsTheQrCodeDrawnFromTheReply() {
        Activity form = open(next(viewRequest("Anil Rao"), R.id.initiate_diagnosis));
        // All tests, the choice selected, reads on its selected fill.
        int fill = ((android.graphics.drawable.GradientDrawable) form.findViewById(R.id.option_1).getBackground().getCurrent()).getColor().getDefaultColor();
        int words = ((TextView) TradeInJobsTest.withText(form.getWindow().getDecorView(), "All tests")).getCurrentTextColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(androidx.core.graphics.ColorUtils.compositeColors(words, fill), fill) >= 4);
        form.findViewById(R.id.diagnoseBtn).performClick();
        clickText(app.getString(R.string.qr_code));
        clickText(app.getString(R.string.yes_action));
        Activity screen = open(StartTest.waitForNextActivity(form));
        JsonObject code = backend.data().getAsJsonArray("qrCodes").get(0).getAsJsonObject();
        assertEquals("ConsumerServiceRequest 9106 true", code.get("Entity").getAsString() + " " + code.get("EntityID") + " "
                + code.get("IsFullDiagnosis"));
        ActivityShowQrCodeBinding qr = DataBindingUtil.findBinding(screen.findViewById(R.id.circularProgressIndicator));
        waitFor(() -> qr.messageText.getText().length() > 0);
        assertEquals(code.get("QrCode").getAsString(), qr.messageText.getText().toString());
        Bitmap drawn = ((BitmapDrawable) qr.iconImage.getDrawable()).getBitmap();
        int dark = 0;
        for (int x = 0; x < drawn.getWidth(); x += 4) {
            if (drawn.getPixel(x, drawn.getHeight() / 2) != Color.WHITE) dark++;
        }
        assertEquals(true, dark > 10 && drawn.getPixel(0, 0) == Color.WHITE);
    }

    @Test
    public void diagnosticsResultsShowEachGsxTestOfTheRequestsDevice() {
        Activity screen = open(next(viewRequest("Meera Iyer"), R.id.btn_diagnostic_result));
        ActivityDiagnosticsResultGsxBinding results = DataBindingUtil.findBinding(screen.findViewById(R.id.resultsList));
        assertEquals(true, StartTest.holdsText(row(results.resultsList, 1), "Dead pixels found"));
        assertEquals(2, results.resultsList.getAdapter().getItemCount());
        assertEquals("EV-55120", results.eventNumberText.getText().toString());
    }

    @Test
    public void aGsxDiagnosisIsSubmittedWithEveryRequirementOfItsForm() {
        Activity screen = open(nextStarted(viewRequest("Meera Iyer"), R.id.btn_diagnose_device));
        ActivitySubmitGsxDiagnosisBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.btnSubmitDiagnosis));
        assertEquals(List.of("Component issue", "Steps to reproduce"), hints(form.requirementsContainer));
        form.descriptionInput.setText("Screen flickers");
        form.notesInput.setText("Seen after the update");
        assertEquals(View.GONE, form.submitButton.getVisibility());
        fields(form.requirementsContainer).get(0).setText("Display");
        fields(form.requirementsContainer).get(1).setText("Open the camera");
        assertEquals(View.VISIBLE, form.submitButton.getVisibility());
        form.submitButton.performClick();
        waitFor(screen::isFinishing);
        assertEquals("Diagnosis completed Screen flickers Seen after the update", stored(2).get("Status").getAsString() + " "
                + stored(2).get("Description").getAsString() + " " + stored(2).get("Remarks").getAsString());
        assertEquals(2, stored(2).getAsJsonArray("CompleteDiagnosisRequirements").size());
    }

    @Test
    public void theCompletionScreenLeadsBackHome() {
        // HomeFragment's ending of a proof upload.
        Activity screen = open(CompletionResultActivity.newIntent(app, app.getString(R.string.title_image_uploaded),
                app.getString(R.string.thank_you), 9));
        ActivityCompletionResultBinding result = DataBindingUtil.findBinding(screen.findViewById(R.id.completionResultButton7));
        assertEquals(app.getString(R.string.title_image_uploaded), result.titleText.getText().toString());
        result.actionButton.performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void aJobsTrackAndTraceListsItsHistory() {
        Activity screen = open(next(jobDetails(), R.id.track_button));
        RecyclerView history = screen.findViewById(R.id.recyclerView);
        waitFor(() -> history.getAdapter().getItemCount() == 2);
        assertEquals(true, StartTest.holdsText(row(history, 1), "Ready to transfer") && StartTest.holdsText(row(history, 1), "09 Dec, 2026"));
    }

    @Test
    public void aJobsWarrantyRowShowsNoEmptySubTextLine() {
        View screen = jobDetails().getWindow().getDecorView();
        View warranty = screen.findViewById(R.id.warrantyRow);
        assertTrue(warranty.isShown());
        // As the screen draws, a row without sub-text hides its empty line.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        assertFalse(warranty.findViewById(R.id.tv_request_action_sub_text).isShown());
    }

    @Test
    public void aCourierChallanIsSubmittedFromItsFormWithTheDeliveryModePicked() {
        Dialog form = deliveryForm(R.string.by_courier);
        ((EditText) form.findViewById(R.id.second_edit_item)).setText("BlueDart");
        ((EditText) form.findViewById(R.id.fifth_edit_item)).setText("1.5");
        form.findViewById(R.id.form_dialog_submit_button).performClick();
        assertEquals(app.getString(R.string.docket_number_missing), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.third_edit_item)).setText("BD9911");
        form.findViewById(R.id.form_subtitle_textview).performClick();
        pick(1);
        // The picker closes on its own sheet; the form stays, with the mode picked.
        assertEquals("true Air", form.isShowing() + " " + ((TextView) form.findViewById(R.id.form_subtitle_textview)).getText());
        form.findViewById(R.id.form_dialog_submit_button).performClick();
        JsonObject job = job();
        waitFor(() -> job.has("delivery") && "Dispatched by courier".equals(job.get("actionStatus").getAsString()));
        JsonObject courier = job.getAsJsonObject("delivery");
        assertEquals("BlueDart BD9911 1.5 2", courier.get("courierName").getAsString() + " " + courier.get("docketNumber").getAsString() + " "
                + courier.get("weightInKg").getAsString() + " " + courier.get("deliveryModeId").getAsString());
    }

    @Test
    public void aHandDeliveryChallanIsCreatedForTheJob() {
        Dialog form = deliveryForm(R.string.handover_details);
        ((EditText) form.findViewById(R.id.first_edit_item)).setText("Ravi");
        ((EditText) form.findViewById(R.id.fourth_edit_item)).setText("Collected at the counter");
        form.findViewById(R.id.form_dialog_submit_button).performClick();
        JsonObject job = job();
        // The backend stores the challan, then the job's new status: wait for the last.
        waitFor(() -> job.has("delivery") && "Handed over".equals(job.get("actionStatus").getAsString()));
        assertEquals("Ravi Collected at the counter Handed over", job.getAsJsonObject("delivery").get("collectedBy").getAsString() + " "
                + job.getAsJsonObject("delivery").get("remarks").getAsString() + " " + job.get("actionStatus").getAsString());
    }

    @Test
    public void theJobsInvoiceIsGeneratedWithTheEditedServiceCharge() {
        Activity screen = open(next(jobDetails(), R.id.invoice_button));
        ActivityMmxInvoiceBinding invoice = DataBindingUtil.findBinding(screen.findViewById(R.id.tvAddEditDiscount));
        waitFor(() -> invoice.tvTotalAmount.getText().length() > 0);
        // The service charge's control says that it edits the charge.
        assertEquals("Edit charge", invoice.tvAddEditServiceCharge.getText().toString());
        invoice.tvAddEditServiceCharge.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etAmount)).setText("600");
        // The charge sheet reads its title, its hint, the amount, then Apply and Cancel, and no other sheet's views.
        StringBuilder sheet = new StringBuilder();
        StartTest.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sheet);
        assertEquals(" | " + app.getString(R.string.enter_service_charge) + " | " + app.getString(R.string.max_7_digits) + " | 600 | "
                + app.getString(R.string.apply) + " | Cancel", sheet.toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnApply).performClick();
        invoice.tvSelectPaymentMode.performClick();
        pick(0);
        invoice.btnCreateInvoice.performClick();
        waitFor(() -> job().has("invoice"));
        JsonObject created = job().getAsJsonObject("invoice");
        assertEquals("1 600.00", created.get("payModeId").getAsString() + " " + created.getAsJsonObject("serviceChargeDetails").get("serviceChargeAmount").getAsString());
    }

    @Test
    public void aNewMmxCustomersRepairJobIsRegisteredWithItsProblemsStatusKitAndBookletAndCompleted() {
        Activity screen = open(ConsumerJobsTest.newMmxCustomer(open(StartTest.logIn("mmx.agent", "Mmx@123")), "9812345672", "Farah", "Khan"));
        ActivityMmxissuesBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.repairAgainstButton));
        form.repairAgainstButton.performClick();
        pick(0);
        assertEquals("Handset", form.repairAgainstButton.getText().toString());
        form.problemsButton.performClick();
        pick(0);
        pick(1);
        form.statusButton.performClick();
        pick(1);
        assertEquals("Awaiting parts", form.statusButton.getText().toString());
        form.kitComponentsButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        // Only the kit component checked is recorded as received.
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Back cover").findViewById(R.id.checkBox).performClick();
        clickText(app.getString(R.string.ok));
        assertEquals(View.VISIBLE, form.submitButton.getVisibility());
        form.submitButton.performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((TextView) note.findViewById(R.id.noteInput)).setText("BK55190");
        note.findViewById(R.id.confirmButton).performClick();
        Intent done = StartTest.waitForNextActivity(screen);
        assertEquals(CompleteRequestActivity.class.getName(), done.getComponent().getClassName());
        JsonArray jobs = backend.data().getAsJsonArray("jobs");
        JsonObject job = jobs.get(jobs.size() - 1).getAsJsonObject();
        JsonArray kits = job.getAsJsonArray("accessoriesReceived");
        assertEquals("JB-" + (7000 + jobs.size()) + " 9001 BK55190 Awaiting parts Lines on screen 1 Back cover", job.get("jobNumber").getAsString() + " " + job.get("customerId").getAsString() + " " + job.get("bookletJobNumber").getAsString() + " "
                + job.get("actionStatus").getAsString() + " " + job.getAsJsonArray("custReportedProbList").get(0).getAsJsonObject()
                .getAsJsonObject("problemDescription").get("ProblemDescription").getAsString() + " " + kits.size() + " " + kits.get(0).getAsJsonObject().get("KitComponentName").getAsString());
        // Home's search finds the job by the customer's mobile, and its row names the customer.
        RecyclerView found = searchFromHome("9812345672").findViewById(R.id.progressListRecyclerView4);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(found, "Farah Khan");
    }

    /** Picks the row at the position in the list of the sheet that the backend's answer opens. */
    private static void pick(int position) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null
                && StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getItemCount() > position);
        RecyclerView list = StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aFileUploadedToTheDocumentServiceIsListedForTheRequest() throws Exception {
        // The start from the launcher keeps the countries' URLs, the document service's among them.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        waitFor(() -> Hawk.contains("ConfigCountryData"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity screen = open(next(viewRequest("Karan Mehta"), R.id.btn_upload_documents));
        waitFor(() -> screen.findViewById(R.id.emptyText).isShown());
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        fragments.findFragmentById(R.id.documentsFragmentContainer).getView().findViewById(R.id.button_positive).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView files = fragments.findFragmentById(R.id.documentsFragmentContainer).getView().findViewById(R.id.recyclerPanelRecyclerView1);
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() > 0);
        File scan = new File(app.getCacheDir(), "invoice.pdf");
        Files.write(scan.toPath(), "%PDF-1.4 invoice 4410".getBytes(StandardCharsets.ISO_8859_1));
        ImageUtilityActivity.capturedFile = scan;
        ImageUtilityActivity.mimeType = "application/pdf";
        laidOut(files, 0);
        ((ItemUploadDocumentBinding) DataBindingUtil.getBinding(files.findViewHolderForAdapterPosition(0).itemView)).middleLayout.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // The picked file is uploaded to the document service before its type can be chosen.
        waitFor(() -> files.getAdapter().getItemCount() == 2 && laidOut(files, 1) != null
                && ((ItemUploadDocumentBinding) DataBindingUtil.getBinding(files.findViewHolderForAdapterPosition(1).itemView)).circularProgressIndicator.getVisibility() == View.GONE);
        // The upload button shows once the file's type is chosen.
        View upload = fragments.findFragmentById(R.id.documentsFragmentContainer).getView().findViewById(R.id.recyclerPanelButton2);
        assertFalse(upload.isShown());
        ((ItemUploadDocumentBinding) DataBindingUtil.getBinding(files.findViewHolderForAdapterPosition(1).itemView)).counterText.performClick();
        pick(0);
        waitFor(upload::isShown);
        upload.performClick();
        waitFor(() -> stored(0).has("documents"));
        JsonObject document = stored(0).getAsJsonArray("documents").get(0).getAsJsonObject();
        assertEquals("Purchase invoice invoice.pdf", document.get("Tag").getAsString() + " " + document.get("OriginalName").getAsString());
        waitFor(() -> fragments.findFragmentById(R.id.documentsFragmentContainer) instanceof DocumentListFragment);
        RecyclerView listed = fragments.findFragmentById(R.id.documentsFragmentContainer).getView().findViewById(R.id.recyclerView);
        waitFor(() -> listed.isShown() && listed.getAdapter() != null && listed.getAdapter().getItemCount() == 1);
        assertEquals(true, StartTest.holdsText(row(listed, 0), "Purchase invoice"));
    }

    /** The list's child at the position, the list laid out first as its screen would lay it out. */
    private static View laidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void jobsWaitingForTransferLeaveAsAConsignmentAndOneArrivingIsAccepted() {
        Activity transfers = pendingAction("Ready to transfer (1)");
        RecyclerView jobs = transfers.findViewById(R.id.progressListRecyclerView4);
        waitFor(() -> jobs.getAdapter().getItemCount() == 1);
        AbstractProfileBinding row = DataBindingUtil.getBinding(StartTest.rowWithText(jobs, "Galaxy S23"));
        row.selectCheckbox.performClick();
        clickText(transfers, "Create consignment");
        waitFor(() -> backend.data().getAsJsonArray("consignments").size() == 2);
        assertEquals("8802 In transit", job().get("stockTransferId") + " " + job().get("actionStatus").getAsString());

        Activity arriving = pendingAction("Awaiting acceptance (1)");
        RecyclerView consignments = arriving.findViewById(R.id.progressListRecyclerView3);
        waitFor(() -> consignments.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(consignments, "ST-8801 (1)\n2026-12-10").performClick();
        Activity consignment = open(shadowOf(arriving).getNextStartedActivity());
        assertEquals("ST-8801", text(consignment, R.id.textView));
        RecyclerView received = consignment.findViewById(R.id.progressListRecyclerView4);
        waitFor(() -> received.getAdapter().getItemCount() == 1);
        // An outcome tapped on the job shows as chosen.
        StartTest.rowWithText(received, "Redmi 12").findViewById(R.id.outcomeTwo).performClick();
        waitFor(() -> StartTest.rowWithText(received, "Redmi 12").findViewById(R.id.outcomeTwo).isSelected());
        clickText(consignment, "Accept");
        JsonObject redmi = backend.data().getAsJsonArray("jobs").get(1).getAsJsonObject();
        waitFor(() -> redmi.get("actionStatus").getAsString().equals("Received"));
        // Received here: the job is now at this location, and its history says so.
        JsonArray history = redmi.getAsJsonArray("trackAndTrace");
        assertEquals("501 Koramangala Service Centre", redmi.get("serviceLocationId") + " " + history.get(history.size() - 1).getAsJsonObject().get("serviceLocationName").getAsString());
        // Accepted, the consignment no longer waits on Home.
        Activity home = open(StartTest.logIn("mmx.agent", "Mmx@123"));
        StartTest.answered();
        assertFalse(StartTest.holdsText(home.findViewById(R.id.pendingActionsContainer), "Awaiting acceptance (1)"));

        // Found by a search from Home, a job shows without the transfer's actions.
        Activity found = searchFromHome("9988776655");
        waitFor(() -> ((RecyclerView) found.findViewById(R.id.progressListRecyclerView4)).getAdapter().getItemCount() == 1);
        assertFalse(TradeInJobsTest.withText(found.getWindow().getDecorView(), "Create consignment").isShown());
    }

    @Test
    public void anEstimateWaitingOnHomeIsApprovedAndWaitsNoMore() {
        Activity estimates = pendingAction("Estimate awaiting approval (1)");
        // Its row shows the amount that Proceed asks to approve.
        StartTest.rowWithText(proceed(estimates), app.getString(R.string.estimate_amount) + " : 2950");
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.estimate_amount)));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(estimates::isFinishing);
        JsonObject job = backend.data().getAsJsonArray("jobs").get(2).getAsJsonObject();
        assertEquals("Estimate approved 2950", job.get("actionStatus").getAsString() + " " + job.get("approvedEstimatedAmount").getAsString());
        Activity home = open(StartTest.logIn("mmx.agent", "Mmx@123"));
        StartTest.answered();
        assertFalse(StartTest.holdsText(home.findViewById(R.id.pendingActionsContainer), "Estimate awaiting approval (1)"));
    }

    @Test
    public void aRevisedEstimateIsTheAmountThatProceedAsksToApprove() {
        // Kavya Reddy's Indiranagar Store: JB-7037, estimated at 3400, revised to 4150.
        Activity estimates = pendingAction("mmx.indiranagar", "Mmx@502", "Estimate awaiting approval (1)");
        StartTest.rowWithText(proceed(estimates), app.getString(R.string.revised_amount) + " : 4150");
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "4150"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        JsonObject job = backend.data().getAsJsonArray("jobs").get(6).getAsJsonObject();
        waitFor(() -> job.has("approvedEstimatedAmount"));
        assertEquals("JB-7037 Estimate approved 4150", job.get("jobNumber").getAsString() + " " + job.get("actionStatus").getAsString() + " " + job.get("approvedEstimatedAmount").getAsString());
    }

    @Test
    public void aJobWaitingOnHomeForItsChallanOrInvoiceGetsItFromItsList() {
        // A courier challan, of the first delivery mode, whose number shows; then the job waits no more.
        Activity couriers = pendingAction("Ready for courier dispatch (1)");
        proceed(couriers);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog form = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Each sheet says what it is.
        assertTrue(StartTest.holdsText(form.getWindow().getDecorView(), app.getString(R.string.by_courier)));
        List<EditText> courier = fields(form.getWindow().getDecorView());
        courier.get(0).setText("BlueDart");
        courier.get(2).setText("1.5");
        // As the job details' form, it stores no challan without its docket, and stays open for it.
        form.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.docket_number_missing) + " true", ShadowToast.getTextOfLatestToast() + " " + form.isShowing());
        courier.get(1).setText("BD9911");
        form.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "DC-7004"));
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.delivery_challan)));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(couriers::isFinishing);
        JsonObject sent = backend.data().getAsJsonArray("jobs").get(3).getAsJsonObject();
        assertEquals("Dispatched by courier BD9911 1 false", sent.get("actionStatus").getAsString() + " "
                + sent.getAsJsonObject("delivery").get("docketNumber").getAsString() + " " + sent.getAsJsonObject("delivery").get("deliveryModeId").getAsString()
                + " " + sent.has("actionCode"));
        // A hand delivery's challan, to whom it was handed.
        Activity handovers = pendingAction("Ready for hand delivery (1)");
        proceed(handovers);
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.handover_details)));
        List<EditText> handover = fields(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        handover.get(0).setText("Ravi");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.remarks_missing), ShadowToast.getTextOfLatestToast());
        handover.get(1).setText("Collected at the counter");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        JsonObject handed = backend.data().getAsJsonArray("jobs").get(4).getAsJsonObject();
        waitFor(() -> handed.has("delivery"));
        assertEquals("Handed over Ravi", handed.get("actionStatus").getAsString() + " " + handed.getAsJsonObject("delivery").get("collectedBy").getAsString());
        // An invoice's job opens its invoice, with its charges.
        Activity invoices = pendingAction("Awaiting invoice (1)");
        proceed(invoices);
        Activity invoice = open(StartTest.waitForNextActivity(invoices));
        ActivityMmxInvoiceBinding bill = DataBindingUtil.findBinding(invoice.findViewById(R.id.tvAddEditDiscount));
        waitFor(() -> bill.tvTotalAmount.getText().length() > 0);
        assertTrue(StartTest.holdsText(invoice.getWindow().getDecorView(), "Battery"));
    }

    /** Taps Proceed on the one job of the list once it shows; the list. */
    private static RecyclerView proceed(Activity list) {
        RecyclerView jobs = list.findViewById(R.id.progressListRecyclerView4);
        waitFor(() -> jobs.getAdapter().getItemCount() == 1);
        DataBindingUtil.<AbstractProfileBinding>getBinding(StartTest.rowWithText(jobs, "Proceed")).actionButton.performClick();
        return jobs;
    }

    /** The job list that a search for the term opens from the home of a user of the MMX flow. */
    private static Activity searchFromHome(String term) {
        Activity home = open(StartTest.logIn("mmx.agent", "Mmx@123"));
        ((TextView) home.findViewById(R.id.searchInput)).setText(term);
        home.findViewById(R.id.button_search).performClick();
        return open(StartTest.waitForNextActivity(home));
    }

    /** The screen that the pending action with the text opens on the home of a user of the MMX flow. */
    private Activity pendingAction(String text) {
        return pendingAction("mmx.agent", "Mmx@123", text);
    }

    /** The screen that the pending action with the text opens on the home of this user of the MMX flow. */
    private Activity pendingAction(String user, String password, String text) {
        Activity home = open(StartTest.logIn(user, password));
        ViewGroup actions = home.findViewById(R.id.pendingActionsContainer);
        waitFor(() -> StartTest.holdsText(actions, text));
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (StartTest.holdsText(actions.getChildAt(i), text)) actions.getChildAt(i).performClick();
        }
        return open(StartTest.waitForNextActivity(home));
    }

    /** Taps the screen's view that shows the text. */
    private static void clickText(Activity screen, String text) {
        TradeInJobsTest.withText(screen.getWindow().getDecorView(), text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aPrintableDocumentOfTheRequestIsPrintedFromItsCustomTabToolbar() throws Exception {
        // SR-9103's job sheet, a PDF at the document service.
        JsonObject sheet = stored(2).getAsJsonArray("documents").get(0).getAsJsonObject();
        installBrowser();
        Activity screen = viewRequest("Meera Iyer");
        assertTrue(screen.findViewById(R.id.btn_print).isShown());
        screen.findViewById(R.id.btn_print).performClick();
        pick(0);
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals(sheet.get("Url").getAsString(), tab.getData().toString());
        PendingIntent toolbar = tab.getParcelableExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS_PENDINGINTENT);
        int[] clickable = tab.getIntArrayExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS_VIEW_IDS);
        assertEquals(R.id.downloadDocumentPdf, clickable[0]);
        try {
            toolbar.send(app, 0, new Intent().putExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS_CLICKED_ID, clickable[0]));
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent print = shadowOf(app).getNextStartedActivity();
        assertEquals(PrintPDFActivity.class.getName() + " " + sheet.get("Url").getAsString() + " false", print.getComponent().getClassName()
                + " " + print.getStringExtra("Url") + " " + print.getBooleanExtra("IsDownloadable", true));
        // The screen hands the PDF to the print manager and stays until the print dialog is done.
        assertFalse(Robolectric.buildActivity(PrintPDFActivity.class, print).setup().get().isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theJobSheetIsDownloadedAndSignedWithASignatureDrawnByTouch() throws Exception {
        // The start from the launcher keeps the countries' URLs, and routes on as the session is kept.
        StartTest.waitForNextActivity(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get());
        installBrowser();
        Activity request = viewRequest("Rohan Das");
        Activity sheet = jobSheet(request);
        String url = sheet.getIntent().getStringExtra("Url");
        // The job sheet named by the status log of the device's receipt, by the user who received it.
        assertEquals(true, url.endsWith("name=Asha_Menon.pdf"));

        Activity download = Robolectric.buildActivity(PrintPDFActivity.class, next(sheet, R.id.printWebViewImageButton4)).setup().get();
        ShadowDownloadManager downloads = shadowOf(download.getSystemService(DownloadManager.class));
        assertEquals(url + " true", shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri() + " " + download.isFinishing());

        Activity sign = open(next(sheet, R.id.printWebViewButton6));
        sign.findViewById(R.id.submitButton).performClick();
        assertEquals(app.getString(R.string.signature_missing), ShadowToast.getTextOfLatestToast());
        View pad = sign.findViewById(R.id.signatureView);
        int[][] stroke = {{MotionEvent.ACTION_DOWN, 40, 60}, {MotionEvent.ACTION_MOVE, 120, 140}, {MotionEvent.ACTION_MOVE, 220, 80}, {MotionEvent.ACTION_UP, 220, 80}};
        for (int[] touch : stroke) pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], touch[2], 0));
        sign.findViewById(R.id.submitButton).performClick();
        Intent tab = StartTest.waitForNextActivity(sign);
        String signature = stored(4).get("CustomerDigitalSignatureURL").getAsString();
        Bitmap signed;
        try (java.io.InputStream in = new java.net.URL(signature).openStream()) {
            signed = BitmapFactory.decodeStream(in);
        }
        // The stroke drawn is dark on the pad's white.
        assertEquals(true, Color.red(signed.getPixel(60, 80)) < 16 && signed.getPixel(10, 200) == Color.WHITE);
        try (java.io.InputStream in = new java.net.URL(tab.getData().toString()).openStream()) {
            assertEquals(true, new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("CustomerDigitalSignatureURL: " + signature));
        }
    }

    @Test
    public void theJobSheetIsPrintedThroughThePrintServiceAndADownloadablePdfIsSavedFromItsCustomTab() throws Exception {
        Activity request = viewRequest("Rohan Das");
        Activity sheet = jobSheet(request);
        ActivityController<PrintPDFActivity> printing = Robolectric.buildActivity(PrintPDFActivity.class, next(sheet, R.id.imageButton));
        List<IPrintDocumentAdapter> jobs = printService(printing.get());
        Activity print = printing.setup().get();
        // The print spooler lays the document out and has it written to its file.
        IPrintDocumentAdapter job = jobs.get(0);
        job.start();
        job.layout(null, new PrintAttributes.Builder().build(), proxy(ILayoutResultCallback.class, call -> { }, null), new Bundle(), 1);
        File printed = new File(app.getCacheDir(), "printed.pdf");
        boolean[] written = {false};
        job.write(new PageRange[] {PageRange.ALL_PAGES}, ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE),
                proxy(IWriteResultCallback.class, call -> written[0] |= call.equals("onWriteFinished"), null), 2);
        waitFor(() -> written[0]);
        job.finish();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try (java.io.InputStream in = new java.net.URL(sheet.getIntent().getStringExtra("Url")).openStream()) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1), new String(Files.readAllBytes(printed.toPath()), StandardCharsets.ISO_8859_1));
        }
        assertEquals(true, print.isFinishing());

        // A PDF link offered for download, as the trade-in's download links open it.
        installBrowser();
        String url = sheet.getIntent().getStringExtra("Url");
        new AlertDialogBuilder(request, url, "Job sheet", false, null, null, null, null, false, true).show();
        Intent tab = shadowOf(request).getNextStartedActivity();
        // Its toolbar shows Download, the view that acts.
        View bar = tab.<android.widget.RemoteViews>getParcelableExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS).apply(app, null);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.customTabsToolbarTxt).getVisibility());
        PendingIntent save = tab.getBundleExtra(CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE).getParcelable(CustomTabsIntent.KEY_PENDING_INTENT);
        save.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity download = Robolectric.buildActivity(PrintPDFActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowDownloadManager downloads = shadowOf(download.getSystemService(DownloadManager.class));
        assertEquals(url + " true", shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri() + " " + download.isFinishing());
    }

    /** The job sheet's screen, opened from the request's menu once the device is received, as its status log offers it. */
    private Activity jobSheet(Activity request) {
        assertTrue(request.findViewById(R.id.btn_device_receive_initiate).isShown());
        request.findViewById(R.id.btn_device_receive_initiate).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.inputField)).setText("Received at the counter");
        note.findViewById(R.id.btnSend).performClick();
        waitFor(() -> text(request, R.id.tvStatus).equals("Device received"));
        request.findViewById(R.id.rightImage).performClick();
        pick(0);
        return open(StartTest.waitForNextActivity(request));
    }

    /**
     * The device's print service, handed to the screen through its print manager (Robolectric's contexts give the
     * print manager the application, where a device gives it the activity that prints); the documents handed to it.
     */
    private static List<IPrintDocumentAdapter> printService(Activity screen) {
        List<IPrintDocumentAdapter> jobs = new ArrayList<>();
        ShadowContextImpl context = Shadow.extract(screen.getBaseContext());
        context.setSystemService(Context.PRINT_SERVICE, new PrintManager(screen, proxy(IPrintManager.class, call -> { }, jobs), 0, Process.myUid()));
        return jobs;
    }

    /** An implementation of the interface that tells each call's name, and keeps the document adapters handed to it. */
    private static <T> T proxy(Class<T> type, java.util.function.Consumer<String> calls, List<IPrintDocumentAdapter> documents) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            calls.accept(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof IPrintDocumentAdapter) documents.add((IPrintDocumentAdapter) arg);
            }
            return null;
        }));
    }

    /** A browser that serves Custom Tabs, as a device has one. */
    static void installBrowser() {
        AlrelioApp app = (AlrelioApp) RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter pages = new IntentFilter(Intent.ACTION_VIEW);
        pages.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, pages);
        ComponentName tabs = new ComponentName("com.example.browser", "com.example.browser.TabsService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(app.getPackageManager()).addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
    }

    /** MMXRequestDetailsActivity as a tap on JB-7001 opens it from the MMX user's home, in the list of jobs ready to transfer. */
    private Activity jobDetails() {
        Activity home = open(StartTest.logIn("mmx.agent", "Mmx@123"));
        ViewGroup actions = home.findViewById(R.id.pendingActionsContainer);
        waitFor(() -> StartTest.holdsText(actions, "Ready to transfer (1)"));
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (StartTest.holdsText(actions.getChildAt(i), "Ready to transfer (1)")) actions.getChildAt(i).performClick();
        }
        Activity list = open(StartTest.waitForNextActivity(home));
        RecyclerView jobs = list.findViewById(R.id.progressListRecyclerView4);
        waitFor(() -> jobs.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(jobs, "Galaxy S23").performClick();
        Activity screen = open(StartTest.waitForNextActivity(list));
        waitFor(() -> ((TextView) screen.findViewById(R.id.jobNumberText)).getText().toString().equals("JB-7001"));
        return screen;
    }

    /** The form of JB-7001's delivery challan, as the choice of the delivery's kind opens it. */
    private Dialog deliveryForm(int choice) {
        jobDetails().findViewById(R.id.delivery_button).performClick();
        clickText(app.getString(choice));
        // The courier form opens once the delivery modes have come from the backend.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.form_dialog_submit_button) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The backend's job 7001. */
    private JsonObject job() {
        return backend.data().getAsJsonArray("jobs").get(0).getAsJsonObject();
    }

    /** ViewRequestActivity as a tap on the customer's row of the home's requests opens it, once it has loaded. */
    private Activity viewRequest(String name) {
        Activity home = open(this.home);
        RecyclerView requests = home.findViewById(R.id.requestsList);
        waitFor(() -> requests.getAdapter().getItemCount() > 0);
        StartTest.rowWithText(requests, name).findViewById(R.id.meridiemText).performClick();
        Activity screen = open(StartTest.waitForNextActivity(home));
        waitFor(() -> !text(screen, R.id.tvStatus).isEmpty());
        return screen;
    }

    /** The screen the button opens. */
    private static Intent next(Activity screen, int button) {
        assertTrue(screen.getResources().getResourceEntryName(button) + " hidden", screen.findViewById(button).isShown());
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The screen the button opens once the backend has answered. */
    private static Intent nextStarted(Activity screen, int button) {
        assertTrue(screen.getResources().getResourceEntryName(button) + " hidden", screen.findViewById(button).isShown());
        screen.findViewById(button).performClick();
        return StartTest.waitForNextActivity(screen);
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

    /** Taps the view of the latest dialog that shows the text. */
    private static void clickText(String text) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View found = TradeInJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no " + text + " in the dialog");
        found.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The backend's request at the index, SR-9101 first. */
    private JsonObject stored(int index) {
        return backend.data().getAsJsonArray("serviceRequests").get(index).getAsJsonObject();
    }

    /** The text inputs of the form, in order. */
    private static List<EditText> fields(View view) {
        List<EditText> fields = new ArrayList<>();
        if (view instanceof EditText) fields.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fields.addAll(fields(((ViewGroup) view).getChildAt(i)));
        }
        return fields;
    }

    private static List<String> hints(View form) {
        List<String> hints = new ArrayList<>();
        for (EditText field : fields(form)) hints.add(String.valueOf(field.getHint()));
        return hints;
    }
}
