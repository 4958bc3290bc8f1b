/*
 * Callbacks WalletPresenter uses to hand fetched or updated wallet settings to the screen.
 */
package wallet

import base.BaseView2
import com.alrelio.threesixty.data.models.WalletSettings

interface WalletView : BaseView2 {

    fun onWalletSettingsUpdated(walletSettings: WalletSettings?)

    fun onWalletSettingsFetched(walletSettings: WalletSettings?)
}
