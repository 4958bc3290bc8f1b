/*
 * Declares what the dependency component exposes (context, repository, preferences, schedulers and
 * an image request manager) and an inject entry point for the application class.
 */
package app.di

import android.content.Context
import scheduler.SchedulerProvider
import app.prefs.AlrelioPreferences
import app.tradein.repository.AlrelioRepository
import com.bumptech.glide.RequestManager
import com.alrelio.threesixty.android.AlrelioApp

interface AppComponent {
    val context: Context
    val remoteDataSource: AlrelioRepository
    val alrelioPref: AlrelioPreferences
    val schedulerProvider: SchedulerProvider
    val glide: RequestManager

    fun inject(alrelioApp: AlrelioApp)
}
