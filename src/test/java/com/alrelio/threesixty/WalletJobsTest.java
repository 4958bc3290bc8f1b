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

import com.alrelio.threesixty.advancePay.setting.AdvancePaySettingActivity;
import com.alrelio.threesixty.advancePay.transactions.AdvancePayTransactionsActivity;
import com.alrelio.threesixty.advancePay.transactions.WalletFilterActivity;
import com.alrelio.threesixty.data.models.AdvancePayDetails;
import com.alrelio.threesixty.data.models.PanDetails;
import com.alrelio.threesixty.data.models.WalletDetails;
import com.alrelio.threesixty.home.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.binding.SettingsScreenBinding3;
import backend.BackendServer;

/** The advance-pay wallet: its home tab, settings, transactions and their filter, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private BackendServer backend;

    @Before
    public void startTheBackend() throws Exception {
        backend = StartTest.startBackend();
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void theAdvancePayTabShowsTheWalletsBalanceAndThisMonthsFigures() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.data().getAsJsonArray("walletTransactions").add(new Gson().fromJson("{\"WalletReferenceID\": \"WAL-41-0001\", \"CreatedDate\": \""
                + today + "\", \"TxnPurpose\": \"Load\", \"Status\": \"Success\", \"Credit\": 5000.0, \"PartnerServiceLocationID\": 501}", JsonObject.class));
        backend.data().getAsJsonArray("walletTransactions").add(new Gson().fromJson("{\"WalletReferenceID\": \"WAL-41-0001\", \"CreatedDate\": \""
                + today + "\", \"TxnPurpose\": \"Plan Sale\", \"Status\": \"Success\", \"Debit\": 1200.0, \"PartnerServiceLocationID\": 501}", JsonObject.class));
        HomeActivity home = logIn();
        home.findViewById(R.id.ll_advance_pay_tab).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> !text(home, R.id.balanceText).isEmpty() && !text(home, R.id.transactionsCountText).isEmpty());
        assertEquals("18500.0", text(home, R.id.balanceText));
        assertEquals("5000.0", text(home, R.id.loadedAmountText));
        assertEquals("1200.0", text(home, R.id.debitedAmountText));
        assertEquals("2", text(home, R.id.transactionsCountText));
    }

    @Test
    public void walletSettingsLoadAndSaveOnlyWhatChanged() {
        HomeActivity home = logIn();
        home.findViewById(R.id.ll_advance_pay_tab).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> !text(home, R.id.panText).isEmpty());
        home.findViewById(R.id.settingsButton).performClick();
        Intent intent = StartTest.waitForNextActivity(home);
        AdvancePaySettingActivity settings = Robolectric.buildActivity(AdvancePaySettingActivity.class, intent).setup().get();
        View save = settings.findViewById(R.id.saveButton);
        waitFor(() -> !settings.isProgressVisible());
        assertTrue(((CompoundButton) settings.findViewById(R.id.vibrateSwitch)).isChecked());
        assertFalse(save.isEnabled());

        settings.findViewById(R.id.notifySwitch).performClick();
        DataBindingUtil.<SettingsScreenBinding3>findBinding(save).nameInput.setText("3500");
        assertTrue(save.isEnabled());
        save.performClick();
        JsonObject stored = backend.data().getAsJsonArray("wallets").get(0).getAsJsonObject().getAsJsonObject("settings");
        waitFor(() -> stored.get("NotifyForCreditTxn").getAsBoolean());
        assertTrue(stored.get("NotifyForDebitTxn").getAsBoolean());
        assertEquals(3500.0, stored.get("MinimumBalance").getAsDouble(), 0);
    }

    @Test
    public void transactionsListTheWalletsEntriesOfTheRange() {
        logIn();
        Intent intent = AdvancePayTransactionsActivity.createIntent(RuntimeEnvironment.getApplication(), november());
        AdvancePayTransactionsActivity screen = Robolectric.buildActivity(AdvancePayTransactionsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.transactionsList);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("01-11-2026", text(screen, R.id.startDateText));
        String third = allText(shown(list, 2));
        assertTrue(third, third.contains("TXN-9003") && third.contains("Refund"));
    }

    @Test
    public void theFilterReturnsThePurposeChosenFromTheWalletsOwn() {
        logIn();
        Intent intent = WalletFilterActivity.createIntent(RuntimeEnvironment.getApplication(), "WAL-41-0001", null);
        WalletFilterActivity filter = Robolectric.buildActivity(WalletFilterActivity.class, intent).setup().get();
        waitFor(() -> !filter.isProgressVisible());
        filter.findViewById(R.id.third_label).performClick();
        RecyclerView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, choices.getAdapter().getItemCount());
        shown(choices, 2).performClick();
        assertEquals("Refund", text(filter, R.id.third_label));

        filter.findViewById(R.id.first_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        HashMap<?, ?> chosen = (HashMap<?, ?>) shadowOf(filter).getResultIntent().getSerializableExtra("ExtraFilters");
        assertEquals("Refund", chosen.get("TxnPurpose"));
    }

    private static AdvancePayDetails november() {
        WalletDetails wallet = new Gson().fromJson("{\"PanNumber\": \"AAACM4821K\", \"ReferenceID\": \"WAL-41-0001\"}", WalletDetails.class);
        return new AdvancePayDetails(new PanDetails("Metro Mobile Care", "AAACM4821K", "41"), wallet, "2026-11-01", "2026-11-30");
    }

    private static HomeActivity logIn() {
        return Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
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
