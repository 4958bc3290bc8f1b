package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alrelio.threesixty.addDevice.selectModel.SelectModelActivity;
import com.alrelio.threesixty.consumer.userDevices.deviceDetails.DeviceDetailsActivity;
import com.alrelio.threesixty.data.models.Product;
import com.alrelio.threesixty.data.models.ProductSubCategory;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The device screens, opened after a login with their callers' intents (an explicit one where nothing starts them): what they show, store and open next. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    private final Gson gson = new Gson();
    private BackendServer backend;

    @Before
    public void logInAgainstTheBackend() throws Exception {
        backend = StartTest.startBackend();
        assertEquals(HomeActivity.class.getName(), StartTest.logIn("store.agent", "Store@123").getComponent().getClassName());
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void deviceDetailsStoresTheEditedWarrantyAndSalesChannelOnTheRequestsDevice() {
        ConsumerServiceRequest request = gson.fromJson(backend.data().getAsJsonArray("serviceRequests").get(0), ConsumerServiceRequest.class);
        Intent intent = DeviceDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), request, true);
        DeviceDetailsActivity screen = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup().get();
        assertEquals("Galaxy S23 SM-S911B", ((TextView) screen.findViewById(R.id.deviceDetailsName)).getText().toString());
        Spinner channels = screen.findViewById(R.id.deviceDetailsSalesChannel);
        waitFor(() -> channels.getAdapter() != null);
        assertEquals(2, channels.getAdapter().getCount());
        assertEquals("Online marketplace", channels.getAdapter().getItem(1));
        channels.setSelection(1);
        ((EditText) screen.findViewById(R.id.deviceDetailsWarrantyTill)).setText("2027-03-31");
        screen.findViewById(R.id.deviceDetailsSave).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject device = backend.data().getAsJsonArray("serviceRequests").get(0).getAsJsonObject().getAsJsonObject("quanoLio");
        assertEquals("2027-03-31", device.get("WarrantyTill").getAsString());
        assertEquals(2, device.get("SalesChannelID").getAsInt());
    }

    @Test
    public void selectModelListsThePickedBrandsModelsAndReturnsThePickedOne() {
        ProductSubCategory phones = gson.fromJson("{\"ProductSubCategoryID\": 12, \"ProductSubCategory\": \"Smartphone\"}", ProductSubCategory.class);
        Intent intent = SelectModelActivity.createIntentWithResult(RuntimeEnvironment.getApplication(), phones, null, 3001L, true, null, 0L, 6, true);
        SelectModelActivity screen = Robolectric.buildActivity(SelectModelActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.selectModelList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Samsung", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        waitFor(() -> "Galaxy S23".equals(list.getAdapter().getItem(0)));
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Product picked = shadowOf(screen).getResultIntent().getParcelableExtra("Product");
        assertEquals(Integer.valueOf(91), picked.getProductID());
    }
}
