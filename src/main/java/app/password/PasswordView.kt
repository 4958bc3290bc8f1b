package app.password

import app.base.BaseView2

/**
 * Callback fired after a password change succeeds.
 */
interface PasswordView : BaseView2 {
    fun onPasswordChanged()
}
