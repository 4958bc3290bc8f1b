package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity;
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.InitiateTDDActivity;
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.ProgressDialogFragment;
import com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest.CompareRequestsActivity;
import com.alrelio.threesixty.tradein.garmevo.storeAproval.GarmevoApprovalActivity;
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail;
import com.alrelio.threesixty.tradein.models.GarmevoAmount;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.PendingGarmevoRequest;
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleCaptureVideo.AppleDeviceCaptureActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleInstructions.AppleInstructionsActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleReview.AppleImageReviewActivity;
import com.alrelio.threesixty.tradein.models.Instructions;
import com.alrelio.threesixty.tradein.appleDiagnosis.overrideDiagnostics.OverrideDiagnosticsActivity;
import com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivity;
import com.alrelio.threesixty.tradein.diagnosis.DiagnosisStatusActivity;
import com.alrelio.threesixty.tradein.diagnosis.ShowDiagnosisQRCodeActivity;
import com.alrelio.threesixty.tradein.models.DiagnosticType;
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity;
import com.alrelio.threesixty.tradein.tradeinInfo.TradeInInfoActivity;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;
import alrelio.scanner.sdk.Scanner;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType;
import alrelio.scanner.sdk.ui.screens.uniqueid.ScannerActivity;
import analytics.AnalyticsManager;
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails;
import app.binding.AbstractDetailBinding;
import app.binding.DiagnosisStatusBinding;
import app.features.AppFeature;
import app.garmevo.GarmevoReasonsDialog;
import databinding.ActivityCompareRequestsBinding;
import gallery.AttachFileAdapter;
import tradein.helpers.TradeInHelper;

import app.binding.EditProfileBinding;
import app.binding.ListItemBinding;
import app.binding.ToolbarContainerBinding;
import backend.BackendServer;

/** The trade-in diagnosis, Apple diagnostics and garmevo (requote) jobs, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class TradeInDiagnosisJobsTest {

    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
        StartTest.logIn("store.agent", "Store@123");
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void theQrCodeIsDrawnAndPolledUntilTheCustomersDeviceHasScannedIt() {
        JsonObject request = tradeInRequest(null);
        ShowDiagnosisQRCodeActivity screen = Robolectric.buildActivity(ShowDiagnosisQRCodeActivity.class,
                ShowDiagnosisQRCodeActivity.createTradeInIntent(RuntimeEnvironment.getApplication(), device(request),
                        "QR5001", 5, "https://diagnose.example/QR5001", false, 8)).setup().get();
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qrCodeImage)).getDrawable()).getBitmap();
        assertTrue(qr.getPixel(qr.getWidth() / 2, qr.getHeight() / 2) != qr.getPixel(0, 0)
                || qr.getPixel(qr.getWidth() / 3, qr.getHeight() / 3) != qr.getPixel(0, 0));

        Events events = new Events(screen);
        screen.loadingDialog = events;
        screen.findViewById(R.id.btn_scan_qr_code).performClick();
        waitFor(() -> screen.findViewById(R.id.timerText).getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        request.addProperty("diagnosisStatus", "IN_PROGRESS");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = waitForNextActivity(screen);
        assertEquals(DiagnosisStatusActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(events.logged.contains("trade_in_diagnosis_in_progress {brand=Apple, diagnosis_in_progress=true, product=, user_name=1001, variant=}"));
    }

    @Test
    public void theDiagnosisStatusIsPolledToItsEndAndTheDiagnosisGoesOnToTheCustomer() {
        JsonObject request = tradeInRequest(null);
        DiagnosisStatusActivity screen = Robolectric.buildActivity(DiagnosisStatusActivity.class,
                DiagnosisStatusActivity.createTradeInIntent(RuntimeEnvironment.getApplication(), device(request), "QR5001", 5, 8,
                        new ArrayList<>(), false, 0L, DiagnosticType.MRI.name())).setup().get();
        request.addProperty("diagnosisStatus", "COMPLETED");
        request.addProperty("diagnosisUUID", "d-5001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = waitForNextActivity(screen);
        assertEquals(CustomerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d-5001", next.<TradeInDeviceDetails>getParcelableExtra("tradeInDeviceDetails").getDaignosisUUID());
    }

    @Test
    public void aRequotesDiagnosisStatusIsCheckedToItsEndAndTheRequoteGoesOnToTheCustomer() throws Exception {
        JsonObject request = tradeInRequest(null);
        GarmevoDeviceDetails device = new Gson().fromJson("{\"garmevoRequest\": " + requote(request) + "}", GarmevoDeviceDetails.class);
        DiagnosisStatusActivity screen = Robolectric.buildActivity(DiagnosisStatusActivity.class, DiagnosisStatusActivity.createGarmevoIntent(
                RuntimeEnvironment.getApplication(), device, device.getGarmevoRequest(), "QR5001", null, 13)).setup().get();
        request.addProperty("diagnosisStatus", "COMPLETED");
        request.addProperty("diagnosisUUID", "d-5001");
        DiagnosisStatusBinding binding = binding(screen);
        binding.checkStatusButton.performClick();
        Intent next = waitForNextActivity(screen);
        assertEquals(CustomerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("flow", 0));
    }

    @Test
    public void appleInstructionsComeFromTheBackendAndStartingDiagnosticsShowsTheQrCode() {
        JsonObject request = tradeInRequest("APPLE_COSMETIC_DIAGNOSTICS");
        AppleInstructionsActivity screen = Robolectric.buildActivity(AppleInstructionsActivity.class,
                AppleInstructionsActivity.createIntent(RuntimeEnvironment.getApplication(), device(request), 8)).setup().get();
        waitFor(() -> text(screen).contains("Take the case and screen guard off."));

        screen.findViewById(R.id.button).performClick();
        Intent next = waitForNextActivity(screen);
        assertEquals(ShowDiagnosisQRCodeActivity.class.getName(), next.getComponent().getClassName());
        JsonObject diagnostic = request.getAsJsonArray("diagnostics").get(0).getAsJsonObject();
        assertEquals("COSMETIC", diagnostic.get("DiagnosticType").getAsString());
        assertEquals(diagnostic.get("DiagnosticID").getAsInt(),
                (int) next.<TradeInDeviceDetails>getParcelableExtra("tradeInDeviceDetails").getDiagnosticId());
    }

    @Test
    public void theCosmeticResultIsShownAndCanBeOverriddenByAVisualExam() throws Exception {
        JsonObject request = tradeInRequest("APPLE_COSMETIC_DIAGNOSTICS");
        request.add("cosmeticResult", new Gson().fromJson("[{\"Question\": \"Is the back glass cracked?\","
                + " \"inspectionAnswers\": [{\"Answer\": \"Cracked\", \"IQACode\": \"BCK_CRACKED\"}]}]", JsonArray.class));
        OverrideDiagnosticsActivity screen = Robolectric.buildActivity(OverrideDiagnosticsActivity.class,
                OverrideDiagnosticsActivity.createIntent(RuntimeEnvironment.getApplication(), device(request), 8)).setup().get();
        EditProfileBinding binding = binding(screen);
        waitFor(() -> binding.itemList.getAdapter() != null);
        StartTest.rowWithText(binding.itemList, "Is the back glass cracked?");

        binding.subtitleText.performClick();
        Intent next = waitForNextActivity(screen);
        assertEquals(TradeInQuestionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.<TradeInDeviceDetails>getParcelableExtra("tradeInDeviceDetails").getShouldOverrideDiagnosis());
    }

    @Test
    public void theInstructionsAreTickedAndFindMyIphoneMustBeOffBeforeTheReview() throws Exception {
        JsonObject request = tradeInRequest(null);
        request.addProperty("productUniqueId", "353918101234568");
        InstructionsActivity screen = Robolectric.buildActivity(InstructionsActivity.class,
                InstructionsActivity.createIntent(RuntimeEnvironment.getApplication(), device(request), 8)).setup().get();
        ListItemBinding binding = binding(screen);
        waitFor(() -> binding.recyclerView.getAdapter() != null && binding.recyclerView.getAdapter().getItemCount() == 2);
        StartTest.rowWithText(binding.recyclerView, "Sign out of iCloud").performClick();
        binding.container.performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        StartTest.rowWithText(binding.recyclerView, "Turn off Find My iPhone").performClick();
        binding.container.performClick();
        waitFor(() -> "Find My iPhone is on. Ask the customer to turn it off.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        backend.data().getAsJsonArray("fmipDevices").get(0).getAsJsonObject().addProperty("Active", false);
        binding.container.performClick();
        Intent next = waitForNextActivity(screen);
        assertEquals(ReviewTradeInDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theVideoOfTheOldDeviceIsHandedToItsDiagnosisBehindANonCancellableProgress() {
        JsonObject request = tradeInRequest("VIDEO_DIAGNOSIS");
        InitiateTDDActivity screen = Robolectric.buildActivity(InitiateTDDActivity.class,
                InitiateTDDActivity.createIntent(RuntimeEnvironment.getApplication(), device(request), 8)).setup().get();
        assertNotNull(shadowOf(screen).getNextStartedActivity());

        HashMap<String, Object> captured = new HashMap<>();
        captured.put("TDDVideos", new DocumentDetails("https://docs.example/doc-1.mp4", "doc-1", null, "doc-1.mp4", null, null));
        Alrelio.getInstance().getOnCompletionCallback().onComplete(200, "", "", captured, null, 0);
        screen.getSupportFragmentManager().executePendingTransactions();
        assertTrue(!((ProgressDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ProgressDialog")).isCancelable());

        Intent next = waitForNextActivity(screen);
        assertEquals(DiagnosisStatusActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isVideoDiagnosis", false));
        assertEquals("doc-1", request.getAsJsonObject("videoDiagnosis").get("DocUUID").getAsString());
    }

    @Test
    public void aVideoDiagnosisResultIsShownAndTheStoresOwnExamOverridesIt() throws Exception {
        JsonObject request = tradeInRequest("VIDEO_DIAGNOSIS");
        TradeInDeviceDetails device = device(request);
        device.setBrand(new Gson().fromJson("{\"BrandID\": 2, \"BrandName\": \"Samsung\"}", BrandDeviceDetail.class));
        InitiateTDDActivity tdd = Robolectric.buildActivity(InitiateTDDActivity.class,
                InitiateTDDActivity.createIntent(RuntimeEnvironment.getApplication(), device, 8)).setup().get();
        shadowOf(tdd).getNextStartedActivity();
        HashMap<String, Object> captured = new HashMap<>();
        captured.put("TDDVideos", new DocumentDetails("https://docs.example/doc-1.mp4", "doc-1", "https://docs.example/doc-1.mp4", "doc-1.mp4", null, null));
        Alrelio.getInstance().getOnCompletionCallback().onComplete(200, "", "", captured, null, 0);
        Intent filed = waitForNextActivity(tdd);
        request.getAsJsonObject("videoDiagnosis").addProperty("InspectionStatus", "Passed");
        request.getAsJsonObject("videoDiagnosis").add("result", new Gson().fromJson("[{\"Question\": \"Does the screen have cracks?\","
                + " \"inspectionAnswers\": [{\"Answer\": \"No cracks\"}]}]", JsonArray.class));
        DiagnosisStatusActivity status = Robolectric.buildActivity(DiagnosisStatusActivity.class, filed).setup().get();
        status.findViewById(R.id.actionButton).performClick();
        Intent next = waitForNextActivity(status);
        assertEquals(OverrideDiagnosticsActivity.class.getName(), next.getComponent().getClassName());

        OverrideDiagnosticsActivity screen = Robolectric.buildActivity(OverrideDiagnosticsActivity.class, next).setup().get();
        EditProfileBinding binding = binding(screen);
        waitFor(() -> binding.itemList.getAdapter() != null);
        StartTest.rowWithText(binding.itemList, "Does the screen have cracks?");
        binding.subtitleText.performClick();
        next = waitForNextActivity(screen);
        assertEquals(TradeInQuestionsActivity.class.getName(), next.getComponent().getClassName());

        TradeInQuestionsActivity questions = Robolectric.buildActivity(TradeInQuestionsActivity.class, next).setup().get();
        waitFor(() -> text(questions).contains("| Cracked"));
        View option = TradeInJobsTest.withText(questions.getWindow().getDecorView(), "Cracked");
        while (!(option.getParent() instanceof RecyclerView)) option = (View) option.getParent();
        option.performClick();
        waitFor(() -> request.has("diagnosisOverridden"));
        assertEquals("[\"SCR_CRACKED\"]", request.get("answerCodes").toString());
    }

    @Test
    public void theOriginalAndRequotedAnswersAreComparedAndAcceptingGoesOnToTheImages() throws Exception {
        JsonObject garmevo = requote(tradeInRequest(null));
        CompareRequestsActivity screen = compare(garmevo);
        ActivityCompareRequestsBinding binding = binding(screen);
        waitFor(() -> binding.rvQuestions.getAdapter() != null);
        StartTest.rowWithText(binding.rvQuestions, "Does the screen have cracks?\nNo cracks / Cracked");

        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(UploadDeviceImagesActivity.class.getName(), waitForNextActivity(screen).getComponent().getClassName());
    }

    @Test
    public void aRequoteIsRejectedForTheReasonsPicked() throws Exception {
        JsonObject garmevo = requote(tradeInRequest(null));
        CompareRequestsActivity screen = compare(garmevo);
        ActivityCompareRequestsBinding binding = binding(screen);
        waitFor(() -> binding.rvQuestions.getAdapter() != null);

        screen.findViewById(R.id.compareButton).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        GarmevoReasonsDialog reasons = (GarmevoReasonsDialog) screen.getSupportFragmentManager().findFragmentByTag(GarmevoReasonsDialog.class.getName());
        waitFor(() -> reasons.getView() != null && StartTest.list(reasons.getView()).getAdapter() != null
                && StartTest.list(reasons.getView()).getAdapter().getItemCount() == 2);
        StartTest.rowWithText(StartTest.list(reasons.getView()), "The customer keeps the device").performClick();
        Events events = new Events(screen);
        screen.analytics = events;
        reasons.getView().findViewById(2131362002).performClick();

        Intent next = waitForNextActivity(screen);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("REJECTED", garmevo.get("Status").getAsString());
        assertEquals(1, garmevo.getAsJsonArray("Reason").size());
        assertTrue(events.logged.contains("garmevo_rejected {isLiquidator=false, liquidator_rejected=true, user_id=1001}"));
    }

    @Test
    public void theStoreViewsTheImagesOfAPendingRequoteAndConfirmsIt() throws Exception {
        JsonObject garmevo = requote(tradeInRequest(null));
        backend.data().add("tradeInDocuments", new Gson().fromJson("[{\"UserDocumentID\": 61, \"EntityReferenceID\": 5001, \"DocumentID\": 12,"
                + " \"Type\": \"image\", \"Tag\": \"Front\", \"FilePath\": \"https://docs.example/front.jpg\", \"FileUrl\": \"https://docs.example/front.jpg\"}]", JsonArray.class));
        garmevo.addProperty("TradeInDate", LocalDate.now().toString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
        home.findViewById(R.id.ll_trade_in_tab).performClick();
        waitFor(() -> home.findViewById(R.id.view_garmevo) != null);
        home.findViewById(R.id.view_garmevo).performClick();
        Activity pending = StartTest.open(waitForNextActivity(home));
        waitFor(() -> TradeInJobsTest.withText(pending.getWindow().getDecorView(), "Request ID : TI-5001") != null);
        View row = TradeInJobsTest.withText(pending.getWindow().getDecorView(), "Request ID : TI-5001");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        GarmevoApprovalActivity screen = (GarmevoApprovalActivity) StartTest.open(waitForNextActivity(pending));
        AbstractDetailBinding binding = binding(screen);
        waitFor(() -> binding.rvQuestions.getAdapter() != null);
        StartTest.rowWithText(binding.rvQuestions, "Does the screen have cracks?\nNo cracks / Cracked");

        waitFor(() -> binding.btnUploadImages.getVisibility() == View.VISIBLE);
        binding.btnUploadImages.performClick();
        Intent images = waitForNextActivity(screen);
        assertEquals(UploadDeviceImagesActivity.class.getName(), images.getComponent().getClassName());
        UploadDeviceImagesActivity shown = Robolectric.buildActivity(UploadDeviceImagesActivity.class, images).setup().get();
        AttachFileAdapter<?> grid = (AttachFileAdapter<?>) StartTest.list(shown.getWindow().getDecorView()).getAdapter();
        assertEquals("https://docs.example/front.jpg", grid.getFiles().get(0).getFileUrl());

        screen.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "COMPLETED".equals(garmevo.get("Status").getAsString()));
    }

    @Test
    public void theStoreRejectsARequoteWhoseAmountFell() throws Exception {
        JsonObject garmevo = requote(tradeInRequest(null));
        PendingGarmevoRequest pending = new Gson().fromJson("{\"GarmevoRequestID\": 7001, \"GarmevoReferenceID\": \"TI-5001\","
                + " \"Status\": \"PENDING_FOR_CONFIRMATION\", \"GarmevoAmount\": 15000, \"TradeInAmount\": 20000}", PendingGarmevoRequest.class);
        GarmevoApprovalActivity screen = Robolectric.buildActivity(GarmevoApprovalActivity.class,
                GarmevoApprovalActivity.createIntent(RuntimeEnvironment.getApplication(), pending, 13)).setup().get();
        AbstractDetailBinding binding = binding(screen);
        waitFor(() -> binding.btnReject.getVisibility() == View.VISIBLE);

        binding.btnReject.performClick();
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(screen).getComponent().getClassName());
        assertEquals("REJECTED", garmevo.get("Status").getAsString());
    }

    @Test
    public void theAppleCaptureRunsThroughTheSdkAndItsImagesGoOnToReview() {
        TradeInDeviceDetails device = appleDevice(tradeInRequest("APPLE_COSMETIC_DIAGNOSTICS"));
        AppleDeviceCaptureActivity screen = Robolectric.buildActivity(AppleDeviceCaptureActivity.class,
                AppleDeviceCaptureActivity.createIntent(RuntimeEnvironment.getApplication(), device, 8)).setup().get();
        assertNotNull(shadowOf(screen).getNextStartedActivity());

        Alrelio.getInstance().getOnCompletionCallback().onComplete(200, "", "", capturedImages(), null, 0);
        Intent next = waitForNextActivity(screen);
        assertEquals(AppleImageReviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getParcelableArrayListExtra("attachedDocumentList").size());
    }

    @Test
    public void theReviewedAppleImagesAreUploadedToTheDiagnosticAndSubmittedAsTheTradeInsDocuments() throws Exception {
        JsonObject request = tradeInRequest("APPLE_COSMETIC_DIAGNOSTICS");
        JsonObject diagnostic = new Gson().fromJson("{\"DiagnosticID\": 9001, \"DiagnosticType\": \"COSMETIC\", \"DiagnosticStatus\": \"INITIATED\"}", JsonObject.class);
        request.add("diagnostics", new JsonArray());
        request.getAsJsonArray("diagnostics").add(diagnostic);
        TradeInDeviceDetails device = appleDevice(request);
        device.setDiagnosticId(9001);
        AppleImageReviewActivity screen = Robolectric.buildActivity(AppleImageReviewActivity.class, AppleImageReviewActivity.createIntent(
                RuntimeEnvironment.getApplication(), device, 8, TradeInHelper.toAttachFiles((HashMap<String, DocumentDetails>) capturedImages().get("TDDImages")))).setup().get();
        ToolbarContainerBinding binding = binding(screen);
        binding.uploadButton.performClick();
        Intent next = waitForNextActivity(screen);
        assertEquals(DiagnosisStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, diagnostic.getAsJsonArray("Images").size());
        assertEquals("IN_PROGRESS", diagnostic.get("DiagnosticStatus").getAsString());
        assertEquals(2, backend.data().getAsJsonArray("tradeInDocuments").size());
    }

    @Test
    public void theRequoteTabCountsTheDaysRequotesAndADeviceScannedByItsImeiGoesOnToItsRequote() {
        JsonObject garmevo = requote(tradeInRequest(null));
        garmevo.addProperty("TradeInDate", LocalDate.now().toString());
        garmevo.addProperty("Status", "AMOUNT_CALCULATED");
        JsonObject other = tradeInRequest(null);
        other.addProperty("tradeInRequestId", 5002);
        other.addProperty("productUniqueId", "353918101234569");
        other.addProperty("skuModelId", 701);
        HomeActivity screen = requoteTab();
        waitFor(() -> "1".equals(((TextView) screen.findViewById(R.id.ongoingCountText)).getText().toString()));
        screen.findViewById(R.id.layoutViewAllRequest).performClick();
        Activity requotes = StartTest.open(waitForNextActivity(screen));
        waitFor(() -> text(requotes).contains("Requote reference ID : TI-5001"));

        filterByImei(screen);
        screen.findViewById(R.id.button_scanID).performClick();
        assertEquals(ScannerActivity.class.getName(), waitForNextActivity(screen).getComponent().getClassName());
        // What the scanner read, as the scanner SDK hands it to the tab.
        Scanner.getScannerCallback().onRetrievalOfUniqueIds(Set.of(new DeviceUniqueIdentifier(DeviceUniqueIdentifierType.IMEI1, "353918101234569")));
        screen.findViewById(R.id.button_search).performClick();
        Intent next = waitForNextActivity(screen);
        assertEquals(NewSelectModelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("flow", 0));
        assertTrue(text(StartTest.open(next)).contains("| Galaxy S23"));
    }

    @Test
    public void aRequotedDeviceIsMarkedNotTradedInBeforeItIsRequotedAgain() {
        JsonObject request = tradeInRequest(null);
        requote(request).addProperty("Status", "AMOUNT_CALCULATED");
        HomeActivity screen = requoteTab();
        search(screen, "353918101234567");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && TradeInJobsTest.withText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), screen.getString(R.string.proceed_with_old_price)) != null);
        TradeInJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.proceed_with_old_price)).performClick();

        Intent next = waitForNextActivity(screen);
        assertEquals(NewSelectModelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NOT_TRADED_IN", request.get("status").getAsString());
    }

    @Test
    public void aLiquidatorMarksARequotedDeviceNotTradedInFromItsTradeInInfo() {
        JsonObject request = tradeInRequest(null);
        requote(request).addProperty("Status", "AMOUNT_CALCULATED");
        TradeInInfoActivity info = Robolectric.buildActivity(TradeInInfoActivity.class,
                TradeInInfoActivity.createReferenceIntent(RuntimeEnvironment.getApplication(), "TI-5001", 13, true)).setup().get();
        waitFor(() -> info.findViewById(R.id.tv_cancel_garmevo).getVisibility() == View.VISIBLE);

        info.findViewById(R.id.tv_mark_not_traded_in).performClick();
        Intent next = waitForNextActivity(info);
        assertEquals(NewSelectModelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NOT_TRADED_IN", request.get("status").getAsString());
    }

    /** A trade-in request stored in the backend, with the given diagnosis feature. */
    private JsonObject tradeInRequest(String feature) {
        JsonObject request = new Gson().fromJson("{\"tradeInRequestId\": 5001, \"referenceID\": \"TI-5001\", \"userId\": 1001,"
                + " \"productUniqueId\": \"353918101234567\", \"status\": \"INITIATED\", \"tradeInDate\": \"2026-01-05\"}", JsonObject.class);
        if (feature != null) request.addProperty("feature", feature);
        if (!backend.data().has("tradeInRequests")) backend.data().add("tradeInRequests", new JsonArray());
        backend.data().getAsJsonArray("tradeInRequests").add(request);
        return request;
    }

    /** A requote of the trade-in, with the original and the requoted answers and amounts. */
    private JsonObject requote(JsonObject request) {
        request.add("calculation", new Gson().fromJson("{\"TradeInAmount\": 20000, \"depreciations\": [{\"QuestionCode\": \"Q_SCREEN\","
                + " \"Question\": \"Does the screen have cracks?\", \"inspectionAnswers\": [{\"Answer\": \"No cracks\"}]}]}", JsonObject.class));
        JsonObject garmevo = new Gson().fromJson("{\"GarmevoRequestID\": 7001, \"TradeInReferenceID\": \"TI-5001\", \"TradeInRequestID\": 5001,"
                + " \"UserID\": 1001, \"TradeInDate\": \"2026-01-09\", \"Status\": \"PENDING_FOR_CONFIRMATION\", \"GarmevoAmount\": 15000,"
                + " \"TradeInAmount\": 20000, \"calculation\": {\"TradeInAmount\": 15000, \"depreciations\": [{\"QuestionCode\": \"Q_SCREEN\","
                + " \"Question\": \"Does the screen have cracks?\", \"inspectionAnswers\": [{\"Answer\": \"Cracked\"}]}]}}", JsonObject.class);
        if (!backend.data().has("garmevoRequests")) backend.data().add("garmevoRequests", new JsonArray());
        backend.data().getAsJsonArray("garmevoRequests").add(garmevo);
        return garmevo;
    }

    /** The comparison screen as the garmevo's customer screen opens it. */
    private static CompareRequestsActivity compare(JsonObject garmevo) {
        GarmevoDeviceDetails device = new Gson().fromJson("{\"garmevoRequest\": " + garmevo + "}", GarmevoDeviceDetails.class);
        GarmevoAmount amount = new Gson().fromJson("{\"currency\": {\"CurrencyCode\": \"INR\"},"
                + " \"amount\": {\"TradeInAmount\": 20000, \"GarmevoAmount\": 15000}}", GarmevoAmount.class);
        return Robolectric.buildActivity(CompareRequestsActivity.class, CompareRequestsActivity.createIntent(RuntimeEnvironment.getApplication(),
                device, device.getGarmevoRequest(), amount, true, 13)).setup().get();
    }

    /** An Apple device of the trade-in, with the Apple diagnostics instructions that the backend gives. */
    private TradeInDeviceDetails appleDevice(JsonObject request) {
        TradeInDeviceDetails device = device(request);
        device.setInstructions(new Gson().fromJson(backend.data().getAsJsonArray("tradeInInstructions").get(1), Instructions.class));
        return device;
    }

    /** The images of the instructions' steps, as the SDK hands them back. */
    private static HashMap<String, Object> capturedImages() {
        HashMap<String, DocumentDetails> images = new HashMap<>();
        images.put("Front", new DocumentDetails("https://docs.example/front.jpg", "doc-front", null, "front.jpg", null, null));
        images.put("Back", new DocumentDetails("https://docs.example/back.jpg", "doc-back", null, "back.jpg", null, null));
        HashMap<String, Object> captured = new HashMap<>();
        captured.put("TDDImages", images);
        return captured;
    }

    /** The home screen's requote tab, for a user with the garmevo right. */
    private HomeActivity requoteTab() {
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("config")
                .getAsJsonArray("FeatureRights").add(AppFeature.GARMEVO.getCode());
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
        screen.findViewById(R.id.ll_request_tab).performClick();
        waitFor(() -> screen.findViewById(R.id.ongoingCountText) != null);
        return screen;
    }

    /** Searches the tab's requotes by IMEI. */
    private static void search(HomeActivity screen, String imei) {
        filterByImei(screen);
        ((TextView) screen.findViewById(R.id.searchInput)).setText(imei);
        screen.findViewById(R.id.button_search).performClick();
    }

    /** Picks the tab's IMEI filter. */
    private static void filterByImei(HomeActivity screen) {
        screen.findViewById(R.id.layoutFilter).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()),
                screen.getString(R.string.tradein_filter_by_imei)).performClick();
    }

    /** The device of the trade-in as the trade-in screens hand it on. */
    private static TradeInDeviceDetails device(JsonObject request) {
        return new Gson().fromJson("{\"quanoLio\": {\"ProductUniqueID\": \"353918101234567\"},"
                + " \"brand\": {\"BrandID\": 1, \"BrandName\": \"Apple\", \"IsAppleBrand\": true},"
                + " \"productSubCategory\": {\"ProductSubCategoryID\": 12, \"ProductSubCategory\": \"Smartphone\"},"
                + " \"tradeInRequest\": " + request + "}", TradeInDeviceDetails.class);
    }

    /** The app's analytics, noting each event that reaches it. */
    private static class Events extends AnalyticsManager {
        final List<String> logged = new ArrayList<>();

        Events(Activity screen) {
            super(screen);
        }

        @Override
        public void logEvent(String eventName, Map<String, ?> params) {
            logged.add(eventName + " " + new TreeMap<>(params));
            super.logEvent(eventName, params);
        }
    }

    /** The screen's binding, as the screen holds it. */
    @SuppressWarnings("unchecked")
    private static <T> T binding(Activity screen) throws Exception {
        Field field = screen.getClass().getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(screen);
    }

    /** All the text that the screen shows. */
    private static String text(Activity screen) {
        StringBuilder text = new StringBuilder();
        StartTest.collectText(screen.getWindow().getDecorView(), text);
        return text.toString();
    }
}
