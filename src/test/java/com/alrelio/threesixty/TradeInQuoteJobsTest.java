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
import android.app.DownloadManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import app.binding.ActivityCalculateTradeInAmountBinding;
import app.binding.ActivityOtpDetailsBinding;
import app.garmevo.GarmevoReasonsDialog;
import app.binding.ActivityTradeInApplyOfferBinding;
import app.binding.ActivityReviewTradeInDetailsBinding;
import app.binding.ActivityCustomerDetailBinding;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;
import app.databinding.ListScreenBaseBinding;
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails;
import com.orhanobut.hawk.Hawk;

import backend.BackendServer;

/** The trade-in jobs from the Trade In tab to the completed trade-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeInQuoteJobsTest {

    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
        ProcessCameraProvider.lens = null;
        // The diagnosis SDK keeps its instance, and the backend's URL with it, past the test.
        Alrelio.clear();
    }

    @Test
    public void theTradeInTabShowsTodaysMetricsAndThePartnersBannerAndSearchesTheTypedImei() {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        waitFor(() -> "0".equals(text(home, R.id.totalTradeInRequests)) && "0".equals(text(home, R.id.totalTradeInDevice)));
        waitFor(() -> home.findViewById(R.id.bannerLayout).getVisibility() == View.VISIBLE
                && ((ViewPager2) home.findViewById(R.id.pager)).getAdapter() != null);
        assertEquals(1, ((ViewPager2) home.findViewById(R.id.pager)).getAdapter().getItemCount());
        // The partner's banner shows its posted image, served by the backend.
        ViewGroup pages = (ViewGroup) ((ViewPager2) home.findViewById(R.id.pager)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("No such endpoint"));

        Intent next = TradeInJobsTest.searched(home, "356938035643809");
        assertEquals(NewSelectModelActivity.class.getName(), next.getComponent().getClassName());
        TradeInDeviceDetails device = next.getParcelableExtra("tradeInDeviceDetails");
        assertEquals("356938035643809", device.getQuanoLio().getProductUniqueID());
        assertEquals("Samsung", device.getBrand().getBrandName());
    }

    @Test
    public void aDeviceSoldUnderABuyBackPlanIsOfferedItsAssuredAmount() {
        CalculateTradeInAmountActivity quote = buyBackQuote();
        assertEquals(15, quote.getIntent().getIntExtra("flow", 0));
        waitFor(() -> text(quote, R.id.abbAmountText).length() > 0);
        assertEquals("22,400.00*", text(quote, R.id.abbAmountText));
        // Its asterisk is told under it.
        assertEquals(quote.getString(R.string.abb_disclaimer_abb), text(quote, R.id.abbHint));
        assertTrue(quote.findViewById(R.id.abbAmountText).isShown() && quote.findViewById(R.id.withDiagnosisRadio).isShown());
        // The container that the buy-back pads holds the total; it stands empty under the assured amount no more.
        assertEquals(R.id.amountContainer, ((View) quote.findViewById(R.id.totalAmountText).getParent()).getId());
        assertEquals("ABB", TradeInJobsTest.latest(backend, "tradeInRequests").get("tradeInType").getAsString());
    }

    @Test
    public void theQuoteFollowsTheAnswersAddsTheTopOfferAndStartsDiagnosisByQrCode() {
        CalculateTradeInAmountActivity quote = quoteFor("No cracks");
        waitFor(() -> text(quote, R.id.offersSummaryText).length() > 0);
        assertEquals("Base amount 32,000.00 + offer 3,000.00", text(quote, R.id.offersSummaryText));
        assertEquals("35,000.00*", text(quote, R.id.totalAmountText));

        assertTrue(quote.findViewById(R.id.offersButton).isShown());
        quote.findViewById(R.id.offersButton).performClick();
        TradeInJobsTest.dialogRow("Upgrade bonus");
        quote.findViewById(R.id.continueWithDiagnosisButton).performClick();
        Intent qr = waitForNextActivity(quote);
        assertEquals(ShowDiagnosisQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        JsonObject stored = TradeInJobsTest.latest(backend, "tradeInRequests");
        assertTrue(qr.getExtras().toString(), qr.getExtras().toString().contains(stored.get("qrCode").getAsString()));
    }

    @Test
    public void theCustomerFoundByMobileSeesTheAmountWithOffersAndIsSentAnOtp() {
        CustomerDetailActivity customer = customerDetail();
        ActivityCustomerDetailBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.offerListSection.getVisibility() == View.VISIBLE && form.amountCard.amountText.length() > 0);
        // The title and the trade-in's number beneath it read on the toolbar's light blue.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(customer.getToolbarTitle().getCurrentTextColor(),
                ((android.graphics.drawable.ColorDrawable) customer.getToolbar().getBackground()).getColor()) >= 4.5);
        assertTrue(StartTest.contrastBehind(customer.getToolbarSubTitle()) >= 4.5);
        assertEquals("32,000.00*", form.amountCard.amountText.getText().toString());
        // View range opens the sheet with the top of the assured range.
        assertTrue(form.amountCard.assuredRangeButton.isShown());
        form.amountCard.assuredRangeButton.performClick();
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), customer.getString(R.string.abb_sub_heading)));
        ShadowDialog.getLatestDialog().dismiss();
        form.mobileInput.setText("9123456780");
        waitFor(() -> "Priya Nair".equals(form.nameInput.getText().toString()));
        form.submitButton.performClick();

        Intent next = waitForNextActivity(customer);
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, backend.sentOtp("9123456780").length());
    }

    @Test
    public void theOtpSentIsVerifiedAndSavesTheCustomerAndDeviceWhileAnotherCodeIsRefused() {
        OtpActivity otp = otpFor(customerDetail());
        ActivityOtpDetailsBinding digits = DataBindingUtil.findBinding(otp.findViewById(R.id.otpView));
        String sent = backend.sentOtp("9000012345");
        // View assured amount opens the sheet with the assured amount.
        assertTrue(digits.amountDetails.viewAssuredAmountButton.isShown());
        digits.amountDetails.viewAssuredAmountButton.performClick();
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), otp.getString(R.string.assured_amount)));
        ShadowDialog.getLatestDialog().dismiss();

        enter(digits, other(sent));
        waitFor(() -> "Invalid OTP. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = TradeInJobsTest.latest(backend, "tradeInRequests");
        assertEquals("REQUEST_INITIATED", stored.get("status").getAsString());
        // Once their wait is over, Try another way and Resend each send a new code; each box hands on to the next as it is typed.
        for (TextView another : new TextView[] {digits.alternateOtpButton, digits.resendButton}) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
            assertTrue(another.isShown());
            another.performClick();
            waitFor(digits.resendTimerText::isShown);
        }
        for (char digit : backend.sentOtp("9000012345").toCharArray()) ((EditText) otp.getWindow().getDecorView().findFocus()).setText(String.valueOf(digit));
        digits.verifyButton.getRoot().performClick();
        Intent next = waitForNextActivity(otp);
        assertEquals(UploadDeviceImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CONFIRMED", stored.get("status").getAsString());
        assertEquals("Ravi Kumar", stored.getAsJsonObject("consumer").get("Name").getAsString());
        assertEquals("Galaxy S23", stored.getAsJsonObject("product").get("ProductName").getAsString());
    }

    @Test
    public void aRequoteFoundOnTheGarmevoTabIsQuotedVerifiedByTheStoresCodeAndCompletedWithItsImages() {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        home.findViewById(R.id.ll_request_tab).performClick();
        waitFor(() -> home.findViewById(R.id.layoutFilter) != null);
        home.findViewById(R.id.layoutFilter).performClick();
        TradeInJobsTest.dialogRow(home.getString(R.string.tradein_filter_by_imei)).performClick();
        ((TextView) home.findViewById(R.id.searchInput)).setText("359300000001181");
        home.findViewById(R.id.button_search).performClick();
        TradeInJobsTest.tapInDialog(home.getString(R.string.proceed_with_old_price));
        CustomerDetailActivity customer = (CustomerDetailActivity) StartTest.open(waitForNextActivity(home));
        ActivityCustomerDetailBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.compareButton.getVisibility() == View.VISIBLE);
        assertEquals("20,000.00*", form.amountCard.amountText.getText().toString());
        // A requote asks for no customer: its mobile, name and email are hidden.
        assertFalse(form.mobileInput.isShown());
        // Reject, beside the images, opens the reasons to reject the requote for.
        assertTrue(form.helpButton.isShown() && "Reject".equals(form.helpButton.getText().toString()));
        form.helpButton.performClick();
        customer.getSupportFragmentManager().executePendingTransactions();
        GarmevoReasonsDialog reasons = (GarmevoReasonsDialog) customer.getSupportFragmentManager().findFragmentByTag(GarmevoReasonsDialog.class.getName());
        waitFor(() -> reasons.getView() != null && list(reasons.getView()).getAdapter() != null);
        reasons.dismiss();
        form.compareButton.performClick();
        assertEquals(CompareRequestsActivity.class.getName(), waitForNextActivity(customer).getComponent().getClassName());

        form.uploadImagesButton.performClick();
        OtpActivity otp = (OtpActivity) StartTest.open(waitForNextActivity(customer));
        ActivityOtpDetailsBinding digits = DataBindingUtil.findBinding(otp.findViewById(R.id.otpView));
        String sent = backend.sentOtp("08041234567");
        enter(digits, other(sent));
        waitFor(() -> "Invalid OTP. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        enter(digits, sent);
        UploadDeviceImagesActivity images = (UploadDeviceImagesActivity) StartTest.open(waitForNextActivity(otp));
        RecyclerView grid = list(images.getWindow().getDecorView());
        for (int slot = 0; slot < 4; slot++) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            attach(images, grid.getChildAt(slot));
        }
        waitFor(() -> images.findViewById(R.id.backButton).getVisibility() == View.VISIBLE);
        images.findViewById(R.id.backButton).performClick();
        ReviewTradeInDetailsActivity review = (ReviewTradeInDetailsActivity) StartTest.open(waitForNextActivity(images));
        ActivityReviewTradeInDetailsBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        // Submit reads the remarks form, built once the requote's details have come.
        waitFor(() -> page.imeiFieldsContainer.getChildCount() > 0);
        assertEquals(null, withText(page.rootFieldsContainer, "null"));
        page.submitBtn.performClick();
        // The seed's requote of TI-9301.
        JsonObject garmevo = backend.data().getAsJsonArray("garmevoRequests").get(0).getAsJsonObject();
        waitFor(() -> "COMPLETED".equals(garmevo.get("Status").getAsString()));
    }

    @Test
    public void anOfferIsAppliedForTheNewDevicesModelPaymentModeAndValidImeiAndReviewedAboveTheBasePrice() {
        CustomerDetailActivity customer = customerDetail();
        ActivityCustomerDetailBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.offerListSection.getVisibility() == View.VISIBLE);
        applyUpgradeBonus(customer, form);
        // Remove offer takes the offer off and offers the list again; the offer is then applied once more.
        assertTrue(form.removeOfferButton.isShown());
        form.removeOfferButton.performClick();
        waitFor(() -> form.applyOfferButton.isShown() && !form.offerSection.isShown() && form.offerListSection.isShown());
        applyUpgradeBonus(customer, form);
        // The review, once the customer is verified, shows the offer's MPN, which the OTP's update filed by its id,
        // and the quote before the offer as its Base price beside the Total trade-in price.
        ReviewTradeInDetailsActivity review = reviewed(customer);
        assertTrue(StartTest.holdsText(review.getWindow().getDecorView(), "₹32,000.00") && StartTest.holdsText(review.getWindow().getDecorView(), "₹35,000.00"));
        assertEquals(null, withText(review.getWindow().getDecorView(), "null"));
        // The new device's IMEI and MPN stand under their heading, below the page's own.
        ActivityReviewTradeInDetailsBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        assertEquals(review.getString(R.string.device_details), page.detailsTitle.getText().toString());
        assertTrue(page.newDeviceHeader.isShown());
        assertEquals("New device", page.newDeviceHeader.getText().toString());
        confirmed(review);
    }

    @Test
    public void anOfferRegisteredWithTheBrandIsOfferedAgainWhenItsNewDeviceHasClaimedItAlready() {
        CustomerDetailActivity customer = customerDetail();
        ActivityCustomerDetailBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.offerListSection.getVisibility() == View.VISIBLE);
        applyOffer(customer, form, "Galaxy trade-up", "Bank transfer", null, "352099001761499");
        ReviewTradeInDetailsActivity review = reviewed(customer);
        ActivityReviewTradeInDetailsBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        page.checkbox.performClick();
        page.submitBtn.performClick();
        // The brand refuses a new device that has claimed the offer already: the offer is unavailable, and Retry offers it again.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), review.getString(R.string.offer_unavailable)));
        JsonObject request = TradeInJobsTest.latest(backend, "tradeInRequests");
        assertEquals("CONFIRMED", request.get("status").getAsString());
        TradeInJobsTest.tapInDialog(review.getString(R.string.retry));
        TradeInApplyOfferActivity again = (TradeInApplyOfferActivity) StartTest.open(waitForNextActivity(review));
        ActivityTradeInApplyOfferBinding fields = DataBindingUtil.findBinding(again.findViewById(R.id.gv_apply_offer_submit));
        assertEquals("Galaxy trade-up", fields.tvOfferName.getText().toString());
        fields.tvPaymentModeLabel.performClick();
        TradeInJobsTest.dialogRow("Bank transfer").performClick();
        fields.etProductUniqueId.setText("352099001761507");
        fields.gvApplyOfferSubmit.performClick();
        // The new device is registered on the confirmation, which completes the trade-in.
        confirmed(review(waitForNextActivity(again)));
        assertEquals("352099001761507", TradeInJobsTest.latest(backend, "offerRegistrations").get("ProductUniqueID").getAsString());
    }

    @Test
    public void anOfferCollectingTheDeviceFromHomeTakesTheCustomersAddressWhichTheTradeInShows() {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        CustomerDetailActivity customer = customerDetail(home);
        ActivityCustomerDetailBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.offerListSection.getVisibility() == View.VISIBLE);
        applyOffer(customer, form, "Doorstep exchange", "UPI", customer.getString(R.string.home_pickup), "352099001761481");
        // The customer's address is asked for, and the OTP waits for it.
        assertTrue(form.addressLayout.isShown());
        form.mobileInput.setText("9000012345");
        form.nameInput.setText("Ravi Kumar");
        form.emailInput.setText("ravi.kumar@mail.test");
        assertFalse(form.submitButton.isShown());
        form.addressInput.setText("5 Lalbagh Road,\nBengaluru");
        form.submitButton.performClick();
        OtpActivity otp = (OtpActivity) StartTest.open(waitForNextActivity(customer));
        enter(DataBindingUtil.findBinding(otp.findViewById(R.id.otpView)), backend.sentOtp("9000012345"));
        waitForNextActivity(otp);
        JsonObject request = TradeInJobsTest.latest(backend, "tradeInRequests");
        assertEquals("CUSTOMER_HOME_PICKUP", request.get("deviceCollectionType").getAsString());
        TradeInInfoActivity info = fromViewAll(home, request.get("referenceID").getAsString());
        waitFor(() -> info.findViewById(R.id.tvAddress).isShown());
        assertEquals("5 Lalbagh Road, Bengaluru", text(info, R.id.tvAddress));
        // Continue resumes the confirmed trade-in at its device images.
        info.findViewById(R.id.tv_device_action).performClick();
        assertEquals(UploadDeviceImagesActivity.class.getName(), waitForNextActivity(info).getComponent().getClassName());
    }

    @Test
    public void aModelWithATopUpIsQuotedWithTheTopUpPickedAndReviewedWithIt() {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        CalculateTradeInAmountActivity quote = (CalculateTradeInAmountActivity) StartTest.open(TradeInJobsTest.answer(TradeInJobsTest.chooseModel(
                TradeInJobsTest.searched(home, "490154203237518"), "Galaxy A54"), "No cracks"));
        waitFor(() -> text(quote, R.id.woDiagnosisAmountText).length() > 0);
        quote.findViewById(R.id.woDiagnosisAmountText).performClick();
        CustomerDetailActivity customer = (CustomerDetailActivity) StartTest.open(waitForNextActivity(quote));
        ActivityCustomerDetailBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        waitFor(() -> form.topUpButton.isShown());
        form.topUpButton.performClick();
        // The sheet offers top-ups up to the model's 1,500, the largest picked.
        TradeInJobsTest.tapInDialog("1500");
        // Edited down to nothing, the top-up can't be continued with until an amount is typed again.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText amount = sheet.findViewById(R.id.editText);
        amount.setText("0");
        assertFalse(sheet.findViewById(R.id.continueButton).isEnabled());
        amount.setText("1500");
        TradeInJobsTest.tapInDialog(customer.getString(R.string.continue_text));
        waitFor(() -> form.amountCard.topUpAmountText.isShown());
        assertEquals(customer.getString(R.string.additional_topup_amount) + ": 1,500.00", form.amountCard.topUpAmountText.getText().toString());
        assertEquals(22500, TradeInJobsTest.latest(backend, "tradeInRequests").get("tradeInAmount").getAsInt());
        // The review shows the top-up beside the quote before it.
        ReviewTradeInDetailsActivity review = reviewed(customer);
        assertTrue(StartTest.holdsText(review.getWindow().getDecorView(), "1,500.00 total top-up"));
        // The top-up removed on the customer's details, the review reads none again.
        form.amountCard.removeTopUpButton.performClick();
        waitFor(() -> TradeInJobsTest.latest(backend, "tradeInRequests").get("tradeInAmount").getAsInt() == 21000);
        assertFalse(StartTest.holdsText(review(review.getIntent()).getWindow().getDecorView(), "1,500.00 total top-up"));
    }

    @Test
    public void aDeviceOfTheDirectPayoutSchemeIsTradedInWithThePayoutToTheCustomerConfirmed() {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        TradeInJobsTest.search(home, "353918109602009");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.direct_payout_offer_title)) != null);
        TradeInJobsTest.tapInDialog(home.getString(R.string.get_started));
        CalculateTradeInAmountActivity quote = (CalculateTradeInAmountActivity) StartTest.open(
                TradeInJobsTest.answer(TradeInJobsTest.chooseModel(waitForNextActivity(home), "Galaxy S23"), "No cracks"));
        waitFor(() -> text(quote, R.id.woDiagnosisAmountText).length() > 0);
        quote.findViewById(R.id.woDiagnosisAmountText).performClick();
        ReviewTradeInDetailsActivity review = reviewed((CustomerDetailActivity) StartTest.open(waitForNextActivity(quote)));
        ActivityReviewTradeInDetailsBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        page.checkbox.performClick();
        page.submitBtn.performClick();
        // The payout to the customer is confirmed first; the trade-in is then completed, its payout going to the customer.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), review.getString(R.string.direct_payout_confirm_title)) != null);
        JsonObject request = TradeInJobsTest.latest(backend, "tradeInRequests");
        assertEquals("CONFIRMED", request.get("status").getAsString());
        TradeInJobsTest.tapInDialog(review.getString(R.string.okay));
        waitFor(() -> "COMPLETED".equals(request.get("status").getAsString()) && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), review.getString(R.string.direct_payout_pending)) != null);
    }

    @Test
    public void aDispatchedTradeInOffersItsDeliveryChallanAndTheImagesItWasSentWith() throws Exception {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        ((TextView) home.findViewById(R.id.imeiEdittext)).setText("353918109601001");
        TradeInInfoActivity info = fromViewAll(home, "TI9601");
        waitFor(() -> info.findViewById(R.id.rvDownloads).isShown());
        // Its title, and the trade-in's number beneath it, read on the black toolbar.
        assertTrue(info.getToolbarTitle().isShown() && StartTest.contrastBehind(info.getToolbarTitle()) >= 4.5);
        assertTrue(StartTest.contrastBehind(info.getToolbarSubTitle()) >= 4.5);
        // Its close is a cross: drawn, it covers its middle and leaves the middle of its top edge clear.
        android.graphics.Bitmap close = androidx.core.graphics.drawable.DrawableKt.toBitmap(info.getToolbar().getNavigationIcon(), 48, 48, null);
        assertTrue(android.graphics.Color.alpha(close.getPixel(24, 24)) > 0 && android.graphics.Color.alpha(close.getPixel(24, 4)) == 0);
        assertEquals(info.getString(R.string.downloads) + " - 1 " + info.getString(R.string.files), text(info, R.id.offerLabelText));
        // Dispatched, it shows its device images and can no longer be resumed.
        assertTrue(info.findViewById(R.id.tv_upload).isShown() && !info.findViewById(R.id.tv_device_action).isShown());
        // The challan opens in the browser's tab, whose toolbar offers to download it.
        RequestFulfilmentJobsTest.installBrowser();
        rowWithText(info.findViewById(R.id.rvDownloads), "Delivery challan").performClick();
        Intent tab = waitForNextActivity(info);
        View bar = tab.<android.widget.RemoteViews>getParcelableExtra(androidx.browser.customtabs.CustomTabsIntent.EXTRA_REMOTEVIEWS).apply(info, null);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.customTabsToolbarTxt).getVisibility());
        assertTrue(TradeInDiagnosisJobsTest.device("GET", tab.getData().toString(), null).startsWith("%PDF"));
        // Its device images are those it was sent with.
        info.findViewById(R.id.tv_upload).performClick();
        Activity images = StartTest.open(waitForNextActivity(info));
        RecyclerView grid = list(images.getWindow().getDecorView());
        waitFor(() -> grid.getChildCount() == 4);
        for (String image : new String[] {"device-front.png", "device-back.png", "device-screen.png", "device-invoice.png"}) assertTrue(image, StartTest.holdsText(grid, image));
    }

    @Test
    public void aConfirmedAbbIsReviewedAndCompleted() throws Exception {
        CalculateTradeInAmountActivity quote = buyBackQuote();
        waitFor(() -> text(quote, R.id.abbAmountText).length() > 0);
        // The assured amount holds with diagnosis; without it the request goes on as a plain trade-in.
        quote.findViewById(R.id.withDiagnosisRadio).performClick();
        quote.findViewById(R.id.continueWithDiagnosisButton).performClick();
        ShowDiagnosisQRCodeActivity qr = (ShowDiagnosisQRCodeActivity) StartTest.open(waitForNextActivity(quote));
        // The customer's phone reads the code, opens its link, runs its diagnosis and reports it there.
        JsonObject request = TradeInJobsTest.latest(backend, "tradeInRequests");
        String link = TradeInDiagnosisJobsTest.link(qr);
        TradeInDiagnosisJobsTest.device("GET", link, null);
        TradeInDiagnosisJobsTest.device("POST", link.replace("/start?", "/report?"), "{\"TestStatus\": {\"Touch\": \"Passed\"}}");
        qr.findViewById(R.id.btn_scan_qr_code).performClick();
        CustomerDetailActivity customer = (CustomerDetailActivity) StartTest.open(waitForNextActivity(qr));
        // The customer's screen covers the QR screen, which Android pauses: its status polling stops.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(qr);
        // The images through the SDK, then the plan's invoice and the customer's ID proof.
        Intent invoice = captureImages(verified(customer));
        Activity instructions = StartTest.open(upload((UploadConsentActivity) StartTest.open(upload((UploadConsentActivity) StartTest.open(invoice)))));
        tickAndContinue(instructions);
        ReviewTradeInDetailsActivity review = (ReviewTradeInDetailsActivity) StartTest.open(waitForNextActivity(instructions));
        ActivityReviewTradeInDetailsBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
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
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "AWB-9301") != null);
    }

    @Test
    public void aCompletedTradeInShowsItsDetailsAndImagesAndGeneratesTheCustomerPayout() {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        JsonObject request = completed(home);
        TradeInInfoActivity info = fromViewAll(home, request.get("referenceID").getAsString(), "ravi");
        waitFor(() -> withText(info.getWindow().getDecorView(), "Ravi Kumar") != null);
        // The trade-in's row shows its status as the app's status texts word it, not N/A.
        TextView status = rowWithText(info.findViewById(R.id.rvDetails), request.get("referenceID").getAsString()).findViewById(R.id.statusText);
        assertTrue(status.isShown());
        assertEquals(info.getString(R.string.status_tradeIn_completed), status.getText().toString());
        // The payout's mode row has no mode to show before the payout is made.
        assertEquals(null, withText(info.getWindow().getDecorView(), "null"));
        assertTrue(info.findViewById(R.id.tv_upload).isShown());
        info.findViewById(R.id.tv_upload).performClick();
        Intent images = waitForNextActivity(info);
        assertEquals(UploadDeviceImagesActivity.class.getName(), images.getComponent().getClassName());
        assertTrue(images.getBooleanExtra("isReadOnly", false));
        assertEquals(backend.data().getAsJsonArray("tradeInDocuments").size(), images.getParcelableArrayListExtra("attachedDocumentList").size());

        withText(rowWithText((RecyclerView) info.findViewById(R.id.rvDetails), "Generate payout"), "Generate payout").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView(), info.getString(R.string.request_submitted)) != null);
        assertEquals("PO-" + request.get("tradeInRequestId").getAsString(), request.get("payoutReferenceId").getAsString());
        // Okay loads the trade-in again: its payout row now offers to resend the link.
        TradeInJobsTest.tapInDialog(info.getString(R.string.okay));
        RecyclerView rows = info.findViewById(R.id.rvDetails);
        waitFor(() -> {
            try {
                return StartTest.holdsText(rowWithText(rows, info.getString(R.string.resend_payout_link)), "Link sent");
            } catch (AssertionError notYet) {
                return false;
            }
        });
        assertFalse(StartTest.holdsText(rows, "Generate payout"));
    }

    @Test
    public void theImagesTheSdkCapturesAreFiledOnTheTradeInWithTheirPathAndTheIdProofIsAskedForNext() throws Exception {
        Intent next = captureImages(confirmedTradeIn());
        assertEquals(UploadConsentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("flow", 0));
        // The device's picture is filed beside the extra pictures that the config asks for.
        JsonObject document = null;
        for (JsonElement filed : backend.data().getAsJsonArray("tradeInDocuments")) {
            if (filed.getAsJsonObject().get("Tag").getAsString().equals("Front")) document = filed.getAsJsonObject();
        }
        assertTrue(document.get("FilePath").getAsString(), document.get("FilePath").getAsString().startsWith(backend.baseUrl() + "docService/"));
        assertEquals(document.get("FilePath"), document.get("FileName"));
        // The filed path opens the picture.
        TradeInDiagnosisJobsTest.device("GET", document.get("FilePath").getAsString(), null);
    }

    @Test
    public void theIdProofIsFiledOnTheTradeInWhichIsThenReviewedAndCompleted() {
        JsonObject request = completed(TradeInJobsTest.tradeInTab());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                request.get("referenceID").getAsString()) != null);
        JsonObject document = TradeInJobsTest.latest(backend, "tradeInDocuments");
        assertEquals("Id Proof 2", document.get("Tag").getAsString() + " " + document.get("DocumentID"));
        assertTrue(document.get("FilePath").getAsString(), document.get("FilePath").getAsString().startsWith(backend.baseUrl() + "docService/files?docID="));
    }

    @Test
    public void aBuyBackDeviceTradedInWithoutDiagnosisIsAskedForItsInvoiceBeforeTheIdProof() {
        CalculateTradeInAmountActivity quote = buyBackQuote();
        waitFor(() -> text(quote, R.id.woDiagnosisAmountText).length() > 0);
        quote.findViewById(R.id.woDiagnosisAmountText).performClick();
        CustomerDetailActivity customer = (CustomerDetailActivity) StartTest.open(waitForNextActivity(quote));
        Intent next = captureImages(verified(customer));
        assertEquals(12, next.getIntExtra("flow", 0));
        UploadConsentActivity invoice = (UploadConsentActivity) StartTest.open(next);
        next = upload(invoice);
        assertEquals(UploadConsentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("flow", 0));
        JsonObject document = TradeInJobsTest.latest(backend, "tradeInDocuments");
        assertEquals("Device Invoice 3", document.get("Tag").getAsString() + " " + document.get("DocumentID"));
    }

    @Test
    public void aConfirmedTradeInIsCancelledForTheReasonPicked() {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        verified(customerDetail(home));
        JsonObject request = cancelledOnItsInfo(home, 1, "The customer changed their mind");
        assertEquals("CANCELLED", request.get("status").getAsString());
        // Cancelled, the trade-in is no longer counted as ongoing on the Trade In tab.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("tradein.agent", "Trade@123")).setup().get();
        again.findViewById(R.id.ll_trade_in_tab).performClick();
        waitFor(() -> again.findViewById(R.id.totalTradeInRequests) != null && text(again, R.id.totalTradeInRequests).length() > 0);
        assertEquals("0", text(again, R.id.totalTradeInRequests));
    }

    @Test
    public void aTradeInReevaluatedIsNotTradedInAndNoLongerInProgressOnTheTab() {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        StartTest.open(TradeInJobsTest.answer(TradeInJobsTest.chooseModel(TradeInJobsTest.searched(home, "356938035643809"), "Galaxy S23"), "No cracks"));
        String reference = TradeInJobsTest.latest(backend, "tradeInRequests").get("referenceID").getAsString();
        // Searched again, its device is reevaluated: the trade-in is marked not traded in, and the device goes on to its model anew.
        TradeInJobsTest.search(home, "356938035643809");
        TradeInJobsTest.tapInDialog(home.getString(R.string.reevaluate_device));
        assertEquals(NewSelectModelActivity.class.getName(), waitForNextActivity(home).getComponent().getClassName());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("tradein.agent", "Trade@123")).setup().get();
        again.findViewById(R.id.ll_trade_in_tab).performClick();
        waitFor(() -> again.findViewById(R.id.totalTradeInRequests) != null && text(again, R.id.totalTradeInRequests).length() > 0);
        assertEquals("0", text(again, R.id.totalTradeInRequests));
        ((TextView) again.findViewById(R.id.imeiEdittext)).setText("356938035643809");
        TextView status = rowWithText(rows(fromViewAll(again, reference)), reference).findViewById(R.id.statusText);
        assertEquals("Not traded in", status.getText().toString());
    }

    @Test
    public void aTradeInOpenedFromTheTabsViewAllShowsTheDayItWasMadeItsStatusItsRequoteAndItsVideo() throws Exception {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        StartTest.open(TradeInJobsTest.answer(TradeInJobsTest.chooseModel(TradeInJobsTest.searched(home, "356938035643809"), "Galaxy S23"), "No cracks"));
        String reference = TradeInJobsTest.latest(backend, "tradeInRequests").get("referenceID").getAsString();
        TradeInInfoActivity info = fromViewAll(home, reference);
        waitFor(() -> info.findViewById(R.id.tvTradeinDate).getVisibility() == View.VISIBLE);
        assertEquals("Trade-in date : " + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                text(info, R.id.tvTradeinDate));
        TextView status = rowWithText(rows(info), reference).findViewById(R.id.statusText);
        assertEquals(info.getString(R.string.status_tradeIn_request_initiated), status.getText().toString());
        assertTrue(info.findViewById(R.id.tv_tradein_details).isShown());
        // The seed's TI-9301, listed for its IMEI, shows its requote with its grade, and TI-9901 opens the video of its diagnosis.
        ((TextView) home.findViewById(R.id.imeiEdittext)).setText("359300000001181");
        TradeInInfoActivity requoted = fromViewAll(home, "TI-9301");
        View requote = rowWithText(rows(requoted), info.getString(R.string.status_tradeIn_request_initiated));
        assertTrue(StartTest.holdsText(requote, "C") && StartTest.holdsText(requote, "GV9301"));
        // Its status, and the trade-in's Completed, read on what is drawn behind them.
        for (String word : new String[] {info.getString(R.string.status_tradeIn_request_initiated), info.getString(R.string.status_tradeIn_completed)}) {
            TextView shown = (TextView) withText(requoted.getWindow().getDecorView(), word);
            assertTrue(word, StartTest.contrastBehind(shown) >= 4.5);
        }
        // An IMEI that no trade-in has lists none found.
        ((TextView) home.findViewById(R.id.imeiEdittext)).setText("359300000000000");
        home.findViewById(R.id.view_all_requests).performClick();
        FilteredRequestResultActivity none = (FilteredRequestResultActivity) StartTest.open(waitForNextActivity(home));
        waitFor(() -> text(none, R.id.emptyText).length() > 0);
        assertEquals("No trade-in requests found.", text(none, R.id.emptyText));
        // More filters' status narrows the list, for no IMEI, to the trade-ins in it: the seed's two completed ones.
        ((TextView) home.findViewById(R.id.imeiEdittext)).setText("");
        home.findViewById(R.id.view_all_requests).performClick();
        FilteredRequestResultActivity all = (FilteredRequestResultActivity) StartTest.open(waitForNextActivity(home));
        RecyclerView found = all.findViewById(R.id.requestList);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        all.findViewById(R.id.advanceFilter).performClick();
        Intent filters = waitForNextActivity(all);
        Activity search = StartTest.open(filters);
        search.findViewById(R.id.requestStatus).performClick();
        TradeInJobsTest.dialogRow("Completed").performClick();
        search.findViewById(R.id.search).performClick();
        shadowOf(all).receiveResult(filters, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        ((TextView) home.findViewById(R.id.imeiEdittext)).setText("359300000009901");
        TradeInInfoActivity filmed = fromViewAll(home, "TI-9901");
        waitFor(() -> filmed.findViewById(R.id.tv_view_video).isShown());
        filmed.findViewById(R.id.tv_view_video).performClick();
        TradeInDiagnosisJobsTest.device("GET", waitForNextActivity(filmed).getStringExtra("image"), null);
    }

    @Test
    public void aHomePickupIsRequestedForTheCustomerVerifiedByOtpAndCompletedOnItsReview() {
        Intent next = verified(pickupCustomer(pickupTab()));
        assertEquals(ReviewTradeInDetailsActivity.class.getName(), next.getComponent().getClassName());
        ReviewTradeInDetailsActivity review = (ReviewTradeInDetailsActivity) StartTest.open(next);
        ActivityReviewTradeInDetailsBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        waitFor(() -> page.rootFieldsContainer.getChildCount() > 0);
        page.checkbox.performClick();
        page.submitBtn.performClick();
        JsonObject request = TradeInJobsTest.latest(backend, "tradeInRequests");
        waitFor(() -> "COMPLETED".equals(request.get("status").getAsString()));
        assertEquals("HOME_PICKUP Ravi Kumar", request.get("tradeInType").getAsString() + " " + request.getAsJsonObject("consumer").get("Name").getAsString());
    }

    @Test
    public void aConfirmedHomePickupOpenedFromViewAllIsCancelledForAPickupReason() {
        HomeActivity home = pickupTab();
        verified(pickupCustomer(home));
        // View all names its type.
        home.findViewById(R.id.view_all_requests).performClick();
        FilteredRequestResultActivity results = (FilteredRequestResultActivity) StartTest.open(waitForNextActivity(home));
        RecyclerView list = results.findViewById(R.id.requestList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = rowWithText(list, results.getString(2131953279) + ": " + TradeInJobsTest.latest(backend, "tradeInRequests").get("referenceID").getAsString());
        assertEquals("Home pickup", ((TextView) row.findViewById(R.id.tvRequestType)).getText().toString());
        JsonObject request = cancelledOnItsInfo(home, 2, "The customer was not at home for the pickup");
        assertEquals("CANCELLED", request.get("status").getAsString());
        assertTrue(request.get("Reason").toString(), request.get("Reason").toString().contains("NOT_HOME"));
    }

    /**
     * The latest trade-in, opened from the tab's view-all list and cancelled on its info page for the reason picked among
     * the reasons listed (as many as given); the app goes back to the list.
     */
    private JsonObject cancelledOnItsInfo(HomeActivity home, int listed, String reason) {
        JsonObject request = TradeInJobsTest.latest(backend, "tradeInRequests");
        TradeInInfoActivity info = fromViewAll(home, request.get("referenceID").getAsString());
        waitFor(() -> info.findViewById(R.id.tv_tradein_details).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.tv_tradein_details).performClick();
        info.getSupportFragmentManager().executePendingTransactions();
        GarmevoReasonsDialog reasons = (GarmevoReasonsDialog) info.getSupportFragmentManager().findFragmentByTag(GarmevoReasonsDialog.class.getName());
        waitFor(() -> reasons.getView() != null && list(reasons.getView()).getAdapter() != null
                && list(reasons.getView()).getAdapter().getItemCount() == listed);
        rowWithText(list(reasons.getView()), reason).performClick();
        reasons.getView().findViewById(2131362002).performClick();
        assertEquals(FilteredRequestResultActivity.class.getName(), waitForNextActivity(info).getComponent().getClassName());
        return request;
    }

    /** pickup.agent's Trade In tab, Home pickup picked: the user's right to home pickups offers it beside Trade-in. */
    private static HomeActivity pickupTab() {
        HomeActivity home = TradeInJobsTest.tradeInTab(StartTest.launchAndLogIn("pickup.agent", "Pickup@123"));
        assertTrue(home.findViewById(R.id.home_pickup_radio).isShown());
        home.findViewById(R.id.home_pickup_radio).performClick();
        return home;
    }

    /** The customer screen that a home pickup of a Galaxy S23 with its screen whole goes on to from its questions. */
    private static CustomerDetailActivity pickupCustomer(HomeActivity home) {
        CustomerDetailActivity customer = (CustomerDetailActivity) StartTest.open(TradeInJobsTest.answer(TradeInJobsTest.chooseModel(
                TradeInJobsTest.searched(home, "490154203237518"), "Galaxy S23"), "No cracks"));
        waitFor(() -> customer.findViewById(R.id.amountSection).isShown());
        return customer;
    }

    /** The info screen's rows, once loaded. */
    private static RecyclerView rows(TradeInInfoActivity info) {
        RecyclerView rows = info.findViewById(R.id.rvDetails);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /** Attaches a photo through the picker, waits for the document service to hold it, submits; the next screen's intent. */
    static Intent upload(UploadConsentActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.errorPanelRecyclerView2);
        attach(screen, rowWithText(grid, ""));
        View submit = screen.findViewById(R.id.backButton);
        waitFor(submit::isEnabled);
        submit.performClick();
        return waitForNextActivity(screen);
    }

    /** Ticks each of the instructions that the brand's trade-in shows, which Continue waits for, and continues. */
    private static void tickAndContinue(Activity instructions) {
        RecyclerView list = list(instructions.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        rowWithText(list, "Sign out of the Samsung account").performClick();
        rowWithText(list, "Take out the SIM and memory cards").performClick();
        instructions.findViewById(R.id.container).performClick();
    }

    /** Attaches a photo to the grid's slot through the picker, as the camera takes it. */
    static void attach(Activity screen, View slot) {
        slot.findViewById(R.id.add_file_button).performClick();
        ImageUtilityActivity.capturedFile = null;
        ImageUtilityActivity.capturedBitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(waitForNextActivity(screen), Activity.RESULT_OK, new Intent());
    }

    /** Types the code into the six digit fields and taps verify. */
    static void enter(ActivityOtpDetailsBinding digits, String code) {
        EditText[] fields = {digits.otpDigit1, digits.otpDigit2, digits.otpDigit3, digits.otpDigit4, digits.otpDigit5, digits.otpDigit6};
        for (int i = 0; i < 6; i++) fields[i].setText(code.substring(i, i + 1));
        assertTrue(digits.verifyButton.getRoot().isShown());
        digits.verifyButton.getRoot().performClick();
    }

    /** Applies the Upgrade bonus offer on the customer's screen, with its payment mode and the new device's IMEI. */
    private static void applyUpgradeBonus(CustomerDetailActivity customer, ActivityCustomerDetailBinding form) {
        assertEquals("SM-S921BZKDINS", applyOffer(customer, form, "Upgrade bonus", "Bank transfer", null, "352099001761481"));
        waitFor(() -> form.amountCard.offerAmountText.getText().toString().endsWith("3,000.00"));
    }

    /**
     * Applies the offer on the customer's screen for its only model, with the payment mode, the collection type if given and the new
     * device's IMEI, which the offer takes only whole; the model's MPN.
     */
    private static String applyOffer(CustomerDetailActivity customer, ActivityCustomerDetailBinding form, String name, String mode, String collection, String imei) {
        form.applyOfferButton.performClick();
        TradeInJobsTest.dialogRow(name).performClick();
        Intent apply = shadowOf(customer).getNextStartedActivity();
        TradeInApplyOfferActivity offer = Robolectric.buildActivity(TradeInApplyOfferActivity.class, apply).setup().get();
        ActivityTradeInApplyOfferBinding fields = DataBindingUtil.findBinding(offer.findViewById(R.id.gv_apply_offer_submit));
        fields.tvPaymentModeLabel.performClick();
        TradeInJobsTest.dialogRow(mode).performClick();
        if (collection != null) {
            fields.tvCollectionTypeLabel.performClick();
            TradeInJobsTest.dialogRow(collection).performClick();
        }
        fields.etProductUniqueId.setText(imei.substring(0, 14));
        assertFalse(fields.gvApplyOfferSubmit.isEnabled());
        fields.etProductUniqueId.setText(imei);
        fields.gvApplyOfferSubmit.performClick();

        waitFor(offer::isFinishing);
        shadowOf(customer).receiveResult(apply, Activity.RESULT_OK, shadowOf(offer).getResultIntent());
        waitFor(() -> form.offerSection.isShown() && name.equals(form.offerNameText.getText().toString()));
        return fields.tvMpnInput.getText().toString();
    }

    /** The customer screen that the quote opens for the trade-in without diagnosis. */
    private static CustomerDetailActivity customerDetail() {
        return customerDetail(TradeInJobsTest.tradeInTab());
    }

    private static CustomerDetailActivity customerDetail(HomeActivity home) {
        CalculateTradeInAmountActivity quote = quoteFor(home, "No cracks");
        waitFor(() -> text(quote, R.id.woDiagnosisAmountText).length() > 0);
        quote.findViewById(R.id.woDiagnosisAmountText).performClick();
        CustomerDetailActivity customer = Robolectric.buildActivity(CustomerDetailActivity.class, waitForNextActivity(quote)).setup().get();
        // The amount that the screen fetches, which its submit hands on to the OTP screen.
        waitFor(() -> customer.findViewById(R.id.amountSection).isShown());
        return customer;
    }

    /** The quote screen for a Galaxy S23 searched on the Trade In tab, the question answered so. */
    private static CalculateTradeInAmountActivity quoteFor(String answer) {
        return quoteFor(TradeInJobsTest.tradeInTab(), answer);
    }

    private static CalculateTradeInAmountActivity quoteFor(HomeActivity home, String answer) {
        return (CalculateTradeInAmountActivity) StartTest.open(TradeInJobsTest.answer(TradeInJobsTest.chooseModel(
                TradeInJobsTest.searched(home, "356938035643809"), "Galaxy S23"), answer));
    }

    /** The quote of the Galaxy S23 sold under the buy-back plan, searched on the Trade In tab and its question answered. */
    private static CalculateTradeInAmountActivity buyBackQuote() {
        HomeActivity home = TradeInJobsTest.tradeInTab();
        TradeInJobsTest.search(home, "359300000000175");
        TradeInJobsTest.tapInDialog(home.getString(R.string.continue_));
        return (CalculateTradeInAmountActivity) StartTest.open(
                TradeInJobsTest.answer(TradeInJobsTest.chooseModel(waitForNextActivity(home), "Galaxy S23"), "No cracks"));
    }

    /** A Galaxy S23 traded in from the tab: quoted, its customer verified, its images and ID proof filed, reviewed and completed. */
    private JsonObject completed(HomeActivity home) {
        return completed(customerDetail(home));
    }

    /** The trade-in of the customer screen: its customer verified, its images and ID proof filed, reviewed (showing no null) and completed. */
    private JsonObject completed(CustomerDetailActivity customer) {
        ReviewTradeInDetailsActivity review = reviewed(customer);
        assertEquals(null, withText(review.getWindow().getDecorView(), "null"));
        return confirmed(review);
    }

    /** The review of the customer screen's trade-in, once its customer is verified and its images and ID proof are filed. */
    private ReviewTradeInDetailsActivity reviewed(CustomerDetailActivity customer) {
        UploadConsentActivity idProof = (UploadConsentActivity) StartTest.open(captureImages(verified(customer)));
        Activity instructions = StartTest.open(upload(idProof));
        assertTrue(instructions.findViewById(R.id.container).isShown());
        tickAndContinue(instructions);
        return review(waitForNextActivity(instructions));
    }

    /** The review screen of the intent, once its details have come. */
    private static ReviewTradeInDetailsActivity review(Intent intent) {
        ReviewTradeInDetailsActivity review = (ReviewTradeInDetailsActivity) StartTest.open(intent);
        ActivityReviewTradeInDetailsBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        waitFor(() -> page.rootFieldsContainer.getChildCount() > 0);
        return review;
    }

    /** The review's declaration ticked and the trade-in confirmed; the trade-in, once completed. */
    private JsonObject confirmed(ReviewTradeInDetailsActivity review) {
        ActivityReviewTradeInDetailsBinding page = DataBindingUtil.findBinding(review.findViewById(R.id.submit_btn));
        page.checkbox.performClick();
        page.submitBtn.performClick();
        JsonObject request = TradeInJobsTest.latest(backend, "tradeInRequests");
        waitFor(() -> "COMPLETED".equals(request.get("status").getAsString()));
        return request;
    }

    /** The info screen of the trade-in that the tab's view-all list shows under the reference. */
    private static TradeInInfoActivity fromViewAll(HomeActivity home, String reference) {
        return fromViewAll(home, reference, null);
    }

    /** The same, the list searched first by the customer's name when given: their trade-in alone is listed. */
    private static TradeInInfoActivity fromViewAll(HomeActivity home, String reference, String name) {
        home.findViewById(R.id.view_all_requests).performClick();
        FilteredRequestResultActivity results = (FilteredRequestResultActivity) StartTest.open(waitForNextActivity(home));
        RecyclerView list = results.findViewById(R.id.requestList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        if (name != null) {
            ((TextView) results.findViewById(R.id.searchInput)).setText(name);
            results.findViewById(R.id.submit).performClick();
            waitFor(() -> list.getAdapter().getItemCount() == 1);
        }
        rowWithText(list, results.getString(2131953279) + ": " + reference).performClick();
        return (TradeInInfoActivity) StartTest.open(waitForNextActivity(results));
    }

    /** The image screen that verifying a new customer's OTP opens for the Galaxy S23 quoted without diagnosis. */
    private Intent confirmedTradeIn() {
        return verified(customerDetail());
    }

    /** The OTP screen that a new customer entered on the customer screen opens. */
    private OtpActivity otpFor(CustomerDetailActivity customer) {
        ActivityCustomerDetailBinding form = DataBindingUtil.findBinding(customer.findViewById(R.id.btnSubmit));
        form.mobileInput.setText("9000012345");
        form.nameInput.setText("Ravi Kumar");
        form.emailInput.setText("ravi.kumar@mail.test");
        assertTrue(form.submitButton.isShown());
        form.submitButton.performClick();
        return Robolectric.buildActivity(OtpActivity.class, waitForNextActivity(customer)).setup().get();
    }

    /** A new customer entered on the customer screen and their OTP verified; the screen that opens next. */
    private Intent verified(CustomerDetailActivity customer) {
        OtpActivity otp = otpFor(customer);
        enter(DataBindingUtil.findBinding(otp.findViewById(R.id.otpView)), backend.sentOtp("9000012345"));
        return waitForNextActivity(otp);
    }

    /** The image screen's pictures taken through the diagnosis SDK, a phone lying before the camera; the screen that opens next. */
    private static Intent captureImages(Intent imagesIntent) {
        UploadDeviceImagesActivity images = (UploadDeviceImagesActivity) StartTest.open(imagesIntent);
        // Behind the SDK the screen shows no Submit: only the grid's images, which SDK mode doesn't show, make it act.
        assertFalse(images.findViewById(R.id.backButton).isShown());
        Activity session = StartTest.open(waitForNextActivity(images));
        QuadaRexIntroActivity intro = (QuadaRexIntroActivity) StartTest.open(waitForNextActivity(session));
        ListScreenBaseBinding introScreen = (ListScreenBaseBinding) intro.getBinding();
        DiagnosisSdkJobsTest.completeDownloads(intro, 2);
        waitFor(() -> introScreen.actionButton.isEnabled());
        introScreen.actionButton.performClick();
        QuadaRexDetectionActivity detection = (QuadaRexDetectionActivity) StartTest.open(waitForNextActivity(intro));
        Bitmap phone = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        phone.eraseColor(Color.rgb(200, 200, 200));
        new Canvas(phone).drawRect(140, 80, 260, 320, new Paint());
        // The pictures are taken and uploaded, and handed back to the image screen without a review.
        ProcessCameraProvider.lens = phone;
        DiagnosisSdkJobsTest.takeTheExtraPictures(detection);
        Intent[] next = new Intent[1];
        DiagnosisSdkJobsTest.runUntil(() -> (next[0] = shadowOf(images).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Another code than the one sent. */
    private static String other(String sent) {
        return sent.startsWith("1") ? "2" + sent.substring(1) : "1" + sent.substring(1);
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
