package com.alrelio.threesixty;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alrelio.threesixty.android.AlrelioApp;
import com.google.firebase.FirebaseApp;
import com.google.mlkit.common.sdkinternal.MlKitContext;

/**
 * The manifest's application as Android hosts it. Android runs the manifest's FirebaseInitProvider
 * and MlKitInitProvider before the application's onCreate, and its default handler logs an exception that no thread
 * catches; Robolectric does neither (without a default handler Crashlytics ends the test JVM on
 * such an exception, as Firebase's session service, which Robolectric doesn't bind, throws one).
 * Android also grants the manifest's install-time permissions, which Robolectric doesn't: without
 * the network ones the analytics client disables itself.
 */
public class HostedApp extends AlrelioApp {

    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        FirebaseApp.initializeApp(this);
        MlKitContext.initializeIfNeeded(this);
        super.onCreate();
    }
}
