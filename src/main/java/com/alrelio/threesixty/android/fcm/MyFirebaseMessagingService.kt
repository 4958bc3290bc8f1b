/*
 * Handles Firebase Cloud Messaging callbacks: a new token is stored in Hawk under "pushToken", and
 * each incoming data payload is copied key by key into a local Bundle, with any exception logged
 * at debug level.
 */
package com.alrelio.threesixty.android.fcm

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.Logger

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        try {
            if (!data.isEmpty()) {
                val bundle = Bundle()
                for ((key, value) in data) {
                    bundle.putString(key, value)
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        Logger.i("<<<<< FCMToken >>>>>>>>")
        Logger.i("Refreshed token received")
        // Only the fact that a token arrived is logged; its value is only written to storage.
        Hawk.put("pushToken", refreshedToken);
    }
}
