package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleCaptureVideo.AppleDeviceCaptureActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleInstructions.AppleInstructionsActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleReview.AppleImageReviewActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.overrideDiagnostics.OverrideDiagnosticsActivity;
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity;
import com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivity;
import com.alrelio.threesixty.tradein.diagnosis.diagnosisResult.DiagnosisResultAppleActivity;
import com.alrelio.threesixty.tradein.consumerLogin.otp.OtpActivity;
import com.alrelio.threesixty.tradein.diagnosis.DiagnosisStatusActivity;
import com.alrelio.threesixty.tradein.diagnosis.ShowDiagnosisQRCodeActivity;
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.InitiateTDDActivity;
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.ProgressDialogFragment;
import com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest.CompareRequestsActivity;
import com.alrelio.threesixty.tradein.garmevo.storeAproval.GarmevoApprovalActivity;
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;
import com.alrelio.threesixty.tradein.tradeinInfo.TradeInInfoActivity;
import com.alrelio.threesixty.tradein.uploadConsent.UploadConsentActivity;
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoCaptureActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoIntroActivity;
import app.databinding.ActivityTwoDeviceVideoCaptureBinding;
import app.databinding.ServFragmentVideoBinding;
import review.QuadaRexVideoFragment;

import app.binding.ActivityGarmevoAprovalBinding;
import app.binding.ActivityCustomerDetailBinding;
import app.binding.ActivityDiagnosisStatusBinding;
import app.binding.EditProfileBinding;
import app.binding.ActivityInstructionsBindingImpl;
import app.binding.ActivityAppleImageReviewBinding;
import app.garmevo.GarmevoReasonsDialog;
import backend.BackendServer;
import databinding.ActivityCompareRequestsBinding;

/**
 * The trade-in diagnosis, Apple diagnostics and garmevo (requote) jobs, each from a seed user's
 * login through Home's Trade In and Garmevo tabs, against the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeInDiagnosisJobsTest {

    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
        ProcessCameraProvider.lens = null;
        Alrelio.clear();
    }

    @Test
    public void anAppleTradeInIsPhotographedThroughTheSdkByQrCodeAndItsCosmeticResultOverriddenByTheStoresExam() {
        TradeInQuestionsActivity questions = questionsOf("Smartphone", "Apple", "353918109404004", "iPhone 14");
        answer(questions, "Cracked");
        AppleInstructionsActivity instructions = (AppleInstructionsActivity) StartTest.open(waitForNextActivity(questions));
        JsonObject registered = lastTradeIn();
        assertEquals("APPLE_COSMETIC_DIAGNOSTICS", registered.get("feature").getAsString());
        waitFor(() -> text(instructions).contains("Take the case and screen guard off."));

        instructions.findViewById(R.id.button).performClick();
        ShowDiagnosisQRCodeActivity qr = (ShowDiagnosisQRCodeActivity) StartTest.open(waitForNextActivity(instructions));
        JsonObject diagnostic = registered.getAsJsonArray("diagnostics").get(0).getAsJsonObject();
        assertEquals("COSMETIC", diagnostic.get("DiagnosticType").getAsString());
        qr.findViewById(R.id.btn_scan_qr_code).performClick();
        AppleDeviceCaptureActivity capture = (AppleDeviceCaptureActivity) StartTest.open(waitForNextActivity(qr));

        // The SDK: a session for this phone, then its camera, which fetches its phone model and photographs
        // the device at each step of the instructions: a phone whose back has a dark trace across it.
        SessionCreationActivity session = Robolectric.buildActivity(SessionCreationActivity.class, waitForNextActivity(capture)).setup().get();
        QuadaRexDetectionActivity detection = Robolectric.buildActivity(QuadaRexDetectionActivity.class, waitForNextActivity(session)).setup().get();
        assertTrue(text(detection).contains("| Show the front of the device."));
        DiagnosisSdkJobsTest.completeDownloads(detection, 1);
        ProcessCameraProvider.lens = DiagnosisSdkJobsTest.crackedPhone();
        AppleImageReviewActivity review = (AppleImageReviewActivity) StartTest.open(DiagnosisSdkJobsTest.runUntilNextActivity(capture));

        // The reviewed pictures go to the diagnostic, and their documents are filed on the trade-in.
        ((ActivityAppleImageReviewBinding) binding(review)).uploadButton.performClick();
        OverrideDiagnosticsActivity result = (OverrideDiagnosticsActivity) StartTest.open(waitForNextActivity(review));
        assertEquals(2, diagnostic.getAsJsonArray("Images").size());
        assertEquals("COMPLETED", diagnostic.get("DiagnosticStatus").getAsString());
        assertEquals(2, backend.data().getAsJsonArray("tradeInDocuments").size());

        // Apple's inspection of the pictures saw the crack; the store's own exam finds the screen whole.
        EditProfileBinding rows = binding(result);
        waitFor(() -> rows.itemList.getAdapter() != null);
        assertTrue(StartTest.holdsText(StartTest.rowWithText(rows.itemList, "Does the screen have cracks?"), "Cracked"));
        rows.subtitleText.performClick();
        answer((TradeInQuestionsActivity) StartTest.open(waitForNextActivity(result)), "No cracks");
        waitFor(() -> "[\"SCR_OK\"]".equals(String.valueOf(registered.get("answerCodes"))) && registered.has("diagnosisOverridden"));
    }

    @Test
    public void anIphoneTradedInWhereTheStoreRunsApplesMriDiagnosticsGoesOnOnceTheirRunIsReported() throws Exception {
        ShowDiagnosisQRCodeActivity qr = mriQrCode("356915000012343");
        // Asked before they have run, the screen checks again when its countdown ends.
        qr.findViewById(R.id.btn_scan_qr_code).performClick();
        waitFor(() -> qr.findViewById(R.id.timerText).isShown());
        assertEquals(null, shadowOf(qr).getNextStartedActivity());
        mriOnDevice("report", ", \"TestStatus\": {\"Battery\": \"Passed\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(CustomerDetailActivity.class.getName(), waitForNextActivity(qr).getComponent().getClassName());
    }

    @Test
    public void anMriRunStillInProgressIsFollowedOnTheDiagnosisStatusScreenUntilItIsReported() throws Exception {
        ShowDiagnosisQRCodeActivity qr = mriQrCode("356915000012350");
        mriOnDevice("start", "");
        qr.findViewById(R.id.btn_scan_qr_code).performClick();
        DiagnosisStatusActivity status = (DiagnosisStatusActivity) StartTest.open(waitForNextActivity(qr));
        mriOnDevice("report", ", \"TestStatus\": {\"Battery\": \"Passed\"}");
        DataBindingUtil.<app.binding.ActivityDiagnosisStatusBinding>findBinding(status.findViewById(R.id.timerText)).checkStatusButton.performClick();
        assertEquals(CustomerDetailActivity.class.getName(), waitForNextActivity(status).getComponent().getClassName());
    }

    @Test
    public void anMriCodeScreenLeftBeforeItsCheckIsAnsweredFollowsTheRunNoFurther() throws Exception {
        ShowDiagnosisQRCodeActivity qr = mriQrCode("356915000012343");
        qr.findViewById(R.id.btn_scan_qr_code).performClick();
        // The user leaves the screen while its check is on its way; the run is reported after.
        Thread.sleep(1000);
        qrScreen.pause().stop().destroy();
        mriOnDevice("report", ", \"TestStatus\": {\"Battery\": \"Passed\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, shadowOf(qr).getNextStartedActivity());
    }

    /** The MRI code's screen that mriQrCode opened, to leave it as the user does. */
    private ActivityController<ShowDiagnosisQRCodeActivity> qrScreen;

    /** hsr.agent's iPhone 14 of the IMEI, quoted with diagnosis: HSR Layout diagnoses iPhones with Apple's MRI diagnostics, whose code opens them on the customer's iPhone. */
    private ShowDiagnosisQRCodeActivity mriQrCode(String imei) {
        TradeInQuestionsActivity questions = (TradeInQuestionsActivity) StartTest.open(TradeInJobsTest.chooseModel(
                waitForNextActivity(searched("hsr.agent", "Hsr@1234", "Smartphone", "Apple", imei)), "iPhone 14"));
        answer(questions, "No cracks");
        CalculateTradeInAmountActivity quote = (CalculateTradeInAmountActivity) StartTest.open(waitForNextActivity(questions));
        assertEquals("APPLE_MRI_DIAGNOSTICS", lastTradeIn().get("feature").getAsString());
        waitFor(() -> quote.findViewById(R.id.continueWithDiagnosisButton).isShown());
        quote.findViewById(R.id.continueWithDiagnosisButton).performClick();
        qrScreen = Robolectric.buildActivity(ShowDiagnosisQRCodeActivity.class, waitForNextActivity(quote)).setup();
        ShowDiagnosisQRCodeActivity qr = qrScreen.get();
        assertEquals("diags://", qr.getIntent().getStringExtra("QrCodeLink"));
        return qr;
    }

    /** The customer's iPhone tells of Apple's diagnostics on the last trade-in (their start, their report), with the fields given. */
    private void mriOnDevice(String what, String fields) throws Exception {
        JsonObject diagnostic = lastTradeIn().getAsJsonArray("diagnostics").get(0).getAsJsonObject();
        device("POST", backend.baseUrl() + "AppleDiagnostics/" + what, "{\"TradeInRequestID\": " + lastTradeIn().get("tradeInRequestId")
                + ", \"DiagnosticID\": " + diagnostic.get("DiagnosticID") + fields + "}");
    }

    @Test
    public void whereTheStoreRunsApplesDiagnosticsAnIphoneGoesThroughThemUnlessItOrItsModelIsBlacklistedForThem() {
        // BTM Layout, btm.agent's store, diagnoses iPhones with Apple's diagnostics; the iPhone 12, and the device 353918109528030, are blacklisted for them.
        HomeActivity home = searched("btm.agent", "Btm@1234", "Smartphone", "Apple", "353918109528022");
        TradeInQuestionsActivity questions = (TradeInQuestionsActivity) StartTest.open(TradeInJobsTest.chooseModel(waitForNextActivity(home), "iPhone 12"));
        answer(questions, "No cracks");
        assertEquals(CalculateTradeInAmountActivity.class.getName(), waitForNextActivity(questions).getComponent().getClassName());
        assertTrue(lastTradeIn().get("feature").isJsonNull());
        TradeInJobsTest.search(home, "Smartphone", "Apple", "353918109528030");
        questions = (TradeInQuestionsActivity) StartTest.open(TradeInJobsTest.chooseModel(waitForNextActivity(home), "iPhone 14"));
        answer(questions, "No cracks");
        assertEquals(CalculateTradeInAmountActivity.class.getName(), waitForNextActivity(questions).getComponent().getClassName());
        assertTrue(lastTradeIn().get("feature").isJsonNull());
        TradeInJobsTest.search(home, "Smartphone", "Apple", "353918109528014");
        questions = (TradeInQuestionsActivity) StartTest.open(TradeInJobsTest.chooseModel(waitForNextActivity(home), "iPhone 14"));
        answer(questions, "No cracks");
        assertEquals(AppleInstructionsActivity.class.getName(), waitForNextActivity(questions).getComponent().getClassName());
        assertEquals("353918109528014 APPLE_DIAGNOSTICS true", lastTradeIn().get("productUniqueId").getAsString() + " "
                + lastTradeIn().get("feature").getAsString() + " " + lastTradeIn().get("isAppleDiagnostics"));
    }

    @Test
    public void whereTheStoreRunsTheTwoDeviceDiagnosisATradeInGoesOnToRecordTheDevice() {
        // BTM Layout diagnoses Samsung phones with the two-device diagnosis: the SDK's session opens its video's intro.
        TradeInQuestionsActivity questions = (TradeInQuestionsActivity) StartTest.open(TradeInJobsTest.chooseModel(
                waitForNextActivity(searched("btm.agent", "Btm@1234", "Smartphone", "Samsung", "490154209528019")), "Galaxy S23"));
        answer(questions, "No cracks");
        InitiateTDDActivity tdd = (InitiateTDDActivity) StartTest.open(waitForNextActivity(questions));
        assertEquals("TDD", lastTradeIn().get("feature").getAsString());
        SessionCreationActivity session = Robolectric.buildActivity(SessionCreationActivity.class, waitForNextActivity(tdd)).setup().get();
        assertEquals(QuadaRexVideoIntroActivity.class.getName(), waitForNextActivity(session).getComponent().getClassName());
    }

    @Test
    public void aVideoDiagnosedTradeInRecordsTheDeviceThroughTheSdkAndFilesTheVideoForItsDiagnosis() {
        TradeInQuestionsActivity questions = questionsOf("Television", "Samsung", "QN55TV9400001", "Neo QLED 55");
        answer(questions, "No lines");
        InitiateTDDActivity tdd = (InitiateTDDActivity) StartTest.open(waitForNextActivity(questions));
        assertEquals("VIDEO_DIAGNOSIS", lastTradeIn().get("feature").getAsString());

        // The SDK: a session for this phone, the video's intro, then the recording of the device.
        SessionCreationActivity session = Robolectric.buildActivity(SessionCreationActivity.class, waitForNextActivity(tdd)).setup().get();
        QuadaRexVideoIntroActivity intro = Robolectric.buildActivity(QuadaRexVideoIntroActivity.class, waitForNextActivity(session)).setup().get();
        waitFor(() -> intro.getBinding().btnStart.isEnabled());
        intro.getBinding().btnStart.performClick();
        QuadaRexVideoCaptureActivity capture = Robolectric.buildActivity(QuadaRexVideoCaptureActivity.class, waitForNextActivity(intro)).setup().get();
        ProcessCameraProvider.lens = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        DiagnosisSdkJobsTest.runUntil(() -> capture.getUseCase() != null);
        ActivityTwoDeviceVideoCaptureBinding camera = (ActivityTwoDeviceVideoCaptureBinding) capture.getBinding();
        camera.imageView.performClick();
        DiagnosisSdkJobsTest.runUntil(capture::isRecording);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        camera.imageView.performClick();
        View[] review = new View[1];
        DiagnosisSdkJobsTest.runUntil(() -> capture.getSupportFragmentManager().getFragments().stream().anyMatch(fragment ->
                fragment instanceof QuadaRexVideoFragment && (review[0] = fragment.getView()) != null));
        ((ServFragmentVideoBinding) DataBindingUtil.findBinding(review[0])).firstButton.performClick();

        waitFor(() -> tdd.getSupportFragmentManager().findFragmentByTag("ProgressDialog") != null);
        assertTrue(!((ProgressDialogFragment) tdd.getSupportFragmentManager().findFragmentByTag("ProgressDialog")).isCancelable());
        Intent next = waitForNextActivity(tdd);
        assertEquals(DiagnosisStatusActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isVideoDiagnosis", false));
        JsonObject video = backend.data().getAsJsonArray("tradeInDocuments").get(0).getAsJsonObject();
        assertEquals("VideoDiagnosis video 12", video.get("Tag").getAsString() + " " + video.get("Type").getAsString() + " " + video.get("DocumentID").getAsInt());
        assertTrue(video.get("FilePath").getAsString().startsWith(backend.baseUrl() + "docService/"));
        JsonObject diagnosis = lastTradeIn().getAsJsonObject("videoDiagnosis");
        assertEquals(video.get("UserDocumentID"), diagnosis.get("UserDocumentID"));

        // The video was inspected as it was filed: its frames are read, its answers the trade-in's.
        DiagnosisStatusActivity status = (DiagnosisStatusActivity) StartTest.open(next);
        // A video diagnosis has no QR code to scan.
        assertFalse(StartTest.text(status, R.id.subtitleText).contains("QR"));
        status.findViewById(R.id.button_positive).performClick();
        overrideByTheStoresExam(status, "Does the panel show lines?", "Lines");
        waitFor(() -> "[\"PNL_LINES\"]".equals(String.valueOf(lastTradeIn().get("answerCodes"))) && lastTradeIn().has("diagnosisOverridden"));
    }

    @Test
    public void theDiagnosisQrCodeIsPolledUntilTheCustomersDeviceHasRunItsDiagnosis() throws Exception {
        TradeInQuestionsActivity questions = questionsOf("Smartphone", "Samsung", "353918109920005", "Galaxy S23");
        answer(questions, "No cracks");
        CalculateTradeInAmountActivity quote = (CalculateTradeInAmountActivity) StartTest.open(waitForNextActivity(questions));
        waitFor(() -> quote.findViewById(R.id.continueWithDiagnosisButton).isShown());
        quote.findViewById(R.id.continueWithDiagnosisButton).performClick();
        ShowDiagnosisQRCodeActivity qr = (ShowDiagnosisQRCodeActivity) StartTest.open(waitForNextActivity(quote));
        qr.findViewById(R.id.btn_scan_qr_code).performClick();
        waitFor(() -> qr.findViewById(R.id.timerText).getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(qr).getNextStartedActivity());

        // The customer's phone reads the code and opens its link, runs its diagnosis and reports it there.
        String link = link(qr);
        assertTrue(device("GET", link, null).contains("Diagnosing the device of trade-in " + lastTradeIn().get("referenceID").getAsString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        DiagnosisStatusActivity status = (DiagnosisStatusActivity) StartTest.open(waitForNextActivity(qr));
        device("POST", link.replace("/start?", "/report?"), "{\"TestStatus\": {\"Touch\": \"Passed\", \"Battery\": {\"Health\": \"Normal\", \"Cycles\": 812}}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent next = waitForNextActivity(status);
        assertEquals(CustomerDetailActivity.class.getName(), next.getComponent().getClassName());
        JsonArray diagnoses = backend.data().getAsJsonArray("diagnoses");
        JsonObject diagnosis = diagnoses.get(diagnoses.size() - 1).getAsJsonObject();
        assertEquals("353918109920005", diagnosis.get("ProductUniqueID").getAsString());
        assertEquals(diagnosis.get("DiagnosisUUID").getAsString(), next.<TradeInDeviceDetails>getParcelableExtra("tradeInDeviceDetails").getDaignosisUUID());
        // The customer's screen offers the diagnosis result, which opens the result screen.
        CustomerDetailActivity customer = (CustomerDetailActivity) StartTest.open(next);
        ActivityCustomerDetailBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        assertTrue(form.amountCard.diagnosisResultButton.isShown());
        form.amountCard.diagnosisResultButton.performClick();
        DiagnosisResultAppleActivity result = (DiagnosisResultAppleActivity) StartTest.open(waitForNextActivity(customer));
        // A count reads as a whole number.
        waitFor(() -> StartTest.holdsText(result.findViewById(R.id.recyclerView2), "Health: Normal\nCycles: 812"));
    }

    @Test
    public void theInstructionsAreTickedAndFindMyIphoneMustBeOffBeforeTheReview() throws Exception {
        // The seed's Apple trade-in that its customer has confirmed, taken up again from the tab.
        HomeActivity home = searched("Smartphone", "Apple", "353918109910006");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Apple iPhone 14: ₹52000.00"));
        TradeInJobsTest.tapInDialog(home.getString(R.string.continue_));
        // The country asks for the customer's ID proof before the instructions.
        Intent idProof = waitForNextActivity(home);
        assertEquals(11, idProof.getIntExtra("flow", 0));
        InstructionsActivity screen = (InstructionsActivity) StartTest.open(TradeInQuoteJobsTest.upload((UploadConsentActivity) StartTest.open(idProof)));
        ActivityInstructionsBindingImpl binding = binding(screen);
        waitFor(() -> binding.recyclerView.getAdapter() != null && binding.recyclerView.getAdapter().getItemCount() == 2);
        StartTest.rowWithText(binding.recyclerView, "Sign out of iCloud").performClick();
        binding.container.performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        StartTest.rowWithText(binding.recyclerView, "Turn off Find My iPhone").performClick();
        binding.container.performClick();
        waitFor(() -> "Find My iPhone is on. Ask the customer to turn it off.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // The customer turns Find My iPhone off on the device.
        device("POST", backend.baseUrl() + "FindMy/turnOff", "{\"ProductUniqueID\": \"353918109910006\"}");
        binding.container.performClick();
        assertEquals(ReviewTradeInDetailsActivity.class.getName(), waitForNextActivity(screen).getComponent().getClassName());
    }

    @Test
    public void theGarmevoTabListsTheUsersRequotesOpensOnesTradeInAndNarrowsThemToAStatus() {
        HomeActivity home = garmevoTab();
        // Today's counters show once fetched: none of the user's requotes is dated today.
        waitFor(() -> home.findViewById(R.id.assignedCountText).isShown() && home.findViewById(R.id.ongoingCountText).isShown()
                && !home.findViewById(R.id.ongoingCountLayout).isShown());
        assertEquals("0 0", StartTest.text(home, R.id.assignedCountText) + " " + StartTest.text(home, R.id.ongoingCountText));
        home.findViewById(R.id.layoutViewAllRequest).performClick();
        Activity requotes = StartTest.open(waitForNextActivity(home));
        View list = requotes.getWindow().getDecorView();
        waitFor(() -> TradeInJobsTest.withText(list, "Requote reference ID : TI9402") != null);
        assertTrue(text(requotes), text(requotes).contains("| Reference ID : GV9402 | Device : Galaxy S23 | Variant : 128GB Black  | Requote reference ID : TI9402"));
        // The list is searched by IMEI alone, as its hint says.
        assertEquals("Enter the IMEI", ((TextView) requotes.findViewById(R.id.searchInput)).getHint().toString());
        View row = TradeInJobsTest.withText(list, "Requote reference ID : TI9402");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // TI9403's status, Pending confirmation, reads on what is drawn behind it.
        TextView pending = (TextView) TradeInJobsTest.withText(StartTest.rowWithText((RecyclerView) row.getParent(), "Pending confirmation"), "Pending confirmation");
        assertTrue(StartTest.contrastBehind(pending) >= 4.5);
        row.performClick();
        Intent next = waitForNextActivity(requotes);
        assertEquals(TradeInInfoActivity.class.getName(), next.getComponent().getClassName());
        TradeInInfoActivity info = (TradeInInfoActivity) StartTest.open(next);
        waitFor(() -> text(info).contains("TI9402"));
        // The requote's device rows show its trade-in's reference as the CSR reference.
        assertTrue(text(info), text(info).contains("| CSR ref ID:  | TI9402"));
        // The device's rows go in their own section, and the requote's in the other.
        assertTrue(StartTest.holdsText(info.findViewById(R.id.llMisc), "CSR ref ID: ") && StartTest.holdsText(info.findViewById(R.id.llCust), "Requoted amount: "));
        // Each link says what it does: Reject requote opens the reasons to reject it for; Resume requote asks to resume it, and Confirm goes on with it.
        assertEquals("Reject requote", StartTest.text(info, R.id.tv_garmevo_details));
        info.findViewById(R.id.tv_garmevo_details).performClick();
        info.getSupportFragmentManager().executePendingTransactions();
        ((GarmevoReasonsDialog) info.getSupportFragmentManager().findFragmentByTag(GarmevoReasonsDialog.class.getName())).dismiss();
        info.findViewById(R.id.tv_cancel_garmevo).performClick();
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Resume requote"));
        TradeInJobsTest.tapInDialog(info.getString(R.string.confirm));
        assertEquals(CustomerDetailActivity.class.getName(), waitForNextActivity(info).getComponent().getClassName());
        // More filters' status, by its text, narrows the list to the requotes in it: TI9403's and TI9961's.
        narrowedTo(requotes, "Pending for confirmation");
        RecyclerView rows = requotes.findViewById(R.id.requestList);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theLiquidatorsAssignedTradeInsAreNarrowedToTheStatusWhoseTextIsPicked() {
        HomeActivity home = home("liquidator", "Liquid@123");
        waitFor(() -> home.findViewById(R.id.layoutViewAssignedRequest) != null && home.findViewById(R.id.layoutViewAssignedRequest).isShown());
        home.findViewById(R.id.layoutViewAssignedRequest).performClick();
        Activity assigned = StartTest.open(waitForNextActivity(home));
        RecyclerView rows = assigned.findViewById(R.id.requestList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        // Due for dispatch is the status DEVICE_DUE_FOR_DISPATCH: TI9505's alone.
        narrowedTo(assigned, "Due for dispatch");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(rows, "Reference ID : TI9505");
    }

    /** The list narrowed by More filters to the status picked by its text. */
    private static void narrowedTo(Activity list, String status) {
        list.findViewById(R.id.advanceFilter).performClick();
        Intent filters = waitForNextActivity(list);
        Activity search = StartTest.open(filters);
        search.findViewById(R.id.requestStatus).performClick();
        TradeInJobsTest.dialogRow(status).performClick();
        search.findViewById(R.id.search).performClick();
        shadowOf(list).receiveResult(filters, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    @Test
    public void skippingTheRequoteOfATradedInDeviceClosesItAtTheAmountItWasTradedInFor() {
        // TI9401's device has no requote yet.
        HomeActivity home = garmevoTab();
        search(home, R.string.tradein_filter_by_imei, "353918109401001");
        NewSelectModelActivity model = (NewSelectModelActivity) StartTest.open(waitForNextActivity(home));
        waitFor(() -> model.findViewById(R.id.btn_skip_product_consumer).isShown());
        model.findViewById(R.id.btn_skip_product_consumer).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), model.getString(R.string.requote_closed)));
        JsonObject garmevo = stored("garmevoRequests", "TradeInReferenceID", "TI9401");
        assertEquals("COMPLETED 32000", garmevo.get("Status").getAsString() + " " + garmevo.get("GarmevoAmount").getAsInt());
    }

    @Test
    public void aTradeInFoundByItsI360IdIsRequotedOnTheQuestionsOfItsDevice() {
        HomeActivity home = garmevoTab();
        // The field keeps letters and digits: the reference is typed as the customer reads it out.
        search(home, R.string.i360_id, "TI-9901");
        Intent next = waitForNextActivity(home);
        assertEquals(13, next.getIntExtra("flow", 0));
        NewSelectModelActivity model = (NewSelectModelActivity) StartTest.open(next);
        waitFor(() -> field(model, "inspectionQuestions") != null);
        assertEquals("TI-9901", StartTest.text(model, R.id.referenceIdText));
        assertEquals(View.GONE, model.findViewById(R.id.btn_continue).getVisibility());

        model.findViewById(R.id.btn_continue_req).performClick();
        TradeInQuestionsActivity questions = (TradeInQuestionsActivity) StartTest.open(waitForNextActivity(model));
        answer(questions, "No cracks");
        CalculateTradeInAmountActivity quote = (CalculateTradeInAmountActivity) StartTest.open(waitForNextActivity(questions));
        assertEquals("[\"SCR_OK\"]", stored("garmevoRequests", "TradeInReferenceID", "TI-9901").get("answerCodes").toString());
        // The device is functional: its quote shows no amounts, diagnosis choice or offers, only Continue to its diagnosis by QR code.
        assertTrue(text(quote), text(quote).endsWith("| Alrelio 360 | Continue"));
        quote.findViewById(R.id.continueWithDiagnosisButton).performClick();
        assertEquals(ShowDiagnosisQRCodeActivity.class.getName(), waitForNextActivity(quote).getComponent().getClassName());
    }

    @Test
    public void aRequoteFoundByImeiGoesOnAtItsOldPriceToTheComparisonOfItsAnswers() {
        CompareRequestsActivity compare = comparisonOfTheRequote();
        StartTest.rowWithText(((ActivityCompareRequestsBinding) binding(compare)).rvQuestions, "Does the screen have cracks?\nNo cracks / Cracked");
        assertEquals("COMPLETED", stored("tradeInRequests", "referenceID", "TI9402").get("status").getAsString());
        // Accept sends the store that traded the device in its code, as the OTP screen asks for.
        compare.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> backend.sentOtp("08041234567") != null);
    }

    @Test
    public void aRequoteIsRejectedForTheReasonsPicked() {
        rejectFrom(comparisonOfTheRequote());
        JsonObject garmevo = stored("garmevoRequests", "TradeInReferenceID", "TI9402");
        assertEquals("GARMEVO_REJECTED", garmevo.get("Status").getAsString());
        assertEquals(1, garmevo.getAsJsonArray("Reason").size());
        // Requoted again, the device is quoted on its new answers, and the rejected requote stays rejected.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("tradein.agent", "Trade@123")).setup().get();
        home.findViewById(R.id.ll_request_tab).performClick();
        waitFor(() -> home.findViewById(R.id.ongoingCountText) != null);
        Activity customer = StartTest.open(requotedAs(home, "353918109402002", "Cracked"));
        StartTest.answered();
        JsonObject requote = TradeInJobsTest.latest(backend, "garmevoRequests");
        assertEquals("GARMEVO_REJECTED AMOUNT_CALCULATED", garmevo.get("Status").getAsString() + " " + requote.get("Status").getAsString());
        // Its comparison's rejection rejects the new requote.
        customer.findViewById(R.id.btnCompareRequests).performClick();
        rejectFrom((CompareRequestsActivity) StartTest.open(waitForNextActivity(customer)));
        assertEquals("GARMEVO_REJECTED", requote.get("Status").getAsString());
    }

    /** Rejects the compared requote for the customer keeping the device; the app goes Home. */
    private static void rejectFrom(CompareRequestsActivity compare) {
        compare.findViewById(R.id.tvGetHelp).performClick();
        compare.getSupportFragmentManager().executePendingTransactions();
        GarmevoReasonsDialog reasons = (GarmevoReasonsDialog) compare.getSupportFragmentManager().findFragmentByTag(GarmevoReasonsDialog.class.getName());
        waitFor(() -> reasons.getView() != null && StartTest.list(reasons.getView()).getAdapter() != null
                && StartTest.list(reasons.getView()).getAdapter().getItemCount() == 2);
        StartTest.rowWithText(StartTest.list(reasons.getView()), "The customer keeps the device").performClick();
        reasons.getView().findViewById(2131362002).performClick();
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(compare).getComponent().getClassName());
    }

    @Test
    public void aRequotedDeviceIsMarkedNotTradedInBeforeItIsRequotedAgain() {
        HomeActivity home = garmevoTab();
        search(home, R.string.tradein_filter_by_imei, "353918109402002");
        TradeInJobsTest.tapInDialog(home.getString(R.string.garmevo));
        Intent next = waitForNextActivity(home);
        assertEquals(NewSelectModelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NOT_TRADED_IN", stored("tradeInRequests", "referenceID", "TI9402").get("status").getAsString());
    }

    @Test
    public void theLiquidatorFindsTheTradeInsAssignedToThemAndRequotesOne() {
        HomeActivity home = home("liquidator", "Liquid@123");
        // Their Garmevo tab, which opens first, is titled for requotes and counts today's assigned trade-in.
        waitFor(() -> home.findViewById(R.id.assignedCountText) != null && "1".equals(StartTest.text(home, R.id.assignedCountText)));
        assertEquals(home.getString(R.string.tradein_requotes), StartTest.text(home, R.id.titleText));
        assertTrue(home.findViewById(R.id.layoutViewAssignedRequest).isShown());
        home.findViewById(R.id.layoutViewAssignedRequest).performClick();
        Activity assigned = StartTest.open(waitForNextActivity(home));
        RecyclerView rows = assigned.findViewById(R.id.requestList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        // The list is searched by the customer's name, mobile or the IMEI, as its hint says.
        TextView search = assigned.findViewById(R.id.searchInput);
        assertEquals(assigned.getString(R.string.search_requests_hint), search.getHint().toString());
        search.setText("rohan");
        assigned.findViewById(R.id.submit).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A trade-in whose requote was approved automatically only says so.
        StartTest.rowWithText(rows, "Requote auto-approved").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), assigned.getString(R.string.garmevo_auto_approved_msg)));
        ShadowDialog.getLatestDialog().dismiss();
        search.setText("9988776655");
        assigned.findViewById(R.id.submit).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && TradeInJobsTest.withText(rows, "IMEI: 353918109501003") != null);
        // A completed one is requoted from its model's screen.
        StartTest.rowWithText(rows, "IMEI: 353918109501003").performClick();
        Intent next = waitForNextActivity(assigned);
        assertEquals(NewSelectModelActivity.class.getName() + " 13", next.getComponent().getClassName() + " " + next.getIntExtra("flow", 0));
    }

    @Test
    public void aLiquidatorsRequoteOffersWhatItsStatusAllows() {
        HomeActivity home = home("liquidator", "Liquid@123");
        waitFor(() -> home.findViewById(R.id.titleText) != null && home.getString(R.string.tradein_requotes).equals(StartTest.text(home, R.id.titleText)));
        // A delivered requote shows no details or cancel; the liquidator marks its device not traded in, to requote it.
        TradeInInfoActivity delivered = liquidatorsRequote(home, "TI9505");
        // Its details come after the screen opens (the action shows before them and does nothing without them).
        waitFor(() -> field(delivered, "garmevoDetails") != null);
        assertTrue(delivered.findViewById(R.id.tv_mark_not_traded_in).isShown() && !delivered.findViewById(R.id.llMisc).isShown());
        assertFalse(delivered.findViewById(R.id.tv_cancel_garmevo).isShown());
        delivered.findViewById(R.id.tv_mark_not_traded_in).performClick();
        // The model's screen reads the trade-in's own reference.
        assertEquals("TI9505", StartTest.text(StartTest.open(waitForNextActivity(delivered)), R.id.referenceIdText));
        assertEquals("NOT_TRADED_IN", stored("garmevoRequests", "TradeInReferenceID", "TI9505").get("Status").getAsString());
        // A confirmed one can be neither cancelled nor marked not traded in; found by its IMEI, it goes on to its device images.
        TradeInInfoActivity confirmed = liquidatorsRequote(home, "TI9504");
        waitFor(() -> text(confirmed).contains("| Status:  | Confirmed"));
        assertFalse(confirmed.findViewById(R.id.tv_mark_not_traded_in).isShown() || confirmed.findViewById(R.id.tv_cancel_garmevo).isShown());
        assertEquals(UploadDeviceImagesActivity.class.getName(), resumedAtOldPrice(home, "353918109504007").getComponent().getClassName());
    }

    @Test
    public void aRequoteOfAVideoDiagnosedTradeInFilesItsImagesInPlaceOfItsStoredVideo() {
        // TI-9901, whose diagnosis video the backend holds, requoted by its IMEI as cracked.
        HomeActivity home = garmevoTab();
        CustomerDetailActivity customer = (CustomerDetailActivity) StartTest.open(requotedAs(home, "359300000009901", "Cracked"));
        ActivityCustomerDetailBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.uploadImagesButton.isShown());
        form.uploadImagesButton.performClick();
        OtpActivity otp = (OtpActivity) StartTest.open(waitForNextActivity(customer));
        TradeInQuoteJobsTest.enter(DataBindingUtil.findBinding(otp.findViewById(R.id.otpView)), backend.sentOtp("08041234567"));
        UploadDeviceImagesActivity images = (UploadDeviceImagesActivity) StartTest.open(waitForNextActivity(otp));
        RecyclerView grid = StartTest.list(images.getWindow().getDecorView());
        for (int slot = 0; slot < 4; slot++) {
            StartTest.rowWithText(grid, "");
            TradeInQuoteJobsTest.attach(images, grid.getChildAt(slot));
        }
        waitFor(() -> images.findViewById(R.id.backButton).isShown());
        images.findViewById(R.id.backButton).performClick();
        // The submit deletes the video that the trade-in came with, then files the four images.
        assertEquals(ReviewTradeInDetailsActivity.class.getName(), waitForNextActivity(images).getComponent().getClassName());
        assertEquals(0, stored("tradeInRequests", "referenceID", "TI-9901").getAsJsonArray("documents").size());
        assertEquals(4, backend.data().getAsJsonArray("tradeInDocuments").size());
    }

    @Test
    public void thePartnerConfirmsARequoteWaitingForItFromTheTradeInTab() {
        GarmevoApprovalActivity approval = approvalOfThePendingRequote();
        ActivityGarmevoAprovalBinding binding = binding(approval);
        waitFor(() -> binding.btnUploadImages.isShown());
        StartTest.rowWithText(binding.rvQuestions, "Does the screen have cracks?\nNo cracks / Cracked");
        // View images opens, read-only, the device images that the requote uploaded.
        assertEquals("View images", binding.btnUploadImages.getText().toString());
        binding.btnUploadImages.performClick();
        Intent images = waitForNextActivity(approval);
        assertTrue(images.getBooleanExtra("isReadOnly", false));
        assertEquals(4, images.getParcelableArrayListExtra("attachedDocumentList").size());
        String shown = text(approval);
        assertTrue(shown, shown.contains("| IMEI number : 353918109403003") && shown.contains("| Product subcategory : Smartphone")
                && shown.contains("| Requested on : " + java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")))
                && shown.contains("| Expires on " + java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"))));

        binding.btnAccept.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), approval.getString(R.string.requote_completed)));
        assertEquals("COMPLETED", stored("garmevoRequests", "TradeInReferenceID", "TI9403").get("Status").getAsString());
        TradeInJobsTest.tapInDialog(approval.getString(R.string.back_to_home));
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(approval).getComponent().getClassName());
    }

    @Test
    public void thePartnerRejectsARequoteWhoseAmountFell() {
        GarmevoApprovalActivity approval = approvalOfThePendingRequote();
        ActivityGarmevoAprovalBinding binding = binding(approval);
        waitFor(() -> binding.btnReject.isShown());
        binding.btnReject.performClick();
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(approval).getComponent().getClassName());
        assertEquals("GARMEVO_REJECTED", stored("garmevoRequests", "TradeInReferenceID", "TI9403").get("Status").getAsString());
    }

    @Test
    public void aRequoteResumedGoesOnToItsQuoteWhereItFoundTheDeviceFunctionalAndToTheCustomerOnceItsDiagnosisIsDone() {
        HomeActivity home = garmevoTab();
        Intent quote = resumedAtOldPrice(home, "353918109963005");
        assertEquals(CalculateTradeInAmountActivity.class.getName(), quote.getComponent().getClassName());
        Intent customer = resumedAtOldPrice(home, "353918109964003");
        assertEquals(CustomerDetailActivity.class.getName(), customer.getComponent().getClassName());
    }

    @Test
    public void aRequoteDiagnosedOnTheCustomersDeviceIsResumedFromTheListAtTheCustomersDetails() throws Exception {
        // TI9401 requoted with its screen whole goes on to its diagnosis by QR code, which the customer's device runs and reports.
        HomeActivity home = garmevoTab();
        CalculateTradeInAmountActivity quote = (CalculateTradeInAmountActivity) StartTest.open(requotedAs(home, "353918109401001", "No cracks"));
        quote.findViewById(R.id.continueWithDiagnosisButton).performClick();
        ShowDiagnosisQRCodeActivity qr = (ShowDiagnosisQRCodeActivity) StartTest.open(waitForNextActivity(quote));
        // A requote's QR code is the code alone, which the device opens at the backend.
        String link = backend.baseUrl() + "Diagnosis/start?code=" + link(qr);
        device("GET", link, null);
        device("POST", link.replace("/start?", "/report?"), "{\"TestStatus\": {\"Touch\": \"Passed\"}}");
        qr.findViewById(R.id.btn_scan_qr_code).performClick();
        // The customer's details open, and with them the requote's amount.
        assertEquals(CustomerDetailActivity.class, StartTest.open(waitForNextActivity(qr)).getClass());
        // Found by its IMEI in the list of the user's requotes and resumed, it goes on at the customer's details.
        home.findViewById(R.id.layoutViewAllRequest).performClick();
        Activity requotes = StartTest.open(waitForNextActivity(home));
        RecyclerView rows = requotes.findViewById(R.id.requestList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((TextView) requotes.findViewById(R.id.searchInput)).setText("353918109401001");
        requotes.findViewById(R.id.submit).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(rows, "Requote reference ID : TI9401").performClick();
        TradeInInfoActivity info = (TradeInInfoActivity) StartTest.open(waitForNextActivity(requotes));
        waitFor(() -> field(info, "garmevoDetails") != null);
        info.findViewById(R.id.tv_cancel_garmevo).performClick();
        TradeInJobsTest.tapInDialog(info.getString(R.string.confirm));
        assertEquals(CustomerDetailActivity.class.getName(), waitForNextActivity(info).getComponent().getClassName());
    }

    /** The requote of the device found by its IMEI on the Garmevo tab, resumed at its old price: what opens next. */
    static Intent resumedAtOldPrice(HomeActivity home, String imei) {
        search(home, R.string.tradein_filter_by_imei, imei);
        TradeInJobsTest.tapInDialog(home.getString(R.string.proceed_with_old_price));
        return waitForNextActivity(home);
    }

    /** The seed's requote with its amount found by IMEI on the Garmevo tab, at its old price, compared on its customer's screen. */
    static CompareRequestsActivity comparisonOfTheRequote() {
        HomeActivity home = garmevoTab();
        Intent next = resumedAtOldPrice(home, "353918109402002");
        assertEquals(CustomerDetailActivity.class.getName(), next.getComponent().getClassName());
        CustomerDetailActivity customer = (CustomerDetailActivity) StartTest.open(next);
        waitFor(() -> customer.findViewById(R.id.btnCompareRequests).isShown());
        customer.findViewById(R.id.btnCompareRequests).performClick();
        CompareRequestsActivity compare = (CompareRequestsActivity) StartTest.open(waitForNextActivity(customer));
        waitFor(() -> ((ActivityCompareRequestsBinding) binding(compare)).rvQuestions.getAdapter() != null);
        return compare;
    }

    @Test
    public void thePartnerAcceptsARequoteAtItsTradeInAmountAndCompletesOneConfirmedListedBesideIt() {
        // TI9961's requote came to the amount that the device was traded in for: there is nothing to reject.
        Activity pending = pendingApprovals();
        GarmevoApprovalActivity same = approval(pending, "TI9961");
        ActivityGarmevoAprovalBinding binding = binding(same);
        waitFor(() -> binding.btnUploadImages.isShown());
        assertFalse(binding.btnReject.isShown());
        assertTrue(binding.btnAccept.isShown());
        // TI9962's requote, confirmed, waits in the same list: Accept alone completes it.
        GarmevoApprovalActivity confirmed = approval(pending, "TI9962");
        ActivityGarmevoAprovalBinding page = binding(confirmed);
        waitFor(() -> page.btnUploadImages.isShown());
        assertFalse(page.btnReject.isShown());
        assertEquals(confirmed.getString(R.string.accept_action), page.btnAccept.getText().toString());
        page.btnAccept.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirmed.getString(R.string.requote_completed)));
        assertEquals("COMPLETED", stored("garmevoRequests", "TradeInReferenceID", "TI9962").get("Status").getAsString());
    }

    /** The partner's pending approvals, from the Trade In tab, listing the seed's requote that waits for it; the requote opened. */
    private static GarmevoApprovalActivity approvalOfThePendingRequote() {
        Activity pending = pendingApprovals();
        String rows = text(pending);
        assertTrue(rows, !rows.endsWith("| -") && rows.contains("| Device : Galaxy S23") && rows.contains("| Variant : 128GB Black ") && rows.contains("| Requote date : " + java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
        return approval(pending, "TI9403");
    }

    /** garmevo.partner's pending approvals, from the Trade In tab, once they list the seed's requote that waits for them. */
    private static Activity pendingApprovals() {
        HomeActivity home = home("garmevo.partner", "Partner@123");
        home.findViewById(R.id.ll_trade_in_tab).performClick();
        waitFor(() -> home.findViewById(R.id.view_garmevo) != null && home.findViewById(R.id.view_garmevo).isShown());
        home.findViewById(R.id.view_garmevo).performClick();
        Activity pending = StartTest.open(waitForNextActivity(home));
        waitFor(() -> TradeInJobsTest.withText(pending.getWindow().getDecorView(), "Request ID : TI9403") != null);
        return pending;
    }

    /** The approval of the requote of the trade-in reference, opened from the pending approvals that list it. */
    private static GarmevoApprovalActivity approval(Activity pending, String reference) {
        StartTest.rowWithText(pending.findViewById(R.id.requestList), "Request ID : " + reference).performClick();
        return (GarmevoApprovalActivity) StartTest.open(waitForNextActivity(pending));
    }

    /**
     * Home, as the user reaches it: the app started from the launcher, its terms accepted, the user's password login;
     * on a device with its Android id, where the user lets the camera, microphone and gallery be used.
     */
    private static HomeActivity home(String user, String password) {
        Intent home = StartTest.launchAndLogIn(user, password);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** Logs the user in and searches the Trade In tab for the device; the model picked goes on to the questions. */
    private static TradeInQuestionsActivity questionsOf(String subCategory, String brand, String imei, String product) {
        return (TradeInQuestionsActivity) StartTest.open(TradeInJobsTest.chooseModel(waitForNextActivity(searched(subCategory, brand, imei)), product));
    }

    /** Logs tradein.agent in and searches the Trade In tab for the device of the sub-category and brand. */
    private static HomeActivity searched(String subCategory, String brand, String imei) {
        return searched("tradein.agent", "Trade@123", subCategory, brand, imei);
    }

    /** The same, logged in as the user. */
    private static HomeActivity searched(String user, String password, String subCategory, String brand, String imei) {
        HomeActivity home = home(user, password);
        home.findViewById(R.id.ll_trade_in_tab).performClick();
        waitFor(() -> home.findViewById(R.id.subCategoryName) != null && !StartTest.text(home, R.id.subCategoryName).isEmpty());
        TradeInJobsTest.search(home, subCategory, brand, imei);
        return home;
    }

    /** The link that the QR code shown for the customer's device carries. */
    static String link(ShowDiagnosisQRCodeActivity qr) throws Exception {
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrCodeImage)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The bitmap is the code alone: ZXing's detector, made for camera pictures, misses some codes that it reads whole.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** A call of the customer's device to the address, with the JSON body given; the answer's text. */
    static String device(String method, String address, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, !answer.contains("\"success\":false"));
        return answer;
    }

    /** The diagnosis's result that the status screen opens, with the question it shows; the store's own exam answers it instead. */
    private static void overrideByTheStoresExam(DiagnosisStatusActivity status, String question, String answer) {
        OverrideDiagnosticsActivity result = (OverrideDiagnosticsActivity) StartTest.open(waitForNextActivity(status));
        EditProfileBinding rows = binding(result);
        waitFor(() -> rows.itemList.getAdapter() != null);
        StartTest.rowWithText(rows.itemList, question);
        rows.subtitleText.performClick();
        answer((TradeInQuestionsActivity) StartTest.open(waitForNextActivity(result)), answer);
    }

    /** Picks the answer of the question shown. */
    private static void answer(TradeInQuestionsActivity questions, String answer) {
        waitFor(() -> TradeInJobsTest.withText(questions.getWindow().getDecorView(), answer) != null);
        View option = TradeInJobsTest.withText(questions.getWindow().getDecorView(), answer);
        while (!(option.getParent() instanceof RecyclerView)) option = (View) option.getParent();
        option.performClick();
    }

    /** The backend's record of the list whose field holds the value. */
    private JsonObject stored(String list, String field, String value) {
        for (com.google.gson.JsonElement record : backend.data().getAsJsonArray(list)) {
            if (value.equals(record.getAsJsonObject().get(field).getAsString())) return record.getAsJsonObject();
        }
        throw new AssertionError("no " + value + " in " + list);
    }

    /** The trade-in that the app registered last. */
    private JsonObject lastTradeIn() {
        return TradeInJobsTest.latest(backend, "tradeInRequests");
    }

    /** The Garmevo tab of tradein.agent's home. */
    private static HomeActivity garmevoTab() {
        HomeActivity home = home("tradein.agent", "Trade@123");
        home.findViewById(R.id.ll_request_tab).performClick();
        waitFor(() -> home.findViewById(R.id.ongoingCountText) != null);
        return home;
    }

    /** The info screen of the liquidator's requote of the trade-in, opened from the Garmevo tab's list of all their requotes. */
    private static TradeInInfoActivity liquidatorsRequote(HomeActivity home, String reference) {
        assertTrue(home.findViewById(R.id.layoutViewAllRequest).isShown());
        home.findViewById(R.id.layoutViewAllRequest).performClick();
        Activity requotes = StartTest.open(waitForNextActivity(home));
        RecyclerView list = requotes.findViewById(R.id.requestList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        StartTest.rowWithText(list, "Requote reference ID : " + reference).performClick();
        return (TradeInInfoActivity) StartTest.open(waitForNextActivity(requotes));
    }

    /** Requotes the device found on the Garmevo tab by its IMEI, its screen answered so; the screen the questions go on to. */
    private static Intent requotedAs(HomeActivity home, String imei, String screen) {
        search(home, R.string.tradein_filter_by_imei, imei);
        NewSelectModelActivity model = (NewSelectModelActivity) StartTest.open(waitForNextActivity(home));
        waitFor(() -> field(model, "inspectionQuestions") != null);
        model.findViewById(R.id.btn_continue_req).performClick();
        TradeInQuestionsActivity questions = (TradeInQuestionsActivity) StartTest.open(waitForNextActivity(model));
        answer(questions, screen);
        return waitForNextActivity(questions);
    }

    /** Searches the Garmevo tab by the filter picked. */
    private static void search(HomeActivity home, int filter, String text) {
        home.findViewById(R.id.layoutFilter).performClick();
        TradeInJobsTest.dialogRow(home.getString(filter)).performClick();
        ((TextView) home.findViewById(R.id.searchInput)).setText(text);
        home.findViewById(R.id.button_search).performClick();
    }

    /** The screen's field of that name. */
    private static Object field(Activity screen, String name) {
        try {
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's binding, as the screen holds it. */
    @SuppressWarnings("unchecked")
    private static <T> T binding(Activity screen) {
        return (T) field(screen, "binding");
    }

    /** All the text that the screen shows. */
    private static String text(Activity screen) {
        StringBuilder text = new StringBuilder();
        StartTest.collectText(screen.getWindow().getDecorView(), text);
        return text.toString();
    }
}
