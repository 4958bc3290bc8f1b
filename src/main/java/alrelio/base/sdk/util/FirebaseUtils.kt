/*
 * Lazily creates a secondary FirebaseApp named "library" and caches it in instance, so later calls
 * return it at once. The API key comes from the manifest meta-data. If initialization throws, the
 * failure is logged and the cached value, possibly still null, is returned.
 */
package alrelio.base.sdk.util

import android.content.Context
import android.content.pm.PackageManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import logging.Logger

object FirebaseUtils {
    var instance: FirebaseApp? = null

    fun getFirebaseInstance(context: Context): FirebaseApp? {
        if (instance != null) {
            return instance
        }
        val applicationInfo = context.packageManager.getPackageInfoCompat(
            context.packageName, PackageManager.GET_META_DATA
        ).applicationInfo


        // Calling toString() on a missing key yields the text "null", not a null value.
        val crashlyticsApiKey = applicationInfo?.metaData?.getString("crashlyticsApiKeySDK").toString()

        val firebaseOptions = FirebaseOptions.Builder()
            .setProjectId("YOUR_FIREBASE_PROJECT_ID")
            .setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
            .setApiKey(crashlyticsApiKey)
            .build()

        try {
            FirebaseApp.initializeApp(context, firebaseOptions, "library")
            instance = FirebaseApp.getInstance("library")
            return instance
        } catch (ex: Exception) {
            Logger.debug("FirebaseApp couldn't be initialized!")
        }

        return instance
    }
}
