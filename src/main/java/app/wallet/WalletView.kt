/*
 * View contract for the wallet screen. On top of BaseView2, it receives the PAN list, wallet
 * details, settings and analytics that WalletPresenter delivers, and any of these may be null.
 */
package app.wallet

import base.BaseView2
import com.alrelio.threesixty.data.models.PanDetails
import com.alrelio.threesixty.data.models.WalletAnalytics
import com.alrelio.threesixty.data.models.WalletDetails
import com.alrelio.threesixty.data.models.WalletSettings

interface WalletView : BaseView2 {

  fun showPanList(panList: List<PanDetails>?)

  fun showWalletDetails(walletDetails: WalletDetails?)

  fun showWalletSettings(walletSettings: WalletSettings?)

  fun showWalletAnalytics(walletAnalytics: WalletAnalytics?)
}
