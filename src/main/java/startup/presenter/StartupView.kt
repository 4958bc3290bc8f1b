/*
 * Navigation targets StartupPresenter picks between when startup finishes: location, home or
 * login.
 */
package startup.presenter

import base.BaseView2

interface StartupView : BaseView2 {

    fun navigateToLocation()
    fun navigateToHome()
    fun navigateToLogin()
}
