package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.rowWithText;
import static com.alrelio.threesixty.StartTest.list;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;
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

import java.util.ArrayList;

import backend.BackendServer;

/** The trade-in screens, opened from the Trade In tab or their callers' intents, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class TradeInJobsTest {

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
    }

    @Test
    public void modelSelectionPicksTheProductAndItsOnlySkuAndGoesOnToTheQuestions() {
        TradeInDeviceDetails searched = new Gson().fromJson("{\"quanoLio\": {\"ProductUniqueID\": \"490154203237518\"},"
                + " \"brand\": {\"BrandID\": 2, \"BrandName\": \"Samsung\"},"
                + " \"productSubCategory\": {\"ProductSubCategoryID\": 12, \"ProductSubCategory\": \"Smartphone\"}}",
                TradeInDeviceDetails.class);
        StartTest.logIn("store.agent", "Store@123");
        NewSelectModelActivity screen = Robolectric.buildActivity(NewSelectModelActivity.class,
                NewSelectModelActivity.createTradeInIntent(RuntimeEnvironment.getApplication(), searched, 8)).setup().get();
        assertEquals("Samsung", text(screen.findViewById(R.id.cl_brandContainer)));
        waitFor(() -> screen.findViewById(R.id.productLayout).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.cl_prodContainer).performClick();
        rowWithText(dialogList(), "Galaxy S23").performClick();
        waitFor(() -> screen.findViewById(R.id.btn_continue).getVisibility() == View.VISIBLE);
        assertEquals("128GB Black ", text(screen.findViewById(R.id.cl_skuContainer)));

        screen.findViewById(R.id.btn_continue).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TradeInQuestionsActivity.class.getName(), next.getComponent().getClassName());
        TradeInDeviceDetails device = next.getParcelableExtra("tradeInDeviceDetails");
        assertEquals("Galaxy S23", device.getProduct().getProductName());
        assertEquals(Integer.valueOf(701), device.getSku().getSkuModelID());
    }

    @Test
    public void answeringTheQuestionsRegistersTheTradeInAndGoesOnToTheQuote() {
        TradeInDeviceDetails chosen = new Gson().fromJson("{\"quanoLio\": {\"ProductUniqueID\": \"490154203237518\"},"
                + " \"brand\": {\"BrandID\": 2, \"BrandName\": \"Samsung\"},"
                + " \"product\": {\"ProductID\": 88, \"ProductName\": \"Galaxy S23\"}, \"sku\": {\"SkuModelID\": 701},"
                + " \"productSubCategory\": {\"ProductSubCategoryID\": 12, \"ProductSubCategory\": \"Smartphone\"}}",
                TradeInDeviceDetails.class);
        StartTest.logIn("store.agent", "Store@123");
        TradeInQuestionsActivity screen = Robolectric.buildActivity(TradeInQuestionsActivity.class, TradeInQuestionsActivity
                .createTradeInIntent(RuntimeEnvironment.getApplication(), chosen, new ArrayList<>(), 8, "", false)).setup().get();
        View content = screen.getWindow().getDecorView();
        waitFor(() -> withText(content, "Does the screen have cracks?") != null);

        View option = withText(content, "Cracked");
        while (!(option.getParent() instanceof RecyclerView)) option = (View) option.getParent();
        option.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CalculateTradeInAmountActivity.class.getName(), next.getComponent().getClassName());
        JsonObject stored = backend.data().getAsJsonArray("tradeInRequests").get(0).getAsJsonObject();
        assertEquals("490154203237518", stored.get("productUniqueId").getAsString());
        assertEquals("[\"SCR_CRACKED\"]", stored.get("answerCodes").toString());
        TradeInDeviceDetails device = next.getParcelableExtra("tradeInDeviceDetails");
        assertEquals(stored.get("tradeInRequestId").getAsInt(), (int) device.getTradeInRequest().getTradeInRequestId());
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

    /** The latest dialog's list, once the backend's answer has shown it. */
    private static RecyclerView dialogList() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        return list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
