package com.alrelio.threesixty;

import com.alrelio.threesixty.android.AlrelioApp;
import com.google.firebase.FirebaseApp;
import com.google.mlkit.common.sdkinternal.MlKitContext;

/**
 * The manifest's application as Android hosts it. Android runs the manifest's FirebaseInitProvider
 * and MlKitInitProvider before the application's onCreate, and its default handler logs an exception that no thread
 * catches; Robolectric does neither (without a default handler Crashlytics ends the test JVM on
 * such an exception, as Firebase's session service, which Robolectric doesn't bind, throws one).
 */
public class HostedApp extends AlrelioApp {

    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        FirebaseApp.initializeApp(this);
        MlKitContext.initializeIfNeeded(this);
        super.onCreate();
    }
}
