package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.advancePay.addFund.AddAdvanceFundsActivity;
import com.alrelio.threesixty.advancePay.setting.AdvancePaySettingActivity;
import com.alrelio.threesixty.advancePay.transactions.WalletFilterActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.user.country.SelectCountryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import app.binding.LoginActivityBinding;
import app.binding.ActivityAdvanceSettingBinding;
import backend.BackendServer;

/** The advance-pay wallet from Home's tab: its figures, adding funds, settings, transactions and their filter, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private BackendServer backend;

    @Before
    public void startTheBackend() throws Exception {
        backend = StartTest.startBackend();
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theAdvancePayTabShowsTheWalletsBalanceAndThisMonthsFigures() {
        HomeActivity home = walletTab();
        // At a phone's size Home's tabs, this one and the one back Home, are a finger's height.
        assertTrue(home.findViewById(R.id.ll_home_tab).getHeight() >= StartTest.dp(48));
        waitFor(() -> !text(home, R.id.balanceText).isEmpty() && !text(home, R.id.transactionsCountText).isEmpty());
        assertEquals("₹10,000.00", text(home, R.id.balanceText));
        assertEquals("₹0.00", text(home, R.id.loadedAmountText));
        // The refund made today.
        assertEquals("₹1,000.00 1", text(home, R.id.refundedAmountText) + " " + text(home, R.id.transactionsCountText));
    }

    @Test
    public void aPartnerWithNoWalletHasOneCreatedAndShownOnTheTab() {
        // Gulf Device Hub's accountant logs in with the Emirates picked, as its users do.
        LoginActivity login = StartTest.startLogin();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        form.countryPicker.performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        StartTest.rowWithText(select.findViewById(R.id.countryList), "United Arab Emirates (+971)").performClick();
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitFor(() -> form.countryNameText.getText().toString().equals("UNITED ARAB EMIRATES"));
        StartTest.signIn(form, "dubai.accounts", "Accounts@123");
        HomeActivity home = walletTab(StartTest.waitForNextActivity(login));
        waitFor(() -> !text(home, R.id.balanceText).isEmpty() && !text(home, R.id.transactionsCountText).isEmpty());
        assertEquals("₹0.00 0", text(home, R.id.balanceText) + " " + text(home, R.id.transactionsCountText));
        JsonObject created = backend.data().getAsJsonArray("wallets").get(1).getAsJsonObject();
        assertEquals("AAACG7310L WAL-52-0002", created.get("PanNumber").getAsString() + " " + created.get("ReferenceID").getAsString());
    }

    @Test
    public void fundsAddedByBankTransferShowTheWalletsAccountAndAPendingLoad() {
        AddAdvanceFundsActivity add = addFunds(walletTab(), "5000", R.id.radioButton2);
        waitFor(() -> text(add, R.id.addAdvanceFundsTextView19).contains("ALRWAL410001"));
        assertTrue(text(add, R.id.addAdvanceFundsTextView19).contains("IFSC: ICIC0000104"));
        JsonArray txns = backend.data().getAsJsonArray("walletTransactions");
        JsonObject load = txns.get(txns.size() - 1).getAsJsonObject();
        assertEquals("Pending", load.get("Status").getAsString());
        assertEquals(5000.0, load.get("Credit").getAsDouble(), 0);
        // Until the transfer arrives nothing is loaded: the tab, opened again, counts the load among this month's transactions only.
        HomeActivity again = walletTab(StartTest.logIn("sales.agent", "Sales@123"));
        waitFor(() -> text(again, R.id.transactionsCountText).equals("2"));
        assertEquals("₹0.00", text(again, R.id.loadedAmountText));
    }

    @Test
    public void fundsAddedOnlineGetAPaymentLinkAndListAmongThisMonthsTransactions() {
        HomeActivity home = walletTab();
        AddAdvanceFundsActivity add = addFunds(home, "2500", R.id.radioButton);
        waitFor(() -> text(add, R.id.addAdvanceFundsTextView19).startsWith(backend.baseUrl() + "gateway/razorpay/"));

        home.findViewById(R.id.transactionsButton).performClick();
        Activity screen = StartTest.open(StartTest.waitForNextActivity(home));
        RecyclerView list = screen.findViewById(R.id.transactionsList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = shown(list, 1);
        String load = allText(row);
        assertTrue(load, load.contains("Load") && load.contains("2500.0") && load.contains("Koramangala Service Centre"));
        // Its status, Pending, reads on its pill.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) row.findViewById(R.id.statusText)).getCurrentTextColor(),
                ((android.graphics.drawable.GradientDrawable) row.findViewById(R.id.statusView).getBackground()).getColor().getDefaultColor()) >= 4.5);
    }

    @Test
    public void walletSettingsLoadAndSaveOnlyWhatChanged() {
        AdvancePaySettingActivity settings = settings();
        View save = settings.findViewById(R.id.saveButton);
        assertTrue(((CompoundButton) settings.findViewById(R.id.vibrateSwitch)).isChecked());
        assertFalse(save.isEnabled());
        // The minimum balance's field, under the switch that names it, says what is typed there.
        assertEquals("Notify below a minimum balance Minimum balance", ((TextView) settings.findViewById(R.id.vibrateSwitch)).getText() + " "
                + ((TextView) settings.findViewById(R.id.settingsScreenEditText7)).getHint());

        settings.findViewById(R.id.notifySwitch).performClick();
        DataBindingUtil.<ActivityAdvanceSettingBinding>findBinding(save).nameInput.setText("3500");
        assertTrue(save.isEnabled());
        save.performClick();
        JsonObject stored = backend.data().getAsJsonArray("wallets").get(0).getAsJsonObject().getAsJsonObject("settings");
        waitFor(() -> stored.get("NotifyForCreditTxn").getAsBoolean());
        assertTrue(stored.get("NotifyForDebitTxn").getAsBoolean());
        assertEquals(3500.0, stored.get("MinimumBalance").getAsDouble(), 0);
    }

    @Test
    public void aMinimumBalanceLeftBlankKeepsTheStoredOneWhenAnotherSettingIsSaved() {
        AdvancePaySettingActivity settings = settings();
        DataBindingUtil.<ActivityAdvanceSettingBinding>findBinding(settings.findViewById(R.id.saveButton)).nameInput.setText("");
        settings.findViewById(R.id.notifySwitch).performClick();
        settings.findViewById(R.id.saveButton).performClick();
        JsonObject stored = backend.data().getAsJsonArray("wallets").get(0).getAsJsonObject().getAsJsonObject("settings");
        waitFor(() -> stored.get("NotifyForCreditTxn").getAsBoolean());
        assertEquals(2000.0, stored.get("MinimumBalance").getAsDouble(), 0);
    }

    @Test
    public void theFilterReturnsThePurposeChosenFromTheWalletsOwn() {
        HomeActivity home = walletTab();
        waitFor(() -> !text(home, R.id.balanceText).isEmpty());
        home.findViewById(R.id.transactionsButton).performClick();
        Activity transactions = StartTest.open(StartTest.waitForNextActivity(home));
        RecyclerView list = transactions.findViewById(R.id.transactionsList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        transactions.findViewById(R.id.filterButton).performClick();
        Intent asked = StartTest.waitForNextActivity(transactions);
        WalletFilterActivity filter = (WalletFilterActivity) StartTest.open(asked);
        waitFor(() -> !filter.isProgressVisible());
        filter.findViewById(R.id.first_label).performClick();
        shown(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), 0).performClick();
        filter.findViewById(R.id.third_label).performClick();
        RecyclerView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, choices.getAdapter().getItemCount());
        shown(choices, 2).performClick();
        assertEquals("Refund", text(filter, R.id.third_label));

        filter.findViewById(R.id.first_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        HashMap<?, ?> chosen = (HashMap<?, ?>) shadowOf(filter).getResultIntent().getSerializableExtra("ExtraFilters");
        assertEquals("Refund", chosen.get("TxnPurpose"));
        // Koramangala made no refund: the list's row gives way to its empty message.
        shadowOf(transactions).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> transactions.findViewById(R.id.emptyMessageText).isShown());
        assertFalse(list.isShown());
    }

    /** Home of the seed user who holds advance pay, on its Advance Pay tab. */
    private static HomeActivity walletTab() {
        return walletTab(StartTest.logIn("sales.agent", "Sales@123"));
    }

    /** Home of the seed user, logged in from the launcher, on its Advance Pay tab. */
    private static HomeActivity walletTab(Intent loggedIn) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, loggedIn).setup().get();
        home.findViewById(R.id.ll_advance_pay_tab).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        return home;
    }

    /** The wallet's settings screen, opened from the Advance Pay tab, once its settings have loaded. */
    private static AdvancePaySettingActivity settings() {
        HomeActivity home = walletTab();
        waitFor(() -> !text(home, R.id.panText).isEmpty());
        home.findViewById(R.id.settingsButton).performClick();
        AdvancePaySettingActivity settings = Robolectric.buildActivity(AdvancePaySettingActivity.class, StartTest.waitForNextActivity(home)).setup().get();
        waitFor(() -> !settings.isProgressVisible());
        return settings;
    }

    /** Adds the amount to the tab's wallet, paid the way the option chooses. */
    private static AddAdvanceFundsActivity addFunds(HomeActivity home, String amount, int option) {
        waitFor(() -> !text(home, R.id.balanceText).isEmpty());
        home.findViewById(R.id.addFundsButton).performClick();
        AddAdvanceFundsActivity add = (AddAdvanceFundsActivity) StartTest.open(StartTest.waitForNextActivity(home));
        assertEquals("Metro Mobile Care", text(add, R.id.addAdvanceFundsTextView2));
        ((TextView) add.findViewById(R.id.addAdvanceFundsEditText9)).setText(amount);
        add.findViewById(option).performClick();
        add.findViewById(R.id.submitButton).performClick();
        return add;
    }

    /** The item view at the position, scrolled into a laid-out list. */
    private static View shown(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String allText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
