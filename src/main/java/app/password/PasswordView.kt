/*
 * Callback the password presenter invokes after a successful change.
 */
package app.password

import base.BaseView2
interface PasswordView : BaseView2 {
    fun onPasswordChanged()
}
