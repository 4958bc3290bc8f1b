package app.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * Property delegate that creates a single DataStore<Preferences> backed by
 * a preferences_pb file.
 *
 * @param name The name of the preferences. The file name is built from it using
 * [preferencesFile].
 * @param corruptionHandler The corruption handler to be registered when the data store is created.
 * @param produceMigrations Produces the migrations to be registered when the data store is created.
 * @param scope The scope passed to the data store when it is created.
 */
public fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> = PreferenceDataStoreProperty(
    name, corruptionHandler, produceMigrations, scope)
