package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.raiseRequest.createnewconsumer.CreateNewConsumerActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.AppSettings;
import backend.BackendServer;

/** A store on the MMX raising flow creates a customer, opened as FindCustomerByMobileActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerJobsTest {

    private BackendServer backend;
    private AlrelioApp app;

    @Before
    public void logInToAnMmxStore() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
        JsonArray mmx = new JsonArray();
        mmx.add("REQ_RAISE_MMX");
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("config")
                .getAsJsonObject("flowType").add("requestRaisingFlow", mmx);
        StartTest.logIn("store.agent", "Store@123");
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void aPincodeOffersItsAreasAndAPickFillsTheAreaAndClosesTheSheet() {
        CreateNewConsumerActivity screen = Robolectric.buildActivity(CreateNewConsumerActivity.class,
                CreateNewConsumerActivity.createIntentWithMobileNumber(app, "9812345678")).setup().get();
        AppSettings form = DataBindingUtil.findBinding(screen.findViewById(R.id.areaField));
        form.pincodeField.setText("560034");
        // Until the backend's areas arrive, a tap only says there are none yet.
        waitFor(() -> form.areaField.performClick() && screen.velsaRenParameters.findViewById(R.id.recyclerView) != null);

        RecyclerView areas = screen.velsaRenParameters.findViewById(R.id.recyclerView);
        assertEquals(2, areas.getAdapter().getItemCount());
        // The sheet's window has no size here, so the list is laid out as on a phone screen.
        areas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        areas.layout(0, 0, 1080, areas.getMeasuredHeight());
        areas.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("Koramangala 1st Block", form.areaField.getText().toString());
        assertFalse(screen.velsaRenParameters.isShowing());
    }
}
