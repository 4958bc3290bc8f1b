/*
 * Parses a PreferenceMap protobuf from a stream and turns a malformed proto into a
 * CorruptionException, which DataStore treats as a corrupt file.
 */
package app.prefs

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

internal class PreferencesSerializer  {
    companion object {
        @Throws(IOException::class)
        fun readFrom(input: InputStream): PreferencesProto.PreferenceMap {
            try {
                return PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Other IOExceptions from reading the stream propagate unchanged.
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
