package com.alrelio.threesixty;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.alrelio.threesixty.android.AlrelioApp;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.mlkit.common.sdkinternal.MlKitContext;

/**
 * The manifest's application as Android hosts it. Android runs the manifest's FirebaseInitProvider
 * and MlKitInitProvider before the application's onCreate, and its default handler logs an exception that no thread
 * catches; Robolectric does neither (without a default handler Crashlytics ends the test JVM on
 * such an exception, as Firebase's session service, which Robolectric doesn't bind, throws one).
 * Android also grants the manifest's install-time permissions, which Robolectric doesn't: without
 * the network ones the analytics client disables itself. And a device comes with Google Play services and
 * the Play Store, signed by Google, which the splash screen requires once the user's country is known.
 */
public class HostedApp extends AlrelioApp {

    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        installPlayServices();
        FirebaseApp.initializeApp(this);
        MlKitContext.initializeIfNeeded(this);
        super.onCreate();
    }

    /** Google Play services and the Play Store as a device has them: system packages signed with Google's certificate. */
    private void installPlayServices() {
        for (String name : new String[] {GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, GoogleApiAvailability.GOOGLE_PLAY_STORE_PACKAGE}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = name;
            installed.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            installed.applicationInfo = new ApplicationInfo();
            installed.applicationInfo.packageName = name;
            installed.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            installed.applicationInfo.enabled = true;
            installed.signatures = new Signature[] {new Signature(googleCertificate())};
            shadowOf(getPackageManager()).installPackage(installed);
        }
    }

    /** The first of the certificates that the Play services library takes for Google's own. */
    private static byte[] googleCertificate() {
        try {
            java.lang.reflect.Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
            known.setAccessible(true);
            java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(((Object[]) known.get(null))[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
