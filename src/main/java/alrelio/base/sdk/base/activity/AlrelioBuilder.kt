/*
 * Collects the application, the auth key and an optional component; build passes the builder to
 * Alrelio.create, which checks these values and creates the singleton.
 */
package alrelio.base.sdk.base.activity

import android.app.Application

import alrelio.base.sdk.android.AlrelioAppComponent

class AlrelioBuilder(
  val application: Application?,
  val clientSecretKey: String,
  private val isForProduction: Boolean
) {

  var appComponent: AlrelioAppComponent? = null
    private set
  var isSimulated = false
    private set

  fun setAppComponent(appComponent: AlrelioAppComponent?): AlrelioBuilder {
    this.appComponent = appComponent
    return this
  }

  fun build() {
    Alrelio.create(this)
  }
}
