package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.signIn;
import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import aboutus.AboutUsFragment;
import app.binding.LoginActivityBinding;
import app.binding.FragmentProfileAboutBindingBase;
import backend.BackendServer;

/** About Us: the connect and follow groups of the backend's app config, and a tap on the phone calls it. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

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
    public void aboutUsShowsTheConfiguredGroupsAndCallsThePhone() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor(() -> Hawk.contains("appConfig") && ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForNextActivity(splash)).setup().get();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        signIn(form, "store.agent", "Store@123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, waitForNextActivity(login)).setup().get();

        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, new AboutUsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentProfileAboutBindingBase about = DataBindingUtil.findBinding(home.findViewById(R.id.container).findViewById(R.id.schools_layout));
        assertEquals("[Call us, Write to us]", titles(about.secondaryList));
        assertEquals("[Website]", titles(about.tertiaryList));
        assertEquals("Version (v1.4.4)", about.subtitleText.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.secondaryList.getChildAt(0).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18001020304", call.getDataString());

        // With no mail app, a tap on the one address starts nothing and the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.secondaryList.getChildAt(1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static String titles(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(i == 0 ? "" : ", ").append(list.getChildAt(i).findViewById(R.id.iconView).getContentDescription());
        }
        return "[" + shown + "]";
    }
}
