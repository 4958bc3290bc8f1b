package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.list;
import static com.alrelio.threesixty.StartTest.rowWithText;
import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity;
import com.alrelio.threesixty.common.ImageUtility.ShowVideoActivity;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity;
import com.alrelio.threesixty.tradein.uploadConsent.UploadConsentActivity;
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity;
import com.alrelio.threesixty.tradein.applyoffer.TradeInApplyOfferActivity;
import com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivity;
import com.alrelio.threesixty.tradein.consumerLogin.otp.OtpActivity;
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity;
import com.alrelio.threesixty.tradein.tradeinInfo.TradeInInfoActivity;
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity;
import com.alrelio.threesixty.tradein.diagnosis.ShowDiagnosisQRCodeActivity;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;
import com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest.CompareRequestsActivity;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityCalculateTradeInAmountBinding;
import app.binding.ActivityOtpBinding2;
import app.garmevo.GarmevoReasonsDialog;
import app.binding.ActivityTradeInApplyOfferBinding;
import app.binding.BaseDetailBinding;
import app.binding.ButtonsFormDataBinding;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails;
import com.orhanobut.hawk.Hawk;

import backend.BackendServer;

/** The trade-in jobs from the Trade In tab to the completed trade-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradeInQuoteJobsTest {

    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("config")
                .getAsJsonArray("FeatureRights").add(7001);
    }

    @After
    public void stopTheBackend() {
        backend.stop();
        // The diagnosis SDK keeps its instance, and the backend's URL with it, past the test.
        Alrelio.clear();
    }

    @Test
    public void theTradeInTabSearchesTheTypedImeiAndOpensModelSelection() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123"))
                .setup().get();
        home.findViewById(R.id.ll_trade_in_tab).performClick();
        waitFor(() -> home.findViewById(R.id.scan_layout) != null
                && home.findViewById(R.id.scan_layout).getVisibility() == View.GONE);
        assertEquals("Smartphone", text(home, R.id.subCategoryName));

        home.findViewById(R.id.brand_name).performClick();
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Samsung").performClick();
        waitFor(() -> "Smartphone / Samsung".equals(text(home, R.id.selectedDevice)));
        ((TextView) home.findViewById(R.id.imeiEdittext)).setText("356938035643809");
        home.findViewById(R.id.get_eval_button).performClick();

        Intent next = waitForNextActivity(home);
        assertEquals(NewSelectModelActivity.class.getName(), next.getComponent().getClassName());
        TradeInDeviceDetails device = next.getParcelableExtra("tradeInDeviceDetails");
        assertEquals("356938035643809", device.getQuanoLio().getProductUniqueID());
        assertEquals("Samsung", device.getBrand().getBrandName());
    }

    @Test
    public void theQuoteFollowsTheAnswersAddsTheTopOfferAndStartsDiagnosisByQrCode() {
        StartTest.logIn("store.agent", "Store@123");
        CalculateTradeInAmountActivity cracked = quoteFor("Cracked");
        waitFor(() -> text(cracked, R.id.offersSummaryText).length() > 0);
        assertEquals("23,000.00*", text(cracked, R.id.totalAmountText));
        CalculateTradeInAmountActivity quote = quoteFor("No cracks");
        waitFor(() -> text(quote, R.id.offersSummaryText).length() > 0);
        assertEquals("Base amount 32,000.00 + offer 3,000.00", text(quote, R.id.offersSummaryText));
        assertEquals("35,000.00*", text(quote, R.id.totalAmountText));

        quote.findViewById(R.id.offersButton).performClick();
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Upgrade bonus");
        quote.findViewById(R.id.continueWithDiagnosisButton).performClick();
        Intent qr = waitForNextActivity(quote);
        assertEquals(ShowDiagnosisQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        JsonObject stored = backend.data().getAsJsonArray("tradeInRequests").get(1).getAsJsonObject();
        assertTrue(qr.getExtras().toString(), qr.getExtras().toString().contains(stored.get("qrCode").getAsString()));
    }

    @Test
    public void aWorkingRequotedDeviceGoesOnToItsDiagnosisByQrCode() {
        StartTest.logIn("store.agent", "Store@123");
        JsonObject request = storedTradeIn("COMPLETED", "\"tradeInAmount\": 32000");
        JsonObject garmevo = storedRequote("[\"SCR_OK\"]");
        CalculateTradeInAmountActivity quote = Robolectric.buildActivity(CalculateTradeInAmountActivity.class, CalculateTradeInAmountActivity
                .createGarmevoIntent(RuntimeEnvironment.getApplication(), requote(garmevo), requoted(garmevo), true, 13)).setup().get();
        ActivityCalculateTradeInAmountBinding page = DataBindingUtil.findBinding(quote.findViewById(R.id.totalAmountText));
        assertEquals(View.GONE, page.amountContainer.getVisibility());

        page.continueButton.performClick();
        Intent qr = waitForNextActivity(quote);
        assertEquals(ShowDiagnosisQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(request.get("qrCode").getAsString(), qr.getStringExtra("Qr_Code"));
    }

    @Test
    public void aRequoteIsQuotedForTheAnswersGivenAgainAndComparedWithTheTradeIn() {
        StartTest.logIn("store.agent", "Store@123");
        storedTradeIn("COMPLETED", "\"tradeInAmount\": 32000");
        JsonObject garmevo = storedRequote("[\"SCR_CRACKED\"]");
        CustomerDetailActivity customer = Robolectric.buildActivity(CustomerDetailActivity.class, CustomerDetailActivity
                .garmevoIntent(RuntimeEnvironment.getApplication(), requoted(garmevo), requote(garmevo), null, true, 13)).setup().get();
        ButtonsFormDataBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.compareButton.getVisibility() == View.VISIBLE);
        assertEquals("20,000.00*", form.amountCard.amountText.getText().toString());
        assertEquals(20000, garmevo.get("GarmevoAmount").getAsInt());

        form.compareButton.performClick();
        assertEquals(CompareRequestsActivity.class.getName(), waitForNextActivity(customer).getComponent().getClassName());
        form.uploadImagesButton.performClick();
        assertEquals(UploadDeviceImagesActivity.class.getName(), waitForNextActivity(customer).getComponent().getClassName());
    }

    @Test
    public void theCustomerFoundByMobileSeesTheAmountWithOffersAndIsSentAnOtp() {
        StartTest.logIn("store.agent", "Store@123");
        CustomerDetailActivity customer = customerDetail();
        ButtonsFormDataBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.offerListSection.getVisibility() == View.VISIBLE && form.amountCard.amountText.length() > 0);
        assertEquals("32,000.00*", form.amountCard.amountText.getText().toString());
        form.mobileInput.setText("9123456780");
        waitFor(() -> "Priya Nair".equals(form.nameInput.getText().toString()));
        form.submitButton.performClick();

        Intent next = waitForNextActivity(customer);
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, backend.sentOtp("9123456780").length());
    }

    @Test
    public void theOtpSentIsVerifiedAndSavesTheCustomerAndDeviceWhileAnotherCodeIsRefused() {
        StartTest.logIn("store.agent", "Store@123");
        CustomerDetailActivity customer = customerDetail();
        ButtonsFormDataBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        form.mobileInput.setText("9000012345");
        form.nameInput.setText("Ravi Kumar");
        form.emailInput.setText("ravi.kumar@mail.test");
        form.submitButton.performClick();
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, waitForNextActivity(customer)).setup().get();
        ActivityOtpBinding2 digits = DataBindingUtil.findBinding(otp.findViewById(R.id.otpView));
        String sent = backend.sentOtp("9000012345");
        String other = sent.startsWith("1") ? "2" + sent.substring(1) : "1" + sent.substring(1);

        enter(digits, other);
        waitFor(() -> "Invalid OTP. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("INITIATED", backend.data().getAsJsonArray("tradeInRequests").get(0).getAsJsonObject().get("status").getAsString());
        enter(digits, sent);
        Intent next = waitForNextActivity(otp);
        assertEquals(UploadDeviceImagesActivity.class.getName(), next.getComponent().getClassName());
        JsonObject stored = backend.data().getAsJsonArray("tradeInRequests").get(0).getAsJsonObject();
        assertEquals("CONFIRMED", stored.get("status").getAsString());
        assertEquals("Ravi Kumar", stored.getAsJsonObject("consumer").get("Name").getAsString());
        assertEquals("Galaxy S23", stored.getAsJsonObject("product").get("ProductName").getAsString());
    }

    @Test
    public void anOfferIsAppliedForTheNewDevicesModelPaymentModeAndValidImei() {
        StartTest.logIn("store.agent", "Store@123");
        CustomerDetailActivity customer = customerDetail();
        ButtonsFormDataBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.offerListSection.getVisibility() == View.VISIBLE);
        form.applyOfferButton.performClick();
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Upgrade bonus").performClick();
        Intent apply = shadowOf(customer).peekNextStartedActivity();
        TradeInApplyOfferActivity offer = Robolectric.buildActivity(TradeInApplyOfferActivity.class, apply).setup().get();
        ActivityTradeInApplyOfferBinding fields = DataBindingUtil.findBinding(offer.findViewById(R.id.gv_apply_offer_submit));
        assertEquals("SM-S921BZKDINS", fields.tvMpnInput.getText().toString());
        fields.tvPaymentModeLabel.performClick();
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "UPI").performClick();
        fields.etProductUniqueId.setText("35209900176148");
        assertFalse(fields.gvApplyOfferSubmit.isEnabled());
        fields.etProductUniqueId.setText("352099001761481");
        fields.gvApplyOfferSubmit.performClick();

        waitFor(offer::isFinishing);
        shadowOf(customer).receiveResult(apply, Activity.RESULT_OK, shadowOf(offer).getResultIntent());
        waitFor(() -> form.amountCard.offerAmountText.getText().toString().endsWith("3,000.00"));
        assertEquals("Upgrade bonus", form.offerNameText.getText().toString());
    }

    @Test
    public void aConfirmedTradeInIsReviewedAndCompleted() {
        StartTest.logIn("store.agent", "Store@123");
        JsonObject request = storedTradeIn("CONFIRMED",
                "\"offerDetails\": {\"TradeInUpgradeOfferID\": 61, \"MPN\": \"SM-S921BZKDINS\", \"PaymentMode\": \"UPI\"}");
        TradeInDeviceDetails device = new Gson().fromJson("{\"tradeInRequest\": {\"tradeInRequestId\": 5101}}", TradeInDeviceDetails.class);
        ReviewTradeInDetailsActivity review = Robolectric.buildActivity(ReviewTradeInDetailsActivity.class,
                ReviewTradeInDetailsActivity.createTradeInIntent(RuntimeEnvironment.getApplication(), device, 8)).setup().get();
        BaseDetailBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        // The remarks form is built, its TextArea field with it.
        waitFor(() -> page.remarksContainer.getChildCount() > 0);

        page.checkbox.performClick();
        page.submitBtn.performClick();
        waitFor(() -> "COMPLETED".equals(request.get("status").getAsString()));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "TI-5101") != null);
    }

    @Test
    public void aConfirmedAbbIsReviewedAndCompleted() {
        StartTest.logIn("store.agent", "Store@123");
        JsonObject request = storedTradeIn("CONFIRMED", "\"abbRequest\": {\"abbRequestID\": 81, \"planName\": \"Buyback 70\","
                + " \"awbNumber\": \"AWB-81\"}");
        request.addProperty("tradeInType", "ABB");
        TradeInDeviceDetails device = new Gson().fromJson("{\"tradeInRequest\": {\"tradeInRequestId\": 5101},"
                + " \"product\": {\"ProductID\": 88, \"ProductSubCategoryID\": 12}}", TradeInDeviceDetails.class);
        ReviewTradeInDetailsActivity review = Robolectric.buildActivity(ReviewTradeInDetailsActivity.class,
                ReviewTradeInDetailsActivity.createTradeInIntent(RuntimeEnvironment.getApplication(), device, 15)).setup().get();
        BaseDetailBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        waitFor(() -> page.remarksLayout.getVisibility() == View.VISIBLE);

        // The new device bought under the plan: its brand.
        waitFor(() -> page.editBrand.getCompoundDrawablesRelative()[2] != null);
        page.editBrand.performClick();
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Samsung").performClick();
        page.checkbox.performClick();
        page.submitBtn.performClick();
        waitFor(() -> "COMPLETED".equals(request.get("status").getAsString()));
        assertEquals("Samsung", request.getAsJsonObject("newDeviceDetails").get("BrandName").getAsString());
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "AWB-81") != null);
    }

    @Test
    public void aRequoteWithTheSameAmountIsReviewedAndCompleted() {
        StartTest.logIn("store.agent", "Store@123");
        storedTradeIn("COMPLETED", "\"tradeInAmount\": 32000");
        JsonObject garmevo = storedRequote("[\"SCR_OK\"]");
        garmevo.addProperty("Status", "CONFIRMED");
        ReviewTradeInDetailsActivity review = Robolectric.buildActivity(ReviewTradeInDetailsActivity.class, ReviewTradeInDetailsActivity
                .createGarmevoIntent(RuntimeEnvironment.getApplication(), requote(garmevo), 13, false)).setup().get();
        BaseDetailBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        waitFor(() -> page.remarksLayout.getVisibility() == View.VISIBLE);

        page.submitBtn.performClick();
        waitFor(() -> "COMPLETED".equals(garmevo.get("Status").getAsString()));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "TI-5101") != null);
    }

    @Test
    public void aCompletedTradeInShowsItsDetailsAndGeneratesTheCustomerPayout() {
        StartTest.logIn("store.agent", "Store@123");
        JsonObject request = storedTradeIn("COMPLETED",
                "\"consumer\": {\"ConsumerID\": 3001, \"Name\": \"Priya Nair\", \"MobileNo\": \"9123456780\"}");
        TradeInInfoActivity info = Robolectric.buildActivity(TradeInInfoActivity.class,
                TradeInInfoActivity.createTradeInIntent(RuntimeEnvironment.getApplication(), 5101, 8)).setup().get();
        waitFor(() -> withText(info.getWindow().getDecorView(), "Priya Nair") != null);

        withText(rowWithText((RecyclerView) info.findViewById(R.id.rvDetails), "Generate payout"), "Generate payout").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView(), info.getString(R.string.request_submitted)) != null);
        assertEquals("PO-5101", request.get("payoutReferenceId").getAsString());
    }

    @Test
    public void theImagesTheSdkCapturesBecomeTheTradeInsDocumentsAndTheInvoiceIsAskedForNext() {
        StartTest.logIn("store.agent", "Store@123");
        storedTradeIn("CONFIRMED", "\"proofRequired\": true, \"isImageCapturingSDK\": true");
        UploadDeviceImagesActivity screen = Robolectric.buildActivity(UploadDeviceImagesActivity.class,
                UploadDeviceImagesActivity.createTradeInIntent(RuntimeEnvironment.getApplication(), confirmed(), 8)).setup().get();
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().startsWith("alrelio.consumer.mirrortestsdk"));

        HashMap<String, DocumentDetails> images = new HashMap<>();
        images.put("Front", new DocumentDetails("https://docs.example/front.jpg", "d-1", "https://docs.example/files?docID=d-1", "front.jpg", null, null));
        HashMap<String, Object> captured = new HashMap<>();
        captured.put("TDDImages", images);
        Alrelio.getInstance().getOnCompletionCallback().onComplete(200, "", "", captured, null, 0);
        Intent next = waitForNextActivity(screen);
        assertEquals(UploadConsentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("flow", 0));
        JsonObject document = backend.data().getAsJsonArray("tradeInDocuments").get(0).getAsJsonObject();
        assertEquals("5101 Front https://docs.example/files?docID=d-1", document.get("EntityReferenceID") + " "
                + document.get("Tag").getAsString() + " " + document.get("FilePath").getAsString());
    }

    @Test
    public void theInvoiceAndThenTheIdProofAreUploadedToTheDocumentServiceAndFiledOnTheTradeIn() {
        backend.data().getAsJsonArray("countries").get(0).getAsJsonObject().getAsJsonObject("countryConfig")
                .add("TradeInCountryConfig", new Gson().fromJson("{\"IsCustomerIdProofRequired\": true}", JsonObject.class));
        // The launch keeps the countries' URLs, the document service's among them; home fetches their trade-in rules.
        Intent home = StartTest.logIn("store.agent", "Store@123");
        waitForNextActivity(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        waitFor(() -> Hawk.contains("ConfigCountryData") && Hawk.contains("allCountryData"));
        storedTradeIn("CONFIRMED", "\"proofRequired\": true");
        UploadConsentActivity invoice = Robolectric.buildActivity(UploadConsentActivity.class,
                UploadConsentActivity.createIntent(RuntimeEnvironment.getApplication(), confirmed(), 12, false)).setup().get();
        Intent next = upload(invoice);
        assertEquals(UploadConsentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("flow", 0));

        UploadConsentActivity idProof = Robolectric.buildActivity(UploadConsentActivity.class, next).setup().get();
        assertEquals(InstructionsActivity.class.getName(), upload(idProof).getComponent().getClassName());
        JsonArray documents = backend.data().getAsJsonArray("tradeInDocuments");
        assertEquals(2, documents.size());
        for (int i = 0; i < 2; i++) {
            JsonObject document = documents.get(i).getAsJsonObject();
            assertEquals(new String[] {"Device Invoice 3", "Id Proof 2"}[i], document.get("Tag").getAsString() + " " + document.get("DocumentID"));
            assertTrue(document.get("FilePath").getAsString(), document.get("FilePath").getAsString().startsWith(backend.baseUrl() + "docService/files?docID="));
        }
    }

    @Test
    public void aCompletedTradeInsImagesOpenReadOnlyAndAVideoDiagnosedOnesVideoPlays() {
        StartTest.logIn("store.agent", "Store@123");
        JsonObject request = storedTradeIn("COMPLETED", "\"tradeInAmount\": 32000");
        JsonArray documents = new Gson().fromJson("[{\"UserDocumentID\": 1, \"EntityReferenceID\": 5101, \"Type\": \"image\", \"Tag\": \"Front\","
                + " \"FileUrl\": \"https://docs.example/front.jpg\"}, {\"UserDocumentID\": 2, \"EntityReferenceID\": 5101, \"Type\": \"video\","
                + " \"Tag\": \"VideoDiagnosis\", \"FileUrl\": \"https://docs.example/device.mp4\"}]", JsonArray.class);
        backend.data().add("tradeInDocuments", documents);
        TradeInInfoActivity info = info();
        info.findViewById(R.id.tv_upload).performClick();
        Intent images = waitForNextActivity(info);
        assertEquals(UploadDeviceImagesActivity.class.getName(), images.getComponent().getClassName());
        assertTrue(images.getBooleanExtra("isReadOnly", false));
        assertEquals(2, images.getParcelableArrayListExtra("attachedDocumentList").size());

        request.addProperty("feature", "VIDEO_DIAGNOSIS");
        TradeInInfoActivity video = info();
        assertEquals(View.GONE, video.findViewById(R.id.tv_upload).getVisibility());
        video.findViewById(R.id.tv_view_video).performClick();
        Intent player = waitForNextActivity(video);
        assertEquals(ShowVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://docs.example/device.mp4", player.getStringExtra("image"));
    }

    @Test
    public void aConfirmedTradeInIsCancelledForTheReasonPicked() {
        StartTest.logIn("store.agent", "Store@123");
        JsonObject request = storedTradeIn("CONFIRMED", "\"tradeInAmount\": 32000");
        TradeInInfoActivity info = info();
        info.findViewById(R.id.tv_tradein_details).performClick();
        info.getSupportFragmentManager().executePendingTransactions();
        GarmevoReasonsDialog reasons = (GarmevoReasonsDialog) info.getSupportFragmentManager().findFragmentByTag(GarmevoReasonsDialog.class.getName());
        waitFor(() -> reasons.getView() != null && list(reasons.getView()).getAdapter() != null
                && list(reasons.getView()).getAdapter().getItemCount() == 1);
        rowWithText(list(reasons.getView()), "The customer changed their mind").performClick();
        reasons.getView().findViewById(2131362002).performClick();

        Intent next = waitForNextActivity(info);
        assertEquals(FilteredRequestResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CANCELLED", request.get("status").getAsString());
    }

    @Test
    public void theTradeInTabsViewAllListsTheUsersRequestsAndOpensOne() {
        storedTradeIn("CONFIRMED", "\"tradeInAmount\": 32000").addProperty("tradeInDate", java.time.LocalDate.now().toString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
        home.findViewById(R.id.ll_trade_in_tab).performClick();
        waitFor(() -> home.findViewById(R.id.view_all_requests) != null);
        home.findViewById(R.id.view_all_requests).performClick();
        FilteredRequestResultActivity results = Robolectric.buildActivity(FilteredRequestResultActivity.class, waitForNextActivity(home)).setup().get();
        RecyclerView list = results.findViewById(R.id.requestList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        rowWithText(list, results.getString(2131953279) + ": TI-5101").performClick();
        assertEquals(TradeInInfoActivity.class.getName(), waitForNextActivity(results).getComponent().getClassName());
    }

    /** A Galaxy S23 trade-in request TI-5101 in the backend's data, with the status and the other fields given. */
    private JsonObject storedTradeIn(String status, String fields) {
        JsonObject request = new Gson().fromJson("{\"tradeInRequestId\": 5101, \"referenceID\": \"TI-5101\", \"userId\": 1001,"
                + " \"productUniqueId\": \"356938035643809\", \"skuModelId\": 701, \"tradeInType\": \"TRADE_IN\", \"status\": \""
                + status + "\", \"tradeInDate\": \"2026-12-13\", \"answerCodes\": [\"SCR_OK\"], " + fields + "}", JsonObject.class);
        JsonArray requests = new JsonArray();
        requests.add(request);
        backend.data().add("tradeInRequests", requests);
        return request;
    }

    /** The device details of the stored trade-in 5101, as the app hands them on once it is confirmed. */
    private TradeInDeviceDetails confirmed() {
        JsonObject request = backend.data().getAsJsonArray("tradeInRequests").get(0).getAsJsonObject();
        return new Gson().fromJson("{\"tradeInRequest\": " + request + "}", TradeInDeviceDetails.class);
    }

    /** The info screen of the stored trade-in 5101, once its details have loaded. */
    private static TradeInInfoActivity info() {
        TradeInInfoActivity info = Robolectric.buildActivity(TradeInInfoActivity.class,
                TradeInInfoActivity.createTradeInIntent(RuntimeEnvironment.getApplication(), 5101, 8)).setup().get();
        waitFor(() -> withText(info.getWindow().getDecorView(), "TI-5101") != null);
        return info;
    }

    /** Attaches a photo through the picker, waits for the document service to hold it, submits; the next screen's intent. */
    private static Intent upload(UploadConsentActivity screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.errorPanelRecyclerView2);
        rowWithText(grid, "").findViewById(R.id.add_file_button).performClick();
        ImageUtilityActivity.capturedFile = null;
        ImageUtilityActivity.capturedBitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(waitForNextActivity(screen), Activity.RESULT_OK, new Intent());
        View submit = screen.findViewById(R.id.backButton);
        waitFor(submit::isEnabled);
        submit.performClick();
        return waitForNextActivity(screen);
    }

    /** A requote of the stored trade-in TI-5101, with the answers given again, in the backend's data. */
    private JsonObject storedRequote(String answerCodes) {
        JsonObject garmevo = new Gson().fromJson("{\"GarmevoRequestID\": 7101, \"TradeInReferenceID\": \"TI-5101\", \"TradeInRequestID\": 5101,"
                + " \"UserID\": 1001, \"TradeInDate\": \"2026-12-13\", \"Status\": \"REQUEST_INITIATED\", \"answerCodes\": " + answerCodes + "}", JsonObject.class);
        JsonArray requotes = new JsonArray();
        requotes.add(garmevo);
        backend.data().add("garmevoRequests", requotes);
        return garmevo;
    }

    private static GarmevoRequest requote(JsonObject garmevo) {
        return new Gson().fromJson(garmevo, GarmevoRequest.class);
    }

    private static GarmevoDeviceDetails requoted(JsonObject garmevo) {
        return new Gson().fromJson("{\"garmevoRequest\": " + garmevo + ", \"IsFunctional\": true}", GarmevoDeviceDetails.class);
    }

    /** Types the code into the six digit fields and taps verify. */
    private static void enter(ActivityOtpBinding2 digits, String code) {
        EditText[] fields = {digits.otpDigit1, digits.otpDigit2, digits.otpDigit3, digits.otpDigit4, digits.otpDigit5, digits.otpDigit6};
        for (int i = 0; i < 6; i++) fields[i].setText(code.substring(i, i + 1));
        digits.verifyButton.getRoot().performClick();
    }

    /** The customer screen that the quote opens for the trade-in without diagnosis. */
    private CustomerDetailActivity customerDetail() {
        CalculateTradeInAmountActivity quote = quoteFor("No cracks");
        waitFor(() -> text(quote, R.id.woDiagnosisAmountText).length() > 0);
        quote.findViewById(R.id.woDiagnosisAmountText).performClick();
        return Robolectric.buildActivity(CustomerDetailActivity.class, waitForNextActivity(quote)).setup().get();
    }

    /** The quote screen that answering the questions with the answer opens for a Galaxy S23. */
    private CalculateTradeInAmountActivity quoteFor(String answer) {
        TradeInDeviceDetails chosen = new Gson().fromJson("{\"quanoLio\": {\"ProductUniqueID\": \"356938035643809\"},"
                + " \"brand\": {\"BrandID\": 2, \"BrandName\": \"Samsung\"}, \"sku\": {\"SkuModelID\": 701},"
                + " \"product\": {\"ProductID\": 88, \"ProductName\": \"Galaxy S23\", \"ProductSubCategoryID\": 12},"
                + " \"productSubCategory\": {\"ProductSubCategoryID\": 12, \"ProductSubCategory\": \"Smartphone\"}}",
                TradeInDeviceDetails.class);
        TradeInQuestionsActivity questions = Robolectric.buildActivity(TradeInQuestionsActivity.class, TradeInQuestionsActivity
                .createTradeInIntent(RuntimeEnvironment.getApplication(), chosen, new ArrayList<>(), 8, "", false)).setup().get();
        waitFor(() -> list(questions.getWindow().getDecorView()) != null
                && list(questions.getWindow().getDecorView()).getChildCount() > 0);
        View option = withText(questions.getWindow().getDecorView(), answer);
        while (!(option.getParent() instanceof RecyclerView)) option = (View) option.getParent();
        option.performClick();
        return Robolectric.buildActivity(CalculateTradeInAmountActivity.class, waitForNextActivity(questions)).setup().get();
    }

    /** The view under the root whose text holds the text, if any. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
