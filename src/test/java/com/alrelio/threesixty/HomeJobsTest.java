package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.signIn;
import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.data.models.LegalConfigWrapper;
import com.alrelio.threesixty.data.models.State;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.user.country.SelectCountryActivity;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.user.profile.ProfileActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.binding.LoginActivityBinding;
import app.binding.ActivityProfileBinding;
import app.binding.ActivitySelectCountryBinding;
import app.prefs.AlrelioPreferences;
import backend.BackendServer;

/** The session jobs around home: country switch, legal consents, the chat hand-off, the consumer profile. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private BackendServer backend;
    private BackendServer dubai;
    private AlrelioApp app;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopTheBackends() {
        StartTest.stop(backend);
        if (dubai != null) dubai.stop();
    }

    @Test
    public void pickingACountryPointsTheAppAtThatCountrysBackend() throws Exception {
        dubai = new BackendServer().start();
        JsonObject emirates = backend.data().getAsJsonArray("countries").get(1).getAsJsonObject();
        emirates.getAsJsonObject("baseUrls").addProperty("web", dubai.baseUrl());

        LoginActivity login = StartTest.startLogin();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        assertTrue(form.countryPicker.isShown());
        form.countryPicker.performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), pick.getComponent().getClassName());
        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        // Each country shows its flag, the picture at the seed's FlagImageURL.
        waitFor(() -> ((ImageView) rowWithText(select.findViewById(R.id.countryList), "India").findViewById(R.id.iconImage)).getDrawable() instanceof BitmapDrawable);
        rowWithText(select.findViewById(R.id.countryList), "United Arab Emirates").performClick();
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        waitFor(() -> form.countryNameText.getText().toString().equals("UNITED ARAB EMIRATES"));
        assertEquals(dubai.baseUrl(), new AlrelioPreferences(app).getBaseUrl());
        StartTest.stop(backend);
        signIn(form, "dubai.agent", "Dubai@123");
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
    }

    @Test
    public void aCountryWhoseBackendIsDownLeavesTheLoginOnTheLastOne() throws Exception {
        BackendServer down = new BackendServer().start();
        backend.data().getAsJsonArray("countries").get(1).getAsJsonObject().getAsJsonObject("baseUrls").addProperty("web", down.baseUrl());
        down.stop();

        LoginActivity login = StartTest.startLogin();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        form.countryPicker.performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        rowWithText(select.findViewById(R.id.countryList), "United Arab Emirates").performClick();
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // Its config not fetched, the login goes back to India and India's backend.
        StartTest.answered();
        assertEquals(backend.baseUrl(), new AlrelioPreferences(app).getBaseUrl());
        assertEquals("INDIA", form.countryNameText.getText().toString());

        // A search that matches no country lists none.
        SelectCountryActivity again = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        ActivitySelectCountryBinding search = DataBindingUtil.findBinding(again.findViewById(R.id.countryList));
        search.searchInput.setText("Zz");
        assertEquals(0, search.countryList.getAdapter().getItemCount());
    }

    @Test
    public void homeAfterALoginFetchesTheCountrysLegalConsentsStatesAndStatusNames() {
        Intent home = logIn("store.agent", "Store@123");
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        waitFor(() -> Hawk.contains("LegalConfigs"));
        List<Integer> ids = new ArrayList<>();
        for (LegalConfigWrapper config : Hawk.<ArrayList<LegalConfigWrapper>>get("LegalConfigs")) {
            ids.add(config.getAppLegalConfigID());
        }
        assertEquals(List.of(71, 72), ids);
        waitFor(() -> Hawk.contains("StateData"));
        assertEquals("Karnataka", Hawk.<ArrayList<State>>get("StateData").get(0).getState());
        waitFor(() -> Hawk.contains("StatusLanguageMapping"));
    }

    @Test
    public void aLoginWithTheChatBotHandsTheUserToTheChat() {
        logIn("tradein.agent", "Trade@123");
        assertEquals("tradein.agent", Freshchat.getInstance(app).getUser().getFirstName());
    }

    @Test
    public void aSavedProfileEditReachesTheBackend() {
        logIn("store.agent", "Store@123");
        JsonObject stored = backend.data().getAsJsonArray("consumers").get(0).getAsJsonObject();
        Intent intent = new Intent(app, ProfileActivity.class)
                .putExtra("Consumer", new Gson().fromJson(stored, Consumer.class));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ActivityProfileBinding form = DataBindingUtil.findBinding(profile.findViewById(R.id.nameText));
        assertEquals("Priya Nair", form.nameText.getText().toString());
        // The empty alternate-number row opens edit mode; the view bound as closeButton saves.
        form.altMobileText.performClick();
        form.nameInput.setText("Priya Nair Menon");
        form.emailInput.setText("priya.menon@mail.test");
        form.closeButton.performClick();
        waitFor(() -> stored.get("Name").getAsString().equals("Priya Nair Menon"));
        assertEquals("priya.menon@mail.test", stored.get("EmailID").getAsString());
    }

    /** Logs in through LoginActivity and returns the intent it starts home with. */
    private Intent logIn(String username, String password) {
        Intent home = StartTest.logIn(username, password);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holdsText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean holdsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
