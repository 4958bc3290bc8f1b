package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.rowWithText;
import static com.alrelio.threesixty.StartTest.list;
import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.FragmentTradeInDashboardBinding;
import backend.BackendServer;

/** The trade-in's model selection and questions, reached from Home's Trade In tab as tradein.agent. */
@RunWith(RobolectricTestRunner.class)
public class TradeInJobsTest {

    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void modelSelectionPicksTheProductAndItsOnlySkuAndGoesOnToTheQuestions() {
        NewSelectModelActivity screen = (NewSelectModelActivity) StartTest.open(searched(tradeInTab(), "490154203237518"));
        assertEquals("Samsung", text(screen, R.id.cl_brandContainer));
        waitFor(() -> screen.findViewById(R.id.productLayout).getVisibility() == View.VISIBLE);

        // Each product listed has its variant to go on with.
        screen.findViewById(R.id.cl_prodContainer).performClick();
        // Each row is a size a finger can tap.
        View row = dialogRow("Galaxy A54");
        assertTrue(row.getHeight() >= StartTest.dp(48));
        row.performClick();
        waitFor(() -> "128GB Graphite ".equals(text(screen, R.id.cl_skuContainer)));
        screen.findViewById(R.id.cl_prodContainer).performClick();
        dialogRow("Galaxy S23").performClick();
        waitFor(() -> "128GB Black ".equals(text(screen, R.id.cl_skuContainer)));
        // The Variant sheet lists the SKU above Confirm, with no other button.
        screen.findViewById(R.id.cl_skuContainer).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertFalse(sheet.findViewById(R.id.button_positive).isShown());
        // Drawn, Confirm stands right below the options, and the option picked looks picked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sheet.findViewById(R.id.contentLayout).getBottom(), sheet.findViewById(R.id.primaryButton).getTop());
        View tag = dialogRow("128GB Black").findViewById(R.id.tagContainer);
        assertTrue(tag.getBackground() instanceof StateListDrawable);
        Drawable unpicked = tag.getBackground().getCurrent();
        dialogRow("128GB Black").performClick();
        assertNotSame(unpicked, dialogRow("128GB Black").findViewById(R.id.tagContainer).getBackground().getCurrent());
        sheet.findViewById(R.id.primaryButton).performClick();
        assertFalse(sheet.isShowing());
        // Continue shows once the SKU picked has been taken in, which may come after its name shows.
        waitFor(() -> screen.findViewById(R.id.btn_continue).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.btn_continue).performClick();
        Intent next = waitForNextActivity(screen);
        assertEquals(TradeInQuestionsActivity.class.getName(), next.getComponent().getClassName());
        TradeInDeviceDetails device = next.getParcelableExtra("tradeInDeviceDetails");
        assertEquals("Galaxy S23", device.getProduct().getProductName());
        assertEquals(Integer.valueOf(701), device.getSku().getSkuModelID());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void answeringTheQuestionsRegistersTheTradeInAndGoesOnToTheQuote() {
        Intent next = answer(chooseModel(searched(tradeInTab(), "490154203237518"), "Galaxy S23"), "Cracked");
        assertEquals(CalculateTradeInAmountActivity.class.getName(), next.getComponent().getClassName());
        JsonObject stored = latest(backend, "tradeInRequests");
        assertEquals("490154203237518", stored.get("productUniqueId").getAsString());
        assertEquals("[\"SCR_CRACKED\"]", stored.get("answerCodes").toString());
        TradeInDeviceDetails device = next.getParcelableExtra("tradeInDeviceDetails");
        assertEquals(stored.get("tradeInRequestId").getAsInt(), (int) device.getTradeInRequest().getTradeInRequestId());
    }

    @Test
    public void aDiagnosisCertificateShownByItsCodeIsRedeemedWithTheCustomersCodeIntoItsDevicesModelSelection() {
        HomeActivity home = tradeInTab();
        waitFor(() -> home.findViewById(R.id.assistance_ll).isShown());
        home.findViewById(R.id.assistance_ll).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.inputField)).setText("DC-4471-A9");
        sheet.findViewById(R.id.btnSend).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.title_redeem_certificate)) != null);
        AlertDialog redeem = (AlertDialog) ShadowDialog.getLatestDialog();
        // The code was sent to no mobile of the store's: it can't be sent again.
        assertEquals(View.GONE, redeem.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        ((TextView) ((ViewGroup) redeem.findViewById(R.id.custom)).getChildAt(0)).setText("4471");
        redeem.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = waitForNextActivity(home);
        assertEquals(NewSelectModelActivity.class.getName(), next.getComponent().getClassName());
        TradeInDeviceDetails device = next.getParcelableExtra("tradeInDeviceDetails");
        assertEquals("353918102345678", device.getQuanoLio().getProductUniqueID());
        assertEquals("dg-4471-a9", device.getDaignosisUUID());
        assertEquals(Integer.valueOf(4), device.getBrand().getBrandID());
    }

    @Test
    public void anOngoingTradeInWhoseAnswersWereDeletedAsksThemAgainAndIsQuotedOnThem() {
        // TI-9511's amount was calculated, then its physical answers were deleted: going on with it asks them again.
        HomeActivity home = tradeInTab();
        search(home, "359300000009507");
        tapInDialog(home.getString(R.string.continue_));
        Intent next = answer(waitForNextActivity(home), "Cracked");
        assertEquals(CalculateTradeInAmountActivity.class.getName(), next.getComponent().getClassName());
        CalculateTradeInAmountActivity quote = (CalculateTradeInAmountActivity) StartTest.open(next);
        waitFor(() -> text(quote, R.id.offersSummaryText).length() > 0);
        assertEquals("Base amount 20,000.00 + offer 3,000.00", text(quote, R.id.offersSummaryText));
    }

    @Test
    public void whereTheCountryChecksImeisWithBtkOnlyARegisteredDeviceIsSearched() {
        HomeActivity home = tradeInTab(StartTest.launchAndLogIn("United Arab Emirates (+971)", "dubai.tradein", "Trade@971"));
        // The registry has no record of this IMEI: the search is refused, as the app words any refusal of the check.
        search(home, "356915000012343");
        waitFor(() -> home.getString(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
        StartTest.answered();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        ((TextView) home.findViewById(R.id.imeiEdittext)).setText("352099001762000");
        DataBindingUtil.<FragmentTradeInDashboardBinding>findBinding(home.findViewById(R.id.imeiEdittext)).submitButton.performClick();
        assertEquals(NewSelectModelActivity.class.getName(), waitForNextActivity(home).getComponent().getClassName());
        // The check passed, its progress is gone.
        assertFalse(home.isProgressVisible());
    }

    /** Starts the app from the launcher, logs tradein.agent in and opens Home's Trade In tab. */
    static HomeActivity tradeInTab() {
        return tradeInTab(StartTest.launchAndLogIn("tradein.agent", "Trade@123"));
    }

    /** Opens the Trade In tab of the Home that the login's intent opens. */
    static HomeActivity tradeInTab(Intent loggedIn) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, loggedIn).setup().get();
        // The device has its Android id, and the user lets the camera and the gallery be used.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.ll_trade_in_tab).performClick();
        waitFor(() -> home.findViewById(R.id.brand_name) != null && "Smartphone".equals(text(home, R.id.subCategoryName)));
        return home;
    }

    /** Picks Samsung on the tab and searches the IMEI. */
    static void search(HomeActivity home, String imei) {
        search(home, "Smartphone", "Samsung", imei);
    }

    /** Picks the sub-category and brand on the tab and searches the IMEI. */
    static void search(HomeActivity home, String subCategory, String brand, String imei) {
        pick(home, subCategory, brand);
        waitFor(() -> (subCategory + " / " + brand).equals(text(home, R.id.selectedDevice)));
        // Picked again, the brand's features come anew and clear the IMEI field: it is typed once they have.
        StartTest.answered();
        ((TextView) home.findViewById(R.id.imeiEdittext)).setText(imei);
        // The submit control that the tab shows is Get eval.
        View submit = DataBindingUtil.<FragmentTradeInDashboardBinding>findBinding(home.findViewById(R.id.imeiEdittext)).submitButton;
        assertTrue(submit.isShown() && "Get eval".equals(((TextView) submit).getText().toString()));
        submit.performClick();
    }

    /** Picks the sub-category and brand on the tab. */
    static void pick(HomeActivity home, String subCategory, String brand) {
        if (!subCategory.equals(text(home, R.id.subCategoryName))) {
            home.findViewById(R.id.select_sub_category).performClick();
            dialogRow(subCategory).performClick();
        }
        // Brands are listed once the tab has them; a tap before that only asks for them, so the user taps again.
        View[] row = new View[1];
        waitFor(() -> (row[0] = shownRow(brand)) != null || !home.findViewById(R.id.brand_name).performClick());
        row[0].performClick();
    }

    /** The screen that searching the IMEI on the tab opens. */
    static Intent searched(HomeActivity home, String imei) {
        search(home, imei);
        return waitForNextActivity(home);
    }

    /** Picks the product and its only SKU on model selection; the questions' intent. */
    static Intent chooseModel(Intent selectModel, String product) {
        NewSelectModelActivity screen = (NewSelectModelActivity) StartTest.open(selectModel);
        waitFor(() -> screen.findViewById(R.id.productLayout).getVisibility() == View.VISIBLE);
        assertTrue(screen.findViewById(R.id.cl_prodContainer).isShown());
        screen.findViewById(R.id.cl_prodContainer).performClick();
        dialogRow(product).performClick();
        waitFor(() -> screen.findViewById(R.id.btn_continue).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_continue).performClick();
        return waitForNextActivity(screen);
    }

    /** Gives the answer to the questions; the intent of the screen that the registration opens. */
    static Intent answer(Intent questionsIntent, String answer) {
        TradeInQuestionsActivity questions = (TradeInQuestionsActivity) StartTest.open(questionsIntent);
        waitFor(() -> list(questions.getWindow().getDecorView()) != null
                && list(questions.getWindow().getDecorView()).getChildCount() > 0);
        View option = withText(questions.getWindow().getDecorView(), answer);
        while (!(option.getParent() instanceof RecyclerView)) option = (View) option.getParent();
        // Each option is a row a finger can tap.
        assertTrue(option.getHeight() >= StartTest.dp(48));
        option.performClick();
        return waitForNextActivity(questions);
    }

    /** The last entry of the backend's list. */
    static JsonObject latest(BackendServer backend, String list) {
        return backend.data().getAsJsonArray(list).get(backend.data().getAsJsonArray(list).size() - 1).getAsJsonObject();
    }

    /** Taps the view of the latest dialog that shows the text. */
    static void tapInDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** The view under the root that shows the text, if any. */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the latest dialog's list that shows the text, once the backend's answer has shown it. */
    static View dialogRow(String text) {
        View[] row = new View[1];
        waitFor(() -> (row[0] = shownRow(text)) != null);
        return row[0];
    }

    /** The row of the latest dialog's list that shows the text, if it shows. */
    private static View shownRow(String text) {
        RecyclerView found = ShadowDialog.getLatestDialog() == null ? null : list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        try {
            return found == null || !ShadowDialog.getLatestDialog().isShowing() ? null : rowWithText(found, text);
        } catch (AssertionError notYet) {
            return null;
        }
    }
}
