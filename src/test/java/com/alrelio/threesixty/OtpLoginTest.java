package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.signIn;
import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.login.passwordReset.PasswordResetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LoginActivityBinding;
import app.prefs.AlrelioPreferences;
import backend.BackendServer;

/** OTP login and the forgot-password reset, from LoginActivity against the stubs/ backend. */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest {

    private BackendServer backend;
    private AlrelioApp app;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void aMobileOtpSharedBySeveralUsersLogsInTheChosenOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        requestOtp(form, "9812345678");
        enterOtp(backend.sentOtp("9812345678"));

        waitFor(() -> latestDialog() != null && findText(latestDialog().getWindow().getDecorView(), "ravi.counter") != null);
        View decor = latestDialog().getWindow().getDecorView();
        RecyclerView users = (RecyclerView) rowOf(findText(decor, "ravi.counter")).getParent();
        assertEquals(2, users.getAdapter().getItemCount());
        users.scrollToPosition(1);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return findText(decor, "ravi.supervisor") != null;
        });
        View row = rowOf(findText(decor, "ravi.supervisor"));
        row.performClick();
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
        assertEquals("ravi.supervisor", new AlrelioPreferences(app).getString("loggedInUserName"));
    }

    @Test
    public void anEmailOtpLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        requestOtp(form, "asha.menon@metrocare.test");
        enterOtp(backend.sentOtp("asha.menon@metrocare.test"));
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordVerifiesTheSentCodeAndTheNewPasswordReplacesTheOld() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        form.forgotPasswordText.performClick();
        Dialog sheet = latestDialog();
        ((EditText) sheet.findViewById(R.id.inputField)).setText("store.agent");
        sheet.findViewById(R.id.btnSend).performClick();
        waitFor(() -> backend.sentOtp("9876543210") != null && latestDialog() instanceof AlertDialog);
        enterOtp(backend.sentOtp("9876543210"));

        Intent next = waitForNextActivity(login);
        assertEquals(PasswordResetActivity.class.getName(), next.getComponent().getClassName());
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.passwordInput)).setText("Fresh@456");
        ((EditText) reset.findViewById(R.id.confirmPasswordInput)).setText("Fresh@456");
        reset.findViewById(R.id.resetButton).performClick();
        next = waitForNextActivity(reset);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        LoginActivityBinding loginForm = DataBindingUtil.findBinding(again.findViewById(R.id.usernameInput));
        signIn(loginForm, "store.agent", "Store@123");
        waitFor(() -> loginForm.errorText.isShown());
        signIn(loginForm, "store.agent", "Fresh@456");
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(again).getComponent().getClassName());
    }

    @Test
    public void aForcedPasswordResetKeepsTheSessionWhenTheScreenTurnsAndLogsOutOnce() {
        Intent next = StartTest.launchAndLogIn("new.joiner", "Welcome@1");
        assertEquals(PasswordResetActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PasswordResetActivity> screen = Robolectric.buildActivity(PasswordResetActivity.class, next).setup().recreate();
        assertNull(shadowOf(app).getNextStartedActivity());
        PasswordResetActivity reset = screen.get();
        ((EditText) reset.findViewById(R.id.passwordInput)).setText("Fresh@456");
        ((EditText) reset.findViewById(R.id.confirmPasswordInput)).setText("Fresh@456");
        reset.findViewById(R.id.resetButton).performClick();
        assertEquals(LoginActivity.class.getName(), waitForNextActivity(reset).getComponent().getClassName());
        screen.destroy();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void requestOtp(LoginActivityBinding form, String mobileOrEmail) {
        waitFor(() -> form.switchToOtpButton.isShown());
        form.switchToOtpButton.performClick();
        form.phoneInput.setText(mobileOrEmail);
        if (!form.termsCheckBox.isChecked()) form.termsCheckBox.performClick();
        form.sendOtpButton.performClick();
        waitFor(() -> backend.sentOtp(mobileOrEmail) != null && latestDialog() instanceof AlertDialog);
    }

    /** Types the code into the OTP dialog the app opened and submits it. */
    private static void enterOtp(String code) {
        AlertDialog otpDialog = (AlertDialog) latestDialog();
        EditText input = findEditText(otpDialog.getWindow().getDecorView());
        assertNotNull(input);
        input.setText(code);
        otpDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
