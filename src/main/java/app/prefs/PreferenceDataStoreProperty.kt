/*
 * Lazily builds one Preferences DataStore per delegate instance the first time any Context reads
 * the property, using a volatile field and double-checked locking on a private lock so concurrent
 * first reads create it only once. The store is built from the application context, with the
 * migrations produced for that context, the given scope, the corruption handler passed as
 * serializer, and a file named from name.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreferenceDataStoreProperty(
    private val name: String,
    private val serializer: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val lock = Any()
    @Volatile
    private var getSharedPreferences: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return getSharedPreferences ?: synchronized(lock) {
            if (getSharedPreferences == null) {
                val applicationContext = thisRef.applicationContext
                getSharedPreferences = PreferenceDataStoreFactory.create(
                    serializer,
                    produceMigrations(applicationContext),
                    scope,
                    { applicationContext.preferencesFile(name) }
                )
            }

            // Non-null here because the branch above assigned it under the same lock.
            getSharedPreferences!!
        }
    }
}
