/*
 * Common wallet view type; it adds nothing to BaseView.
 */
package app.wallet.transactions

import base.BaseView2 as BaseView
interface WalletTransactionView : BaseView
