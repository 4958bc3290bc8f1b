/*
 * Exposes the application object as an Android Context.
 */
package app.di2

import android.content.Context
import com.alrelio.threesixty.android.AlrelioApp

class AppContextHolder(private val app: AlrelioApp) {
    fun getContext(): Context = app
}
