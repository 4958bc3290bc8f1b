package com.alrelio.threesixty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrelio.threesixty.android.AlrelioApp;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LoginActivityBinding;
import app.prefs.AlrelioPreferences;
import backend.BackendServer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The start as the manifest joins it: AlrelioApp, then SplashActivity from the launcher intent, then
 * LoginActivity against the stubs/ backend, which the app reaches through its stored base URL.
 * `mvn -B test -Dtest=StartTest` is the README's start command: it prints what the first screens
 * show and saves them as PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private BackendServer backend;
    private AlrelioApp app;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopTheBackend() {
        stop(backend);
    }

    /**
     * A backend on a free port, and the app pointed at it through its stored base URL, on a device
     * with a release build and a network.
     */
    static BackendServer startBackend() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(CALLS));
        RxJavaPlugins.setOnObservableSubscribe((call, app) -> call.getClass().getName().startsWith("retrofit2.") ? new Answer<>(app) : app);
        BackendServer backend = RUNNING = new BackendServer().start();
        AlrelioApp app = (AlrelioApp) RuntimeEnvironment.getApplication();
        ShadowBuild.setTags("release-keys");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        new AlrelioPreferences(app).setBaseUrl(backend.baseUrl());
        app.injectComponent();
        return backend;
    }

    @Test
    public void launchRoutesALoggedOutUserToLoginPastThePartnerTerms() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        show("splash", splash);
        show("splash-terms", ShadowDialog.getLatestDialog().getWindow().getDecorView(), "terms sheet");
        // The terms sheet reads its title, its message and its one button; the other sheets' fields and buttons stay hidden.
        StringBuilder terms = new StringBuilder();
        collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), terms);
        assertEquals(" | " + splash.getString(R.string.terms_title) + " | " + splash.getString(R.string.terms_agreement) + " | " + splash.getString(R.string.ok_action), terms.toString());
        assertEquals(false, ShadowDialog.getLatestDialog().findViewById(R.id.etAmount).isShown() || ShadowDialog.getLatestDialog().findViewById(R.id.inputField).isShown());

        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        Intent next = waitForNextActivity(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        show("login", Robolectric.buildActivity(LoginActivity.class, next).setup().get());
    }

    @Test
    public void aCompromisedDeviceIsRefusedAtLaunch() {
        ShadowBuild.setTags("test-keys");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder alert = new StringBuilder();
        collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), alert);
        assertTrue(alert.toString(), alert.toString().contains(splash.getString(R.string.device_not_supported)));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void passwordLoginOpensHomeAndAWrongPasswordShowsTheBackendsError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        signIn(form, "store.agent", "Wrong@1");
        waitFor(() -> form.errorText.isShown());
        assertEquals("Invalid username or password", form.errorText.getText().toString());

        signIn(form, "store.agent", "Store@123");
        Intent next = waitForNextActivity(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The launcher's way to login: splash, the partner terms, then LoginActivity. */
    static LoginActivity startLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        return Robolectric.buildActivity(LoginActivity.class, waitForNextActivity(splash)).setup().get();
    }

    /** Logs the user in as a new user does, from the launcher, and opens the home, which fetches the countries. */
    static Activity logInFromLauncher(String username, String password) {
        LoginActivity login = startLogin();
        signIn(DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput)), username, password);
        Activity home = open(waitForNextActivity(login));
        waitFor(() -> Hawk.contains("allCountryData"));
        return home;
    }

    /** The launcher's intent, which starts the app at SplashActivity. */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Logs the user in through LoginActivity; returns the intent of the screen it opens. */
    static Intent logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput)), username, password);
        return waitForNextActivity(login);
    }

    /** Starts the app from the launcher, as users start it (the splash loads the countries), accepts the terms and logs the user in; the intent of the screen the login opens. */
    static Intent launchAndLogIn(String username, String password) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForNextActivity(splash)).setup().get();
        signIn(DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput)), username, password);
        return waitForNextActivity(login);
    }

    /** The same for a user of another country, picked on the login first (its row, "United Arab Emirates (+971)"), as that user does. */
    static Intent launchAndLogIn(String country, String username, String password) {
        LoginActivity login = startLogin();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        form.countryPicker.performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        Activity select = open(pick);
        RecyclerView countries = select.findViewById(R.id.countryList);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getItemCount() > 1);
        rowWithText(countries, country).performClick();
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitFor(() -> country.toUpperCase(java.util.Locale.ROOT).startsWith(form.countryNameText.getText() + " ("));
        signIn(form, username, password);
        return waitForNextActivity(login);
    }

    /** Logs the seed user in, opens the home tab, taps its link; the intent the tap starts. */
    static Intent tapOnTab(String username, String password, int tab, int link) {
        return tapOnTab(logIn(username, password), tab, link);
    }

    /** The same, from the Home that the login's intent opens. */
    static Intent tapOnTab(Intent loggedIn, int tab, int link) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, loggedIn).setup().get();
        home.findViewById(tab).performClick();
        waitFor(() -> home.findViewById(link) != null);
        home.findViewById(link).performClick();
        return waitForNextActivity(home);
    }

    /** Types the code sent to the mobile into the OTP dialog that the screen shows, and confirms it. */
    static void enterOtp(androidx.fragment.app.FragmentActivity screen, BackendServer backend, String mobile) {
        String tag = com.alrelio.threesixty.payment.paytm.OtpDialogFragment.class.getName();
        waitFor(() -> backend.sentOtp(mobile) != null && screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        androidx.appcompat.app.AlertDialog otp = (androidx.appcompat.app.AlertDialog)
                ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((TextView) ((ViewGroup) otp.findViewById(R.id.custom)).getChildAt(0)).setText(backend.sentOtp(mobile));
        otp.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static void signIn(LoginActivityBinding form, String username, String password) {
        form.usernameInput.setText(username);
        form.passwordInput.setText(password);
        if (!form.termsCheckBox.isChecked()) form.termsCheckBox.performClick();
        form.loginButton.performClick();
    }

    /** The calls handed to CALLS and not yet ended (a call handed to an idle thread counts before that thread takes it up), and those handed on to OkHttp and not yet answered. */
    private static final AtomicInteger UNANSWERED = new AtomicInteger();

    /** The app's calls to the backend are handed here (its io scheduler), where a test sees when each has been handed on to OkHttp. */
    private static final ThreadPoolExecutor CALLS = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1, TimeUnit.SECONDS, new SynchronousQueue<>()) {
        @Override
        public void execute(Runnable call) {
            UNANSWERED.incrementAndGet();
            super.execute(call);
        }

        @Override
        protected void afterExecute(Runnable call, Throwable failure) {
            UNANSWERED.decrementAndGet();
        }
    };

    /**
     * A call to the backend as Retrofit's call adapter makes it: on OkHttp's own threads (RxJava3CallAdapterFactory.create()
     * is asynchronous), whatever scheduler the app subscribes on; counted until its answer is handed to the app, or it is dropped.
     */
    private static final class Answer<T> implements Observer<T> {
        private final Observer<T> app;
        private final AtomicBoolean ended = new AtomicBoolean();

        Answer(Observer<T> app) {
            this.app = app;
            UNANSWERED.incrementAndGet();
        }

        private void end() {
            if (ended.compareAndSet(false, true)) UNANSWERED.decrementAndGet();
        }

        @Override
        public void onSubscribe(Disposable call) {
            app.onSubscribe(Disposable.fromAction(() -> {
                call.dispose();
                end();
            }));
        }

        @Override
        public void onNext(T answer) {
            app.onNext(answer);
        }

        @Override
        public void onError(Throwable failure) {
            app.onError(failure);
            end();
        }

        @Override
        public void onComplete() {
            app.onComplete();
            end();
        }
    }

    /** Runs the main thread until all that the app asked the backend has answered there. */
    static void answered() {
        waitFor(() -> UNANSWERED.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Stops the backend once all that the test started has answered: none of its answers (or failures, once the backend stops) lands in the next test. */
    static void stop(BackendServer backend) {
        answered();
        backend.stop();
    }

    static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen that the intent opens, set up as Android would. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the screen's view with the id. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The backend of the running test. */
    private static volatile BackendServer RUNNING;

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A call that the backend is still answering (it holds itself meanwhile) ends first: the data read next holds all that it changes.
        BackendServer running = RUNNING;
        if (running != null) synchronized (running) {
        }
    }

    /** The list's row that shows the text, the list laid out first as its screen would lay it out. */
    static View rowWithText(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holdsText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** n density-independent pixels on the screen drawn (48: a finger's tap). */
    static float dp(float n) {
        return n * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }

    /** Whether the view, or one inside it, shows exactly the text. */
    static boolean holdsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holdsText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The first list in the view. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A finger's tap where the view is drawn: its parent hands the touch to the view under it that takes taps. */
    static void tap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The contrast of the text's colour with the nearest plain colour drawn behind it (its own background or an enclosing view's). */
    static double contrastBehind(TextView text) {
        View behind = text;
        while (!(behind.getBackground() instanceof android.graphics.drawable.ColorDrawable)) behind = (View) behind.getParent();
        return androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), ((android.graphics.drawable.ColorDrawable) behind.getBackground()).getColor());
    }

    /** Prints the screen's visible text and saves it as target/screens/NAME.png. */
    static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    static void show(String name, View root, String what) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("[" + name + "] " + what + ":" + text);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence value = ((TextView) view).getText();
            if (value.length() > 0) text.append(" | ").append(value);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
