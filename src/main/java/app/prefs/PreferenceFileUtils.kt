/*
 * Maps a preferences name to its DataStore file by appending the .preferences_pb suffix.
 */
package app.prefs

import android.content.Context
import androidx.datastore.dataStoreFile

internal fun Context.preferencesFile(name: String) =
    this.dataStoreFile("$name.preferences_pb")
